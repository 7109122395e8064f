/*
 * Resolves a layout resource id to a binding instance by name. LAYOUTS maps each supported layout
 * id to its resource name. getDataBinder checks that the view's tag is "layout/<name>_0", turns
 * the name into a class name ending in BindingImpl, loads that class from this package by
 * reflection and calls its (DataBindingComponent, View) constructor. getLayoutId works the other
 * way, from a tag back to a layout id.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

import java.lang.reflect.InvocationTargetException;

/**
 * Maps each bound layout to its generated binding: layout "foo_bar" (root tag
 * "layout/foo_bar_0") is bound by FooBarBindingImpl in this package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. Each value serves as both the expected tag body and the source
     * of the class name, so it must match the layout file name exactly.
     */
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();
    static {
        LAYOUTS.put(R.layout.activity_app, "activity_app");
        LAYOUTS.put(R.layout.activity_big_file, "activity_big_file");
        LAYOUTS.put(R.layout.activity_bin, "activity_bin");
        LAYOUTS.put(R.layout.activity_bin_sort, "activity_bin_sort");
        LAYOUTS.put(R.layout.activity_document_scan, "activity_document_scan");
        LAYOUTS.put(R.layout.activity_first_subs, "activity_first_subs");
        LAYOUTS.put(R.layout.activity_guide, "activity_guide");
        LAYOUTS.put(R.layout.activity_junk_clean, "activity_junk_clean");
        LAYOUTS.put(R.layout.activity_login, "activity_login");
        LAYOUTS.put(R.layout.activity_query_all_app, "activity_query_all_app");
        LAYOUTS.put(R.layout.activity_save_progress, "activity_save_progress");
        LAYOUTS.put(R.layout.activity_scan, "activity_scan");
        LAYOUTS.put(R.layout.activity_second_subs, "activity_second_subs");
        LAYOUTS.put(R.layout.activity_security_result, "activity_security_result");
        LAYOUTS.put(R.layout.activity_splash, "activity_splash");
        LAYOUTS.put(R.layout.activity_web, "activity_web");
        LAYOUTS.put(R.layout.dialog_app_detail, "dialog_app_detail");
        LAYOUTS.put(R.layout.dialog_exit, "dialog_exit");
        LAYOUTS.put(R.layout.dialog_in_app_security, "dialog_in_app_security");
        LAYOUTS.put(R.layout.dialog_photo_scan_finish, "dialog_photo_scan_finish");
        LAYOUTS.put(R.layout.dialog_recover, "dialog_recover");
        LAYOUTS.put(R.layout.dialog_scanning, "dialog_scanning");
        LAYOUTS.put(R.layout.dialog_subs, "dialog_subs");
        LAYOUTS.put(R.layout.fragment_categories_item, "fragment_categories_item");
        LAYOUTS.put(R.layout.fragment_document_detail, "fragment_document_detail");
        LAYOUTS.put(R.layout.fragment_main, "fragment_main");
        LAYOUTS.put(R.layout.fragment_scan, "fragment_scan");
        LAYOUTS.put(R.layout.fragment_security, "fragment_security");
        LAYOUTS.put(R.layout.item_security_item, "item_security_item");
        LAYOUTS.put(R.layout.layout_clean_card, "layout_clean_card");
        LAYOUTS.put(R.layout.view_cumulative_data, "view_cumulative_data");
        LAYOUTS.put(R.layout.view_media_viewer, "view_media_viewer");
        LAYOUTS.put(R.layout.view_photo_viewer, "view_photo_viewer");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = LAYOUTS.get(layoutId);
        // A layout id not listed here yields null, not an exception.
        if (name == null) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // Only the _0 suffix is accepted: activity_web expects the tag layout/activity_web_0, and
        // any other tag on a known layout throws.
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            // Example: activity_query_all_app becomes ActivityQueryAllAppBindingImpl in this
            // package. A layout listed here without such a class, or without that two-argument
            // constructor, ends in the IllegalStateException below.
            return (ViewDataBinding) Class.forName(DataBinderMapperImpl.class.getPackage().getName() + "." + implName(name))
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own failure, so a RuntimeException thrown while building
            // the binding surfaces as itself; a checked cause is wrapped in a new
            // RuntimeException.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class for layout " + name, e);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < LAYOUTS.size(); i++) {
            // Linear scan that rebuilds each candidate tag; falling through returns 0, meaning no
            // listed layout matches.
            if (tag.equals("layout/" + LAYOUTS.valueAt(i) + "_0")) return LAYOUTS.keyAt(i);
        }
        return 0;
    }

    private static String implName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            // Each underscore-separated part gets an upper-case first letter, and the rest is
            // kept. An empty part, as from a leading or doubled underscore, would make charAt(0)
            // throw StringIndexOutOfBoundsException.
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("BindingImpl").toString();
    }
}

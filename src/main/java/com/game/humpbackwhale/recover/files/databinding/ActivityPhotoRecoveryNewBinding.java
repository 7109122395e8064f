/*
 * Finds fourteen views of R.layout.activity_photo_recovery_new by id once and keeps them in final
 * fields, with no data binding cycle or variables. inflate creates the view tree and passes it to
 * bind. bind looks up each id in a fixed order and fails fast if one is missing, and the private
 * constructor reads the resulting array by position. The id array in bind and the indexes in the
 * constructor must stay in the same order.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the photo recovery screen.
 * A plain view binding: the views of R.layout.activity_photo_recovery_new, found by id once.
 */
public final class ActivityPhotoRecoveryNewBinding {
    /**
     * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TemplateView adsLayout;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout clList;
    @NonNull
    public final LinearLayout clScan;
    @NonNull
    public final TextView currentPhotoPermission;
    @NonNull
    public final TextView fileNum;
    @NonNull
    public final TextView finishDesc;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final RecyclerView rvPhotos;
    @NonNull
    public final RecyclerView rvSort;
    @NonNull
    public final TextView scanNum;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView start;
    @NonNull
    public final LinearLayout topBar;

    /**
     * Index i here must match position i of the id array in bind; swapping two entries gives a
     * ClassCastException or a field holding the wrong view.
     */
    private ActivityPhotoRecoveryNewBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.adsLayout = (TemplateView) views[0];
        this.back = (ImageView) views[1];
        this.clList = (LinearLayout) views[2];
        this.clScan = (LinearLayout) views[3];
        this.currentPhotoPermission = (TextView) views[4];
        this.fileNum = (TextView) views[5];
        this.finishDesc = (TextView) views[6];
        this.loadingLayout = (LinearLayout) views[7];
        this.rvPhotos = (RecyclerView) views[8];
        this.rvSort = (RecyclerView) views[9];
        this.scanNum = (TextView) views[10];
        this.seekBar = (SeekBar) views[11];
        this.start = (TextView) views[12];
        this.topBar = (LinearLayout) views[13];
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoRecoveryNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoRecoveryNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false gives the root the parent's
        // layout params, and the next line then decides whether to add it.
        View root = inflater.inflate(R.layout.activity_photo_recovery_new, parent, false);
        // The root is attached first; bind then looks views up only under root.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoRecoveryNewBinding bind(@NonNull View rootView) {
        // Some fields have names that differ from their ids: back is found by R.id.back_icon and
        // start by R.id.start_button.
        int[] ids = {R.id.ads_layout, R.id.back_icon, R.id.cl_list, R.id.cl_scan, R.id.current_photo_permission, R.id.file_num, R.id.finish_desc, R.id.loading_layout, R.id.rv_photos, R.id.rv_sort, R.id.scan_num, R.id.seek_bar, R.id.start_button, R.id.top_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // findViewById returns null when the id is absent below rootView, which would
            // otherwise leave a null in a field marked non-null.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws a
        // ClassCastException here.
        return new ActivityPhotoRecoveryNewBinding((LinearLayout) rootView, views);
    }
}

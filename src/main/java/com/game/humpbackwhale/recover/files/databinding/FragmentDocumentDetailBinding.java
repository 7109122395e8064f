/*
 * Holds typed references to the fragment_document_detail layout: two Guidelines, a thumbnail
 * ImageView and ten TextViews. The TextViews hold the title and the file's name, size, date, path,
 * type, resolution, duration, length and extra details. The constructor stores the views passed by
 * a subclass. The static inflate and bind overloads reach inflateInternal or the library bind with
 * R.layout.fragment_document_detail, using DataBindingUtil.getDefaultComponent() when no component
 * is given. No bindable variable is declared, so this class writes nothing to the views.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

public abstract class FragmentDocumentDetailBinding extends ViewDataBinding {
    /**
     * Guidelines are invisible ConstraintLayout anchors; holding references to them lets code move
     * them, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView lengthText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView pathText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView resolutionText;

    /**
     * The parameter order is title, the two guidelines, the thumbnail, then the nine detail texts.
     * Assignment is by name, and every parameter after the thumbnail is a TextView, so two swapped
     * texts still compile and land in the wrong fields.
     */
    public FragmentDocumentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView thumbnailImage
        , TextView nameText
        , TextView sizeText
        , TextView dateText
        , TextView pathText
        , TextView typeText
        , TextView resolutionText
        , TextView durationText
        , TextView lengthText
        , TextView extraText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.extraText = extraText;
        this.durationText = durationText;
        this.dateText = dateText;
        this.lengthText = lengthText;
        this.thumbnailImage = thumbnailImage;
        this.pathText = pathText;
        this.typeText = typeText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
        this.resolutionText = resolutionText;
    }

    @NonNull
    public static FragmentDocumentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component parameter is typed Object and passed straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentDocumentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_document_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDocumentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDocumentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_document_detail, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of this layout instead of inflating a new one.
     */
    public static FragmentDocumentDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDocumentDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentDocumentDetailBinding)bind(bindingComponent, view, R.layout.fragment_document_detail);
    }
}

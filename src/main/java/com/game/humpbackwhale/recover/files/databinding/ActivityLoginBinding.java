/*
 * Exposes the five views of R.layout.activity_login and one bindable click listener. Instances
 * come from the static inflate or bind overloads, which pass the default DataBindingComponent when
 * none is given, and the subclass fills the view fields. The caller sets the listener through
 * setOnClickListener, and the subclass hands it to the views later, during its binding pass. So
 * getOnClickListener can return a listener that has not reached the views yet.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.humpbackwhale.recover.files.R;

/**
 * Binding for the login screen: e-mail, password and the login button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The view fields are final and are assigned once from the subclass's mapped slots.
     */
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout topBar;
    /**
     * Written by the Impl's setOnClickListener, which also schedules the rebind that hands it to
     * the views.
     */
    @Bindable
    public View.OnClickListener mOnClickListener;

    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , EditText etEmail
        , EditText etPassword
        , ImageView ivBack
        , LinearLayout topBar
    ) {
        // The subclass passes a local field count of 0, so no observable fields are watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.topBar = topBar;
    }

    /**
     * Implementations mark the listener dirty and request a rebind instead of setting it on the
     * views at once.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Null until a listener has been set.
        return mOnClickListener;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent; the caller attaches it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // Maps an existing view of this layout with the default component instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.activity_login, or the mapper throws.
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }
}

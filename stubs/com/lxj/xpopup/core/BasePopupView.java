// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, which no registry here serves), with the members the app uses: a popup that shows its layout in a dialog window over the activity, and a LifecycleOwner that is resumed while shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW = 0x7F000000;

    /** The settings this popup is shown with (PopupInfo); defaults when left null. */
    public PopupInfo popupInfo;
    /** The window the popup is shown in; null until it is first shown. */
    public Dialog dialog;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final int gravity;
    private View implView;
    private boolean destroyed;

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
    }

    /** The layout this popup shows. */
    protected abstract int getImplLayoutId();

    /** Runs once, when the popup is first shown and its layout is in place. */
    public void onCreate() {
    }

    /** True when the popup dealt with Back itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Runs once when the activity the popup belongs to is destroyed. */
    public void onDestroy() {
    }

    /** The view inflated from getImplLayoutId(); null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

        public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup over its activity; nothing happens once the activity is finishing. */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (isShow() || destroyed || activity == null || activity.isFinishing()) return this;
        if (dialog == null) create(activity);
        setBackgroundColor(PopupInfo.on(info().hasShadowBg) ? SHADOW : Color.TRANSPARENT);
        // Opens at once, with none of the show and dismiss animations XPopup plays.
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        close();
    }

    /** Closes the window; the host's end comes here without going through an overridden dismiss(). */
    private void close() {
        if (!isShow()) return;
        dialog.dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /** Hook for the image viewer: its content goes in before onCreate() runs. */
    void onContentReady() {
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private void create(Activity activity) {
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        implView.setClickable(true); // touches on the content are not touches outside it
        LayoutParams params = (LayoutParams) implView.getLayoutParams();
        params.gravity = gravity;
        addView(implView, params);
        setOnClickListener(v -> {
            if (PopupInfo.on(info().dismissOnTouchOutside)) dismiss();
        });
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (!BasePopupView.this.onBackPressed() && PopupInfo.on(info().dismissOnBackPressed)) BasePopupView.this.dismiss();
            }
        };
        dialog.setCancelable(false);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onContentReady();
        onCreate();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        activity.getApplication().registerActivityLifecycleCallbacks(new HostWatcher(activity));
    }

    /** Ends the popup with its activity: window closed, lifecycle destroyed, onDestroy() run. */
    private final class HostWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity host;

        HostWatcher(Activity host) {
            this.host = host;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity != host) return;
            host.getApplication().unregisterActivityLifecycleCallbacks(this);
            close();
            destroyed = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    }
}

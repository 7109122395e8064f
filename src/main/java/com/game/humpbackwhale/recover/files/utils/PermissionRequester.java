/*
 * Reports granted at once if access is already there. Otherwise it registers a lifecycle watcher
 * on the asking activity, then sends the user to the system page or dialog. The watcher reports
 * granted or denied on the first resume after that activity was paused, then unregisters itself.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.Collections;
import java.util.List;

import permission.PermissionUtil;

/**
 * Asks for all-files access: on API 30+ the system's all-files-access settings page, below it the
 * storage permissions. When the asking activity comes back to the front, the callback hears the
 * outcome.
 */
public class PermissionRequester {
    /**
     * doNotAskAgain is always true on API 30+. Below that, it is true when the system would not
     * show a rationale for the storage permission.
     */
    public abstract static class BasePermissionCallback {
        public abstract void onAllGranted(List<String> permissions);

        public abstract void onDeniedAndDontAskAgain(List<String> permissions, boolean doNotAskAgain);
    }

    public static void request(Activity activity, BasePermissionCallback callback) {
        String permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        List<String> permissions = Collections.singletonList(permission);
        // Already granted: report at once and register no watcher.
        if (PermissionUtil.hasPermission(activity, permission)) {
            callback.onAllGranted(permissions);
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override
            public void onActivityPaused(Activity a) {
                // Records that the asking activity was covered by the settings page or dialog. A
                // resume before any pause is ignored.
                left |= a == activity;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity || !left) return;
                // Unregistered before the callback runs, so the outcome is reported once, even if
                // the callback pauses and resumes the activity again.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (PermissionUtil.hasPermission(a, permission)) {
                    callback.onAllGranted(permissions);
                } else {
                    callback.onDeniedAndDontAskAgain(permissions, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            || !a.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Drops the watcher if the activity dies before resuming, so it is not kept
                // registered with the activity and callback.
                if (a == activity) a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            // When no activity handles the per-app page, the general all-files-access list is
            // opened instead.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            }
            activity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}

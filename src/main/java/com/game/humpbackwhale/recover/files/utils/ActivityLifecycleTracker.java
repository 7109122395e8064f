/*
 * Counts activity starts against stops to know whether the app is on screen. RecoverNotifier hears
 * when the app enters or leaves the front. After the first departure, each return opens the
 * splash.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.game.humpbackwhale.recover.files.activity.SplashActivity;

import notify.RecoverNotifier;

/**
 * Counts the app's started (on-screen) activities. When the app comes back to the front after
 * having left it, the splash screen (open ad) is shown over the current screen: a hot start.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static int startedCount;
    private boolean leftFront;

    public ActivityLifecycleTracker(int startedCount) {
        ActivityLifecycleTracker.startedCount = startedCount;
    }

    public static boolean hasOpenActivity() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment means only the 0-to-1 start goes on, which is the app reaching the front;
        // for example, a count of 1 becomes 2 and the method returns.
        if (startedCount++ > 0) {
            return;
        }
        RecoverNotifier.Companion.getInstance().onAppStart(activity);
        // On the first, cold start leftFront is still false. Once set it stays true, and the
        // splash is skipped only when the returning activity is the splash itself.
        if (leftFront && !(activity instanceof SplashActivity)) {
            SplashActivity.start(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count > 0 guard keeps an unmatched stop from pushing the count below zero. Reaching
        // zero means the app has left the front.
        if (startedCount > 0 && --startedCount == 0) {
            leftFront = true;
            RecoverNotifier.Companion.getInstance().onAppStop(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

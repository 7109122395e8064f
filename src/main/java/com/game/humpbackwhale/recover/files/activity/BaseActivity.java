/*
 * Base activity that offers helpers for splash open ads and keeps a static flag recording a
 * home-button press. homeKeyReceiver sets homePressed when a CLOSE_SYSTEM_DIALOGS broadcast has
 * the reason "homekey", and onRestart clears the flag when any subclass activity comes back.
 */
package com.game.humpbackwhale.recover.files.activity;

import billing.PremiumChecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.game.humpbackwhale.recover.files.utils.AdsUtil;

public class BaseActivity extends AppCompatActivity {
    public static boolean homePressed = false;
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() { 
        public String homeKey = "homekey";
        public String reasonKey = "reason";
        public String recentAppsKey = "recentapps";

        @Override 
        public void onReceive(Context context, Intent intent) {
            // Only the close-system-dialogs action is acted on, and only the home-key reason
            // changes state.
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(this.reasonKey);
                if (TextUtils.equals(reason, this.homeKey)) {
                    BaseActivity.homePressed = true;
                    return;
                }
                TextUtils.equals(reason, this.recentAppsKey);
            }
        }
    };

    /**
     * Preloads the "splash_open" open ad, but only for users who are not premium.
     */
    public void loadSplashAd() {
        if (!PremiumChecker.isPremium()) {
            AdsUtil.getInstance(this).loadAds("splash_open");
        }
    }

    /**
     * Returns false without showing anything when no valid open ad is ready. A true result means
     * showing has started and the callback will report what happens next.
     */
    public boolean showSplashAdIfReady(AdsUtil.OpenAdCallback openAdCallback) {
        if (!AdsUtil.getInstance(this).isOpenAdValid("splash_open")) {
            return false;
        }
        AdsUtil.getInstance(this).showOpenAd(this, "splash_open", openAdCallback, "splash");
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        homePressed = false;
    }
}

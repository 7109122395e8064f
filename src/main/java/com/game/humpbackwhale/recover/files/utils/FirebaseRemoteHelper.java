package com.game.humpbackwhale.recover.files.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import prefs.Prefs;

/**
 * Remote switches for ads, read from remote config into AppSettings; the bundled values stand
 * wherever remote config has none.
 */
public class FirebaseRemoteHelper {
    public static final String KEY_AD_DISABLED = "ad_disabled";
    public static final String KEY_SPLASH_NATIVE = "splash_native_enabled";
    /** Base64 JSON of the ad placements, as AppSettings.setAdRemoteData keeps it. */
    public static final String KEY_AD_CONFIG = "ad_config";
    private static final String KEY_LTV_MICROS = "ltv_micros";
    private static FirebaseRemoteHelper instance;

    public static synchronized FirebaseRemoteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseRemoteHelper();
        }
        return instance;
    }

    public void fetchRemoteConfig() {
        AppSettings settings = AppSettings.getInstance();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(KEY_AD_DISABLED, false);
        defaults.put(KEY_SPLASH_NATIVE, true);
        defaults.put(KEY_AD_CONFIG, "");
        // Defaults stand for keys the fetch does not return, and for all keys when it fails.
        config.setDefaultsAsync(defaults);
        // The listener runs on success and failure alike, so AppSettings always gets values:
        // fetched, earlier activated, or the defaults.
        config.fetchAndActivate().addOnCompleteListener(task -> {
            settings.setAdDisabled(config.getBoolean(KEY_AD_DISABLED));
            settings.setSplashNativeEnabled(config.getBoolean(KEY_SPLASH_NATIVE));
            String adConfig = config.getString(KEY_AD_CONFIG);
            // An empty value keeps whatever ad config AppSettings already holds.
            if (!adConfig.isEmpty()) {
                settings.setAdRemoteData(adConfig);
            }
        });
    }

    /** Adds an ad's revenue to the user's lifetime value. */
    public void accumulateLtv(long micros) {
        // A running total in Prefs, in micros, starting from 0.
        Prefs.put(KEY_LTV_MICROS, Prefs.get(KEY_LTV_MICROS, 0L) + micros);
    }
}

/*
 * Static helpers that turn an ampersand-joined query string into a map with prefixed keys, and
 * that open store or web URLs with ACTION_VIEW intents started from the application context, with
 * any launch failure discarded.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class LinkUtils {
    /**
     * Pieces that do not split into exactly two parts are skipped, e.g. "a=1&b&c=x=y&d=" yields
     * only irr_a→1. A repeated key keeps its last value, and null or empty input gives an empty
     * map.
     */
    public static Map<String, String> parseQuery(String url) {
        final Map<String, String> responseMap = new HashMap<>();

        if (url != null && !url.isEmpty()) {
            final String[] parts = url.split("&");

            for (String item : parts) {
                final String[] pair = item.split("=");

                if (pair.length == 2) {
                    final String key = pair[0];
                    String value = pair[1];

                    // Values are capped at their first 100 characters.
                    if (value.length() > 100) {
                        value = value.substring(0, 100);
                    }

                    responseMap.put("irr_" + key, value);
                }
            }
        }

        return responseMap;
    }

    public static void openPlayStore(String packageName) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));

        try {
            Utils.getApp().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void openAdLink() {
        new StringBuilder("打开导量的网址: ").append(AppSettings.getInstance());
        // playStoreUrl may have been replaced by RemoteDataManager.fetchAdList with the first
        // entry's Google URL.
        openUrl(AppSettings.getInstance().playStoreUrl);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        try {
            Utils.getApp().startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}

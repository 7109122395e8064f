package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

/**
 * Objects the app caches between launches (the last weather, the promo list), kept as JSON with
 * their class, so a read needs no type from its caller.
 */
public class CacheStore {
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // The "<key>.class" entry marks that the key is present. Without it def is returned.
        String type = sp().getString(key + ".class", null);
        if (type == null) {
            return def;
        }
        try {
            // A renamed class or malformed JSON falls back to def. The cast is unchecked, so a
            // stored class other than T fails only where the caller uses the value.
            return (T) GSON.fromJson(sp().getString(key, null), Class.forName(type));
        } catch (ClassNotFoundException | RuntimeException e) {
            return def;
        }
    }

    public static void put(String key, Object value) {
        // Both entries go in one edit so they land together. value must not be null.
        sp().edit()
                .putString(key + ".class", value.getClass().getName())
                .putString(key, GSON.toJson(value))
                .apply();
    }
}

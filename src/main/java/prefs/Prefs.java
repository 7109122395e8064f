/*
 * Keeps one shared Prefs instance whose SharedPreferences are opened by init(). The static get and
 * put go through sp(), which opens them on first use if no caller did. Reads pick the getter by
 * the default's class and writes pick the putter by the value's class, so a key must be read with
 * a default of the type it was written with.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

/**
 * The app's key-value settings over SharedPreferences. A value keeps the type of the default it is
 * read with: numbers, booleans and strings natively, any other object (a Date, a Map) as JSON.
 */
public class Prefs {
    private static final String FILE = "app_prefs";
    private static final Gson GSON = new Gson();
    private static volatile Prefs instance;

    /** The store itself, for callers that read it directly. */
    public static final Prefs store = new Prefs(null);

    private Context context;
    private SharedPreferences preferences;

    private Prefs(Context context) {
        this.context = context;
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs(context);
                }
            }
        }
        // Replaced on every call, so a later init() opens the file through the context passed
        // last.
        instance.context = context;
        return instance;
    }

    /** Opens the preferences file in the context this instance was made for. */
    public void init() {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // Without an earlier init(), the first read or write opens the file through
        // Utils.getApp().
        if (instance == null || instance.preferences == null) {
            getInstance(Utils.getApp()).init();
        }
        return instance.preferences;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = sp();
        // A missing key returns def exactly as given, before any type check.
        if (!sp.contains(key)) {
            return def;
        }
        // Example: a key written as 5L and read with default 0L gives 5L; reading it with default
        // 0 makes SharedPreferences throw ClassCastException.
        if (def instanceof Long) return (T) (Long) sp.getLong(key, (Long) def);
        if (def instanceof Integer) return (T) (Integer) sp.getInt(key, (Integer) def);
        if (def instanceof Float) return (T) (Float) sp.getFloat(key, (Float) def);
        if (def instanceof Boolean) return (T) (Boolean) sp.getBoolean(key, (Boolean) def);
        if (def instanceof String) return (T) sp.getString(key, (String) def);
        // Any other type is parsed from the stored JSON string as def's runtime class.
        return (T) GSON.fromJson(sp.getString(key, null), def.getClass());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof String) editor.putString(key, (String) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, GSON.toJson(value));
        // apply() updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static int getInt(String key, int def) {
        return get(key, def);
    }

    public long getLong(String key, long def) {
        return get(key, def);
    }

    public <T> T getValue(String key, T def) {
        return get(key, def);
    }
}

// Stand-in for Blankj AndroidUtilCode's GsonUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls, over real Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** Parses json into type; null or empty text gives null, malformed text throws JsonSyntaxException. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

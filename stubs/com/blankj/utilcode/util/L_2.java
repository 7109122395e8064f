// Stand-in for Blankj AndroidUtilCode's GsonUtils (com.blankj:utilcodex, an aar no registry here
// serves), under the obfuscated name the app calls: h(json, type) = fromJson, over real Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.v_2;

public final class L_2 {
    private static final Gson GSON = new Gson();

    private L_2() {
    }

    /** Parses json into type; null or empty text gives null, malformed text throws v_2 (JsonSyntaxException). */
    public static <T> T h(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new v_2(e);
        }
    }
}

// Stand-in for AppLovin's internal JsonUtils (AppLovin SDK, not served here), over org.json.
package com.applovin.impl.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {
    /** The top-level entries of a JSON object; an unreadable text gives an empty map. */
    public static Map<String, Object> toStringObjectMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException | NullPointerException ignored) {
        }
        return map;
    }
}

// Stand-in for the TikTok Business SDK (com.tiktok:tiktok-business-android-sdk, not served here):
// a named event with its properties.
package com.tiktok.appevents.contents;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTContentsEvent {
    private final String eventName;
    private final JSONObject properties;

    TTContentsEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public static class Builder {
        private final String eventName;
        private final JSONObject properties = new JSONObject();

        Builder(String eventName) {
            this.eventName = eventName;
        }

        private Builder put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder setDescription(String description) {
            return put("description", description);
        }

        /**
         * The Currency enum in this stub holds only USD, unlike the real TikTok Business SDK,
         * which lists many currencies.
         */
        public Builder setCurrency(TTContentsEventConstants.Currency currency) {
            return put("currency", currency.name());
        }

        public Builder setValue(double value) {
            return put("value", value);
        }

        public Builder setContentType(String type) {
            return put("content_type", type);
        }

        public Builder setContents(TTContentParams... contents) {
            JSONArray array = new JSONArray();
            for (TTContentParams item : contents) {
                array.put(item.json);
            }
            return put("contents", array);
        }

        public TTContentsEvent build() {
            return new TTContentsEvent(eventName, properties);
        }
    }
}

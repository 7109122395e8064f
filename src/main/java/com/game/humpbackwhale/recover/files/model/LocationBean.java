/*
 * Gson model of an IP location reply, with its coordinates kept as strings in a nested object
 * under "data".
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

/**
 * IP location reply; the coordinates come as strings under data.
 */
public class LocationBean {
    @SerializedName("data")
    private DataBean data;

    /**
     * Null when the reply has no "data" field, since Gson leaves absent fields unset.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("lat")
        private String lat;
        @SerializedName("lon")
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}

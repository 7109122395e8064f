package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the countries where the app shows no ads (AppSettings keeps them in memory).
 */
public class AdShieldingCountry {
    /**
     * Null when the reply has no "data" field, since Gson leaves absent fields unset.
     */
    @SerializedName("data")
    private List<dataShield> data;

    public List<dataShield> getdataShield() {
        return data;
    }

    public static class dataShield {
        /** ISO 3166 country code, e.g. "CN". */
        @SerializedName("country")
        private String country;

        /**
         * Null when the entry has no "country" field.
         */
        public String getCountry() {
            return country;
        }
    }
}

/*
 * Gson model pairing an ISO code with its MicroSoftCode value, each read from a JSON key of the
 * same name.
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

public class ApiLanguageModel {
    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public void setMicroSoftCode(String microSoftCode) {
        MicroSoftCode = microSoftCode;
    }

    @SerializedName("ISO") private String ISO;
    public String getISO() {
        return ISO;
    }
    @SerializedName("MicroSoftCode") private String MicroSoftCode;
    public String getMicroSoftCode() {
        return MicroSoftCode;
    }
}

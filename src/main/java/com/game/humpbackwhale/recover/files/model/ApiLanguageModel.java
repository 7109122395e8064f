package com.game.humpbackwhale.recover.files.model;

import e3.c_2;

/**
 * JSON keys ISO and MicroSoftCode map to the fields of the same names.
 */
public class ApiLanguageModel {
    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public void setMicroSoftCode(String microSoftCode) {
        MicroSoftCode = microSoftCode;
    }

    @c_2("ISO") private String ISO;
    public String getISO() {
        return ISO;
    }
    @c_2("MicroSoftCode") private String MicroSoftCode;
    public String getMicroSoftCode() {
        return MicroSoftCode;
    }
}

/*
 * Gson model for a response with a status code, a message and a list of currency entries. Each
 * CurrencyItem keeps its amount as the string from the "currNum" key and parses it only when
 * getValueNum is called.
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrencyModel {
    @SerializedName("code") private int code;
    @SerializedName("msg") private String msg;
    @SerializedName("data") private List<CurrencyItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CurrencyItem> getData() {
        return data;
    }

    public void setData(List<CurrencyItem> data) {
        this.data = data;
    }

    public static class CurrencyItem {
        @SerializedName("id") int id;
        @SerializedName("baseId") int baseId;
        @SerializedName("currency") String currency;
        /**
         * The amount arrives under the "currNum" key as a string and is stored here as value.
         */
        @SerializedName("currNum") String value;
        @SerializedName("time") String time;


        public int getBaseId() {
            return baseId;
        }

        public String getCurrency() {
            return currency;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        /**
         * Parses value again on every call; for example, "7.25" gives 7.25. A null value throws
         * NullPointerException and non-numeric text throws NumberFormatException, so the string
         * must be checked before calling this.
         */
        public double getValueNum() {
            return Double.parseDouble(value);
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}

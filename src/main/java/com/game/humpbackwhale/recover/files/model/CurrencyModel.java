package com.game.humpbackwhale.recover.files.model;

import e3.c_2;

import java.util.List;

/**
 * Response wrapper holding currency rows under data.
 */
public class CurrencyModel {
    @c_2("code") private int code;
    @c_2("msg") private String msg;
    @c_2("data") private List<CurrencyItem> data;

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
        @c_2("id") int id;
        @c_2("baseId") int baseId;
        @c_2("currency") String currency;
        /**
         * The JSON key currNum carries the amount as a string.
         */
        @c_2("currNum") String value;
        @c_2("time") String time;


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
         * Parses the string on every call; a null value throws NullPointerException and a
         * non-numeric one throws NumberFormatException.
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

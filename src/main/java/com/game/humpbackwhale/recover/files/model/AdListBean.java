/*
 * Gson model for a response holding a status code, a message and a list of entries, each with
 * apkName, googleUrl and iconUrl values.
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdListBean {
    @SerializedName("code") private int code;
    /**
     * The JSON key is "msg", but the field and its accessors are named info.
     */
    @SerializedName("msg") private String info;
    @SerializedName("data") private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each DataBean instance is tied to an enclosing AdListBean
     * instance.
     */
    public class DataBean {
        /**
         * The fields are renamed from their JSON keys: apkName to nameOfApk, googleUrl to
         * urlOfGoogle and iconUrl to urlOfIcon.
         */
        @SerializedName("apkName") private String nameOfApk;
        @SerializedName("googleUrl") private String urlOfGoogle;
        @SerializedName("iconUrl") private String urlOfIcon;

        public String getNameOfApk() {
            return nameOfApk;
        }

        public void setNameOfApk(String nameOfApk) {
            this.nameOfApk = nameOfApk;
        }

        public String getUrlOfGoogle() {
            return urlOfGoogle;
        }

        public void setUrlOfGoogle(String urlOfGoogle) {
            this.urlOfGoogle = urlOfGoogle;
        }

        public String getUrlOfIcon() {
            return urlOfIcon;
        }

        public void setUrlOfIcon(String urlOfIcon) {
            this.urlOfIcon = urlOfIcon;
        }
    }
}

/*
 * Gson model for a weather response: a status code and message, a data block with temperatures,
 * weather type and icon, city and language, plus lat and lon values. Most fields are boxed types,
 * so a key missing from the JSON leaves them null rather than zero, and they must be checked for
 * null before unboxing. lat and lon are plain doubles with no annotation, so Gson maps them by
 * field name and leaves them at 0.0 when absent.
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

public class WeatherBean {

    /**
     * A boxed Integer: comparing it with an int literal unboxes it and throws NullPointerException
     * when the key was absent.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;


    /**
     * Not annotated, so Gson uses the keys lat and lon. As primitives they default to 0.0, which
     * cannot be told apart from a real zero coordinate.
     */
    private double lat;
    private double lon;

    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class holding the data block; every field is boxed, so each getter may return
     * null.
     */
    public static class DataDTO {
        @SerializedName("baseId")
        private Integer baseId;
        @SerializedName("currTemp")
        private Double currTemp;
        @SerializedName("maxTemp")
        private Double maxTemp;
        @SerializedName("minTemp")
        private Double minTemp;
        /**
         * Kept as the Integer received, with no unit or conversion applied in this class.
         */
        @SerializedName("requestTime")
        private Integer requestTime;
        @SerializedName("weatherType")
        private String weatherType;
        @SerializedName("weatherIcon")
        private Integer weatherIcon;
        @SerializedName("cityKey")
        private String cityKey;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("lang")
        private String lang;
        @SerializedName("id")
        private Integer id;

        public Integer getBaseId() {
            return baseId;
        }

        /**
         * Temperatures are returned exactly as received, with no unit conversion or rounding here,
         * and any of the three may be null.
         */
        public Double getCurrTemp() {
            return currTemp;
        }

        public Double getMaxTemp() {
            return maxTemp;
        }

        public Double getMinTemp() {
            return minTemp;
        }

        public Integer getRequestTime() {
            return requestTime;
        }

        public String getWeatherType() {
            return weatherType;
        }

        public Integer getWeatherIcon() {
            return weatherIcon;
        }

        public String getCityKey() {
            return cityKey;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLang() {
            return lang;
        }

        public Integer getId() {
            return id;
        }

        public void setBaseId(Integer baseId) {
            this.baseId = baseId;
        }

        public void setCurrTemp(Double currTemp) {
            this.currTemp = currTemp;
        }

        public void setMaxTemp(Double maxTemp) {
            this.maxTemp = maxTemp;
        }

        public void setMinTemp(Double minTemp) {
            this.minTemp = minTemp;
        }

        public void setRequestTime(Integer requestTime) {
            this.requestTime = requestTime;
        }

        public void setWeatherType(String weatherType) {
            this.weatherType = weatherType;
        }

        public void setWeatherIcon(Integer weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}

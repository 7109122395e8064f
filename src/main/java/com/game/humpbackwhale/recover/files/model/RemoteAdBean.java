/*
 * Gson model for remote ad settings: one list of ad entries per slot, plus a cache time and a
 * click limit. Each slot list is read from the JSON key held in the matching string constant, so
 * the constants repeat those keys. Each AdBean carries a name, id, priority and type. Nothing in
 * this class sorts entries by priority or applies the cache time or click limit.
 */
package com.game.humpbackwhale.recover.files.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteAdBean {
    public static final String bin_reward_insert = "bin_reward_insert";
    public static final String recover_reward = "recover_reward";
    public static final String all_insert = "all_insert";
    public static final String all_native = "all_native";
    public static final String splash_open = "splash_open";

    public void setSplashOpen(List<AdBean> splashOpen) {
        this.splashOpen = splashOpen;
    }

    /**
     * A slot key missing from the JSON leaves its list null, not empty, so the list must be
     * checked before iterating.
     */
    @SerializedName("splash_open")
    private List<AdBean> splashOpen;
    @SerializedName("all_insert")
    private List<AdBean> allInsert;
    @SerializedName("all_native")
    private List<AdBean> allNative;
    @SerializedName("recover_reward")
    private List<AdBean> recoverReward;
    @SerializedName("bin_reward_insert")
    private List<AdBean> binRewardInsert;
    /**
     * cache_time is read as a long and click_limit as an int, and both stay 0 when their keys are
     * absent.
     */
    @SerializedName("cache_time")
    private long cacheTime;
    @SerializedName("click_limit")
    private int clickLimit;

    public List<AdBean> getSplashOpen() {
        return splashOpen;
    }

    public List<AdBean> getAllInsert() {
        return allInsert;
    }

    public List<AdBean> getAllNative() {
        return allNative;
    }

    public List<AdBean> getRecoverReward() {
        return recoverReward;
    }

    public List<AdBean> getBinRewardInsert() {
        return binRewardInsert;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getClickLimit() {
        return clickLimit;
    }

    public void setAllInsert(List<AdBean> allInsert) {
        this.allInsert = allInsert;
    }

    public void setAllNative(List<AdBean> allNative) {
        this.allNative = allNative;
    }

    public void setRecoverReward(List<AdBean> recoverReward) {
        this.recoverReward = recoverReward;
    }

    public void setBinRewardInsert(List<AdBean> binRewardInsert) {
        this.binRewardInsert = binRewardInsert;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setClickLimit(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    /**
     * A static nested class, so entries need no enclosing RemoteAdBean instance.
     */
    public static class AdBean {

        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private String id;
        /**
         * priority defaults to 0 when its key is absent, while the string fields name, id and type
         * default to null.
         */
        @SerializedName("priority")
        private int priority;
        @SerializedName("type")
        private String type;


        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getPriority() {
            return priority;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}

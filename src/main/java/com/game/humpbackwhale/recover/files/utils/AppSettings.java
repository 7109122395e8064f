/*
 * Keeps the app's settings in one lazily created singleton. String constants name the preference
 * keys, and paired getters and setters read and write them through Prefs, each with its own
 * default. The country code, the shielded-country list and the raw referrer live only in instance
 * fields, and the static pending scan size stays in memory until saveScanSize writes it. Several
 * accessors wrap, clamp or randomize values, or fall back to the current time when nothing is
 * stored. canShowAd combines the remote disable flag, the saved SIM country and the shield list,
 * and the subscription checks go through PremiumChecker.
 */
package com.game.humpbackwhale.recover.files.utils;

import billing.PremiumChecker;

import datetime.DateFormatter;

import prefs.Prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.game.humpbackwhale.recover.files.activity.FirstSubsActivity;
import com.game.humpbackwhale.recover.files.model.AdShieldingCountry;
import com.game.humpbackwhale.recover.files.model.RemoteAdBean;

import java.util.List;
import java.util.Random;

/**
 * Holds no per-call state besides its in-memory fields, so every caller should go through
 * getInstance to share the same countryCode, shieldCountries and rawReferrer.
 */
public class AppSettings {

    public final static String keyIsUpload = "isUpload";

    public final static String keyShowGuide = "showGuide";

    public final static String keyUpdateRepair = "updateRepair";

    /**
     * 优化的进度
     */
    public final static String keyRepairProgress = "RepairProgress";

    /**
     * 上次扫描的大小
     */
    public final static String keyScanSize = "scanSize";
    /**
     * 优化的大小
     */
    public final static String keyRepairSize = "RepairSize";

    public final static String keyEndTime = "endTime";

    public final static String keySuccessKnow = "successKnow";

    /**
     * 是否首次弹出评分对话框
     */
    public final static String keyFirstRating = "firstRating";

    public final static String keyGuideCount = "guideCount";

    /**
     * 自定义通知栏开关
     */
    public final static String keyIsSettingNotify = "isSettingNotify";

    /**
     * 照片恢复扫描完成后返回主界面弹出插屏的最后的时间
     */
    public final static String keyPhotoScanBackInsert = "photoScanBackInsert";

    public final static String keyClickBoostTimes = "click_boost_times";
    public final static String keyUserFirstTime = "userFirstTime";
    public final static String keyLastScanLargeSize = "lastScanLargeSize";
    public final static String keyClickManageAppTimes = "click_manage_app_times";
    public final static String keyClickManageAppTime = "click_manage_app_time";
    /**
     * 系统缓存大小
     */
    public final static String keySystemCacheSize = "SystemCacheSize";

    public final static String keySystemCacheSizeTime = "SystemCacheSizeTime";
    public final static String keyBoostTimes = "boostTimes";
    public final static String keyReleaseSpaceSize = "releaseSpaceSize";
    public final static String keyReleaseLargeFileSize = "releaseLargeFileSize";
    public final static String keyRecordRankTime = "recordRankTime";
    public final static String keyRecordRankNum = "recordRankNum";
    /**
     * This is a different string from keyRepairProgress; getRepairProgress and setRepairProgress
     * both use this one, so readers and writers must agree on it.
     */
    public final static String keyRepairPercent = "repairProgress";
    public final static String keyCumulativeProgress = "cumulativeProgress";

    public final static String keyNotifyRepairTime = "notifyRepairTime";
    public final static String keyNotifyDeepProgress = "notifyDeepProgress";
    public final static String keyNotifyDeepTime = "notifyDeepTime";
    public final static String keyNotifyRecentProgress = "notifyRecentProgress";
    public final static String keyNotifyRecentTime = "notifyRecentTime";

    public final static String keyNotifyMoreIndex = "notifyMoreIndex";
    public final static String keyNotifyLargeIndex = "notifyLargeIndex";
    public final static String keyNotifyOnScreenTime = "notifyOnScreenTime";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile AppSettings instance;

    public final static String keyNotifyLightScreen = "notifyLightScreen";
    public final static long defaultLongOne = 0L;
    public final static String keyNotifyOnBack = "notifyOnBack";

    public final static long defaultLongTwo = 0L;
    /**
     * 上报渠道的key信息
     */
    public final static String keyIsReferrer = "isReferrer";

    public final static String keyIsLogin = "isLogin";

    /**
     * 上报渠道的key 信息
     */
    public final static String keyIsReferrerNew = "isReferrerNew";

    public final static String keyRecoverFiles = "RecoverFiles";

    public final static String keyReferrerType = "REFERRER_TYPE";
    public final static String keyRecoverApp = "RecoverAPP";
    public final static String keyOrganic = "organic";
    /**
     * Bytes per kilobyte, for size conversions by callers.
     */
    public final static int kilobyte = 1024;

    public final static String keyReferrerConfig = "referrer_config";
    public final static String keySimIso = "sim_iso";
    public final static String keyPhotoType = "photoType";

    /**
     * 保存远程近端配置信息的key
     */
    public final static String keyAdRemoteData = "AD_REMOTE_DATA";
    public final static String keyAdDisabled = "ad_disabled";
    public final static String keySplashNativeEnabled = "splash_native_enabled";

    public final static String keyVideoType = "videoType";
    public final static String keyAudioType = "audioType";
    public final static String keyDocumentType = "documentType";
    public final static String keyAllType = "allType";
    public final static String keyAppType = "appType";

    public final static String keyNotifyType = "notifyType";
    public final static String keyBigFile = "bigFile";
    public final static String keyJunkType = "junkType";
    public final static String keyFirstOpen = "firstOpen";

    public final static String keyBinAdSwitch = "binAdSwitch";
    public final static String keyClickMark = "clickMark";
    /**
     * Resolved once when the class is loaded, through PathUtils, and never recomputed afterwards.
     */
    public static final String storageRoot = PathUtils.getExternalStoragePath();
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    /**
     * 广告点击次数
     */
    public static String adClickCount = "adClickCount";

    public static String adClickTime = "adClickTime";

    public static String adsValue = "adsValue";
    public static String adsValue002 = "adsValue002";
    public static String adsValue003 = "adsValue003";
    public static String adsValue004 = "adsValue004";
    public static String adsValue005 = "adsValue005";
    public static String adDayLtv = "adDayLtv";
    public static String adDayLtvTime = "adDayLtvTime";
    public static String lastNotifyShowTime = "lastNotifyShowTime";
    public static String lastNotifyFunctionTime = "lastNotifyFunctionTime";
    public static String lastNotifyStorageSize = "lastNotifyStorageSize";
    public static String currentNotifyStorageSize = "currentNotifyStorageSize";
    public static String lastNotifyStorageTime = "lastNotifyStorageTime";
    public static String notifyStorageIndex = "notifyStorageIndex";
    public static String lastNotifyImageCount = "lastNotifyImageCount";
    public static String currentNotifyImageCount = "currentNotifyImageCount";
    public static String lastNotifyImageTime = "lastNotifyImageTime";
    public static String lastNotifyLockTime = "lastNotifyLockTime";
    public static String lastNotifyNewsTime = "lastNotifyNewsTime";
    public static String isShowNewsNotify = "isShowNewsNotify";
    public static String notifyFunctionIndex = "notifyFunctionIndex";
    public static String notifyCenterIndex = "notifyCenterIndex";
    public static String notifyCleanSize = "notifyCleanSize";
    public static String notifyRequestCode = "notifyRequestCode";
    public static String notifyLockIndex = "notifyLockIndex";
    public static String memoryTime = "memoryTime";
    public static String currentMemory = "currentMemory";
    public static String currentCacheSize = "currentCacheSize";
    public static String mainSize = "mainSize";
    /**
     * An in-memory sum that addPendingScanSize grows and saveScanSize writes under keyScanSize.
     * Nothing here resets it, so it keeps growing across scans until the process ends.
     */
    public static long pendingScanSize = 0L;
    /**
     * Kept only in this field and never written to Prefs, so it is null again after a process
     * restart until setCountryCode runs.
     */
    public String countryCode;
    /**
     * The list of countries where ads are withheld. It is null until setShieldCountries runs, and
     * canShowAd treats null as no restriction.
     */
    public List<AdShieldingCountry.dataShield> shieldCountries;
    public String playStoreUrl = "https://play.google.com/store/apps/details?id=com.game.recycle.bin.restore.data";
    /**
     * Set through setRawReferrer and kept only in memory, unlike the referrer flags, which are
     * persisted.
     */
    public String rawReferrer;

    /**
     * Uses double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static AppSettings getInstance() {

        if (instance == null) {

            synchronized (AppSettings.class) {

                if (instance == null) instance = new AppSettings();
            }
        }

        return instance;
    }

    public long getLastNotifyImageTime() {

        return  Prefs.get(lastNotifyImageTime, 0L);
    }

    public void setAdsValue(long value) {

        Prefs.put(adsValue, value);
    }

    public void setRecordRankNum(int value) {

        Prefs.put(keyRecordRankNum, value);
    }

    public long getLastNotifyLockTime() {

        return  Prefs.get(lastNotifyLockTime, 0L);
    }

    public void setAdsValue002(long value) {

        Prefs.put(adsValue002, value);
    }

    public void setRecordRankTime(long value) {

        Prefs.put(keyRecordRankTime, value);
    }

    public long getLastNotifyNewsTime() {

        return  Prefs.get(lastNotifyNewsTime, 0L);
    }

    public void setAdsValue003(long value) {

        Prefs.put(adsValue003, value);
    }

    public void setReferrer(boolean value) {

        Prefs.put(keyIsReferrer, value);
    }

    public long getLastNotifyShowTime() {

        return  Prefs.get(lastNotifyShowTime, 0L);
    }

    public void setAdsValue004(long value) {

        Prefs.put(adsValue004, value);
    }

    public void setReferrerConfig(String value) {

        Prefs.put(keyReferrerConfig, value);
    }

    public long getLastNotifyStorageSize() {

        return  Prefs.get(lastNotifyStorageSize, 0L);
    }

    public void setAdsValue005(long value) {

        Prefs.put(adsValue005, value);
    }

    public void setReferrerNew(boolean value) {

        Prefs.put(keyIsReferrerNew, value);
    }

    public long getLastNotifyStorageTime() {

        return  Prefs.get(lastNotifyStorageTime, 0L);
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen by canShowAd.
     */
    public void setShieldCountries(List<AdShieldingCountry.dataShield> value) {

        shieldCountries = value;
    }

    public void setReferrerType(String value) {

        Prefs.put(keyReferrerType, value);
    }

    public long getLastScanLargeSize() {

        return Prefs.get(keyLastScanLargeSize, 0L);
    }

    public void setCountryCode(String value) {

        countryCode = value;
    }

    public void setReleaseLargeFileSize(long value) {

        Prefs.put(keyReleaseLargeFileSize, value);
    }

    public long getMainSize() {

        return  Prefs.get(mainSize, 0L);
    }

    /**
     * Writes the same key as setFirstOpenSecondary, so the two setters and their matching getters
     * all share one flag.
     */
    public void setFirstOpen(boolean value) {

        Prefs.put(keyFirstOpen, value);
    }

    public void setReleaseSpaceSize(long value) {

        Prefs.put(keyReleaseSpaceSize, value);
    }

    public long getScanSize() {

        return Prefs.get(keyScanSize, 0L);
    }

    public void setBoostTimes(int value) {

        Prefs.put(keyBoostTimes, value);
    }

    /**
     * getAdRemoteBean Base64-decodes whatever is stored here before parsing it, so the value must
     * be Base64-encoded JSON, not raw JSON.
     */
    public void setAdRemoteData(String value) {

        Prefs.put(keyAdRemoteData, value);
    }

    public long getMemoryTime() {

        return  Prefs.get(memoryTime, 0L);
    }

    public void setShowNewsNotify(boolean value) {

        Prefs.put(isShowNewsNotify, value);
    }

    /**
     * Only the remainder modulo 1000 is kept. For example, 2345 stores 345. A negative input keeps
     * its sign, so -5 stores -5.
     */
    public void setNotifyRequestCode(int value) {

        Prefs.put(notifyRequestCode, value % 1000);
    }

    public int getNotifyCenterIndex() {

        return  Prefs.get(notifyCenterIndex, 0);
    }

    public void setClickBoostTimes(int value) {

        Prefs.put(keyClickBoostTimes, value);
    }

    public void setSettingNotify(boolean value) {

        Prefs.put(keyIsSettingNotify, value);
    }

    public long getNotifyCleanSize() {

        return  Prefs.get(notifyCleanSize, 0L);
    }

    public void setClickManageAppTime(long value) {

        Prefs.put(keyClickManageAppTime, value);
    }

    public void setSystemCacheSize(long value) {

        Prefs.put(keySystemCacheSize, value);
    }

    /**
     * When nothing is stored, each call draws a new random default from 0 to 10, so repeated reads
     * can differ until setNotifyDeepProgress saves a value.
     */
    public int getNotifyDeepProgress() {

        return  Prefs.get(keyNotifyDeepProgress, randomNotifyProgress());
    }

    public void setClickManageAppTimes(int value) {

        Prefs.put(keyClickManageAppTimes, value);
    }

    public void setSystemCacheSizeTime(long value) {

        Prefs.put(keySystemCacheSizeTime, value);
    }

    /**
     * A stored 0 means unset. The getter then returns the current time without saving it, so each
     * call moves forward until setNotifyDeepTime is called.
     */
    public long getNotifyDeepTime() {

        long time =  Prefs.get(keyNotifyDeepTime, 0L);

        if (time == 0) time = System.currentTimeMillis();

        return time;
    }

    public void setCumulativeProgress(int value) {

        Prefs.put(keyCumulativeProgress, value);
    }

    public void setRawReferrer(String value) {

        rawReferrer = value;
    }

    public int getNotifyFunctionIndex() {

        return  Prefs.get(notifyFunctionIndex, 0);
    }

    public void setCurrentCacheSize(long value) {

        Prefs.put(currentCacheSize, value);
    }

    /**
     * The raw counter is stored unchanged by setNotifyLargeIndex and wrapped only here, so callers
     * can keep incrementing it. A stored 5 reads as 1.
     */
    public int getNotifyLargeIndex() {

        return  Prefs.get(keyNotifyLargeIndex, 0) % 2;
    }

    public void setCurrentMemory(long value) {

        Prefs.put(currentMemory, value);
    }

    public long getNotifyLightScreen() {

        return  Prefs.get(keyNotifyLightScreen, 0L);
    }

    public void setCurrentNotifyImageCount(int value) {

        Prefs.put(currentNotifyImageCount, value);
    }

    /**
     * Defaults to 1 rather than 0. setNotifyLockIndex wraps values modulo 4, so a stored value
     * lies between -3 and 3.
     */
    public int getNotifyLockIndex() {

        return  Prefs.get(notifyLockIndex, 1);
    }

    public void setCurrentNotifyStorageSize(long value) {

        Prefs.put(currentNotifyStorageSize, value);
    }

    /**
     * Wraps on read, like getNotifyLargeIndex but modulo 3. A stored 7 reads as 1, and a negative
     * stored value gives a negative result.
     */
    public int getNotifyMoreIndex() {

        return  Prefs.get(keyNotifyMoreIndex, 0) % 3;
    }

    public void setFirstOpenSecondary(boolean value) {

        Prefs.put(keyFirstOpen, value);
    }

    public long getNotifyOnBack() {

        return  Prefs.get(keyNotifyOnBack, 0L);
    }

    public void setFirstRating(boolean value) {

        Prefs.put(keyFirstRating, value);
    }

    public long getNotifyOnScreenTime() {

        return  Prefs.get(keyNotifyOnScreenTime, 0L);
    }

    public void setGuideCount(int value) {

        Prefs.put(keyGuideCount, value);
    }

    /**
     * Falls back to a fresh random value from 0 to 10 on every call while the key is unset, the
     * same way getNotifyDeepProgress does.
     */
    public int getNotifyRecentProgress() {

        return  Prefs.get(keyNotifyRecentProgress, randomNotifyProgress());
    }

    public void setUpload(boolean value) {

        Prefs.put(keyIsUpload, value);
    }

    /**
     * 0L marks an unset time. The current time is returned in its place but is not persisted.
     */
    public long getNotifyRecentTime() {

        long time =  Prefs.get(keyNotifyRecentTime, 0L);

        if (time == 0L) {

            time = System.currentTimeMillis();
        }
        return time;
    }

    public void setLastNotifyFunctionTime(long value) {

        Prefs.put(lastNotifyFunctionTime, value);
    }

    /**
     * Reads keyRepairPercent. Until setRepairProgress stores a value, each call returns a new
     * random value from 0 to 10.
     */
    public int getRepairProgress() {

        return  Prefs.get(keyRepairPercent, randomNotifyProgress());
    }

    public void setLastNotifyImageCount(int value) {

        Prefs.put(lastNotifyImageCount, value);
    }

    /**
     * As with the other notify times, an unset value of 0 becomes the current time, and that time
     * is not saved.
     */
    public long getNotifyRepairTime() {

        long time =  Prefs.get(keyNotifyRepairTime, 0L);

        if (time == 0L) {

            time = System.currentTimeMillis();
        }
        return time;
    }

    public void setLastNotifyImageTime(long value) {

        Prefs.put(lastNotifyImageTime, value);
    }

    /**
     * Returns "#" until a value is saved, so callers can tell when nothing is stored.
     */
    public String getNotifyStorageIndex() {

        return  Prefs.get(notifyStorageIndex, "#");
    }

    public void setLastNotifyLockTime(long value) {

        Prefs.put(lastNotifyLockTime, value);
    }

    /**
     * A read-then-write of the stored int. From the default of 0, the first call stores 1.
     */
    public void increaseBoostTimes() {

        setBoostTimes(getBoostTimes() + 1);
    }

    public long getPhotoScanBackInsert() {

        return  Prefs.get(keyPhotoScanBackInsert, 0L);
    }

    public void setLastNotifyNewsTime(long value) {

        Prefs.put(lastNotifyNewsTime, value);
    }

    /**
     * Adds to the stored rank number and caps the sum at 97. Starting from the default 85, adding
     * 20 gives 105, which is saved as 97. Negative additions are not floored.
     */
    public void addRecordRankNum(int value) {

        int recordRankNum = getRecordRankNum() + value;
        setRecordRankNum(recordRankNum > 97 ? 97 : recordRankNum);
    }

    /**
     * A new Random is created on each call. nextInt(11) returns 0 to 10 inclusive, so callers that
     * replace 0 with this value can still get 0.
     */
    public final int randomNotifyProgress() {

        return new Random().nextInt(11);
    }

    public void setLastNotifyShowTime(long value) {

        Prefs.put(lastNotifyShowTime, value);
    }

    /**
     * Accumulates into the persisted total by reading the current value, adding to it and writing
     * the sum back.
     */
    public void addReleaseLargeFileSize(long releaseLargeFileSize) {

        setReleaseLargeFileSize(getReleaseLargeFileSize() + releaseLargeFileSize);
    }

    /**
     * Defaults to 85 when unset. This is the starting point that addRecordRankNum adds to before
     * its cap of 97.
     */
    public int getRecordRankNum() {

        return  Prefs.get(keyRecordRankNum, 85);
    }

    public void setLastNotifyStorageSize(long value) {

        Prefs.put(lastNotifyStorageSize, value);
    }

    /**
     * Accumulates the released space into the stored total by reading, adding and writing back.
     */
    public void addReleaseSpaceSize(long releaseSpaceSize) {

        setReleaseSpaceSize(getReleaseSpaceSize() + releaseSpaceSize);
    }

    public long getRecordRankTime() {

        return  Prefs.get(keyRecordRankTime, 0L);
    }

    public void setLastNotifyStorageTime(long value) {

        Prefs.put(lastNotifyStorageTime, value);
    }

    public List<AdShieldingCountry.dataShield> getShieldCountries() {

        return shieldCountries;
    }

    public String getReferrerConfig() {

        return  Prefs.get(keyReferrerConfig, "");
    }

    public void setLastScanLargeSize(long value) {

        Prefs.put(keyLastScanLargeSize, value);
    }

    public long getAdsValue() {

        return  Prefs.get(adsValue, 0L);
    }

    public String getReferrerType() {

        return  Prefs.get(keyReferrerType, "");
    }

    public void setMainSize(long value) {

        Prefs.put(mainSize, value);
    }

    public long getAdsValue002() {

        return  Prefs.get(adsValue002, 0L);
    }

    public long getReleaseLargeFileSize() {

        return Prefs.get(keyReleaseLargeFileSize, 0L);
    }

    /**
     * The parameter has the same name as the static field, so the field must be qualified with the
     * class name. Without that, the addition would only change the parameter.
     */
    public void addPendingScanSize(long pendingScanSize) {

        AppSettings.pendingScanSize += pendingScanSize;
    }

    public long getAdsValue003() {

        return  Prefs.get(adsValue003, 0L);
    }

    public long getReleaseSpaceSize() {

        return  Prefs.get(keyReleaseSpaceSize, 0L);
    }

    public void setMemoryTime(long value) {

        Prefs.put(memoryTime, value);
    }

    public long getAdsValue004() {

        return Prefs.get(adsValue004, 0L);
    }

    /**
     * Reads the stored remote ad configuration. It falls back to a built-in Base64 default when
     * the key is unset, decodes it, and maps the JSON onto RemoteAdBean.
     */
    public RemoteAdBean getAdRemoteBean() {

        String json = Prefs.get(keyAdRemoteData,
                "ewogICJjYWNoZV90aW1lIjogMzYwMCwKICAiY2xpY2tfbGltaXQiOiA1LAogICJzcGxhc2hfb3BlbiI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My8yOTc0OTEyMDcyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAic3BsYXNoX29wZW4iLAogICAgICAidHlwZSI6ICJvcGVuX2FkIgogICAgfQogIF0sCiAgImFsbF9pbnNlcnQiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMzU4NjA4ODQ5NiIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImFsbF9pbnNlcnQiLAogICAgICAidHlwZSI6ICJpbnNlcnRfYWQiCiAgICB9CiAgXSwKICAiYWxsX25hdGl2ZSI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My80ODk5MTcwMTY3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAiYWxsX25hdGl2ZSIsCiAgICAgICJ0eXBlIjogIm5hdGl2ZV9hZCIKICAgIH0KICBdLAogICJyZWNvdmVyX3Jld2FyZCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My8yOTcxMDQyNjQyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAicmVjb3Zlcl9yZXdhcmQiLAogICAgICAidHlwZSI6ICJyZXdhcmRfYWQiCiAgICB9CiAgXSwKICAiYmluX3Jld2FyZF9pbnNlcnQiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvOTM0NDg3OTMwMCIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJuYW1lIjogImJpbl9yZXdhcmRfaW5zZXJ0IiwKICAgICAgInR5cGUiOiAicmV3YXJkX2luc2VydF9hZCIKICAgIH0KICBdCn0=");

        // The default covers the unset case, but an empty string saved through setAdRemoteData
        // reaches this check and yields null, not the default.
        if (json == null || json.isEmpty()) return null;

        // Base64.DEFAULT decoding gives the UTF-8 JSON text. A stored value that is not valid
        // Base64 makes Base64.decode throw IllegalArgumentException here.
        json = new String(Base64.decode(json.getBytes(), Base64.DEFAULT));

        return GsonUtils.fromJson(json, RemoteAdBean.class);
    }

    /**
     * Wraps the index into the range 0 to 3 for non-negative input; 6 is stored as 2.
     */
    public void setNotifyCenterIndex(int value) {

        Prefs.put(notifyCenterIndex, value % 4);
    }

    public long getAdsValue005() {

        return Prefs.get(adsValue005, 0L);
    }

    /**
     * Shifts the stored value up by 1000. With nothing stored, it returns 1000, and after
     * setNotifyRequestCode(2345) it returns 1345. Non-negative inputs always give codes from 1000
     * to 1999.
     */
    public int getNotifyRequestCode() {

        return  Prefs.get(notifyRequestCode, 0) + 1000;
    }

    public void setNotifyCleanSize(long value) {

        Prefs.put(notifyCleanSize, value);
    }

    public String getCountryCode() {

        return countryCode;
    }

    public long getSystemCacheSize() {

        return  Prefs.get(keySystemCacheSize, 0L);
    }

    /**
     * A 0 is replaced with a random value from 0 to 10, so saving 0 does not reliably store 0.
     */
    public void setNotifyDeepProgress(int value) {

        Prefs.put(keyNotifyDeepProgress, value == 0 ? randomNotifyProgress() : value);
    }

    public int getBoostTimes() {

        return  Prefs.get(keyBoostTimes, 0);
    }

    public long getSystemCacheSizeTime() {

        return  Prefs.get(keySystemCacheSizeTime, 0L);
    }

    public void setNotifyDeepTime(long value) {

        Prefs.put(keyNotifyDeepTime, value);
    }

    public boolean isShowNewsNotify() {

        return  Prefs.get(isShowNewsNotify, true);
    }

    public String getSimIso() {

        return  Prefs.get(keySimIso, "");
    }

    /**
     * Wraps into 0 to 3 before saving, so a caller can pass index + 1 without bounding it. For
     * example, 4 stores 0.
     */
    public void setNotifyFunctionIndex(int value) {

        Prefs.put(notifyFunctionIndex, value % 4);
    }

    public int getClickBoostTimes() {

        return  Prefs.get(keyClickBoostTimes, 0);
    }

    public String getRawReferrer() {

        return rawReferrer;
    }

    public void setNotifyLargeIndex(int value) {

        Prefs.put(keyNotifyLargeIndex, value);
    }

    public long getClickManageAppTime() {

        return  Prefs.get(keyClickManageAppTime, 0L);
    }

    /**
     * Reads the SIM country code from TelephonyManager, lowercases it and saves it under keySimIso
     * for canShowAd and getSimIso.
     */
    @SuppressLint("ServiceCast")
    public void saveSimIso(Context context) {

        // Assumes the telephony service is present and returns a non-null code. Otherwise the cast
        // chain or toLowerCase throws before anything is saved.
        String iso = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso()
                .toLowerCase();

        Prefs.put(keySimIso, iso);
    }

    public void setNotifyLightScreen(long value) {

        Prefs.put(keyNotifyLightScreen, value);
    }

    /**
     * If setClickManageAppTime is not updated along with the counter, the counter is cleared on
     * every read whose stored time is not today.
     */
    public int getClickManageAppTimes() {

        // the counter only holds for the day of the last click
        if (!DateFormatter.isToday(getClickManageAppTime())) {
            // The reset is written back to Prefs, so later reads on the same day start from 0 too.
            setClickManageAppTimes(0);
        }

        return  Prefs.get(keyClickManageAppTimes, 0);
    }

    public boolean isFirstOpen() {

        return  Prefs.get(keyFirstOpen, true);
    }

    /**
     * Keeps the stored lock index within -3 to 3. The getter's default of 1 applies only before
     * the first save.
     */
    public void setNotifyLockIndex(int value) {

        Prefs.put(notifyLockIndex, value % 4);
    }

    public int getCumulativeProgress() {

        return  Prefs.get(keyCumulativeProgress, 0);
    }

    /**
     * Reads the same key and default as isFirstOpen, so the two always return the same value.
     */
    public boolean isFirstOpenSecondary() {

        return  Prefs.get(keyFirstOpen, true);
    }

    public void setNotifyMoreIndex(int value) {

        Prefs.put(keyNotifyMoreIndex, value);
    }

    public long getCurrentCacheSize() {

        return  Prefs.get(currentCacheSize, 0L);
    }

    public boolean isFirstRating() {

        return  Prefs.get(keyFirstRating, false);
    }

    public void setNotifyOnBack(long value) {

        Prefs.put(keyNotifyOnBack, value);
    }

    public long getCurrentMemory() {

        return  Prefs.get(currentMemory, 0L);
    }

    public boolean isOrganic() {

        return  Prefs.get(keyOrganic, true);
    }

    public void setNotifyOnScreenTime(long value) {

        Prefs.put(keyNotifyOnScreenTime, value);
    }

    public int getCurrentNotifyImageCount() {

        return  Prefs.get(currentNotifyImageCount, 0);
    }

    public boolean isReferrer() {

        return  Prefs.get(keyIsReferrer, false);
    }

    /**
     * Like setNotifyDeepProgress, a 0 is swapped for a random value from 0 to 10 before saving.
     */
    public void setNotifyRecentProgress(int value) {

        Prefs.put(keyNotifyRecentProgress, value == 0 ? randomNotifyProgress() : value);
    }

    public long getCurrentNotifyStorageSize() {

        return  Prefs.get(currentNotifyStorageSize, 0L);
    }

    public boolean isReferrerNew() {

        return  Prefs.get(keyIsReferrerNew, false);
    }

    public void setNotifyRecentTime(long value) {

        Prefs.put(keyNotifyRecentTime, value);
    }

    public int getGuideCount() {

        return  Prefs.get(keyGuideCount, 0);
    }

    /**
     * Counts a trial as subscribed, unlike checkSubscribed. A trial user gets true here but false
     * there.
     */
    public boolean isSubscribed() {

        return PremiumChecker.hasSubscription()
                || PremiumChecker.hasPurchase()
                || PremiumChecker.hasPremium()
                || PremiumChecker.hasTrial();
    }

    /**
     * Writes keyRepairPercent. A 0 becomes a random value from 0 to 10 so the progress shown is
     * rarely blank.
     */
    public void setRepairProgress(int value) {

        Prefs.put(keyRepairPercent, value == 0 ? randomNotifyProgress() : value);
    }

    /**
     * Shorthand for checkSubscribed with the prompt on, so a non-subscriber is also sent to
     * FirstSubsActivity.
     */
    public boolean checkSubscribedPrompt(Context context) {

        return checkSubscribed(context, true);
    }

    public void setNotifyRepairTime(long value) {

        Prefs.put(keyNotifyRepairTime, value);
    }

    public boolean isSettingNotify() {

        return  Prefs.get(keyIsSettingNotify, true);
    }

    /**
     * Checks subscription, purchase and premium but not trial, and when isShowSubscribed is true
     * and none holds, starts FirstSubsActivity with the given context before returning false.
     */
    public boolean checkSubscribed(Context context, boolean isShowSubscribed) {

        boolean result = PremiumChecker.hasSubscription()
                || PremiumChecker.hasPurchase()
                || PremiumChecker.hasPremium();

        // The activity is launched only on a false result. Subscribers never see it, and callers
        // that pass false just get the boolean.
        if (!result && isShowSubscribed) {

            FirstSubsActivity.start(context, false);
        }

        return result;
    }

    public void setNotifyStorageIndex(String value) {

        Prefs.put(notifyStorageIndex, value);
    }

    public long getLastNotifyFunctionTime() {

        return  Prefs.get(lastNotifyFunctionTime, 0L);
    }

    public boolean isUpload() {

        return  Prefs.get(keyIsUpload, false);
    }

    public void setOrganic(boolean value) {

        Prefs.put(keyOrganic, value);
    }

    /**
     * Defaults to -1 instead of 0, so a count that was never recorded can be told apart from a
     * recorded count of zero.
     */
    public int getLastNotifyImageCount() {

        return  Prefs.get(lastNotifyImageCount, -1);
    }

    /**
     * Persists the in-memory pendingScanSize as the last scan size. Call it after the
     * addPendingScanSize calls for a scan so getScanSize sees the full total.
     */
    public void saveScanSize() {

        Prefs.put(keyScanSize, pendingScanSize);
    }

    public void setPhotoScanBackInsert(long nowTime) {

        Prefs.put(keyPhotoScanBackInsert, nowTime);
    }

    /**
     * The remote switch that turns every ad off; off until remote config says otherwise.
     */
    public boolean isAdDisabled() {

        return Prefs.get(keyAdDisabled, false);
    }

    public void setAdDisabled(boolean value) {

        Prefs.put(keyAdDisabled, value);
    }

    /**
     * The remote switch for the native ad preloaded at the splash; on by default.
     */
    public boolean isSplashNativeEnabled() {

        return Prefs.get(keySplashNativeEnabled, true);
    }

    public void setSplashNativeEnabled(boolean value) {

        Prefs.put(keySplashNativeEnabled, value);
    }

    /**
     * Ads may show unless they are switched off remotely or the SIM's country is one where the
     * app shows none.
     */
    public boolean canShowAd() {

        // The remote switch wins over everything else, so no country check runs when ads are
        // disabled.
        if (isAdDisabled()) return false;
        // This is the lowercase code saved by saveSimIso. If saveSimIso has not run, it is the
        // default empty string and matches only an entry whose country is also empty.
        String iso = getSimIso();
        // With no shield list loaded yet, every country is allowed.
        if (shieldCountries != null) {
            for (AdShieldingCountry.dataShield country : shieldCountries) {
                // The comparison ignores case, so a stored "de" matches an entry "DE". An entry
                // with a null country never matches.
                if (iso.equalsIgnoreCase(country.getCountry())) return false;
            }
        }
        // Reached only when ads are not disabled and no shielded country matched the SIM country.
        return true;
    }
}

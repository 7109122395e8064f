/*
 * Produces the cache and data sizes to report by mixing values stored in AppSettings with values
 * from RecoverNotifier.randomInRange, and writes each result back to AppSettings.
 * getCacheSizeLimit returns the stored memory value as is when isOrganic is true. Otherwise both
 * methods branch on whether more than NotifyMsgManager.THIRTY_MINUTES_MILLIS has passed since a
 * stored time, choosing between keeping the stored value and drawing a random one.
 */
package com.game.humpbackwhale.recover.files.utils;

import notify.NotifyMsgManager;
import notify.RecoverNotifier;

public class CacheSizeLimits {

    public static long getCacheSizeLimit() {
        long convertCacheSize = 0;
        long cacheSize = AppSettings.getInstance().getCurrentMemory();
        if (AppSettings.getInstance().isOrganic()) {
            convertCacheSize = AppSettings.getInstance().getCurrentMemory();
            AppSettings.getInstance().setCurrentCacheSize(convertCacheSize);
            return convertCacheSize;
        } else {
            // 当前时间、上次记录时间
            long now = System.currentTimeMillis();
            long lastRecordTime = AppSettings.getInstance().getMemoryTime();
            // Outside the window the stored memory is kept only when it is at least 51 GiB (51 *
            // 1024 * 1024 * 1024 bytes, computed as long by the final 1024L). Any smaller value,
            // including 0, is replaced by a random value between the two literal bounds.
            if (now - lastRecordTime > NotifyMsgManager.THIRTY_MINUTES_MILLIS) {
                // 距上次记录超过30分钟：不足51G时取约16G - 24G之间的随机值
                convertCacheSize = AppSettings.getInstance().getCurrentMemory();
                if (convertCacheSize >= 51 * 1024 * 1024 * 1024L) {
                    AppSettings.getInstance().setCurrentCacheSize(convertCacheSize);
                } else {
                    convertCacheSize = RecoverNotifier.randomInRange(17380416512L, 25855252992L);
                    AppSettings.getInstance().setCurrentCacheSize(convertCacheSize);
                }
                // Returns early, so the setCurrentMemory call below is reached only from the
                // within-window branch.
                return convertCacheSize;
            } else {
                // Within the window a stored 0 becomes a random size from 15 MiB to 45 MiB; a
                // nonzero stored value is reused unchanged.
                if (cacheSize == 0) {
                    convertCacheSize = RecoverNotifier.randomInRange(15 * 1024 * 1024L, 45 * 1024 * 1024L);
                    AppSettings.getInstance().setCurrentCacheSize(convertCacheSize);
                } else {
                    convertCacheSize = cacheSize;
                    AppSettings.getInstance().setCurrentCacheSize(convertCacheSize);
                }
            }
            AppSettings.getInstance().setCurrentMemory(convertCacheSize);
            return convertCacheSize;
        }
    }


    public static long getDataSizeLimit() {
        long convertCacheSize = 0;
        // 当前时间、上次记录时间
        long now = System.currentTimeMillis();
        long lastRecordTime = AppSettings.getInstance().getSystemCacheSizeTime();
        if (now - lastRecordTime > NotifyMsgManager.THIRTY_MINUTES_MILLIS) {
            // 距上次记录超过30分钟：不足100M时取30M - 60M之间的随机值
            convertCacheSize = AppSettings.getInstance().getSystemCacheSize();
            if (convertCacheSize >= 100 * 1024 * 1024L) {
                AppSettings.getInstance().setSystemCacheSize(convertCacheSize);
            } else {
                convertCacheSize = RecoverNotifier.randomInRange(30 * 1024 * 1024L, 60 * 1024 * 1024L);
                AppSettings.getInstance().setSystemCacheSize(convertCacheSize);
            }
        } else {
            // Within the window a stored 0 first becomes a random 2.5 MiB to 5 MiB. Each later
            // call adds a random 512 KiB to 1 MiB to it, so repeated calls return a growing total.
            if (AppSettings.getInstance().getSystemCacheSize() == 0) {
                convertCacheSize = RecoverNotifier.randomInRange(2 * 1024 * 1024 + 512 * 1024, 5 * 1024 * 1024);
                AppSettings.getInstance().setSystemCacheSize(convertCacheSize);
            } else {
                convertCacheSize = RecoverNotifier.randomInRange(512 * 1024, 1024 * 1024L);
                AppSettings.getInstance().setSystemCacheSize(AppSettings.getInstance().getSystemCacheSize() + convertCacheSize);
            }
        }
        // Reads the total back from AppSettings, because in the growth branch convertCacheSize
        // holds only the increment.
        return AppSettings.getInstance().getSystemCacheSize();
    }
}

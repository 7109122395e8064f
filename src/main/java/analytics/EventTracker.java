/*
 * Writes analytics events to the Android log under one tag instead of sending them to a service.
 * Every public entry point ends in logEvent(String, Bundle), which decides the text of the log
 * line. The one shared instance is created lazily on the first call to getInstance or of, and no
 * state is kept beyond it. The string constants are event names and action values for callers to
 * pass in.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's analytics wrapper: every screen logs its events through this one instance. The
 * analytics service itself can't be had here, so events go to the log under the tag "EventTracker".
 */
public class EventTracker {
    /**
     * Only PHOTO_CATEGORY_CLICK is used inside this class, by trackCategory; the others only
     * matter as the text that reaches the log, so changing a value changes the logged line.
     */
    public static final String INSTALL = "install";
    public static final String EVENT_INSTALL_REFERRER = "install_referrer";
    public static final String NOTIFY_OPEN = "notify_open";
    public static final String NOTIFY_SHOW = "notify_show";
    public static final String PROTECT_NOTIFY = "protect_notify";
    public static final String RANDOM_NOTIFY = "random_notify";
    public static final String PERIODIC_NOTIFY = "periodic_notify";
    public static final String SCHEDULED_NOTIFY = "scheduled_notify";
    public static final String CLOCK_NOTIFY = "clock_notify";
    public static final String CLICK_ANNUAL = "click_annual";
    public static final String CLICK_FREE_TRIAL = "click_free_trial";
    public static final String CLICK_MONTHLY = "click_monthly";
    public static final String FREE_TRIAL_PURCHASED = "free_trial_purchased";
    public static final String SUBS_TRIAL = "subs_trial";
    public static final String PHOTO_PURCHASE = "photo_purchase";
    public static final String RECOVER_BUY_CLICK = "recover_buy_click";
    public static final String RECOVER_REWARD_EARNED = "recover_reward_earned";
    public static final String AD_REVENUE = "ad_revenue";
    public static final String AD_REVENUE_FB = "ad_revenue_fb";
    public static final String AD_REVENUE_GG = "ad_revenue_gg";
    public static final String AD_REVENUE_NET = "ad_revenue_net";
    public static final String FUNNEL_AD_CLICKED = "funnel_ad_clicked";
    public static final String FUNNEL_AD_IMPRESSION = "funnel_ad_impression";
    public static final String INSTALL_RETENTION_000 = "install_retention_000";
    public static final String INSTALL_RETENTION_001 = "install_retention_001";
    public static final String LTV_001 = "LTV_001";
    public static final String LTV_002 = "LTV_002";
    public static final String LTV_003 = "LTV_003";
    public static final String LTV_004 = "LTV_004";
    public static final String LTV_005 = "LTV_005";
    public static final String PARAM_ROUNDED_VALUE = "rounded_value";
    public static final String CATEGORY_HOME = "home";
    public static final String PHOTO_RECOVER = "photo_recover";
    public static final String PHOTO_SCAN = "photo_scan";
    public static final String VIDEO_SCAN = "video_scan";
    public static final String AUDIO_SCAN = "audio_scan";
    public static final String RECYCLE_BIN = "recycle_bin";
    public static final String VIP = "vip";
    public static final String SUBSCRIBE = "subscribe";
    public static final String REPAIR = "repair";
    public static final String CLEAN = "clean";
    public static final String WEATHER = "weather";
    public static final String DOCUMENT = "document";
    public static final String PHOTO_CATEGORY_CLICK = "photo_category_click";
    public static final String AUDIO_PAGE = "audio_page";
    public static final String EVENT_SCAN_DEEP = "scan_deep";
    public static final String EVENT_SCAN_QUICK = "scan_quick";
    public static final String EVENT_SCAN_THUMB = "scan_thumb";
    public static final String EVENT_SCAN_THUMB_LOW = "scan_thumb_low";
    public static final String EVENT_SCAN_VIDEO = "scan_video";
    public static final String SCAN_RANGE = "scan_range";
    public static final String RANGE_HALF_YEAR = "half_year";
    public static final String RANGE_ONE_YEAR = "one_year";
    public static final String RANGE_ALL = "all";
    public static final String EVENT_BIN_SORT_FIRST = "bin_sort_first";
    public static final String EVENT_BIN_SORT_SECOND = "bin_sort_second";
    public static final String EVENT_BIN_SORT_THIRD = "bin_sort_third";
    public static final String EVENT_CLEAN_CARD_CLICK = "clean_card_click";
    public static final String JUNK_ITEM_CLICK = "junk_item_click";
    public static final String CLEAN_ITEM_CLICK = "clean_item_click";
    public static final String BIG_FILE_ITEM_CLICK = "big_file_item_click";
    public static final String APP_ITEM_CLICK = "app_item_click";
    public static final String PAGE_UNINSTALL = "page_uninstall";
    public static final String UNINSTALL_WANT_UNINSTALL = "want_uninstall";
    public static final String UNINSTALL_REASON_SUBMIT = "reason_submit";
    public static final String UNINSTALL_REASON_CANCEL = "reason_cancel";
    public static final String UNINSTALL_PROBLEM_RECOVER = "problem_recover";
    public static final String UNINSTALL_PROBLEM_EXPLORE = "problem_explore";
    public static final String UNINSTALL_CLOSE = "close";
    public static final String UNINSTALL_BACK_TO_PROBLEMS = "back_to_problems";
    public static final String UNINSTALL_BACK_EXIT = "back_exit";

    private static final String TAG = "EventTracker";
    /**
     * The field is volatile so that a thread reading a non-null instance outside the lock also
     * sees a fully built object; the double-checked locking in getInstance relies on this.
     */
    private static volatile EventTracker instance;

    public static EventTracker getInstance(Context context) {
        // The first check avoids taking the lock on every call once the instance exists. The
        // second check, inside the lock, stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * This is an alias of getInstance, so both return the same shared instance.
     */
    public static EventTracker of(Context context) {
        return getInstance(context);
    }

    public void logEvent(String event) {
        // The cast selects the Bundle overload, because a bare null would match both
        // logEvent(String, String) and logEvent(String, Bundle) and the call would not compile.
        logEvent(event, (Bundle) null);
    }

    /** An event with one value, logged under the parameter "action". */
    public void logEvent(String event, String action) {
        // A null action is still put under "action". For example, logEvent("scan_deep", "start")
        // logs scan_deep, a space, then the bundle's string form holding action=start.
        Bundle params = new Bundle();
        params.putString("action", action);
        logEvent(event, params);
    }

    public void logEvent(String event, Bundle params) {
        // A null bundle logs the bare event name, so logEvent(e) and logEvent(e, (Bundle) null)
        // give identical lines; otherwise the bundle's toString follows the name.
        Log.i(TAG, params == null ? event : event + " " + params);
    }

    /**
     * logEventWithParams, logEventWithValue and log forward unchanged to the matching logEvent
     * overload.
     */
    public void logEventWithParams(String event, Bundle params) {
        logEvent(event, params);
    }

    public void logEventWithValue(String event, String value) {
        logEvent(event, value);
    }

    public void log(String event) {
        logEvent(event);
    }

    /** A click on a screen: the screen is the event, the item its action. */
    public void track(String category, String item) {
        // The category becomes the event name and the item its "action" value. For example,
        // track(CLEAN, "junk") logs the event clean with action=junk.
        logEvent(category, item);
    }

    public void trackCategory(String category) {
        // Here the category is not the event: it goes in as the action of the fixed event
        // photo_category_click.
        logEvent(PHOTO_CATEGORY_CLICK, category);
    }

    public void logAdEvent(String event, String format, String placement) {
        // Both keys are always put, even when format or placement is null.
        Bundle params = new Bundle();
        params.putString("ad_format", format);
        params.putString("placement", placement);
        logEvent(event, params);
    }
}

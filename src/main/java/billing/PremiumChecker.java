package billing;

import android.app.Activity;

import com.game.humpbackwhale.recover.files.utils.ExchangeRates;

import prefs.CurrencyPrefs;
import prefs.Prefs;

/**
 * The user's paid state. Each flag is set only from a billing result (a purchase finished, or the
 * purchases Play reports at start) and kept in Prefs; premium means no ads.
 */
public class PremiumChecker {
    private static final String KEY_PREMIUM = "premium_premium";
    private static final String KEY_SUBSCRIBED = "premium_subscribed";
    private static final String KEY_MONTHLY = "premium_monthly_active";
    private static final String KEY_ANNUAL = "premium_annual_active";
    private static final String KEY_TRIAL = "premium_trial_active";
    private static final String KEY_PHOTO = "premium_photo_unlocked";
    private static final String KEY_TRIAL_START = "premium_trial_start";

    private static boolean loginState;

    /** Any paid state: a subscription, a trial, the in-app purchase or premium. */
    public static boolean isPremium() {
        // BillingCallback only ever sets these flags to true, so premium stays once any of them is
        // granted.
        return hasPremium() || hasSubscription() || hasTrial() || hasPurchase();
    }

    public static void setPremium(boolean value) {
        Prefs.put(KEY_PREMIUM, value);
    }

    public static boolean hasPremium() {
        return Prefs.get(KEY_PREMIUM, false);
    }

    /** A subscription bought in the app's own dialog, before Play reports it. */
    public static boolean isSubscribed() {
        return Prefs.get(KEY_SUBSCRIBED, false);
    }

    public static void setSubscribed(boolean value) {
        Prefs.put(KEY_SUBSCRIBED, value);
    }

    public static boolean hasSubscription() {
        // The dialog's flag counts with the monthly and annual ones, so premium starts before Play
        // reports the subscription.
        return isSubscribed() || Prefs.get(KEY_MONTHLY, false) || Prefs.get(KEY_ANNUAL, false);
    }

    public static void setMonthlyActive(boolean value) {
        Prefs.put(KEY_MONTHLY, value);
    }

    public static void setAnnualActive(boolean value) {
        Prefs.put(KEY_ANNUAL, value);
    }

    public static boolean hasTrial() {
        return Prefs.get(KEY_TRIAL, false);
    }

    public static void setTrialActive(boolean value) {
        Prefs.put(KEY_TRIAL, value);
    }

    /** A trial purchase just finished: the trial is active from now. */
    public static void setTrialPurchased(boolean value) {
        setTrialActive(value);
        if (value) {
            // Only a true value writes the start time; setTrialPurchased(false) keeps the earlier
            // one.
            setTrialStartTime(System.currentTimeMillis());
        }
    }

    /** When the trial began; 0 when none began, -1 once its revenue has been reported. */
    public static long getTrialStartTime() {
        return Prefs.get(KEY_TRIAL_START, 0L);
    }

    public static void setTrialStartTime(long time) {
        Prefs.put(KEY_TRIAL_START, time);
    }

    /** The in-app purchase that unlocks photo recovery. */
    public static boolean hasPurchase() {
        return Prefs.get(KEY_PHOTO, false);
    }

    public static void setPhotoUnlocked(boolean value) {
        Prefs.put(KEY_PHOTO, value);
    }

    /** The reviewer login: remembered for this run, and no paid state. */
    public static void setLoginState(boolean value) {
        // Held in memory only, so unlike the Prefs flags it is gone after a process restart.
        loginState = value;
    }

    public static BillingManager getBillingHelper(Activity activity) {
        return BillingManager.getInstance();
    }

    /** The currency of a product's price, "" until its details load. */
    public static String getCurrencyCode(String productId) {
        return BillingManager.getInstance().getCurrencyCode(productId);
    }

    /** Units of a currency per US dollar: the rate the currency server gave, else the bundled one. */
    public static double getRate(String currency) {
        // With a rate of 0.9 for "EUR", 9.99 EUR is about 11.10 US dollars.
        return CurrencyPrefs.getRate(currency, ExchangeRates.getRate(currency));
    }

    public static String getPhotoPrice() {
        return BillingManager.getInstance().getFormattedPrice(BillingManager.PHOTO);
    }

    /** The price the trial subscription renews at. */
    public static String getSubsPrice() {
        // The trial product's last phase is its renewal price, not the free one.
        return BillingManager.getInstance().getFormattedPrice(BillingManager.TRIAL);
    }

    public static String getMonthlyPrice() {
        return BillingManager.getInstance().getFormattedPrice(BillingManager.MONTHLY);
    }

    public static String getAnnualPrice() {
        return BillingManager.getInstance().getFormattedPrice(BillingManager.ANNUAL);
    }

    public static long getMonthlyPriceMicros() {
        // 4_990_000 micros is 4.99 in the product's currency; 0 until the details load.
        return BillingManager.getInstance().getPriceMicros(BillingManager.MONTHLY);
    }

    public static long getAnnualPriceMicros() {
        return BillingManager.getInstance().getPriceMicros(BillingManager.ANNUAL);
    }

    public static long getTrialPriceMicros() {
        return BillingManager.getInstance().getPriceMicros(BillingManager.TRIAL);
    }

    public static int getTrialDays() {
        // 0 until the trial's details load, and 0 for a trial counted in months.
        return BillingManager.getInstance().getFreeDays(BillingManager.TRIAL);
    }
}

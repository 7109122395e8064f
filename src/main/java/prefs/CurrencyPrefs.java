package prefs;

/** Exchange rates against the US dollar, per currency code, as the currency server last gave them. */
public class CurrencyPrefs {
    private static final String PREFIX = "currency_rate_";

    public static void saveRate(String currency, double rate) {
        // Stored as float, so about 7 significant digits survive, e.g. 0.123456789 reads back near
        // 0.12345679.
        Prefs.put(PREFIX + currency, (float) rate);
    }

    /** The saved rate, or def when none was saved. */
    public static double getRate(String currency, double def) {
        // The float default keeps the stored type consistent. A rate saved as another type would
        // not be read here.
        return Prefs.get(PREFIX + currency, (float) def);
    }
}

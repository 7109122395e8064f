package network;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpClient;

/**
 * The app's backend requests (see HttpClient for the base URL and threading). Replies: IP location
 * and promo list and shield countries as JSON, weather as encrypted JSON (CryptoUtils), currency as
 * Base64 JSON.
 */
public final class ApiRequests {
    /** The app asking, so the promo list leaves it out. */
    public static final String APP_PACKAGE = "com.game.humpbackwhale.recover.files";

    private ApiRequests() {
    }

    /**
     * Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException at the
     * last key. LinkedHashMap keeps the given order in the URL, e.g. ?lat=51.5&lon=0.1.
     */
    private static Map<String, String> query(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Location of the caller's IP address: data.lat and data.lon. */
    public static void requestIpLocation(StringCallback callback) {
        // No query parameters.
        HttpClient.get("ip/location", null, null, callback);
    }

    public static void requestWeather(double lat, double lon, StringCallback callback) {
        // String.valueOf(double) switches to exponent form below 0.001, e.g. 0.0001 becomes
        // "1.0E-4".
        HttpClient.get("weather", query("lat", String.valueOf(lat), "lon", String.valueOf(lon)), null, callback);
    }

    /** The promoted apps; tag marks the request. */
    public static void requestAdList(String tag, StringCallback callback) {
        // The tag is set on the OkHttp request.
        HttpClient.get("promo/list", query("pkg", APP_PACKAGE), tag, callback);
    }

    /** The rate of currency against USD. */
    public static void requestCurrency(String currency, StringCallback callback) {
        // A null code is sent as an empty code= parameter.
        HttpClient.get("currency", query("code", currency == null ? "" : currency), null, callback);
    }

    /** The countries where this app shows no ads. */
    public static void requestShieldCountries(String pkg, String appKey, StringCallback callback) {
        HttpClient.get("shield/countries", query("pkg", pkg, "appKey", appKey), null, callback);
    }
}

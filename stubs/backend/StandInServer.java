// Stand-in for the app's backend (install-referrer classification, IP location, weather, promo list,
// currency rates, shield countries), which has no address here: a small local HTTP server (JDK
// HttpServer) answering the requests of network.ApiRequests and http.HttpClient. "Encrypted"
// replies are Base64 of UTF-8 JSON, which the app's CryptoUtils reverses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInServer {
    /** data.index of an install referrer: 500..502 are ad campaigns, anything else organic. */
    public static final int INDEX_FACEBOOK = 500, INDEX_INSTAGRAM = 501, INDEX_GOOGLE_ADS = 502, INDEX_ORGANIC = 0;

    /** USD rates of the currencies this backend knows. */
    private static final Map<String, Double> RATES = Map.of("USD", 1.0, "EUR", 0.92, "GBP", 0.79,
            "JPY", 151.6, "INR", 83.4, "BRL", 5.05, "KRW", 1355.0, "RUB", 92.5, "CAD", 1.36, "AUD", 1.52);
    /** Per app key, the countries where that app shows no ads. */
    private static final Map<String, List<String>> SHIELDED = Map.of("G_RecoverFiles", List.of("CN", "KP"));
    /** The family of apps the promo list offers; the asking app is left out. */
    private static final List<String> PROMOTED = List.of("com.game.recycle.bin.restore.data",
            "com.game.humpbackwhale.recover.files");

    private final double homeLat, homeLon;
    private final String homeCity;
    private HttpServer server;

    /** The location every client address maps to: the system property standin.location "lat,lon,city", default London. */
    public StandInServer() {
        String[] home = System.getProperty("standin.location", "51.5074,-0.1278,London").split(",", 3);
        homeLat = Double.parseDouble(home[0]);
        homeLon = Double.parseDouble(home[1]);
        homeCity = home.length > 2 ? home[2] : "";
    }

    /** Listens on 127.0.0.1:port (0 picks a free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/referrer", handler(this::referrer));
        server.createContext("/ip/location", handler(this::location));
        server.createContext("/weather", handler(this::weather));
        server.createContext("/promo/list", handler(this::promoList));
        server.createContext("/currency", handler(this::currency));
        server.createContext("/shield/countries", handler(this::shieldCountries));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/");
    }

    private interface Route {
        /** The reply body, or null for 404. */
        String answer(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    private static HttpHandler handler(Route route) {
        return exchange -> {
            try (exchange) {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                if ("POST".equals(exchange.getRequestMethod())) {
                    params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                String body = route.answer(exchange, params);
                int status = body == null ? 404 : 200;
                byte[] bytes = (body == null ? "{\"code\":404,\"msg\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        };
    }

    /** Form or query text (a=b&c=d) into a map, URL-decoded. */
    static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply.toString();
    }

    private static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Classifies an install referrer: Facebook/Instagram app links, a paid Google Play campaign, else organic. */
    static int classify(String referrer) {
        Map<String, String> utm = parse(referrer);
        String source = utm.getOrDefault("utm_source", "");
        String medium = utm.getOrDefault("utm_medium", "");
        if (referrer.contains("apps.facebook.com")) {
            return INDEX_FACEBOOK;
        }
        if (referrer.contains("apps.instagram.com")) {
            return INDEX_INSTAGRAM;
        }
        if (utm.containsKey("gclid") || (source.contains("google") && !medium.isEmpty() && !medium.equals("organic"))) {
            return INDEX_GOOGLE_ADS;
        }
        return INDEX_ORGANIC;
    }

    private String referrer(HttpExchange exchange, Map<String, String> params) {
        String referrer = params.getOrDefault("referrer", "");
        JsonObject data = new JsonObject();
        data.addProperty("index", classify(referrer));
        data.addProperty("referrer", referrer);
        return encrypt(ok(data));
    }

    private String location(HttpExchange exchange, Map<String, String> params) {
        JsonObject data = new JsonObject();
        data.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        data.addProperty("lat", String.valueOf(homeLat));
        data.addProperty("lon", String.valueOf(homeLon));
        data.addProperty("city", homeCity);
        return ok(data);
    }

    /** A plain climate model: warmer towards the equator, named after the home city when it is the home location. */
    private String weather(HttpExchange exchange, Map<String, String> params) {
        double lat, lon;
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
        double temp = Math.round((30 - 0.45 * Math.abs(lat)) * 10) / 10.0;
        boolean home = Math.abs(lat - homeLat) < 0.01 && Math.abs(lon - homeLon) < 0.01;
        JsonObject data = new JsonObject();
        data.addProperty("id", 1);
        data.addProperty("baseId", 1);
        data.addProperty("currTemp", temp);
        data.addProperty("maxTemp", temp + 4);
        data.addProperty("minTemp", temp - 4);
        data.addProperty("requestTime", (int) (System.currentTimeMillis() / 1000));
        data.addProperty("weatherType", temp >= 15 ? "Clear" : "Clouds");
        data.addProperty("weatherIcon", temp >= 15 ? 1 : 3);
        data.addProperty("cityKey", String.format(Locale.US, "%.2f,%.2f", lat, lon));
        data.addProperty("cityName", home ? homeCity : "");
        data.addProperty("lang", "en");
        return encrypt(ok(data));
    }

    private String promoList(HttpExchange exchange, Map<String, String> params) {
        String asking = params.getOrDefault("pkg", "");
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonArray list = new JsonArray();
        for (String pkg : PROMOTED) {
            if (pkg.equals(asking)) {
                continue;
            }
            JsonObject app = new JsonObject();
            app.addProperty("apkName", pkg);
            app.addProperty("googleUrl", "https://play.google.com/store/apps/details?id=" + pkg);
            app.addProperty("iconUrl", "http://" + host + "/icons/" + pkg + ".png");
            list.add(app);
        }
        return ok(list);
    }

    /** The USD rate of the asked currency, Base64 of the JSON; an unknown currency is 404. */
    private String currency(HttpExchange exchange, Map<String, String> params) {
        String code = params.getOrDefault("code", "").toUpperCase(Locale.US);
        Double rate = RATES.get(code);
        if (rate == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", code.hashCode() & 0xffff);
        item.addProperty("baseId", 1);
        item.addProperty("currency", code);
        item.addProperty("currNum", String.valueOf(rate));
        item.addProperty("time", LocalDate.now().toString());
        JsonArray data = new JsonArray();
        data.add(item);
        return encrypt(ok(data));
    }

    private String shieldCountries(HttpExchange exchange, Map<String, String> params) {
        JsonArray data = new JsonArray();
        for (String country : SHIELDED.getOrDefault(params.getOrDefault("appKey", ""), List.of())) {
            JsonObject item = new JsonObject();
            item.addProperty("country", country);
            data.add(item);
        }
        return ok(data);
    }
}

/*
 * Calls RemoteDataManager's fetch methods against the StandInBackend class rule and checks where
 * each reply is stored. Weather lands in CacheStore under LOCATION_KEY, the promo list in
 * CacheStore and AppSettings, currency rates in CurrencyPrefs and shield countries in AppSettings.
 * The fetches finish asynchronously, so every test polls with Waits.until for the callback or
 * stored value before asserting. One test points the recover.api.base system property at a local
 * HttpServer to feed a location reply without coordinates.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.game.humpbackwhale.recover.files.Waits;
import com.game.humpbackwhale.recover.files.model.AdShieldingCountry;
import com.game.humpbackwhale.recover.files.model.WeatherBean;

import org.junit.ClassRule;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import prefs.CurrencyPrefs;
import storage.CacheStore;

/** RemoteDataManager against the stand-in backend: each reply lands where the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataManagerTest {
    /**
     * As a ClassRule the backend is started once for the whole class rather than per test.
     */
    @ClassRule
    public static final StandInBackend backend = new StandInBackend();

    @Test
    public void weatherByIpLocationIsCached() throws Exception {
        RemoteDataManager remote = RemoteDataManager.getInstance();
        // A one-element array lets the anonymous callback hand its result to the polling test
        // thread.
        WeatherBean[] loaded = new WeatherBean[1];
        remote.fetchWeather(new RemoteDataManager.WeatherCallback() {
            @Override
            public void onWeatherLoaded(WeatherBean bean) {
                loaded[0] = bean;
            }

            @Override
            public void onWeatherError(String msg) {
                throw new AssertionError(msg);
            }
        });
        Waits.until(() -> loaded[0] != null);
        WeatherBean cached = CacheStore.get(remote.LOCATION_KEY, null);
        assertEquals(51.5074, cached.getLat(), 1e-9);
        assertEquals(6.8, cached.getData().getCurrTemp(), 1e-9);
        // Right after a fetch the cached weather must not count as expired.
        assertFalse(remote.isWeatherExpired());
    }

    @Test
    public void aLocationWithoutCoordinatesIsAWeatherError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // base URL.
        HttpServer location = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        location.createContext("/", exchange -> {
            // code 0 with an empty data object carries no latitude or longitude, so fetchWeather
            // must report an error rather than load weather.
            byte[] body = "{\"code\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        location.start();
        // The old base is saved so the finally block restores it and stops the server even when
        // the wait fails.
        String base = System.getProperty("recover.api.base");
        System.setProperty("recover.api.base", "http://127.0.0.1:" + location.getAddress().getPort() + "/");
        try {
            String[] error = new String[1];
            RemoteDataManager.getInstance().fetchWeather(new RemoteDataManager.WeatherCallback() {
                @Override
                public void onWeatherLoaded(WeatherBean bean) {
                    throw new AssertionError("no weather without a location");
                }

                @Override
                public void onWeatherError(String msg) {
                    error[0] = msg;
                }
            });
            Waits.until(() -> error[0] != null);
        } finally {
            System.setProperty("recover.api.base", base);
            location.stop(0);
        }
    }

    @Test
    public void promoListSetsThePlayStoreLinkAndIsCached() throws Exception {
        // Blanking the link first shows that the fetch is what sets it.
        AppSettings.getInstance().playStoreUrl = "";
        RemoteDataManager.getInstance().fetchAdList();
        Waits.until(() -> CacheStore.get("AdListBean", null) != null);
        assertEquals("https://play.google.com/store/apps/details?id=com.game.recycle.bin.restore.data",
                AppSettings.getInstance().playStoreUrl);
        assertEquals(1, ((List<?>) CacheStore.get("AdListBean", null)).size());
    }

    @Test
    public void currencyRateIsSaved() throws Exception {
        RemoteDataManager.getInstance().fetchCurrencyRate("EUR");
        // -1 is returned while no rate is saved, so waiting for a positive value waits for the
        // fetch to store one.
        Waits.until(() -> CurrencyPrefs.getRate("EUR", -1) > 0);
        assertEquals(0.92, CurrencyPrefs.getRate("EUR", -1), 1e-6);
    }

    @Test
    public void shieldCountriesAreKept() throws Exception {
        AppSettings settings = AppSettings.getInstance();
        // Clearing the list first lets the wait tell when the fetch has stored a new one.
        settings.setShieldCountries(null);
        RemoteDataManager.getInstance().fetchAdShieldingCountries();
        Waits.until(() -> settings.getShieldCountries() != null);
        List<String> countries = new ArrayList<>();
        for (AdShieldingCountry.dataShield country : settings.getShieldCountries()) {
            countries.add(country.getCountry());
        }
        assertEquals(List.of("CN", "KP"), countries);
    }
}

/*
 * Fetches remote data through ApiRequests callbacks and stores the results. Weather is a two-step
 * chain: an IP-location response supplies coordinates for a weather request, whose decrypted body
 * is cached with a timestamp before the caller's callback gets it. A promotion list updates
 * AppSettings from its first entry and is cached, a currency response is Base64-decoded into
 * CurrencyPrefs, and a shield-country list is handed to AppSettings. Cached weather and its fetch
 * time live in CacheStore under two keys, and isWeatherExpired compares that time against six
 * hours.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.game.humpbackwhale.recover.files.model.AdListBean;
import com.game.humpbackwhale.recover.files.model.AdShieldingCountry;
import com.game.humpbackwhale.recover.files.model.CurrencyModel;
import com.game.humpbackwhale.recover.files.model.LocationBean;
import com.game.humpbackwhale.recover.files.model.WeatherBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Locale;

import network.ApiRequests;
import okhttp3.Call;
import prefs.CurrencyPrefs;
import storage.CacheStore;

public class RemoteDataManager {

    public final String TAG = "RemoteUtils";
    public final String weatherIconUrlFormat = "https://openweathermap.org/img/wn/%s@2x.png";
    public final String LOCATION_KEY = "last_location_info";
    public final String WEATHER_TIME_KEY = "WEATHER_BEAN_TIME";

    public static RemoteDataManager instance;

    /**
     * Double-checked locking: only calls that see a null instance enter the lock, and the second
     * check stops two threads from both creating one.
     */
    public static RemoteDataManager getInstance() {
        if (instance == null) {
            synchronized (RemoteDataManager.class) {
                if (instance == null) {
                    instance = new RemoteDataManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取天气
     */
    public void fetchWeather(WeatherCallback callback) {
        ApiRequests.requestIpLocation(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null && e != null) {
                    callback.onWeatherError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty response or an unparsable location returns without calling the
                // callback, so neither callback method fires in that case.
                if (response == null || response.isEmpty()) {
                    return;
                }

                LocationBean ipLocationBean = GsonUtils.fromJson(response, LocationBean.class);

                if (ipLocationBean == null) {
                    return;
                }

                // Missing or non-numeric coordinates go to the callback as an error.
                final double lat;
                final double lng;
                try {
                    // A null getData() also lands in the catch, as a NullPointerException.
                    lat = Double.parseDouble(ipLocationBean.getData().getLat());
                    lng = Double.parseDouble(ipLocationBean.getData().getLon());
                } catch (RuntimeException e) {
                    if (callback != null) {
                        callback.onWeatherError(e.toString());
                    }
                    return;
                }

                // The second request is made only after coordinates parse, and it uses those
                // parsed values.
                ApiRequests.requestWeather(lat, lng, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null && e != null) {
                            callback.onWeatherError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response == null || response.isEmpty()) {
                            return;
                        }

                        // The weather body is decrypted before it is parsed as JSON.
                        String decryptedString = CryptoUtils.decrypt(response);
                        WeatherBean bean;

                        try {
                            // Decrypted text that is not valid JSON is an error: nothing is cached.
                            bean = GsonUtils.fromJson(decryptedString, WeatherBean.class);
                        } catch (JsonSyntaxException e) {
                            if (callback != null) {
                                callback.onWeatherError(e.toString());
                            }
                            return;
                        }

                        // The coordinates are copied onto the bean, so the cached bean carries the
                        // location it was fetched for.
                        bean.setLat(lat);
                        bean.setLon(lng);

                        // The cache time is stamped on every successful response, which restarts
                        // isWeatherExpired's six-hour window.
                        RemoteDataManager.this.storeLocation(bean);
                        RemoteDataManager.this.storeWeatherTime(System.currentTimeMillis());
                        if (callback != null) {
                            callback.onWeatherLoaded(bean);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unused")
    public WeatherBean getCachedLocation() {
        // Returns null when no weather bean has been stored.
        return CacheStore.get(LOCATION_KEY, null);
    }

    public long getCachedWeatherTime() {
        // Defaults to 0 when nothing is stored, which makes isWeatherExpired return true.
        return CacheStore.get(WEATHER_TIME_KEY, 0L);
    }

    // Cached weather is considered stale after six hours
    public boolean isWeatherExpired() {
        // 21600000 ms = 6 × 60 × 60 × 1000. A time stored at T reads as fresh at T+5h59m and as
        // expired just past T+6h. A stored time in the future gives a negative difference and
        // counts as fresh.
        return (System.currentTimeMillis() - getCachedWeatherTime()) > 21600000L;
    }

    /**
     * 获取导量接口
     */
    public void fetchAdList() {
        // Failures are ignored, so AppSettings and the cached list keep their previous values.
        ApiRequests.requestAdList(getClass().getSimpleName(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    AdListBean adListBean = new Gson().fromJson(response, AdListBean.class);
                    if (adListBean != null) {
                        List<AdListBean.DataBean> dataList = adListBean.getData();
                        // Only the first entry's fields update AppSettings, but the whole list is
                        // cached.
                        if (dataList != null && dataList.size() > 0) {
                            String urlOfGoogle = adListBean.getData().get(0).getUrlOfGoogle();
                            String urlOfIcon = adListBean.getData().get(0).getUrlOfIcon();
                            String nameOfApk = adListBean.getData().get(0).getNameOfApk();
                            // Each field is written only when non-empty, so a blank field keeps
                            // the earlier setting.
                            if (!TextUtils.isEmpty(urlOfGoogle)) {
                                AppSettings.getInstance().playStoreUrl = urlOfGoogle;
                            }
                            if (!TextUtils.isEmpty(urlOfIcon)) {
                                AppSettings.getInstance().setRawReferrer(urlOfIcon);
                            }
                            if (!TextUtils.isEmpty(nameOfApk)) {
                                AppSettings.getInstance().setCountryCode(nameOfApk);
                            }

                            //保存对象
                            CacheStore.put("AdListBean", dataList);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 获取货币汇率
     */
    public void fetchCurrencyRate(final String countryCode) {
        ApiRequests.requestCurrency(countryCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, the requested country is saved with whatever rate
                // ExchangeRates holds for "USD".
                CurrencyPrefs.saveRate(countryCode, ExchangeRates.getRate("USD"));
                new StringBuilder("onError: ").append(countryCode).append(ExchangeRates.getRate(countryCode));
            }

            @Override
            public void onResponse(String response, int id) {
                if (response == null || response.isEmpty()) {
                    return;
                }

                // The body is Base64 text, turned into bytes and back to a string with the
                // platform default charset.
                byte[] encodeBytes = response.getBytes();
                String currencyData = null;

                try {
                    // Malformed Base64 throws IllegalArgumentException, which leaves currencyData
                    // null and ends the callback.
                    currencyData = new String(Base64.decode(encodeBytes, Base64.DEFAULT));
                } catch (IllegalArgumentException ignored) {
                }

                if (currencyData == null) {
                    return;
                }

                "currency: ".concat(currencyData);
                CurrencyModel currencyModel = GsonUtils.fromJson(currencyData, CurrencyModel.class);
                // Only the first entry is saved, keyed by the currency named in the response
                // rather than by the requested countryCode.
                if (currencyModel != null && currencyModel.getData() != null && currencyModel.getData().size() > 0) {
                    double valueNum = currencyModel.getData().get(0).getValueNum();
                    CurrencyPrefs.saveRate(currencyModel.getData().get(0).getCurrency(), valueNum);
                }
            }
        });
    }

    /**
     * 获取广告屏蔽国家
     */
    public void fetchAdShieldingCountries() {
        // The request carries a fixed package id and app label; errors are ignored and leave the
        // shield list unchanged.
        ApiRequests.requestShieldCountries("com.game.humpbackwhale.recover.files","G_RecoverFiles",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    new StringBuilder("广告屏蔽国家: ").append(response);
                    AdShieldingCountry adShieldingCountry = new Gson().fromJson(response, AdShieldingCountry.class);
                    if (adShieldingCountry != null){
                        List<AdShieldingCountry.dataShield> dataShield = adShieldingCountry.getdataShield();
                        // The list is passed as parsed, which may be null when the field is
                        // absent.
                        AppSettings.getInstance().setShieldCountries(dataShield);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Stores the whole weather bean under LOCATION_KEY, the key that getCachedLocation reads.
     */
    public final void storeLocation(WeatherBean bean) {
        CacheStore.put(LOCATION_KEY, bean);
    }

    public void storeWeatherTime(long time) {
        CacheStore.put(WEATHER_TIME_KEY, time);
    }

    @SuppressWarnings("unused")
    public String formatDegrees(double degrees) {
        // Math.round returns a long, which %d accepts: 21.5 gives "22°" and -0.5 gives "0°".
        return String.format(Locale.getDefault(), "%d°", Math.round(degrees));
    }

    /**
     * fetchWeather calls onWeatherLoaded after caching a successful result, or onWeatherError with
     * an exception message.
     */
    public interface WeatherCallback {
        void onWeatherLoaded(WeatherBean bean);
        void onWeatherError(String msg);
    }
}

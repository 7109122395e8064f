/*
 * Calls ApiRequests against StandInBackend, started per test as a Rule, and collects each
 * StringCallback reply in an AtomicReference. The weather test chains two requests: it parses
 * latitude and longitude from the IP location reply and passes them to requestWeather. It then
 * decrypts that reply with CryptoUtils before parsing it.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import backend.StandInBackend;

import com.blankj.utilcode.util.GsonUtils;
import com.game.humpbackwhale.recover.files.model.LocationBean;
import com.game.humpbackwhale.recover.files.model.WeatherBean;
import com.game.humpbackwhale.recover.files.utils.CryptoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    /** Runs the main looper until the callback has answered (the replies arrive on it). */
    private static String await(AtomicReference<String> reply) {
        // Stops after ten seconds of uptime, after which the assertion fails with no reply.
        long end = SystemClock.uptimeMillis() + 10_000;
        while (reply.get() == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no reply", reply.get());
        return reply.get();
    }

    private static StringCallback into(AtomicReference<String> reply) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are stored as text too, so await returns at once and the following parse
                // or assertion fails instead of waiting out the timeout.
                reply.set("error: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                reply.set(response);
            }
        };
    }

    @Test
    public void weatherComesBackForTheIpLocation() {
        AtomicReference<String> locationReply = new AtomicReference<>();
        ApiRequests.requestIpLocation(into(locationReply));
        LocationBean location = GsonUtils.fromJson(await(locationReply), LocationBean.class);
        double lat = Double.parseDouble(location.getData().getLat());
        double lon = Double.parseDouble(location.getData().getLon());
        assertEquals(51.5074, lat, 1e-9);

        AtomicReference<String> weatherReply = new AtomicReference<>();
        ApiRequests.requestWeather(lat, lon, into(weatherReply));
        WeatherBean weather = GsonUtils.fromJson(CryptoUtils.decrypt(await(weatherReply)), WeatherBean.class);
        assertEquals("London", weather.getData().getCityName());
        // The backend's temperature is expected to follow 30 minus 0.45 times latitude, about 6.82
        // for 51.5074, within 0.1.
        assertEquals(30 - 0.45 * 51.5074, weather.getData().getCurrTemp(), 0.1);
    }
}

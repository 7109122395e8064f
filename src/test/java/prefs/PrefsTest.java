/*
 * Robolectric tests of the static Prefs store: a read returns the type of its default, ints,
 * floats and longs come back as put, and a Date or a Map put under a key is read back through a
 * default of the same type.
 */
package prefs;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Before
    public void freshPrefs() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    @Test
    public void valuesComeBackWithTheTypeOfTheirDefault() {
        // Nothing has been put under this key yet, so the default 7 comes back.
        assertEquals(7, (int) Prefs.get("count", 7));
        Prefs.put("count", 3);
        Prefs.put("size", 2.5f);
        Prefs.put("time", 40L);
        assertEquals(3, Prefs.getInt("count", 0));
        assertEquals(2.5f, Prefs.get("size", 0f), 0f);
        // Read straight through Prefs.store with getLong, so put with a long must store a long.
        assertEquals(40L, Prefs.store.getLong("time", 0L));
    }

    @Test
    public void objectsAreKeptAsJson() {
        Date day = new Date(86_400_000L);
        Prefs.put("day", day);
        // Compared only to the second, so a loss of milliseconds on the round trip doesn't fail
        // it; 86,400,000 ms is 86,400 s.
        assertEquals(day.getTime() / 1000, Prefs.get("day", new Date()).getTime() / 1000);

        Map<String, Object> orders = new HashMap<>();
        orders.put("recover_files_annual", "GPA.1");
        Prefs.put("_orderId", orders);
        assertEquals("GPA.1", Prefs.get("_orderId", new HashMap<String, Object>()).get("recover_files_annual"));
    }
}

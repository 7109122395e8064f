package datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date and time helpers. */
public class DateFormatter {
    /** Whether a millisecond time falls on today's date, in the device's time zone. */
    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Year and day of year together; day of year alone would also match the same day in
        // another year.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatNow(String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The current time in seconds, the unit of MediaStore's date columns. */
    public static long currentTime() {
        // Integer division drops the milliseconds: 1500 ms gives 1 s.
        return System.currentTimeMillis() / 1000;
    }
}

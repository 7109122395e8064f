package com.game.humpbackwhale.recover.files.utils;

import java.util.Calendar;

public class DateUtils {
    /** How many calendar days, in the device's time zone, lie from the day of start to that of end. */
    public static long daysBetween(long start, long end) {
        // Adding half a day before dividing rounds, so 23- or 25-hour days around a clock change
        // still count as one; 23:00 to 01:00 the next day gives 1.
        return (startOfDay(end) - startOfDay(start) + 43_200_000L) / 86_400_000L;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

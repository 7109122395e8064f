package com.game.humpbackwhale.recover.files.utils;

import com.game.humpbackwhale.recover.files.R;

/** The picture of the weather server's icon code: 1 clear, 2 partly cloudy, 3 cloudy, 4 rain, 5 snow. */
public class WeatherIconResolver {
    public static int getWeatherIcon(Integer code) {
        // A missing code shows the cloudy icon, the same as any code outside 1, 2, 4 and 5.
        if (code == null) return R.drawable.ic_weather_cloudy;
        switch (code) {
            case 1:
                return R.drawable.ic_weather_clear;
            case 2:
                return R.drawable.ic_weather_partly;
            case 4:
                return R.drawable.ic_weather_rain;
            case 5:
                return R.drawable.ic_weather_snow;
            // Code 3 has no case of its own and lands here.
            default:
                return R.drawable.ic_weather_cloudy;
        }
    }
}

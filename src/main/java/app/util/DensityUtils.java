package app.util;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of this screen. */
public final class DensityUtils {
    public static int dp(float dp) {
        // Uses the system metrics, so a density a Context overrides is ignored; 48 dp at density
        // 2.75 is 132 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

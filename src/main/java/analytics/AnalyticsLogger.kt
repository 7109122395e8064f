package analytics

import android.os.Bundle
import android.util.Log

/**
 * Revenue events for the ads network's app-events logger; that service can't be had here, so the
 * events go to the log under the tag "AnalyticsLogger".
 */
object AnalyticsLogger {
    fun logEvent(event: String, valueToSum: Double, params: Bundle) {
        // The event, its summed value and the Bundle's text are written on one line, separated by
        // spaces.
        Log.i("AnalyticsLogger", "$event $valueToSum $params")
    }
}

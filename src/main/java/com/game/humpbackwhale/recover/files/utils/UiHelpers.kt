package com.game.humpbackwhale.recover.files.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** dp in pixels for this context's screen density, rounded. */
fun dpToPx(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

/** Opens this app's own App-info page in the system settings, where it can be uninstalled. */
fun openAppSettings(context: Context) {
    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
}

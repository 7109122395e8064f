package com.game.humpbackwhale.recover.files.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.util.DensityUtils

/** dp in pixels for the screen's density, rounded. */
fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dp(dp)

/** Opens this app's own App-info page in the system settings, where it can be uninstalled. */
fun openAppSettings(context: Context) {
    // The package URI selects this app's page in settings rather than the list of all apps.
    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
}

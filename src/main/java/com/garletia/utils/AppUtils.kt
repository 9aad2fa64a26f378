/*
 * Reads string entries from the app's manifest meta-data; getLocalChannelName fetches
 * channel_name, used at application startup and by the Dart channel.
 */
package com.garletia.utils

import android.content.Context
import android.content.pm.PackageManager

class AppUtils {
    fun getStringMetaData(ctx: Context, metaName: String): String {
        var str = ""
        try {
            val appInfo = ctx.applicationContext.packageManager.getApplicationInfo(
                ctx.packageName, PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData
            str = "${bundle.getString(metaName)}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return str
    }

    fun getLocalChannelName(ctx: Context): String {
        return getStringMetaData(ctx, "channel_name")
    }
}

/*
 * Wraps the androidamap URI scheme: one method checks whether any installed activity can view such
 * a URI, the other launches route navigation to a latitude and longitude.
 */
package com.garletia.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class MapUtils {


    //    唤醒手机高德地图，进行导航
    //    endLat,endLon：终点经纬度信息
    fun openAmapNavigation(mContext: Context, endLat: Double, endLon: Double) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "androidamap://route?sourceApplication=appName"
                            + "&&dlat=" + endLat + "&dlon=" + endLon
                            + "&dev=0&t=0"
                )
            )
            mContext.startActivity(intent)
        } catch (e: java.lang.Exception) {
            // startActivity throws when no activity resolves the URI, which is taken to mean the
            // map app is not installed.
            Toast.makeText(mContext, "请安装高德地图应用。", Toast.LENGTH_SHORT).show()
        }
    }

    fun isAmapInstalled(mContext: Context): Boolean {
        val uri: Uri = Uri.parse("androidamap://map/")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = mContext.getPackageManager() // 获取packagemanager
        val activities = packageManager.queryIntentActivities(intent, 0) // 查询所有符合intent的Activity，最后一个参数为默认标志
        // True when at least one activity resolves the view intent.
        return !activities.isEmpty()
    }

}

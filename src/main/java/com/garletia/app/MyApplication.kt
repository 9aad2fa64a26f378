/*
 * Application subclass that records itself as a process-wide instance and at startup enables
 * MultiDex and pre-initialises Umeng with logging on and the manifest channel name.
 */
package com.garletia.app

import androidx.multidex.MultiDex
import com.garletia.utils.AppUtils
import com.umeng.commonsdk.UMConfigure
import io.flutter.app.FlutterApplication

class MyApplication : FlutterApplication() {
    companion object {
        /**
         * Set in onCreate, so getInstance returns null before the application is created.
         */
        var _INSTANCE: MyApplication? = null

        @JvmStatic
        fun getInstance(): MyApplication? {
            return _INSTANCE
        }
    }

    override fun onCreate() {
        super.onCreate()
        _INSTANCE = this
        MultiDex.install(this)
        UMConfigure.setLogEnabled(true)
        UMConfigure.preInit(
            this,
            "YOUR_UMENG_APPKEY",
            AppUtils().getLocalChannelName(this)
        )
    }
}

// The start command (see README): Robolectric plays Android and launches MainActivity from the
// manifest; this plays the Dart side through the Flutter stand-in with the values given by -D.
package com.garletia.app

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Registers an activity for androidamap:// links, as if Amap were installed. */
fun installAmap(packageManager: PackageManager) {
    val amap = ComponentName("com.autonavi.minimap", "Amap")
    // The shadow package manager attaches intent filters only to a component it already has, so
    // the activity must be added first.
    shadowOf(packageManager).addActivityIfNotPresent(amap)
    // startActivity matches an implicit intent only against filters that have CATEGORY_DEFAULT, so
    // the filter needs it to be found.
    shadowOf(packageManager).addIntentFilterForActivity(amap,
        IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("androidamap") })
}

@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric then throws ActivityNotFoundException for an intent that no activity
        // handles, as a device would, instead of just recording it.
        shadowOf(app).checkActivities(true)
        // Pass -Damap=true to run as if Amap were present. Any other value, or none, runs without
        // it.
        if (System.getProperty("amap") == "true") installAmap(app.packageManager)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A channel on the other side plays Dart: its handler receives what the app invokes, and
        // its invokeMethod reaches the handler the app set.
        val dart = MethodChannel(activity.flutterEngine!!.dartExecutor.binaryMessenger.other, "com.garletia.app")
        dart.setMethodCallHandler { call, result ->
            println("app calls ${call.method}(${call.arguments ?: ""})")
            // Only getCurrentRoute is answered, with -Droute or null if that is unset. Other calls
            // are only printed and their results never fire.
            if (call.method == "getCurrentRoute") result.success(System.getProperty("route"))
        }
        // An unset -DendLat or -DendLng is passed on as null.
        val position = mapOf("endLat" to System.getProperty("endLat"), "endLng" to System.getProperty("endLng"))
        for ((method, arguments) in listOf("getChannelName" to null, "isInstalledGaoDe" to null, "gotoGaoDeMap" to position)) {
            // The stub answers before invokeMethod returns, so each result line prints before the
            // next call. notImplemented is not overridden and prints nothing.
            dart.invokeMethod(method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) = println("$method -> $result")
                // Only errorDetails is printed. For an exception thrown by the app's handler, the
                // stub sets it to the exception's toString.
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    println("$method -> error $errorDetails")
            })
        }
        // This prints null when gotoGaoDeMap started nothing.
        println("started: ${shadowOf(activity).nextStartedActivity?.data}")
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        // Back is pressed twice: on /mainPage the first press only shows a toast and the second
        // finishes. On any other route the first press already finishes.
        repeat(2) {
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            println("back pressed, app finished: ${activity.isFinishing}")
        }
    }
}

/*
 * Drives MainActivity under Robolectric by playing the Dart side of the com.garletia.app channel
 * on the stub messenger's other end. Each test gets a new activity from the field initializers.
 * call invokes an app method and returns its answer at once, which works only because the stub
 * channel answers on the same thread. pressBack presses back, idles the main looper and reports
 * isFinishing. answerRoute sets the Dart-side handler: it answers getCurrentRoute and records the
 * arguments of every other call in toasts, which the back tests then check.
 */
package com.garletia.app

import android.os.Looper
import com.umeng.commonsdk.UMConfigure
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val dart = MethodChannel(activity.flutterEngine!!.dartExecutor.binaryMessenger.other, "com.garletia.app")
    private val toasts = ArrayList<Any?>()

    private fun call(method: String, arguments: Any? = null): Any? {
        // The sentinel stays when the answer is notImplemented, because the Result default for
        // that does nothing.
        var answer: Any? = "unanswered"
        dart.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            // An error is reduced to its code. For a RuntimeException thrown by the app's handler,
            // the stub always uses "error".
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
        })
        return answer
    }

    private fun pressBack(on: MainActivity = activity): Boolean {
        on.onBackPressed()
        // Idling runs whatever the back press posted to the main looper before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return on.isFinishing
    }

    /**
     * The toasts list records the arguments of every non-route call, not only calls that show
     * toasts.
     */
    private fun answerRoute(route: String) = dart.setMethodCallHandler { call, result ->
        if (call.method == "getCurrentRoute") result.success(route) else toasts.add(call.arguments)
    }

    @Test
    fun appStartPreInitsAnalyticsWithManifestChannel() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance())
        assertEquals("official", UMConfigure.sChannel)
    }

    @Test
    fun getChannelNameAnswersManifestChannel() {
        assertEquals("official", call("getChannelName"))
    }

    @Test
    fun isInstalledGaoDeAnswersWhetherAmapHandlesItsScheme() {
        // The answer changes on the same activity, so the app checks on each call rather than once
        // at startup.
        assertEquals(false, call("isInstalledGaoDe"))
        installAmap(activity.packageManager)
        assertEquals(true, call("isInstalledGaoDe"))
    }

    @Test
    fun gotoGaoDeMapStartsAmapRoute() {
        installAmap(activity.packageManager)
        // With checkActivities on, an intent that nothing handles throws, so a start that is
        // recorded proves that the Amap filter matched.
        shadowOf(activity.application).checkActivities(true)
        // The app must answer success(null). A missing answer would leave "unanswered".
        assertNull(call("gotoGaoDeMap", mapOf("endLat" to "39.9", "endLng" to "116.4")))
        val uri = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("androidamap://route", uri.toString().substringBefore('?'))
        assertEquals("39.9", uri.getQueryParameter("dlat"))
        assertEquals("116.4", uri.getQueryParameter("dlon"))
    }

    @Test
    fun gotoGaoDeMapWithoutAmapToastsAndWithoutEndLngAnswersError() {
        shadowOf(activity.application).checkActivities(true)
        call("gotoGaoDeMap", mapOf("endLat" to "39.9", "endLng" to "116.4"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("请安装高德地图应用。", ShadowToast.getTextOfLatestToast())
        // Without endLng the answer has the code "error", either from the app itself or from the
        // stub when the app throws.
        assertEquals("error", call("gotoGaoDeMap", mapOf("endLat" to "39.9")))
    }

    @Test
    fun backOnMainPageToastsThenLeavesOnSecondPress() {
        answerRoute("/mainPage")
        // The first press on /mainPage sends the message to Dart as a call argument and keeps the
        // activity open.
        assertFalse(pressBack())
        assertEquals(listOf("再按一次退出"), toasts)
        assertTrue(pressBack())
    }

    @Test
    fun backElsewhereOrWithoutDartHandlerLeavesAtOnce() {
        answerRoute("/detail")
        assertTrue(pressBack())
        // A new activity has its own messenger with no Dart handler, so getCurrentRoute gets
        // notImplemented and back finishes at once.
        assertTrue(pressBack(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        assertEquals(emptyList<Any?>(), toasts)
    }
}

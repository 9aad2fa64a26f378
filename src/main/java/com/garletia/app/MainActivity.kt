/*
 * Bridges the Flutter UI to native map and channel-name helpers over one method channel, and makes
 * back on the main page need a double press. configureFlutterEngine creates the channel and routes
 * Dart calls to helpers that answer through the call's result. The same channel runs the other way
 * too: onBackPressed asks Dart for the route, and handleBackPress decides from the reply.
 */
package com.garletia.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.garletia.utils.AppUtils
import com.garletia.utils.MapUtils
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {

    /**
     * Null until configureFlutterEngine runs; while it is null, back presses are ignored.
     */
    private var methodChannel: MethodChannel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        methodChannel!!.setMethodCallHandler { call, result ->
            when (call.method) {
                IS_INSTALLED_GAO_DE -> isInstalledGaoDe(result)
                GET_CHANNEL_NAME -> getChannelName(result)
                GOTO_GAO_DE_MAP -> gotoGaoDeMap(result, call.arguments as Map<String, String>)
            }
        }
    }

    private fun isInstalledGaoDe(result: MethodChannel.Result) {
        result.success(MapUtils().isAmapInstalled(this))
    }

    private fun getChannelName(result: MethodChannel.Result) {
        result.success(AppUtils().getLocalChannelName(this))
    }

    private fun gotoGaoDeMap(result: MethodChannel.Result, arguments: Map<String, String>) {
        // Both keys must be present and parse as doubles, otherwise this throws before navigation
        // starts and no result is sent.
        val endLat = arguments["endLat"]!!.toDouble()
        val endLng = arguments["endLng"]!!.toDouble()
        MapUtils().openAmapNavigation(this, endLat, endLng)
        result.success(null)
    }

    companion object {
        private const val CHANNEL_NAME = "com.garletia.app"
        private const val GOTO_GAO_DE_MAP = "gotoGaoDeMap"
        private const val IS_INSTALLED_GAO_DE = "isInstalledGaoDe"
        private const val GET_CHANNEL_NAME = "getChannelName"
    }

    private var payResult: MethodChannel.Result? = null

    // 退出应用相关变量
    private var backPressedTime: Long = 0
    override fun onBackPressed() {
        // 调用 Flutter 端获取当前路由
        methodChannel?.invokeMethod("getCurrentRoute", null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                val currentRoute = result as? String
                handleBackPress(currentRoute)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                // 路由获取失败时按非首页处理，直接返回
                handleBackPress(null)
            }

            override fun notImplemented() {
                // 未实现时按非首页处理，直接返回
                handleBackPress(null)
            }
        })
    }

    private fun handleBackPress(currentRoute: String?) {
        if (currentRoute == "/mainPage") {
            val currentTime = System.currentTimeMillis()
            // For example, with backPressedTime 0, a press at t=10000 gives 10000 > 2000, so a
            // toast is shown and 10000 is stored; a press at 11500 gives 1500, so the app goes
            // back.
            if (currentTime - backPressedTime > 2000) {
                // 显示 Toast 提示
                methodChannel?.invokeMethod("showToast", "再按一次退出")
                backPressedTime = currentTime
            } else {
                // Posted to the main looper so the default back handling runs as a later
                // main-thread message, outside the channel callback.
                Handler(Looper.getMainLooper()).post {
                    super.onBackPressed()
                }
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                super.onBackPressed()
            }
        }
    }
}

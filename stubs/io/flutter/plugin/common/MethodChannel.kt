// Stand-in for the Flutter engine, which can't be had here: a call goes straight to the handler
// that the other side set for the same channel name, with no encoding in between.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * In Flutter these methods are abstract. Here each one defaults to doing nothing.
     */
    interface Result {
        fun success(result: Any?) {}
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        fun notImplemented() {}
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.handlers[name] = handler
    }

    /** With no handler on the other side the answer is notImplemented; what the handler throws is answered as an error. */
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        val result = callback ?: object : Result {}
        val handler = messenger.other.handlers[name] ?: return result.notImplemented()
        try {
            // The handler runs at once on the caller's thread, with no codec. Flutter instead
            // answers asynchronously through the messenger.
            handler.onMethodCall(MethodCall(method, arguments), result)
        } catch (e: RuntimeException) {
            result.error("error", e.message, e.toString())
        }
    }
}

// Stand-in for the Flutter engine, which can't be had here: it keeps, per channel name, the
// handler of its own side; [other] is the Dart side's messenger, and the Dart side's is the app's.
package io.flutter.plugin.common

/**
 * In Flutter this is an interface. Here it is a class tied to its peer.
 */
class BinaryMessenger private constructor(peer: BinaryMessenger?) {
    constructor() : this(null)

    internal val handlers = HashMap<String, MethodChannel.MethodCallHandler>()
    val other: BinaryMessenger = peer ?: BinaryMessenger(this)
}

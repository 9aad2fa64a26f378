// Stand-in for the Flutter engine, which can't be had here.
package io.flutter.plugin.common

/**
 * Lacks Flutter's argument(key) and hasArgument accessors.
 */
class MethodCall(val method: String, val arguments: Any?)

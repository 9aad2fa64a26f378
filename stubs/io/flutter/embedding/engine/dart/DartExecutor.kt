// Stand-in for the Flutter engine, which can't be had here: no Dart runs; it holds the messenger
// whose other side whoever drives the stand-in plays.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

/**
 * Runs no Dart code, unlike Flutter's executor.
 */
class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}

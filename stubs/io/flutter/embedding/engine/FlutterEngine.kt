// Stand-in for the Flutter engine, which can't be had here: it holds only the DartExecutor.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Flutter's constructor needs a Context; this one takes none.
 */
class FlutterEngine {
    val dartExecutor = DartExecutor()
}

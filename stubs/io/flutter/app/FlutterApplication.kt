// Stand-in for the Flutter engine, which can't be had here: a plain Application.
package io.flutter.app

import android.app.Application

/**
 * Flutter's FlutterApplication starts the Flutter loader in onCreate; this one does not.
 */
open class FlutterApplication : Application()

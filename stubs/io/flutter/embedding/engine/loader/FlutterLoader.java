// Stand-in for the Flutter engine (io.flutter.embedding.engine.loader): the engine is not served by any registry.
package io.flutter.embedding.engine.loader;

import java.util.concurrent.ExecutorService;

import io.flutter.embedding.engine.FlutterJNI;

/** Finds and loads the app's Dart code; there is none to load here. */
public class FlutterLoader {

    private final FlutterJNI flutterJNI;
    private final ExecutorService executorService;

    public FlutterLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
        this.flutterJNI = flutterJNI;
        this.executorService = executorService;
    }
}

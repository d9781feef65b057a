// Stand-in for the Flutter engine (io.flutter.embedding.engine): the engine's native side is not served by any registry.
package io.flutter.embedding.engine;

/** The engine's native interface; no native engine is loaded here. */
public class FlutterJNI {

    public static class Factory {
        public FlutterJNI provideFlutterJNI() {
            return new FlutterJNI();
        }
    }
}

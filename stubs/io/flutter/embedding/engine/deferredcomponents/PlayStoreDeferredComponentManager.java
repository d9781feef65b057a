// Stand-in for the Flutter engine (io.flutter.embedding.engine.deferredcomponents): the engine is not served by any registry.
package io.flutter.embedding.engine.deferredcomponents;

/** Installs deferred Dart components from the store; none are used here. */
public class PlayStoreDeferredComponentManager {
}

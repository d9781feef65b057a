// Stand-in for the Flutter engine (io.flutter.embedding.engine): the engine is not served by any registry.
package io.flutter.embedding.engine;

/** Command-line switches for starting an engine. */
public class FlutterShellArgs {
}

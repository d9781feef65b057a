// Stand-in for the Flutter engine (io.flutter.plugin.common): the engine is not served by any registry.
package io.flutter.plugin.common;

/** An error envelope (code, message, details) as the receiving side sees it. */
public class FlutterException extends RuntimeException {

    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

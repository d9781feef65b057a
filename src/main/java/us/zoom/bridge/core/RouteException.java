package us.zoom.bridge.core;

import androidx.annotation.NonNull;

/** A navigation failed: no route for the path, or the destination could not be created. */
public class RouteException extends RuntimeException {
    public RouteException(@NonNull String message) {
        super(message);
    }

    public RouteException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}

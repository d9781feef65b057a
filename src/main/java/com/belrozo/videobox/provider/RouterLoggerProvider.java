/*
 * Maps the router's three log levels onto Logger2's info, warn and error, keeping the caller's own
 * tag.
 */
package com.belrozo.videobox.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.interfaces.ILogger;
import us.zoom.proguard.Logger2;

/** The router's log (route /bridgeCore/service/loggerService): the app's log. */
public class RouterLoggerProvider implements ILogger {
    @Override
    public void info(@NonNull String tag, @NonNull String message) {
        // The message is passed as the argument of a fixed "%s" pattern, not as the pattern
        // itself.
        Logger2.info(tag, "%s", message);
    }

    @Override
    public void warning(@NonNull String tag, @NonNull String message) {
        Logger2.warn(tag, "%s", message);
    }

    @Override
    public void error(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        // The throwable overload is used only when there is a throwable to attach.
        if (throwable == null) {
            Logger2.error(tag, "%s", message);
        } else {
            Logger2.error(tag, throwable, "%s", message);
        }
    }
}

/*
 * Routes java.util.logging into android.util.Log. reset installs a handler on the root logger,
 * which every logger forwards to by default. publish then turns each record's level into a Log
 * priority and its logger name into a tag.
 */
package com.norroria.flycall.webrtc;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Sends java.util.logging records (the socket.io client logs through it) to the Android log.
 */
public class AndroidLoggingHandler extends Handler {

    /**
     * Replaces every handler of the root logger with the given one.
     */
    public static void reset(Handler rootHandler) {
        // The empty name selects the root logger.
        java.util.logging.Logger rootLogger = java.util.logging.Logger.getLogger("");
        for (Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(rootHandler);
    }

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String name = record.getLoggerName();
        // The tag is the last dotted segment of the logger name, so "a.b.Socket" becomes "Socket".
        String tag = name == null ? "socket.io" : name.substring(name.lastIndexOf('.') + 1);
        // Trims the tag to the 23-character limit that older Android releases apply to log tags.
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        Log.println(priority(record.getLevel()), tag, record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /**
     * INFO (800) maps to INFO and FINE (500) maps to DEBUG. Levels at or above the SEVERE and
     * WARNING thresholds map to ERROR and WARN.
     */
    private static int priority(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        } else if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        } else if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        }
        return Log.DEBUG;
    }
}

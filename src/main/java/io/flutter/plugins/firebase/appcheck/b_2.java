/*
 * Stores the event-channel sink given at construction and declares no methods of its own.
 */
package io.flutter.plugins.firebase.appcheck;

import listener.EventListener;

import io.flutter.plugin.common.EventChannel;

public final class b_2 implements EventListener {
    public final EventChannel.EventSink sink;

    public b_2(EventChannel.EventSink eventSink) {
        this.sink = eventSink;
    }
}

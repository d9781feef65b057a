/*
 * Pairs a task-state stream handler with an event sink in two final fields, with no behaviour of
 * its own.
 */
package io.flutter.plugins.firebase.storage;

import io.flutter.plugin.common.EventChannel;

public final class d_2 {
    public final TaskStateChannelStreamHandler a;
    public final EventChannel.EventSink b;

    public d_2(TaskStateChannelStreamHandler taskStateChannelStreamHandler, EventChannel.EventSink eventSink) {
        this.a = taskStateChannelStreamHandler;
        this.b = eventSink;
    }
}

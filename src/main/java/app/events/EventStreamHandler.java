/*
 * Flutter event-channel handler that keeps the current event sink while a listener is attached and
 * clears it on cancel; it also holds a Handler bound to the main looper.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

public final class EventStreamHandler implements EventChannel.StreamHandler {
  public final Handler handler = new Handler(Looper.getMainLooper());
  public EventChannel.EventSink eventSink;

  @Override
  public final void onCancel(Object arguments) {
    // After a cancel, eventSink is null, so any sender must check it before use.
    eventSink = null;
  }

  @Override
  public final void onListen(Object arguments, EventChannel.EventSink events) {
    this.eventSink = events;
  }
}

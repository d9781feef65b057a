/*
 * Forwards lifecycle events to a CallLifecycleListener. A stop event calls onMoveToBackground and
 * a start event calls onMoveToForeground; any other event, and any call with onAny set, does
 * nothing.
 */
package com.norroria.flycall.webrtc;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CallLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final CallLifecycleListener mReceiver;

    public CallLifecycleListener_LifecycleAdapter(CallLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                // A null logger lets the call through. Otherwise the receiver runs only when
                // approveCall accepts the method name with call type 1, so the logger can refuse a
                // call it has already recorded.
                if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                    this.mReceiver.onMoveToBackground();
                    return;
                }
                return;
            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.mReceiver.onMoveToForeground();
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}

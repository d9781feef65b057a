/*
 * Forwards lifecycle events to MessageStatusService: ON_START calls onMoveToForeground and ON_STOP
 * calls onMoveToBackground. Other events, ON_DESTROY included, are ignored. A non-null
 * MethodCallsLogger must approve each call first.
 */
package com.norroria.service;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MessageStatusService_LifecycleAdapter implements GeneratedAdapter {
    public final MessageStatusService messageStatusService;

    public MessageStatusService_LifecycleAdapter(MessageStatusService messageStatusService) {
        this.messageStatusService = messageStatusService;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = (logger != null);

        // The ON_ANY pass is skipped because no method here listens to every event.
        if (onAny) return;

        if (event == Lifecycle.Event.ON_STOP) {
            // Without a logger, hasLogger is false and the short-circuit runs the method without
            // consulting approveCall.
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                messageStatusService.onMoveToBackground();
            }
        }
        else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                messageStatusService.onMoveToForeground();
            }
        }
    }
}

/*
 * Routes lifecycle events from an observed LifecycleOwner to MediaUploadService: ON_START to
 * onMoveToForeground, ON_STOP to onMoveToBackground and ON_DESTROY to onAppDestroyed, while other
 * events are ignored.
 */
package com.norroria.media;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MediaUploadService_LifecycleAdapter implements GeneratedAdapter {
    public final MediaUploadService mReceiver;

    public MediaUploadService_LifecycleAdapter(MediaUploadService mediaUploadService) {
        this.mReceiver = mediaUploadService;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing is dispatched when onAny is true.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                // With a logger supplied, each handler runs only if approveCall allows that method
                // name for call type 1, which keeps one event from invoking the same handler
                // twice.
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
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onAppDestroyed", 1))) {
                this.mReceiver.onAppDestroyed();
            }
        }
    }
}

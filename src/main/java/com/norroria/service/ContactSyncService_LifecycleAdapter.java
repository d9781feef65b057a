/*
 * Routes events from an androidx Lifecycle to ContactSyncService. In callMethods, ON_START calls
 * onMoveToForeground, ON_STOP calls onMoveToBackground and ON_DESTROY calls onAppDestroyed, and
 * every other event is ignored. When a MethodCallsLogger is passed, each call runs only if the
 * logger approves it.
 */
package com.norroria.service;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ContactSyncService_LifecycleAdapter implements GeneratedAdapter {
    public final ContactSyncService contactSyncService;

    public ContactSyncService_LifecycleAdapter(ContactSyncService contactSyncService) {
        this.contactSyncService = contactSyncService;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = (logger != null);

        // The ON_ANY pass does nothing, because no method here is bound to every event. Only the
        // specific-event pass dispatches.
        if (onAny) return;

        if (event == Lifecycle.Event.ON_STOP) {
            // With no logger the method runs directly. Otherwise its name and call type 1 are
            // first submitted to approveCall.
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                contactSyncService.onMoveToBackground();
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                contactSyncService.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onAppDestroyed", 1)) {
                contactSyncService.onAppDestroyed();
            }
        }
    }
}

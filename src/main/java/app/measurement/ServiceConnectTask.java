/*
 * Delivers a connected service binder to the client held by owner. Holding the owner's monitor, it
 * clears the connecting flag. Unless the client is already connected, it then stores the binder,
 * calls onServiceAttached and drains pending tasks. It has to run on the client's worker thread,
 * because assertWorkerThread throws anywhere else.
 */
package app.measurement;

import com.google.android.gms.common.internal.u;

public final class ServiceConnectTask implements Runnable {

    public final int mode;
    public final ServiceBinder service;
    public final ServiceHolder owner;

    public ServiceConnectTask(ServiceHolder owner, ServiceBinder service, int mode) {
        this.mode = mode;
        this.service = service;
        this.owner = owner;

    }

    @Override
    public final void run() {
        // mode 0 handles the local service, any other value the remote one
        switch(this.mode) {
            case 0:
                // The flag reset and the attach happen under the owner's monitor, atomically with
                // respect to other code that synchronizes on owner.
                synchronized (this.owner) {
                    // connecting is cleared before the worker-thread assertion. A call from the
                    // wrong thread therefore still resets the flag before it throws.
                    this.owner.connecting = false;
                    // If the client is already connected, this binder is dropped and only the flag
                    // changes.
                    if (!this.owner.client.isConnected()) {
                        this.owner.client.getLogger().verbose.log("Connected to service");
                        final AppMeasurementService measurementService = this.owner.client;
                        final ServiceBinder service = this.service;
                        measurementService.assertWorkerThread();
                        measurementService.binder = service;
                        // onServiceAttached runs before processPendingTasks, so the binder is in
                        // place before queued tasks are processed.
                        measurementService.onServiceAttached();
                        measurementService.processPendingTasks();
                    }
                }
                return;
            default:
                synchronized (this.owner) {
                    this.owner.connecting = false;
                    if (!this.owner.client.isConnected()) {
                        this.owner.client.getLogger().debug.log("Connected to remote service");
                        final AppMeasurementService measurementService2 = this.owner.client;
                        final ServiceBinder service2 = this.service;
                        measurementService2.assertWorkerThread();
                        // Only the remote branch passes the binder through u.j before storing it.
                        u.j(service2);
                        measurementService2.binder = service2;
                        measurementService2.onServiceAttached();
                        measurementService2.processPendingTasks();
                    }
                }
        }

    }
}

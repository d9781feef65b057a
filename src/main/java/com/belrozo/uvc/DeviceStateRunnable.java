/*
 * Defers a connect or disconnect notification about one device record, so it can be posted to a
 * handler and delivered to the listener later through USBMonitor's dispatch methods.
 */
package com.belrozo.uvc;

public final class DeviceStateRunnable implements Runnable {
    public final int actionType;
    public final USBMonitor.DeviceListener listener;
    public final USBMonitor.DeviceRecord deviceRecord;

    public DeviceStateRunnable(USBMonitor.DeviceListener deviceListener, USBMonitor.DeviceRecord deviceRecord, int i) {
        this.actionType = i;
        this.listener = deviceListener;
        this.deviceRecord = deviceRecord;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                USBMonitor.DeviceRecord deviceRecord = this.deviceRecord;
                USBMonitor.dispatchConnect(this.listener, deviceRecord);
                return;
            // Code 0 means connect; every other code dispatches a disconnect.
            default:
                deviceRecord = this.deviceRecord;
                USBMonitor.dispatchDisconnect(this.listener, deviceRecord);
                return;
        }
    }
}

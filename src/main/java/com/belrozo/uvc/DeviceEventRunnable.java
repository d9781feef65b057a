/*
 * Carries one device event from DeviceCheckTask onto the event handler's thread and, when run,
 * dispatches it back to the task according to its action code.
 */
package com.belrozo.uvc;

import android.hardware.usb.UsbDevice;

public final class DeviceEventRunnable implements Runnable {
    public final int actionType;
    public final DeviceCheckTask task;
    public final UsbDevice device;

    public DeviceEventRunnable(DeviceCheckTask deviceCheckTask, UsbDevice usbDevice, int i) {
        this.actionType = i;
        this.task = deviceCheckTask;
        this.device = usbDevice;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                this.task.onDeviceDetached(this.device);
                return;
            case 1:
                this.task.onDeviceReady(this.device);
                return;
            // Any code other than 0 or 1, including the 2 that DeviceCheckTask posts, is handled
            // as attached.
            default:
                this.task.onDeviceAttached(this.device);
                return;
        }
    }
}

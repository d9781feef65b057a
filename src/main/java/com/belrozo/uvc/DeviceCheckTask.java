/*
 * Polls for USB device changes by comparing the devices the USBMonitor holds records for against
 * the UsbManager's current device list. Each difference becomes a DeviceEventRunnable posted to
 * the monitor's event handler, which calls back into this task to route it to USBMonitor's
 * detached, ready or attached handling. After each pass the task reposts itself on the check
 * handler two seconds later, so it runs as a loop until the monitor stops monitoring.
 */
package com.belrozo.uvc;

import android.hardware.usb.UsbDevice;

import java.util.HashSet;
import java.util.Iterator;

class DeviceCheckTask implements Runnable {
    final USBMonitor usbMonitor;

    void onDeviceDetached(UsbDevice usbDevice) {
        USBMonitor.handleDeviceDetached(this.usbMonitor, usbDevice);
    }

    void onDeviceReady(UsbDevice usbDevice) {
        USBMonitor.handleDeviceReady(this.usbMonitor, usbDevice);
    }

    void onDeviceAttached(UsbDevice usbDevice) {
        USBMonitor.handleDeviceAttached(this.usbMonitor, usbDevice);
    }

    public DeviceCheckTask(USBMonitor uSBMonitor) {
        this.usbMonitor = uSBMonitor;
    }

    @Override
    public void run() {
        // Returning here without reposting ends the polling loop.
        if (!USBMonitor.isMonitoring(this.usbMonitor)) {
            return;
        }
        UsbDevice usbDevice;
        // Both sets are fresh copies, so records changed by posted events while this pass runs do
        // not disturb the iteration.
        HashSet hashSet = new HashSet(USBMonitor.getDeviceRecords(this.usbMonitor).keySet());
        HashSet hashSet2 = new HashSet(USBMonitor.getUsbManager(this.usbMonitor).getDeviceList().values());
        Iterator iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            usbDevice = (UsbDevice) iterator.next();
            USBMonitor.DeviceRecord deviceRecord = (USBMonitor.DeviceRecord) USBMonitor.getDeviceRecords(this.usbMonitor).get(usbDevice);
            if (deviceRecord != null) {
                // A recorded device missing from the system list is reported as detached (action
                // 0); one still present, permitted and still in ATTACHED status is reported as
                // ready (action 1).
                if (!hashSet2.contains(usbDevice)) {
                    USBMonitor.getEventHandler(this.usbMonitor).post(new DeviceEventRunnable(this, usbDevice, 0));
                } else if (USBMonitor.getUsbManager(this.usbMonitor).hasPermission(usbDevice) && USBMonitor.DeviceRecord.getStatus(deviceRecord) == USBMonitor.UsbDeviceStatus.ATTACHED) {
                    USBMonitor.getEventHandler(this.usbMonitor).post(new DeviceEventRunnable(this, usbDevice, 1));
                }
            }
        }
        Iterator iterator2 = hashSet2.iterator();
        while (iterator2.hasNext()) {
            usbDevice = (UsbDevice) iterator2.next();
            // A device in the system list with no record is new and is reported as attached
            // (action 2).
            if (!hashSet.contains(usbDevice)) {
                USBMonitor.getEventHandler(this.usbMonitor).post(new DeviceEventRunnable(this, usbDevice, 2));
            }
        }
        // poll the device list again in two seconds
        USBMonitor.getCheckHandler(this.usbMonitor).postDelayed(this, 2000);
    }
}

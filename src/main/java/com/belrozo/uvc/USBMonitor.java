package com.belrozo.uvc;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;

/**
 * Watches the USB devices (external cameras) plugged into the device. While monitoring, a
 * DeviceCheckTask polls the system device list every two seconds; a new device is recorded as
 * attached, an attached device the app may open becomes connected (listeners get onConnect), and a
 * device that went away is dropped (listeners get onDisconnect if it was connected).
 */
public final class USBMonitor {

    private static final String TAG = "USBMonitor";

    /** Where a recorded device stands. */
    public enum UsbDeviceStatus {
        ATTACHED,
        CONNECTED
    }

    /** Told when a device becomes usable and when it goes away. */
    public interface DeviceListener {
        void onConnect(@NonNull UsbDevice device);

        void onDisconnect(@NonNull UsbDevice device);
    }

    /** A device the monitor knows and its status. */
    public static final class DeviceRecord {
        @NonNull
        private final UsbDevice device;
        @NonNull
        private volatile UsbDeviceStatus status;

        DeviceRecord(@NonNull UsbDevice device, @NonNull UsbDeviceStatus status) {
            this.device = device;
            this.status = status;
        }

        @NonNull
        public UsbDevice getDevice() {
            return device;
        }

        @NonNull
        public static UsbDeviceStatus getStatus(@NonNull DeviceRecord record) {
            return record.status;
        }
    }

    @Nullable
    private static USBMonitor sInstance;

    @NonNull
    private final UsbManager usbManager;
    @NonNull
    private final Handler eventHandler;
    @NonNull
    private final Handler checkHandler;
    private final Map<UsbDevice, DeviceRecord> deviceRecords = new ConcurrentHashMap<>();
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean monitoring;

    /** The process-wide monitor; it polls on its own thread and reports on the main thread. */
    @NonNull
    public static synchronized USBMonitor c() {
        if (sInstance == null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            sInstance = new USBMonitor(AppContextHolder.requireApplicationContext(), thread.getLooper());
        }
        return sInstance;
    }

    USBMonitor(@NonNull Context context, @NonNull Looper checkLooper) {
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.eventHandler = new Handler(Looper.getMainLooper());
        this.checkHandler = new Handler(checkLooper);
    }

    public void addListener(@NonNull DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull DeviceListener listener) {
        listeners.remove(listener);
    }

    /** Starts polling; does nothing when already monitoring. */
    public synchronized void start() {
        if (monitoring) {
            return;
        }
        monitoring = true;
        checkHandler.post(new DeviceCheckTask(this));
    }

    /** Stops polling and forgets every device. */
    public synchronized void stop() {
        monitoring = false;
        checkHandler.removeCallbacksAndMessages(null);
        deviceRecords.clear();
    }

    /** The devices currently plugged in, as last polled. */
    @NonNull
    public List<UsbDevice> b() {
        return new ArrayList<>(deviceRecords.keySet());
    }

    // ---------------------------------------------------------------- used by the poll task

    static boolean isMonitoring(@NonNull USBMonitor monitor) {
        return monitor.monitoring;
    }

    @NonNull
    static Map<UsbDevice, DeviceRecord> getDeviceRecords(@NonNull USBMonitor monitor) {
        return monitor.deviceRecords;
    }

    @NonNull
    static UsbManager getUsbManager(@NonNull USBMonitor monitor) {
        return monitor.usbManager;
    }

    @NonNull
    static Handler getEventHandler(@NonNull USBMonitor monitor) {
        return monitor.eventHandler;
    }

    @NonNull
    static Handler getCheckHandler(@NonNull USBMonitor monitor) {
        return monitor.checkHandler;
    }

    static void handleDeviceAttached(@NonNull USBMonitor monitor, @NonNull UsbDevice device) {
        if (!monitor.monitoring || monitor.deviceRecords.containsKey(device)) {
            return;
        }
        Logger2.info(TAG, "attached: %s", device.getDeviceName());
        monitor.deviceRecords.put(device, new DeviceRecord(device, UsbDeviceStatus.ATTACHED));
    }

    static void handleDeviceReady(@NonNull USBMonitor monitor, @NonNull UsbDevice device) {
        DeviceRecord record = monitor.deviceRecords.get(device);
        if (!monitor.monitoring || record == null || record.status != UsbDeviceStatus.ATTACHED) {
            return;
        }
        Logger2.info(TAG, "connected: %s", device.getDeviceName());
        record.status = UsbDeviceStatus.CONNECTED;
        for (DeviceListener listener : monitor.listeners) {
            monitor.eventHandler.post(new DeviceStateRunnable(listener, record, 0));
        }
    }

    static void handleDeviceDetached(@NonNull USBMonitor monitor, @NonNull UsbDevice device) {
        DeviceRecord record = monitor.deviceRecords.remove(device);
        if (record == null) {
            return;
        }
        Logger2.info(TAG, "detached: %s", device.getDeviceName());
        if (record.status == UsbDeviceStatus.CONNECTED) {
            for (DeviceListener listener : monitor.listeners) {
                monitor.eventHandler.post(new DeviceStateRunnable(listener, record, 1));
            }
        }
    }

    static void dispatchConnect(@NonNull DeviceListener listener, @NonNull DeviceRecord record) {
        listener.onConnect(record.device);
    }

    static void dispatchDisconnect(@NonNull DeviceListener listener, @NonNull DeviceRecord record) {
        listener.onDisconnect(record.device);
    }
}

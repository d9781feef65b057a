/*
 * Robolectric test of USBMonitor against a shadowed UsbManager. A device is added without
 * permission, then granted permission, then removed. The listener must see one connect and one
 * disconnect, in that order.
 */
package com.belrozo.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** BASE-5: the USB poll task reports a camera that is plugged in, opened and pulled out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTaskTest {

    @Test
    public void pollReportsAttachConnectAndDetach() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowUsbManager usb = shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE));
        // Shadow.newInstanceOf builds a UsbDevice without calling its constructor; the mName field
        // set next is what the events report as the device name.
        UsbDevice camera = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(camera, "mName", "/dev/bus/usb/001/002");

        USBMonitor monitor = new USBMonitor(context, Looper.getMainLooper());
        final List<String> events = new ArrayList<>();
        monitor.addListener(new USBMonitor.DeviceListener() {
            @Override
            public void onConnect(@NonNull UsbDevice device) {
                events.add("connect " + device.getDeviceName());
            }

            @Override
            public void onDisconnect(@NonNull UsbDevice device) {
                events.add("disconnect " + device.getDeviceName());
            }
        });
        // false means no permission, so the device is attached but no connect is expected.
        usb.addOrUpdateUsbDevice(camera, false);
        monitor.start();
        // Idling runs the work that start() posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, monitor.b().size());
        assertTrue("no permission yet: attached only", events.isEmpty());

        usb.addOrUpdateUsbDevice(camera, true);
        // Advancing the main looper's clock by two seconds lets the poll see the granted
        // permission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("connect /dev/bus/usb/001/002"), events);

        usb.removeUsbDevice(camera);
        // After the removal, another two seconds let the poll report the disconnect after the
        // earlier connect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("connect /dev/bus/usb/001/002", "disconnect /dev/bus/usb/001/002"), events);
        assertTrue(monitor.b().isEmpty());

        monitor.stop();
    }
}

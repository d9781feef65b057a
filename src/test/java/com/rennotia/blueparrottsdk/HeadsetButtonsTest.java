package com.rennotia.blueparrottsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import headset.BaseHeadsetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK-28: a BLE headset connects through the SDK's GATT sequence and its button presses reach the
 * host app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetButtonsTest {
    private static final String VXI_SERVICE = "95665a00-8704-11e5-960c-0002a5d5c51b";
    private static final String BUTTON = "66339E60-D55A-11E5-B7CB-0002A5D5C51B";

    /** Records the events a host app receives. */
    static final class Recorder extends BaseHeadsetCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onButtonDown(int i) { events.add("down"); }
        @Override public void onButtonUp(int i) { events.add("up"); }
        @Override public void onConnect() { events.add("connect"); }
        @Override public void onConnectFailure(int i) { events.add("failure " + i); }
        @Override public void onConnectProgress(int i) { }
        @Override public void onDisconnect() { events.add("disconnect"); }
        @Override public void onDoubleTap(int i) { events.add("doubletap"); }
        @Override public void onLongPress(int i) { events.add("longpress"); }
        @Override public void onModeUpdate() { events.add("mode"); }
        @Override public void onModeUpdateFailure(int i) { events.add("mode failure " + i); }
        @Override public void onTap(int i) { events.add("tap"); }
        @Override public void onValuesRead() { events.add("values"); }
    }

    @Test
    public void buttonPressesOfAConnectedBleHeadsetReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        BPHeadsetImpl headset = new BPHeadsetImpl(app);
        Recorder recorder = new Recorder();
        headset.listener.listeners.add(recorder);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("3C:68:16:00:00:01");
        headset.connectBle(device);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(VXI_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic button = new BluetoothGattCharacteristic(UUID.fromString(BUTTON),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(button);
        shadowOf(headset.gatt).addDiscoverableService(service);
        shadowOf(headset.gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();

        // The headset reports a tap and then a long press on its button characteristic.
        button.setValue(new byte[] {2});
        headset.gattCallback.onCharacteristicChanged(headset.gatt, button);
        button.setValue(new byte[] {4});
        headset.gattCallback.onCharacteristicChanged(headset.gatt, button);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, headset.connectionState);
        assertEquals(List.of("connect", "values", "tap", "longpress"), recorder.events);
    }
}

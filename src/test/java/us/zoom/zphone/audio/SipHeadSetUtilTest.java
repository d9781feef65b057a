/*
 * Checks that SipHeadSetUtil refreshes its Bluetooth device state before it calls
 * onBtProfileStateChanged when the headset profile proxy connects. The test sets its private
 * static fields by reflection so the refreshed state must differ from the old one. It registers a
 * listener that samples isBtDeviceConnectedState inside the callback, and calls the class's
 * private profile listener with a do-nothing BluetoothProfile proxy. A false sample shows the
 * refresh ran before the notification.
 */
package us.zoom.zphone.audio;

import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SipHeadSetUtilTest {

    /** When the headset proxy connects, the listener already reads the refreshed device state. */
    @Test
    public void proxyConnectRefreshesDeviceStateBeforeNotifying() {
        // No audio manager yet, so the refreshed state is "no device"; the stale one says connected.
        ReflectionHelpers.setStaticField(SipHeadSetUtil.class, "audioManager", null);
        ReflectionHelpers.setStaticField(SipHeadSetUtil.class, "isBtDeviceConnected", true);
        // Starts true, so the assertion passes only if the callback ran and read false.
        boolean[] seen = {true};
        SipHeadSetUtil.INSTANCE.setListener(new SipHeadSetUtil.HeadSetListener() {
            @Override
            public void onBluetoothScoAudioStatus(boolean connected) {
            }

            @Override
            public void onWiredHeadsetStateChanged(boolean connected) {
            }

            @Override
            public void onBtProfileStateChanged(boolean ready) {
                seen[0] = SipHeadSetUtil.INSTANCE.isBtDeviceConnectedState();
            }
        });
        // Every method of this dynamic proxy returns null, so nothing from a real headset feeds
        // the refresh.
        BluetoothProfile proxy = (BluetoothProfile) Proxy.newProxyInstance(BluetoothProfile.class.getClassLoader(),
                new Class<?>[] {BluetoothProfile.class}, (p, m, a) -> null);
        // The listener is read from the private static field, because Robolectric gives no system
        // path to a connect callback here.
        BluetoothProfile.ServiceListener profileListener =
                ReflectionHelpers.getStaticField(SipHeadSetUtil.class, "profileListener");
        try {
            profileListener.onServiceConnected(BluetoothProfile.HEADSET, proxy);
        } finally {
            // The singleton keeps its listener across tests, so it is cleared even when the
            // callback throws.
            SipHeadSetUtil.INSTANCE.setListener(null);
        }
        assertFalse(seen[0]);
    }
}

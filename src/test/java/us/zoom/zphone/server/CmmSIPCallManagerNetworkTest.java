/*
 * Checks that CmmSIPCallManager passes a connectivity change to its network listeners once,
 * together with the state before it. The test starts with a disconnected Wi-Fi network, registers
 * a listener that writes "last->current/type" strings, and then switches the shadow connectivity
 * manager to connected before sending CONNECTIVITY_ACTION. It sends the same broadcast twice with
 * no change in between, and once more after removing the listener. Idling the main looper after
 * each send lets the receiver run before the list is read.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import us.zoom.libtools.receiver.NetworkStatusReceiver;

/** PHONE-2: the in-call screens hear a connectivity change through the call manager, with the state before it. */
@RunWith(RobolectricTestRunner.class)
public class CmmSIPCallManagerNetworkTest {

    @Test
    @SuppressWarnings("deprecation")
    public void networkChangeReachesListenerOnceWithPreviousState() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The disconnected starting state is what the manager must report as the previous state in
        // the first callback.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        List<String> got = new ArrayList<>();
        NetworkStatusReceiver.NetworkStatusListener listener = new NetworkStatusReceiver.NetworkStatusListener() {
            @Override
            public void onNetworkStateChanged(boolean curConnected, int curType, String curIp,
                boolean lastConnected, int lastType, String lastIp) {
                // Only the connected flags and current type are recorded; IP addresses are not
                // checked.
                got.add(lastConnected + "->" + curConnected + "/" + curType);
            }
        };
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        manager.addNetworkListener(listener);
        try {
            // The new state must be set before the broadcast, since the receiver reads the active
            // network when it handles the intent.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            // The same state again is no change.
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            // One entry: the first broadcast gives "false->true" with the Wi-Fi type, and the
            // repeat adds nothing.
            assertEquals(List.of("false->true/" + ConnectivityManager.TYPE_WIFI), got);
        } finally {
            // Removed in finally because the call manager is a process-wide singleton.
            manager.removeNetworkListener(listener);
        }
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Still one entry after a further broadcast once the listener is removed.
        assertEquals(1, got.size());
    }
}

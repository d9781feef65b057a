/*
 * Checks that the call log listener hub turns each history refresh payload into a list of
 * CallHistoryProto entries and forwards it to its registered listeners, and that a one-byte
 * payload produces no callback. The hub is a process-wide singleton, so the listener is added just
 * before the events and removed in finally, which keeps it from hearing other tests.
 */
package us.zoom.zphone.zpsi.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-25: third-party PBX call history refreshes reach the history list; unreadable pages are dropped. */
@RunWith(RobolectricTestRunner.class)
public class IPSICallLogServiceListenerUITest {

    @Test
    public void historyRefreshDeliversEveryEntry() {
        List<Integer> sizes = new ArrayList<>();
        IPSICallLogServiceListenerUI.IPSICallLogServiceListener listener = new IPSICallLogServiceListenerUI.IPSICallLogServiceListener() {
            @Override
            public void onRefreshCallHistory(List<PhoneProtos.CallHistoryProto> historyList) {
                // Only the size of each delivered list is recorded, one element per callback.
                sizes.add(historyList.size());
            }
        };
        IPSICallLogServiceListenerUI ui = IPSICallLogServiceListenerUI.getInstance();
        ui.addListener(listener);
        try {
            PhoneProtos.CallHistoryList page = PhoneProtos.CallHistoryList.newBuilder()
                    .addCallhistorys(PhoneProtos.CallHistoryProto.getDefaultInstance())
                    .addCallhistorys(PhoneProtos.CallHistoryProto.getDefaultInstance())
                    .build();
            // The native-facing callback takes the page as serialized bytes, which the hub parses
            // before calling listeners.
            ui.OnRefreshCallHistory(page.toByteArray());
            ui.OnRefreshCallHistory(new byte[] {(byte) 0xff});
            // One recorded size of 2 means the first page delivered both entries and the one-byte
            // payload reached no listener.
            assertEquals(List.of(2), sizes);
        } finally {
            ui.removeListener(listener);
        }
    }
}

/*
 * Registers a listener on the singleton shortcut event sink and pushes three payloads: a built
 * icon proto, an empty array and a one-byte array. Only the first may reach the listener, recorded
 * as app id and local icon path joined by a colon. The finally block removes the listener so the
 * shared sink does not keep it after the test.
 */
package us.zoom.zphone.zpbx.shortcut;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-23: downloaded app-shortcut icons reach the shortcut list; empty or unreadable payloads do not. */
@RunWith(RobolectricTestRunner.class)
public class IPhoneAppShortcutEventSinkUITest {

    @Test
    public void shortcutIconUpdatesReachListener() {
        // Each delivery adds "appId:localIcon", so "app-1:/cache/icon.png" is the only entry
        // expected.
        List<String> got = new ArrayList<>();
        IPhoneAppShortcutEventSinkUI.NoOpShortcutListener listener = new IPhoneAppShortcutEventSinkUI.NoOpShortcutListener() {
            @Override
            public void onShortcutIconUpdated(PhoneProtos.PBXZAppShortcutIconProto iconProto) {
                got.add(iconProto.getZoomAppId() + ":" + iconProto.getLocalIcon());
            }
        };
        IPhoneAppShortcutEventSinkUI sink = IPhoneAppShortcutEventSinkUI.getInstance();
        sink.addListener(listener);
        try {
            sink.NotifyShortcutIconDownloaded(PhoneProtos.PBXZAppShortcutIconProto.newBuilder()
                    .setZoomAppId("app-1").setLocalIcon("/cache/icon.png").build().toByteArray());
            // An empty payload and a one-byte payload must both leave the list unchanged.
            sink.NotifyShortcutIconDownloaded(new byte[0]);
            sink.NotifyShortcutIconDownloaded(new byte[] {(byte) 0xff});
            assertEquals(List.of("app-1:/cache/icon.png"), got);
        } finally {
            // Runs even when an assertion fails, so the singleton never keeps this listener.
            sink.removeListener(listener);
        }
    }
}

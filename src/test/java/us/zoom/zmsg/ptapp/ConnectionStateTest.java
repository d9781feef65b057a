/*
 * Registers a listener with the messenger UI listener manager taken from the holder's getInstance,
 * then calls the native UI sink's callbacks directly and records which listener methods fire, in
 * what order and with what arguments. The first test also reads the manager's connection state
 * after each step, and the second covers a contact search reply and an add-by-email result. Each
 * test removes its listener in finally, so it does not keep recording into later tests that use
 * the same manager.
 */
package us.zoom.zmsg.ptapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The team chat's screens hear the messenger: connecting (and how the connection stands), contact searches, invitations. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateTest {

    @Test
    public void connectingAndResultReachScreens() {
        List<String> seen = new ArrayList<>();
        // Overrides only the two connect callbacks, so the interface's other methods must have
        // default bodies for this anonymous class to compile.
        IZoomMessengerUIListener listener = new IZoomMessengerUIListener() {
            @Override
            public void onBeginConnect() {
                seen.add("begin");
            }

            @Override
            public void onConnectReturn(int errorCode, MessengerInstance messengerInstance) {
                seen.add("return " + errorCode);
            }
        };
        ZoomMessengerUIListenerMgr mgr = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr();
        mgr.addListener(listener);
        try {
            ZmMessengerUISink.INSTANCE.On_BeginConnect();
            // The test fixes these raw state values: 2 after begin-connect, 0 after a connect
            // return with a non-zero code (5), and 1 after a return with code 0.
            assertEquals(2, mgr.getConnectionState());
            ZmMessengerUISink.INSTANCE.On_ConnectReturn(5);
            assertEquals(0, mgr.getConnectionState());
            ZmMessengerUISink.INSTANCE.On_ConnectReturn(0);
            assertEquals(1, mgr.getConnectionState());
        } finally {
            mgr.removeListener(listener);
        }
        // The test neither waits nor idles a looper, so each sink call is expected to reach the
        // listener before it returns, in call order.
        assertEquals(List.of("begin", "return 5", "return 0"), seen);
    }

    @Test
    public void contactSearchAnswerReachesScreens() {
        List<String> seen = new ArrayList<>();
        IZoomMessengerUIListener listener = new IZoomMessengerUIListener() {
            @Override
            public void onSearchBuddyByKeyV2(String key, String jid, String reqId, int recalled, MessengerInstance inst) {
                seen.add(key + "/" + jid + "/" + reqId + "/" + recalled);
            }

            @Override
            public void onAddBuddyByEmail(String email, int result) {
                seen.add(email + " " + result);
            }
        };
        ZoomMessengerUIListenerMgr mgr = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr();
        mgr.addListener(listener);
        try {
            // The four arguments pass through unchanged and the listener joins them with slashes,
            // giving "ann/a@chat/req1/3".
            ZmMessengerUISink.INSTANCE.On_SearchBuddyByKey_v2("ann", "a@chat", "req1", 3);
            ZmMessengerUISink.INSTANCE.On_AddBuddyByEmail("b@example.com", 0);
        } finally {
            mgr.removeListener(listener);
        }
        assertEquals(List.of("ann/a@chat/req1/3", "b@example.com 0"), seen);
    }
}

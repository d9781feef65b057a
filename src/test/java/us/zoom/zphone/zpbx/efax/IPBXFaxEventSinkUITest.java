/*
 * Checks that the fax event sink singleton forwards an add-note result to a registered fax
 * listener with its arguments unchanged. The listener is a dynamic proxy, so every method of the
 * listener interface goes through one handler, which records only the arguments of onAddNoteDone.
 * The assertions then compare the fax id, the note bytes and the request id by position. The
 * listener is removed in finally so the shared sink keeps no reference to it after the test.
 */
package us.zoom.zphone.zpbx.efax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-9: fax events from the phone core reach every fax listener. */
@RunWith(RobolectricTestRunner.class)
public class IPBXFaxEventSinkUITest {

    @Test
    public void addNoteResultIsDispatchedToFaxListeners() {
        List<Object[]> calls = new ArrayList<>();
        IPBXFaxEventSinkUI.FaxEventListener listener = (IPBXFaxEventSinkUI.FaxEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IPBXFaxEventSinkUI.FaxEventListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onAddNoteDone")) {
                        calls.add(args);
                    }
                    // Object's equals is answered by identity so that a lookup of this listener,
                    // such as on removal, can match it; every other call returns null.
                    return method.getDeclaringClass() == Object.class && method.getName().equals("equals") ? proxy == args[0] : null;
                });
        IPBXFaxEventSinkUI sink = IPBXFaxEventSinkUI.Companion.getInstance();
        sink.addListener(listener);
        try {
            byte[] note = {1, 2};
            sink.OnAddNoteDone("fax-1", note, "req-7", 0);
            // Exactly one recorded call shows the event reached this listener once.
            assertEquals(1, calls.size());
            assertEquals("fax-1", calls.get(0)[0]);
            assertArrayEquals(note, (byte[]) calls.get(0)[1]);
            assertEquals("req-7", calls.get(0)[2]);
        } finally {
            sink.removeListener(listener);
        }
    }
}

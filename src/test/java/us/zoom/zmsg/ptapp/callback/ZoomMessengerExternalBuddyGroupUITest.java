/*
 * Uses one messenger instance with no ZoomMessenger, takes its external buddy group UI (the same
 * object each call), and attaches two listeners: one on the instance's messenger UI listener
 * manager for subscribe-request updates and one on the group UI for invitation status changes. It
 * feeds serialized pending and changed-to invitations to the group UI and checks both listeners.
 * The second call shows that the messenger screens hear of an update only when the changed-to
 * invitation names a peer, while the status change is still delivered.
 */
package us.zoom.zmsg.ptapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * CHAT-9: a contact request that changes state reaches the contact-request screens, and the messenger's screens
 * hear which contact's request was updated.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomMessengerExternalBuddyGroupUITest {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own instance and
     * its own listener manager; getZoomMessenger returns null throughout.
     */
    private final MessengerInstance inst = new MessengerInstance() {
        @Override
        public ZoomMessenger getZoomMessenger() {
            return null;
        }
    };

    @Test
    public void acceptedRequestReachesListenersAndMessengerScreens() {
        ZoomMessengerExternalBuddyGroupUI ui = inst.getExternalBuddyGroupUI();
        assertSame(ui, inst.getExternalBuddyGroupUI());
        List<String> updated = new ArrayList<>();
        // Never removed, but it sits on this test's own instance's manager, not on one shared
        // through a holder.
        inst.getMessengerUIListenerMgr().addListener(new IZoomMessengerUIListener() {
            @Override
            public void Notify_SubscribeRequestUpdated(String jid) {
                updated.add(jid);
            }
        });
        List<String> changes = new ArrayList<>();
        ui.addListener(new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
            @Override
            public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation pendingInfo,
                    IMProtos.ContactInvitation acceptInfo) {
                // A null side prints as "null", so the pair reads like "0->1" or "0->null".
                changes.add((pendingInfo == null ? null : pendingInfo.getStatus()) + "->"
                        + (acceptInfo == null ? null : acceptInfo.getStatus()));
            }
        });

        byte[] pending = IMProtos.ContactInvitation.newBuilder().setPeerJid("ann@x").setStatus(0).setIsRead(true).build().toByteArray();
        byte[] accepted = IMProtos.ContactInvitation.newBuilder().setPeerJid("ann@x").setStatus(1).setIsRead(true).build().toByteArray();
        // Status 0 to status 1 for "ann@x": the group listener gets both invitations decoded, and
        // the messenger screens get "ann@x" once.
        ui.On_PendingContactInvitationStatusChanged(pending, accepted);
        assertEquals(List.of("ann@x"), updated);
        assertEquals(List.of("0->1"), changes);

        // A changed-to invitation naming nobody is no update of a contact's request.
        ui.On_PendingContactInvitationStatusChanged(pending, IMProtos.ContactInvitation.newBuilder().setStatus(2).build().toByteArray());
        assertEquals(1, updated.size());
        // The changed-to invitation has status 2 but no peer jid, and the callback is expected to
        // get null in its place, hence "0->null".
        assertEquals("0->null", changes.get(1));
    }
}

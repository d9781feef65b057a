/*
 * Registers a buddy list listener on the sync instance from the messenger holder and fires four
 * native sink callbacks. The expected list shows the mapping: a list update becomes
 * onBuddyListUpdate, an info update becomes onBuddyInfoUpdate with those jids and an empty
 * presence list, a presence change becomes the reverse, and a group members update also arrives as
 * a list update.
 */
package us.zoom.zmsg.ptapp.trigger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The team chat's contact list follows the messenger: list, details and presence changes reach its screens. */
@RunWith(RobolectricTestRunner.class)
public class ZMBuddySyncInstanceTest {

    @Test
    public void contactListHearsMessengerChanges() {
        List<String> seen = new ArrayList<>();
        ZMBuddySyncInstance.ZMBuddyListListener listener = new ZMBuddySyncInstance.ZMBuddyListListener() {
            @Override
            public void onBuddyListUpdate() {
                seen.add("list");
            }

            @Override
            public void onBuddyInfoUpdate(List<String> infoChangedJids, List<String> presenceChangedJids) {
                seen.add("info " + infoChangedJids + " presence " + presenceChangedJids);
            }
        };
        ZMBuddySyncInstance sync = ZoomMessengerHolder.getInstance().getBuddySyncInstance();
        sync.addListener(listener);
        try {
            ZmMessengerUISink.INSTANCE.Indicate_BuddyListUpdated();
            ZmMessengerUISink.INSTANCE.Indicate_BuddyInfoUpdatedWithJIDs(List.of("a@chat", "b@chat"));
            ZmMessengerUISink.INSTANCE.Indicate_BuddyPresenceChanged("c@chat");
            // Expected to arrive as a plain list update, the last "list" in the expected entries;
            // the group id and member list are not passed on.
            ZmMessengerUISink.INSTANCE.Indicate_BuddyGroupMembersUpdated("g1", List.of("a@chat"));
        } finally {
            sync.removeListener(listener);
        }
        // Fired after removal; the expected list ends with the group update's "list", so this call
        // reaches nobody.
        ZmMessengerUISink.INSTANCE.Indicate_BuddyListUpdated();
        assertEquals(List.of("list", "info [a@chat, b@chat] presence []", "info [] presence [c@chat]", "list"), seen);
    }
}

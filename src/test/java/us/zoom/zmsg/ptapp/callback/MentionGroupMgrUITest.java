/*
 * Builds a messenger instance whose getZoomMessenger returns null and takes its mention group UI,
 * which the instance hands back as the same object each time. A callback added twice is expected
 * to fire only once per event, and after one removal it no longer fires.
 */
package us.zoom.zmsg.ptapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** A mention group change the core reports reaches the listening screens of that messenger, and only them. */
@RunWith(RobolectricTestRunner.class)
public class MentionGroupMgrUITest {

    @Test
    public void changeReachesListenersUntilRemoved() {
        MessengerInstance inst = new MessengerInstance() {
            @Override
            public ZoomMessenger getZoomMessenger() {
                return null;
            }
        };
        MentionGroupMgrUI ui = inst.getMentionGroupMgrUI();
        assertSame(ui, inst.getMentionGroupMgrUI());
        List<String> seen = new ArrayList<>();
        MentionGroupMgrUI.MentionGroupUICallback callback = new MentionGroupMgrUI.MentionGroupUICallback() {
            @Override
            public void onMentionGroupAction(MentionGroupAction action, String messageId) {
                // The raw int action type, group id, members-to-remove list and message id are
                // joined by spaces, giving "2 mg1 [me@x] msg1".
                seen.add(action.getActionType() + " " + action.getGroupId() + " " + action.getMembersToRemove() + " " + messageId);
            }
        };
        ui.addListener(callback);
        ui.addListener(callback);
        ui.OnMentionGroupAction(2, "mg1", Collections.singletonList("me@x"), "msg1");
        assertEquals(Collections.singletonList("2 mg1 [me@x] msg1"), seen);
        ui.removeListener(callback);
        // Sent after removal with a null member list; the count stays at 1, so no callback ran.
        ui.OnMentionGroupAction(1, "mg1", null, "msg2");
        assertEquals(1, seen.size());
    }
}

/*
 * Builds a received-message row directly on the application context, gives it an empty
 * ChatMessageData and records each action the row reports. A long press on the text panel and a
 * direct onTextLongClick call must each report MessageItemShowContextMenu once. The two paths
 * therefore leave two identical entries.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.proguard.ChatMessageData;
import us.zoom.videomeetings.R;

/** A long press on a chat row's message asks for the row's context menu. */
@RunWith(RobolectricTestRunner.class)
public class BaseMessageViewTest {

    @Test
    public void longPressOnMessageAsksForItsMenu() {
        ReceiveMessageView row = new ReceiveMessageView(RuntimeEnvironment.getApplication());
        List<MessageItemAction> actions = new ArrayList<>();
        // The lambda's answer is the result of List.add, which is true, so each reported action is
        // answered as handled.
        row.setOnMessageActionListener((action, event) -> actions.add(action));
        row.messageItem = new ChatMessageData();

        assertTrue(row.findViewById(R.id.panel_textMessage).performLongClick());
        assertTrue(row.onTextLongClick());
        assertEquals(2, actions.size());
        assertEquals(MessageItemAction.MessageItemShowContextMenu, actions.get(0));
        assertEquals(MessageItemAction.MessageItemShowContextMenu, actions.get(1));
    }
}

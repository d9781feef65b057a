/*
 * Drives a CommentSplitView with a listener that records each action and event and reports them
 * handled. Tapping a message must send one MessageItemClick whose event carries that same message
 * instance. clickNo with the id given here must return false and reach no listener, as the
 * single-entry action list shows.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageItemClickEvent;

/** Chat message rows: a tap on a row reaches the page's listener with the message; an empty "No" bubble id reaches nothing. */
@RunWith(RobolectricTestRunner.class)
public class CommentSplitViewTest {

    @Test
    public void tapOnTheRowReachesTheListenerWithTheMessage() {
        CommentSplitView view = new CommentSplitView(RuntimeEnvironment.getApplication());
        List<MessageItemAction> actions = new ArrayList<>();
        List<MessageEvent3> events = new ArrayList<>();
        view.setOnMessageActionListener((action, event) -> {
            actions.add(action);
            events.add(event);
            return true;
        });
        ChatMessageData message = new ChatMessageData();

        view.clickMessage(message);
        assertFalse(view.clickNo(""));

        assertEquals(List.of(MessageItemAction.MessageItemClick), actions);
        // assertSame requires the very instance passed to clickMessage, not an equal copy.
        assertSame(message, ((MessageItemClickEvent) events.get(0)).getMessage());
    }
}

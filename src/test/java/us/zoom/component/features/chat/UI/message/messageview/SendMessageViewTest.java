/*
 * Builds a sent-message row on the Robolectric application context and registers a listener that
 * records each action and the message carried by its click event. It then binds one message,
 * checks the status icon and progress bar, and clicks the icon. The recorded lists are checked
 * right after performClick, so the view's click handling must call the listener synchronously for
 * the assertions to see the entry.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.videomeetings.R;

/** The user's own message row: a failed send shows the failure icon (no progress), and a tap on it asks for a retry. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageViewTest {

    @Test
    public void failedSendShowsTheIconAndItsTapRetries() {
        SendMessageView view = new SendMessageView(RuntimeEnvironment.getApplication());
        List<MessageItemAction> actions = new ArrayList<>();
        List<ChatMessageData> messages = new ArrayList<>();
        // Returning true reports the action as handled. The cast assumes each event delivered here
        // is a MessageItemClickEvent, so any other event type would end the test with a
        // ClassCastException.
        view.setOnMessageActionListener((action, event) -> {
            actions.add(action);
            messages.add(((MessageItemClickEvent) event).getMessage());
            return true;
        });
        ChatMessageData message = new ChatMessageData();
        message.sessionId = "s1";
        message.messageText = "hello";
        // The assertions below pair this state value with a visible status icon and a gone
        // progress bar. sessionId and messageText just give the row some content to bind.
        message.messageState = 4;

        view.setMessageItem(message);

        View status = view.findViewById(R.id.imgStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progressBar1).getVisibility());
        status.performClick();
        assertEquals(List.of(MessageItemAction.MessageItemRetryForErrorStatus), actions);
        // assertSame checks identity, so the event must carry the bound instance itself and not an
        // equal copy.
        assertSame(message, messages.get(0));
    }
}

/*
 * Creates the thread list with no presenter and gives its adapter one message. It then forces a
 * measure and layout pass at 1000 by 1000 pixels so the list creates its rows without a window.
 * The check reads back the single child row's type and the message bound into it.
 */
package us.zoom.component.features.chat.UI.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView;
import us.zoom.proguard.ChatMessageData;

/** The thread list draws each thread's message as a row (another sender's as a received row) once attached. */
@RunWith(RobolectricTestRunner.class)
public class MMThreadsRecyclerViewTest {

    @Test
    public void threadsAreDrawnAsMessageRows() {
        MMThreadsRecyclerView list = new MMThreadsRecyclerView(RuntimeEnvironment.getApplication());
        list.setPresenter(null);
        ChatMessageData message = new ChatMessageData();
        message.sessionId = "s1";
        message.messageText = "hi";

        list.getAdapter().setData(List.of(message));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof ReceiveMessageView);
        assertSame(message, ((ReceiveMessageView) list.getChildAt(0)).getMessageItem());
    }
}

/*
 * Replaces the native call that returns a message's emoji list with a Robolectric shadow serving a
 * fixed protobuf list, so the labels view gets its counts without the native core. A small row
 * subclass puts the test's labels view into the field the row fills. The test then binds a message
 * through the row and checks three things: the labels drawn, the selected state of the user's own
 * reaction, and the action and emoji a tap sends. Main tabs are opened before each test and closed
 * after it.
 */
package us.zoom.component.features.chat.UI.message.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.CommentSplitView;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ReactionLabelEvent;

/** A message's reactions, as the core counts them, are drawn as labels under it; a tap on one reports its emoji. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactionLabelsViewTest.ShadowChatMessage.class)
public class ReactionLabelsViewTest {

    @Implements(ZmChatMessageNative.class)
    public static class ShadowChatMessage {
        /**
         * Every call returns the same two entries whatever message bytes come in. "A" has count 3
         * and is flagged as the user's own; "B" has count 1 and its own-emoji flag is left unset.
         */
        @Implementation
        protected byte[] getEmojiListImpl(byte[] message) {
            return ZMsgProtos.EmojiCountInfoList.newBuilder()
                    .addEmojiCountInfos(ZMsgProtos.EmojiCountInfo.newBuilder().setEmoji("A").setCount(3).setIsMyEmoji(true))
                    .addEmojiCountInfos(ZMsgProtos.EmojiCountInfo.newBuilder().setEmoji("B").setCount(1))
                    .build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        // Paired with closeMainTabs in tearDown, so each test opens and closes the tabs exactly
        // once.
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void reactionCountsAreDrawnAndATapReportsTheEmoji() {
        ChatMessageData message = ChatMessageData.create(new ChatMessage("s1", "m1"), "s1", true, true,
                RuntimeEnvironment.getApplication(), null, false);
        ReactionLabelsView labels = new ReactionLabelsView(RuntimeEnvironment.getApplication());
        TestRow row = new TestRow(labels);
        List<MessageItemAction> actions = new ArrayList<>();
        List<String> emojis = new ArrayList<>();
        row.setOnMessageActionListener((action, event) -> {
            actions.add(action);
            emojis.add(((ReactionLabelEvent) event).getEmoji());
            return true;
        });

        row.setReactionLabels(message);

        assertEquals(View.VISIBLE, labels.getVisibility());
        assertEquals(2, labels.getChildCount());
        TextView first = (TextView) labels.getChildAt(0);
        assertEquals("A 3", first.getText().toString());
        // The first label is the one flagged as the user's own reaction, and that flag appears as
        // the view's selected state.
        assertTrue(first.isSelected());
        labels.getChildAt(1).performClick();
        assertEquals(List.of(MessageItemAction.ReactionClickReactionLabel), actions);
        assertEquals(List.of("B"), emojis);
    }

    /**
     * Lets the test reach the row's reactionLabelsView field. The constructor swaps in the
     * supplied view so the test can inspect what setReactionLabels draws into it.
     */
    private static class TestRow extends CommentSplitView {
        TestRow(ReactionLabelsView labels) {
            super(RuntimeEnvironment.getApplication());
            reactionLabelsView = labels;
        }
    }
}

/*
 * Renders a starred received message in a ReceiveMessageView built on the application context. The
 * messenger SDK and the meeting messenger holder are set up fresh around each test. The native
 * messenger is shadowed so that getMyselfImpl answers handle 7. The test fills a ChatMessageData
 * by hand and calls setStarredMessage. It then expects the meta line gone and the sender's name
 * shown somewhere in the view tree.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ChatMessageData;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/** A received message in the starred list shows the header with its sender's name in place of the meta line. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiveMessageViewTest.ShadowMessenger.class)
public class ReceiveMessageViewTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * Every lookup of the current messenger user gets handle 7, whatever state the SDK is in.
         */
        @Implementation
        protected long getMyselfImpl() {
            return 7;
        }
    }

    @Before
    public void setUp() {
        // Releasing and resetting the session holder drops state an earlier test left. The SDK
        // initialize and then the holder's initialize follow in that order, and tearDown undoes
        // them in reverse.
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        MeetingMessengerHolder.getInstance().initialize();
    }

    @After
    public void tearDown() {
        MeetingMessengerHolder.getInstance().unInitialize();
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void starredMessageShowsTheSenderInTheHeader() {
        ReceiveMessageView view = new ReceiveMessageView(RuntimeEnvironment.getApplication());
        ChatMessageData message = new ChatMessageData();
        message.sessionId = "s1";
        message.senderJid = "ann@chat";
        message.senderName = "Ann";
        message.messageText = "hello";
        // Marks the message as part of the starred list, the case in which the header replaces the
        // meta line.
        message.inStarredList = true;

        view.setStarredMessage(message);

        assertEquals(View.GONE, view.findViewById(R.id.subMsgMetaView).getVisibility());
        assertTrue(hasText(view, "Ann"));
    }

    /**
     * Searches the view tree depth first. A TextView matches when its text equals the string by
     * content, so styled text with the same characters counts. Groups are searched child by child,
     * and the first match ends the search.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

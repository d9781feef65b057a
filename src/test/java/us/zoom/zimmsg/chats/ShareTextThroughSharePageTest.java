/*
 * Shares a link through IIMChatService from a plain fragment on a ZMActivity host, then plays the
 * share page's result back and checks the one message sent. The service is found through
 * ServiceLocator2. shareText must start SimpleActivity for a result from the host. The test
 * answers with an OK result naming buddy@chat and a note. ShadowMessenger keeps each sendMessage
 * payload in sent, and ShadowBuddy gives every ZoomBuddy the jid me@chat.
 */
package us.zoom.zimmsg.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** CHAT: text shared through the chat service opens the share page, and the chat picked there gets it with the note. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShareTextThroughSharePageTest.ShadowMessenger.class, ShareTextThroughSharePageTest.ShadowBuddy.class})
public class ShareTextThroughSharePageTest {

    // Static so that the shadow instance and the test share it. setUp clears it, so the size check
    // counts only this test's sends.
    static final List<byte[]> sent = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMyselfImpl() {
            return 3;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 9;
        }

        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            return 0;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getJid() {
            return "me@chat";
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        sent.clear();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void sharedTextReachesThePickedChat() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Fragment docs = new Fragment();
        // commitNow attaches the fragment at once, so it is added to the host by the time
        // shareText receives it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, docs).commitNow();

        // The chat service as a caller (the docs page) finds it.
        IIMChatService service = ServiceLocator2.getInstance().getService(IIMChatService.class);
        service.shareText(docs, "https://docs.example/d/1", true);
        // Runs the posted work of shareText, which includes starting the share page.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadowHost = shadowOf(host);
        // Returns the next activity started for a result from the host, or null if none was, which
        // the following assertion catches.
        ShadowActivity.IntentForResult page = shadowHost.getNextStartedActivityForResult();
        assertNotNull(page);
        assertEquals(SimpleActivity.class.getName(), page.intent.getComponent().getClassName());

        ArrayList<String> picked = new ArrayList<>();
        picked.add("buddy@chat");
        // Mimics what the share page returns: the picked ids under RESULT_SELECTED_ITEMS and the
        // typed note under KEY_SHARE_MESSAGE.
        Intent result = new Intent()
                .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, picked)
                .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "have a look");
        // Delivers the result to the host for the share page's intent. The idle that follows runs
        // the send.
        shadowHost.receiveResult(page.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one send, so the link and the note must go out together in a single message.
        assertEquals(1, sent.size());
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("buddy@chat", input.getSessionID());
        // The body is the shared text, a blank line, and then the note wrapped in double quotes.
        assertEquals("https://docs.example/d/1\n\n\"have a look\"", input.getBody());
    }
}

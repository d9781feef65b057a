/*
 * Sends a scheduled draft through the chat input fragment with the core replaced. The draft shadow
 * returns one stored draft for any id, and the messenger shadow records each serialized message
 * and returns a set result code. The factory builds the fragment in send-draft mode with a
 * listener that calls performSend as soon as onInputReady fires, so adding the fragment to an
 * activity is enough to send. Every callback is logged to told, and the tests compare that log and
 * the parsed MessageInput. The SDK manager is released and re-initialized around each test so its
 * facades use these shadows.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatInputSendListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** CHAT-5: a scheduled reply sent now: the team chat's box takes the draft, says it is ready, sends it into its thread. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmIMChatInputFragmentTest.ShadowMessenger.class, ZmIMChatInputFragmentTest.ShadowDrafts.class})
public class ZmIMChatInputFragmentTest {

    // Serialized MessageInput bytes, one entry per send. It is static so the shadow can reach it,
    // and it is cleared in setUp.
    static final List<byte[]> sent = new ArrayList<>();
    // Return code of sendMessageImpl: 0 leads to onCommentSent and 1 to onSendFailed, as the two
    // tests show.
    static int sendResult;
    // One font style item spanning positions 0 to 3 with type 1. The first test checks that it
    // passes unchanged from the draft to the sent message.
    static final ZMsgProtos.FontStyle BOLD = ZMsgProtos.FontStyle.newBuilder()
            .addItem(ZMsgProtos.FontStyleItem.newBuilder().setStartpos(0).setEndpos(3).setType(1)).build();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDraftMessageMgrImpl() {
            // Any nonzero handle works, because ShadowDrafts ignores it.
            return 1L;
        }

        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            ((String[]) attachments)[0] = "m1";
            return sendResult;
        }
    }

    @Implements(DraftMessageMgr.class)
    public static class ShadowDrafts {
        @Implementation
        protected byte[] getDraftInfoImpl(long handle, String draftId) {
            // The same draft comes back for any draftId, and its session and thread match those
            // passed to createChatInputFragment.
            return ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(draftId).setDraft("See you at five")
                    .setSessionId("room@conference").setThreadId("t1").setFontStyle(BOLD).build().toByteArray();
        }
    }

    private final List<String> told = new ArrayList<>();
    private ActivityController<ZMActivity> screen;

    @Before
    public void setUp() {
        sent.clear();
        sendResult = 0;
        // Release, reset and initialize run in this order, so the facades are rebuilt for this
        // class's shadows.
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is made to report internet capability before the fragment is added.
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        ZmMessageSDKMgr.INSTANCE.release();
    }

    /** Opens the box for the scheduled draft d1 in send-draft mode; the listener sends at once when told it is ready. */
    private void sendScheduledDraft() {
        // The draft id travels as an intent extra, and getDraftInfoImpl echoes it back in the
        // draft.
        Intent intent = new Intent().putExtra("arg_scheduled_draft_id", "d1");
        ZmIMChatInputFragment box = ChatInputFactory.getInstance().getUiProvider()
                .createChatInputFragment(intent, "room@conference", "t1", null);
        // Mode and listener are set before the fragment is added, since adding it is what leads to
        // onInputReady.
        box.setSendDraftMode(true);
        box.setSendListener(new ChatInputSendListener() {
            @Override
            public void onInputReady() {
                told.add("ready");
                // Sends from inside the ready callback. The tests assert straight after commitNow
                // without idling, so the send and its callback finish within it.
                box.performSend();
            }

            @Override
            public void onMessageSent(String sessionId, String messageId) {
                told.add("sent " + messageId);
            }

            @Override
            public void onCommentSent(String sessionId, String threadId, String messageId) {
                // A draft with a thread id reports through onCommentSent, not onMessageSent, as
                // the first test's log shows.
                told.add("comment " + threadId + " " + messageId);
            }

            @Override
            public void onSendFailed(String sessionId, String messageId) {
                told.add("failed");
            }

            @Override
            public boolean shouldInterceptSend() {
                return false;
            }
        });
        screen = Robolectric.buildActivity(ZMActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, box).commitNow();
    }

    @Test
    public void sendsTheScheduledDraftIntoItsThread() throws Exception {
        sendScheduledDraft();

        // There is no "sent" entry, because the draft's thread t1 makes the message a comment; m1
        // comes from the shadow.
        assertEquals(List.of("ready", "comment t1 m1"), told);
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("room@conference", input.getSessionID());
        assertEquals("See you at five", input.getBody());
        assertEquals("t1", input.getCommentInfo().getThrId());
        assertEquals(BOLD, input.getFontStyte());
    }

    @Test
    public void aSendTheCoreRefusesIsToldAsFailed() {
        // A nonzero result puts "failed" in the log where the comment entry would be.
        sendResult = 1;
        sendScheduledDraft();

        assertEquals(List.of("ready", "failed"), told);
    }
}

package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

/** CHAT-12: a chat file's Share opens the share page, and the chat picked there gets the file's message with the note. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMContentFileViewerFragmentTest.ShadowMessenger.class, IMContentFileViewerFragmentTest.ShadowFiles.class,
        IMContentFileViewerFragmentTest.ShadowFileContent.class, IMContentFileViewerFragmentTest.ShadowForward.class})
public class IMContentFileViewerFragmentTest {

    static final List<byte[]> forwarded = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMyselfImpl() {
            return 3;
        }

        @Implementation
        protected boolean isForwardMessageEnabledImpl() {
            return true;
        }
    }

    @Implements(ZoomMessenger.class)
    public static class ShadowFiles {
        @Implementation
        protected long getFileContentMgrImpl() {
            return 7;
        }
    }

    /** The chat's file: message m1 of s1 holds it, and the user may share it. */
    @Implements(MMFileContentMgr.class)
    public static class ShadowFileContent {
        @Implementation
        protected long getFileWithMsgIDAndFileIndexImpl(long handle, String sessionId, String messageId, long fileIndex) {
            return 9;
        }

        @Implementation
        protected boolean isFileHaveShareAccessImpl(long handle, long fileHandle) {
            return true;
        }
    }

    /** The team chat's file page over a messenger made for this test (so the messenger's shadow is this test's). */
    public static class TestViewer extends IMContentFileViewerFragment {
        private final ZoomMessenger zoomMessenger = ReflectionHelpers.callConstructor(ZoomMessenger.class);
        private final MessengerInstance messenger = new MessengerInstance() {
            @Override
            public ZoomMessenger getZoomMessenger() {
                return zoomMessenger;
            }
        };

        @NonNull
        @Override
        public MessengerInstance getMessengerInst() {
            return messenger;
        }
    }

    @Implements(ZmForwardMessageMgrNative.class)
    public static class ShadowForward {
        @Implementation
        protected int forwardMessagesImpl(byte[] originalMsgs, byte[] noteMsg, Object[] output) {
            forwarded.add(originalMsgs);
            forwarded.add(noteMsg);
            output[0] = "n1";
            return 0;
        }
    }

    @Before
    public void setUp() {
        forwarded.clear();
        MainboardGate.initialize();
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void sharedFileReachesThePickedChatWithTheNote() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMContentFileViewerFragment viewer = new TestViewer();
        viewer.setArguments(MMContentFileViewerFragment.buildArguments("s1", "m1", null, null, 0, false));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        ShadowLooper.idleMainLooper();

        viewer.requireView().findViewById(AppResources.ViewIds.btnShare).performClick();

        ShadowActivity shadowHost = shadowOf(host);
        ShadowActivity.IntentForResult picker = shadowHost.getNextStartedActivityForResult();
        Intent result = new Intent().putExtras(picker.intent.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getBundle("resultData"))
                .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, new ArrayList<>(List.of("ann@xmpp")))
                .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "the slides");
        shadowHost.receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        ZMsgProtos.ForwardedOriginalMessages original = ZMsgProtos.ForwardedOriginalMessages.parseFrom(forwarded.get(0));
        ZMsgProtos.MessageInput note = ZMsgProtos.MessageInput.parseFrom(forwarded.get(1));
        assertEquals(List.of("s1", "m1"), List.of(original.getSessionId(), original.getMsgIds(0)));
        assertEquals(List.of("ann@xmpp", "the slides"), List.of(note.getSessionID(), note.getBody()));
    }
}

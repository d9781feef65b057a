/*
 * Follows a chat file from the main tabs' app bridge to the content file viewer and on through
 * sharing. The bridge's DLAct_OpenFile action for web file id f1 must start a SimpleActivity
 * hosting IMContentFileViewerFragment. The viewer's Share button then starts a chat picker for a
 * result. The shadows give fixed handles and ids, so f1 resolves to a shareable file of message m1
 * in session s1. The forward shadow records both serialized arguments of forwardMessages in the
 * static forwarded list. The test answers the picker by hand and parses those recorded bytes to
 * check the original message and the note.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * CHAT-12: a chat file opened from the main tabs (a page's app bridge, without the online viewer) shows the file's
 * page; its Share opens the share page, and the chat picked there gets the file's message with the note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMContentFileViewerFragmentTest.ShadowMessenger.class, IMContentFileViewerFragmentTest.ShadowFiles.class,
        IMContentFileViewerFragmentTest.ShadowFileContent.class, IMContentFileViewerFragmentTest.ShadowFile.class,
        IMContentFileViewerFragmentTest.ShadowForward.class})
public class IMContentFileViewerFragmentTest {

    // Static so the static shadow method can append to it. Index 0 holds the original-messages
    // bytes and index 1 the note bytes; setUp clears the list.
    static final List<byte[]> forwarded = new ArrayList<>();

    // Kept in a field so tearDown can take the viewer activity down even when the test fails
    // partway.
    private ActivityController<SimpleActivity> screenController;

    // The messenger reports a user handle and reports forwarding as enabled. It supplies no
    // document viewer config, unlike the online viewer test.
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected static long getMyselfImpl() {
            return 3;
        }

        @Implementation
        protected static boolean isForwardMessageEnabledImpl() {
            return true;
        }
    }

    @Implements(ZoomMessenger.class)
    public static class ShadowFiles {
        @Implementation
        protected static long getFileContentMgrImpl() {
            return 7;
        }
    }

    /** The chat's file: web file id f1, message m1 of s1 holds it, and the user may share it. */
    @Implements(MMFileContentMgr.class)
    public static class ShadowFileContent {
        @Implementation
        protected static long getFileWithWebFileIDImpl(long handle, String webFileId) {
            // Only f1 resolves to a file; any other web file id gets 0.
            return "f1".equals(webFileId) ? 9 : 0;
        }

        @Implementation
        protected static long getFileWithMsgIDAndFileIndexImpl(long handle, String sessionId, String messageId, long fileIndex) {
            // Every session, message and index maps to the same file handle as f1.
            return 9;
        }

        @Implementation
        protected static boolean isFileHaveShareAccessImpl(long handle, long fileHandle) {
            return true;
        }
    }

    @Implements(ZoomFile.class)
    public static class ShadowFile {
        @Implementation
        protected static String getWebFileIDImpl(long handle) {
            return "f1";
        }

        @Implementation
        protected static String getMessageIDImpl(long handle) {
            return "m1";
        }

        @Implementation
        protected static String getSessionIDImpl(long handle) {
            return "s1";
        }
    }

    @Implements(ZmForwardMessageMgrNative.class)
    public static class ShadowForward {
        @Implementation
        protected static int forwardMessagesImpl(byte[] originalMsgs, byte[] noteMsg, Object[] output) {
            // The original is appended before the note, which is the order the assertions index
            // them in.
            forwarded.add(originalMsgs);
            forwarded.add(noteMsg);
            output[0] = "n1";
            return 0;
        }
    }

    @Before
    public void setUp() {
        forwarded.clear();
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // The viewer activity is only torn down if the test got far enough to build it.
        if (screenController != null) {
            screenController.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void sharedFileReachesThePickedChatWithTheNote() throws Exception {
        IMActivity tabs = SignInSupport.openMainTabs();
        // A page on the main tabs binds the app bridge and asks it to open a chat file.
        Fragment page = tabs.getSupportFragmentManager().getFragments().get(0);
        IGenericAppBridgeActionService bridge = ServiceLocator2.getInstance().getService(IGenericAppBridgeActionService.class);
        // The bridge is bound to the first fragment on the main tabs, the page whose action it
        // then handles.
        bridge.bindAppFragment(page);
        // The JSON carries a call id plus the file and session ids; fileId f1 is the one
        // ShadowFileContent resolves.
        bridge.onAction("DLAct_OpenFile", "{\"jsCallId\":\"1\",\"params\":{\"fileId\":\"f1\",\"sessionId\":\"s1\"}}");
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        // Without a document viewer config from the messenger shadow, the open is expected to name
        // the content viewer fragment.
        assertEquals(IMContentFileViewerFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The captured intent is replayed into a real SimpleActivity, so the viewer runs through
        // its lifecycle.
        screenController = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity screen = screenController.get();
        ShadowLooper.idleMainLooper();

        screen.findMainFragment().requireView().findViewById(AppResources.ViewIds.btnShare).performClick();

        ShadowActivity shadowScreen = shadowOf(screen);
        // Share starts the picker for a result; the test supplies the picker's answer itself.
        ShadowActivity.IntentForResult picker = shadowScreen.getNextStartedActivityForResult();
        // The result carries back the resultData bundle the viewer put into the picker's fragment
        // arguments, along with the chosen chat ann@xmpp and the note "the slides".
        Intent result = new Intent().putExtras(picker.intent.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getBundle("resultData"))
                .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, new ArrayList<>(List.of("ann@xmpp")))
                .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "the slides");
        // The result is delivered with RESULT_OK against the picker's own intent, which routes it
        // back to the request that started the picker.
        shadowScreen.receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        // Index 0 is the original-messages proto and index 1 the note, as ShadowForward stored
        // them.
        ZMsgProtos.ForwardedOriginalMessages original = ZMsgProtos.ForwardedOriginalMessages.parseFrom(forwarded.get(0));
        ZMsgProtos.MessageInput note = ZMsgProtos.MessageInput.parseFrom(forwarded.get(1));
        // The forwarded original is message m1 of session s1, the ids ShadowFile reports.
        assertEquals(List.of("s1", "m1"), List.of(original.getSessionId(), original.getMsgIds(0)));
        // The note goes to the picked chat ann@xmpp with the typed text as its body.
        assertEquals(List.of("ann@xmpp", "the slides"), List.of(note.getSessionID(), note.getBody()));
    }
}

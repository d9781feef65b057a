/*
 * Runs the open-from-app-bridge flow with a messenger shadow that returns an enabled document
 * viewer config, so the file is expected to open in IMOnlineFileViewerFragment. Share there sits
 * in a context menu behind the more-options button. The test finds the BaseContextMenuDialog among
 * the activity's fragments, lays out its list by hand so row views exist, and clicks the first
 * row. That must start MMSelectSessionAndBuddyFragment for a result, which the test answers with
 * ann@xmpp and a note. The forward shadow then holds the original-messages and note bytes that the
 * assertions parse. The file is named clip.mp4, and setUp registers the mp4 MIME type.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import com.belrozo.videobox.IMActivity;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * CHAT-12: a file a web page opens goes to the online file viewer where the messenger has its document viewer app on,
 * and the viewer's Share sends the file's message to the chat picked, with the note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMOnlineFileViewerFragmentTest.ShadowMessenger.class, IMOnlineFileViewerFragmentTest.ShadowFiles.class,
        IMOnlineFileViewerFragmentTest.ShadowFileContent.class, IMOnlineFileViewerFragmentTest.ShadowFile.class,
        IMOnlineFileViewerFragmentTest.ShadowForward.class})
public class IMOnlineFileViewerFragmentTest {

    // Static so the static forward shadow can append to it. Index 0 holds the original-messages
    // bytes and index 1 the note; setUp clears it.
    static final List<byte[]> forwarded = new ArrayList<>();

    // Kept so tearDown can destroy the viewer activity even if the test stops partway.
    private ActivityController<SimpleActivity> screenController;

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

        @Implementation
        protected static byte[] getDocumentViewAppConfigImpl() {
            // An enabled config with an app id is what sets this test apart from the content
            // viewer test. It is expected to route the open to the online viewer.
            return ZMsgProtos.DocumentViewAppConfig.newBuilder().setEnable(true).setAppId("doc-viewer").build()
                    .toByteArray();
        }
    }

    @Implements(ZoomMessenger.class)
    public static class ShadowFiles {
        @Implementation
        protected static long getFileContentMgrImpl() {
            return 7;
        }
    }

    @Implements(MMFileContentMgr.class)
    public static class ShadowFileContent {
        @Implementation
        protected static long getFileWithWebFileIDImpl(long handle, String webFileId) {
            // Only web file id f1 resolves to a file; any other id gets 0.
            return "f1".equals(webFileId) ? 9 : 0;
        }

        @Implementation
        protected static long getFileWithMsgIDAndFileIndexImpl(long handle, String sessionId, String messageId, long fileIndex) {
            // Every session, message and index maps to the same file handle as f1.
            return 9;
        }
    }

    /** The chat's file: clip.mp4, web file id f1, of message m1 in chat s1. */
    @Implements(ZoomFile.class)
    public static class ShadowFile {
        @Implementation
        protected static String getFileNameImpl(long handle) {
            // The mp4 extension is mapped to video/mp4 in setUp, so the file's name gets a MIME
            // type.
            return "clip.mp4";
        }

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
            // The original is appended before the note, matching the indexes the assertions parse.
            forwarded.add(originalMsgs);
            forwarded.add(noteMsg);
            output[0] = "n1";
            return 0;
        }
    }

    @Before
    public void setUp() {
        forwarded.clear();
        // Robolectric's shadow MimeTypeMap only knows mappings added to it, so mp4 is registered
        // before each test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
    }

    @After
    public void tearDown() {
        // Only torn down when the test got as far as building the viewer activity.
        if (screenController != null) {
            screenController.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void fileOpenedByAWebPageIsSharedFromTheViewer() throws Exception {
        IMActivity tabs = SignInSupport.openMainTabs();
        // A web page on the main tabs binds the app bridge and asks it to open a chat file.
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
        // With the document viewer enabled, the started intent must name the online viewer rather
        // than the content viewer.
        assertEquals(IMOnlineFileViewerFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        screenController = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity screen = screenController.get();
        ShadowLooper.idleMainLooper();
        // The viewer is looked up by the container id, and assertNotNull fails early if the
        // activity hosted no fragment there.
        Fragment viewer = screen.getSupportFragmentManager().findFragmentById(AppResources.ViewIds.fragmentContent);
        assertNotNull(viewer);

        // Share is reached through the more-options button, which is expected to show a context
        // menu dialog.
        viewer.requireView().findViewById(R.id.btnMoreOption).performClick();
        ShadowLooper.idleMainLooper();
        BaseContextMenuDialog menu = null;
        // Scans every fragment and keeps the last BaseContextMenuDialog found.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseContextMenuDialog) {
                menu = (BaseContextMenuDialog) f;
            }
        }
        assertNotNull(menu);
        RecyclerView items = menu.requireView().findViewById(R.id.menu_list);
        // measure(0, 0) passes UNSPECIFIED specs of size 0. The layout into a 1080 by 1920 box
        // then binds rows, so findViewHolderForAdapterPosition has a holder to return rather than
        // null.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        // Share is expected to be the menu's first row.
        View share = items.findViewHolderForAdapterPosition(0).itemView;
        share.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity shadowScreen = shadowOf(screen);
        ShadowActivity.IntentForResult picker = shadowScreen.getNextStartedActivityForResult();
        // The picker must be the session-and-buddy selector, hosted by SimpleActivity.
        assertEquals(MMSelectSessionAndBuddyFragment.class.getName(),
                picker.intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The result carries the picked chat ann@xmpp and the note "the clip". Unlike the content
        // viewer flow, no resultData bundle is copied back.
        Intent result = new Intent()
                .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, new ArrayList<>(List.of("ann@xmpp")))
                .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "the clip");
        // RESULT_OK against the picker's own intent routes the answer back to the request that
        // started the picker.
        shadowScreen.receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        // Index 0 is the original-messages proto and index 1 the note, as ShadowForward stored
        // them.
        ZMsgProtos.ForwardedOriginalMessages original = ZMsgProtos.ForwardedOriginalMessages.parseFrom(forwarded.get(0));
        ZMsgProtos.MessageInput note = ZMsgProtos.MessageInput.parseFrom(forwarded.get(1));
        // The forwarded original is message m1 of session s1, the ids ShadowFile reports for the
        // file.
        assertEquals(List.of("s1", "m1"), List.of(original.getSessionId(), original.getMsgIds(0)));
        // The note goes to ann@xmpp with the typed text as its body.
        assertEquals(List.of("ann@xmpp", "the clip"), List.of(note.getSessionID(), note.getBody()));
    }
}

/*
 * On a 1280 by 800 dp screen, shows MMJoinPublicChannelByPreviewFragment for design@conf and
 * checks that the preview sheet appears once the preview info arrives. It then checks that the
 * sheet's Join button joins that channel. ShadowMessenger answers the preview fetch with request
 * id req-9, reports a good connection and returns a search-data handle. ShadowSearch stores the
 * joined id in joined. The test sends the reply through ZmMessengerUISink and then finds the sheet
 * among the page's child fragments.
 */
package us.zoom.zimmsg.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;

/** CHAT-10 (tablet): a channel link opens the channel's preview, and Join there joins the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp", shadows = {MMJoinPublicChannelByPreviewFragmentTest.ShadowMessenger.class,
        MMJoinPublicChannelByPreviewFragmentTest.ShadowSearch.class})
public class MMJoinPublicChannelByPreviewFragmentTest {

    // Written by ShadowSearch.joinRoomImpl. setUp clears it, so a join from an earlier test cannot
    // satisfy the assertion.
    static String joined;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected String fetchPreviewGroupInfoImpl(String jid, int option) {
            // The reply sent later in the test carries this same request id.
            return "req-9";
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected long getPublicRoomSearchDataImpl() {
            return 5;
        }
    }

    @Implements(ZoomPublicRoomSearchData.class)
    public static class ShadowSearch {
        @Implementation
        protected boolean joinRoomImpl(long handle, String jid) {
            joined = jid;
            return true;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        joined = null;
        // Clears ZoomPublicRoomSearchUI's static instance so this test does not reuse one left by
        // an earlier test.
        ReflectionHelpers.setStaticField(ZoomPublicRoomSearchUI.class, "instance", null);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void previewThenJoin() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        MMJoinPublicChannelByPreviewFragment.showForGroup(fm, "design@conf");
        ShadowLooper.idleMainLooper();

        // The reply names req-9 and design@conf, a name and three members. The idle that follows
        // runs whatever it posts to the main looper.
        ZmMessengerUISink.INSTANCE.Notify_PreviewGroupInfoReceived(IMProtos.PrevewGroupInfo.newBuilder().setReqID("req-9")
                .setGroupID("design@conf").setGroupName("design").setTotalMemberCount(3).build().toByteArray());
        ShadowLooper.idleMainLooper();
        // The page is found by type among the activity's fragments, because the test does not rely
        // on a tag for it.
        MMJoinPublicChannelByPreviewFragment page = (MMJoinPublicChannelByPreviewFragment) fm.getFragments().stream()
                .filter(f -> f instanceof MMJoinPublicChannelByPreviewFragment).findFirst().get();
        ZMChannelPreviewSheetFragment sheet = (ZMChannelPreviewSheetFragment) page.getChildFragmentManager()
                .findFragmentByTag("ZMChannelPreviewSheetFragment");
        assertNotNull(sheet);

        // The sheet's Join must reach ShadowSearch with the previewed channel's id.
        sheet.requireView().findViewById(R.id.btnJoin).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("design@conf", joined);
    }
}

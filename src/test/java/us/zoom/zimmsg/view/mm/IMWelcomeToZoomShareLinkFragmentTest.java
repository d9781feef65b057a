/*
 * Robolectric test that the share-link welcome sheet's Request to join button sends a join request
 * for the session and link the sheet was shown with. ShadowMessenger gives the deep-link manager a
 * fixed handle. ShadowDeepLinks records each sendJoinRequestV2 call as sessionId/linkId in the
 * static field request. setUp signs in, clears request and resets the DeepLinkV2ManagerUI static
 * instance field to null, so nothing an earlier test left there is reused.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;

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
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;

/** CHAT-15: a channel's share link offers to join it; "Request to join" sends the join request for that link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMWelcomeToZoomShareLinkFragmentTest.ShadowMessenger.class, IMWelcomeToZoomShareLinkFragmentTest.ShadowDeepLinks.class})
public class IMWelcomeToZoomShareLinkFragmentTest {

    // The last join request, as sessionId/linkId, or null if none was sent since setUp.
    static String request;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDeepLinkManagerImpl() {
            return 5;
        }
    }

    @Implements(DeepLinkV2Manager.class)
    public static class ShadowDeepLinks {
        @Implementation
        protected String sendJoinRequestV2Impl(long handle, String sessionId, String linkId, int privilegeType,
                boolean accountTrusted) {
            request = sessionId + "/" + linkId;
            // Returns a request id; the test checks only the recorded session and link.
            return "req-7";
        }
    }

    @Before
    public void setUp() {
        // Signs in and opens the main tabs first; tearDown closes them.
        SignInSupport.openMainTabs();
        request = null;
        ReflectionHelpers.setStaticField(DeepLinkV2ManagerUI.class, "instance", null);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void requestToJoinSendsTheLinksRequest() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Shows the sheet for session design@conf and link link-1, which the assertion expects
        // back as design@conf/link-1.
        IMWelcomeToZoomShareLinkFragment.show(activity.getSupportFragmentManager(), "design@conf", "link-1", null);
        ShadowLooper.idleMainLooper();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("IMWelcomeToZoomShareLinkFragment");

        sheet.requireView().findViewById(R.id.request_to_join_btn).performClick();
        // Idles so that any work the click posted to the main looper runs before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("design@conf/link-1", request);
    }
}

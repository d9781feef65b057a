/*
 * Shows the chat input fragment inside a plain activity while shadows make the native conference
 * look like a webinar whose current user is view-only. setUp clears cached conference instances
 * and re-initializes the SDK and the main board gate so each test reads these shadows; tearDown
 * releases both in reverse order. One test checks that the disabled strip shows and the send panel
 * is hidden. The other checks that a send attempt keeps the typed text in the box.
 */
package us.zoom.component.features.chat.UI.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * CHAT-1: a webinar attendee whose host does not let attendees chat gets the meeting chat box with the
 * "chat disabled" strip in place of the send panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMChatInputFragmentTest.ShadowConfInst.class, MMChatInputFragmentTest.ShadowConfContext.class,
        MMChatInputFragmentTest.ShadowUser.class})
public class MMChatInputFragmentTest {

    // Answers the same context and user handles for every conference type, so every conference
    // instance reads the same context and the same user.
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 7;
        }

        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 5;
        }
    }

    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        /**
         * Ignores the handle, so every conference context reports a webinar.
         */
        @Implementation
        protected boolean isWebinarImpl(long nativeHandle) {
            return true;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        /**
         * Ignores the handle, so every user reports view-only, which with the webinar makes the
         * attendee case.
         */
        @Implementation
        protected boolean isViewOnlyUserImpl(long nativeHandle) {
            return true;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        // Components are reset before MainboardGate.initialize and the SDK's initialize run, in
        // that order; tearDown releases the SDK first and the gate after.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void attendeeWithoutChatPermissionSeesDisabledStrip() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMChatInputFragment input = new MMChatInputFragment();
        // commitNow attaches the fragment and creates its view synchronously; the idle that
        // follows then runs any work posted during creation.
        conf.getSupportFragmentManager().beginTransaction().add(android.R.id.content, input).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MMChatInputFragment.CHAT_ENABLE_STATE.CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR,
                input.getChatEnableState());
        View root = input.requireView();
        // The strip is looked up through the activity's views, while the send panel is looked up
        // inside the fragment's own view.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.llDisabledAlert).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.panelSend).getVisibility());
    }

    @Test
    public void attendeeWithoutChatPermissionKeepsTextThatCouldNotBeSent() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMChatInputFragment input = new MMChatInputFragment();
        conf.getSupportFragmentManager().beginTransaction().add(android.R.id.content, input).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = conf.getSystemService(ConnectivityManager.class);
        // Marks the active network as having internet, so the send attempt runs with a connected
        // network.
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        input.setText("See you all at noon");

        input.performSend();
        shadowOf(Looper.getMainLooper()).idle();

        // The typed text must come through the refused send unchanged.
        assertEquals("See you all at noon", input.getEditable().toString());
    }
}

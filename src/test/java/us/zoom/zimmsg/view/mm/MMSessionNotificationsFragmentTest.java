/*
 * Robolectric test of a channel's notification page: it shows the channel's own choice, and a new
 * pick is applied to that channel only. The foundation shadow returns a handle for the
 * notification settings manager. The settings shadow reports one per-channel entry for design@conf
 * with type 4, returns the block-all settings and records each apply as "session/type" in the
 * static field. The test attaches the fragment to a ZMActivity with the channel's JID and checks
 * which check mark is shown. It then taps No messages and expects type 2 applied to design@conf
 * with that mark shown.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.commonsdk.jni.foundation.ZmFoundationNative;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/** A channel's page shows its own notification choice, and a new pick is applied to that channel only. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionNotificationsFragmentTest.ShadowFoundation.class, MMSessionNotificationsFragmentTest.ShadowSettings.class})
public class MMSessionNotificationsFragmentTest {

    // Holds "sessionId/type" from the last apply, or null if nothing was applied; setUp clears it.
    static String applied;

    @Implements(ZmFoundationNative.class)
    public static class ShadowFoundation {
        @Implementation
        protected long getNotificationSettingMgr() {
            // The same handle is passed to every ShadowSettings method, and they ignore it.
            return 7;
        }
    }

    @Implements(NotificationSettingMgr.class)
    public static class ShadowSettings {
        @Implementation
        protected byte[] getMUCDiffFromGeneralSettingImpl(long handle) {
            // A single entry that differs from the general setting, for design@conf with type 4;
            // the test expects type 4 to show the private-message mark.
            return IMProtos.MUCNotifySettings.newBuilder().addItems(IMProtos.MUCNotifySettingItem.newBuilder()
                    .setSessionId("design@conf").setType(4)).build().toByteArray();
        }

        @Implementation
        protected int[] getBlockAllSettingsImpl(long handle) {
            return new int[] {1, 1, 1};
        }

        @Implementation
        protected boolean applyMUCSettingsImpl(long handle, String sessionId, int type) {
            // Encodes both arguments so a single assertion checks the channel and the type
            // together.
            applied = sessionId + "/" + type;
            return true;
        }
    }

    @Before
    public void setUp() {
        applied = null;
        // Resets the meeting SDK's components before each test, after the capture is cleared.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void showsTheChannelsChoiceAndAppliesANewOne() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSessionNotificationsFragment page = new MMSessionNotificationsFragment();
        Bundle args = new Bundle();
        args.putString(MMSessionNotificationsFragment.ARG_GROUP_JID, "design@conf");
        page.setArguments(args);
        // commitNow attaches the page synchronously, so its views can be read right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The channel's own type 4 entry selects the private-message row.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.imgPrivateMsg).getVisibility());
        // Unselected rows are INVISIBLE rather than GONE, so only the check mark is hidden.
        assertEquals(View.INVISIBLE, page.requireView().findViewById(R.id.imgAllMsg).getVisibility());

        // Tapping the No messages row applies the choice synchronously, since no looper idle
        // follows.
        page.requireView().findViewById(R.id.panelNoMsg).performClick();
        // Type 2 was applied to design@conf, the JID passed in the arguments.
        assertEquals("design@conf/2", applied);
        // The check mark moves to the new choice after it is applied.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.imgNoMsg).getVisibility());
    }
}

/*
 * Joins a meeting from the welcome screen, posts a tap on the meeting area to show the toolbar,
 * opens the more sheet through the toolbar's menu item, and clicks the heart by its accessibility
 * label inside the sheet's dialog window. A shadow of the native conference instance replaces the
 * core's emoji send and records each call as "type/skinTone" in a static list. The test clears
 * that list first and at the end expects exactly one entry. After each step the main looper
 * advances 500 ms so that posted UI work runs before the next lookup.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.nativecore.ShadowZmConfInstNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/** MEETING_FEATURES-9: on the meeting screen the toolbar's more panel sends the heart the user taps to the core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MorePanelReactionsTest.ShadowReactions.class)
public class MorePanelReactionsTest {

    /** The native core: records the reactions it is asked to send (type and skin tone). */
    @Implements(ZmConfInstNative.class)
    public static class ShadowReactions extends ShadowZmConfInstNative {
        /**
         * The list is static, so it lives for the whole process and each test has to clear it
         * before acting. The synchronized wrapper lets appends come from any thread.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static boolean sendEmojiReactionTypeImpl(byte[] confInfo, int type, int skinTone) {
            // A send of HEART_ACTION_CODE with skin tone 1 is recorded as that code followed by
            // "/1", the same string the assertion builds.
            sent.add(type + "/" + skinTone);
            // Returning true reports the send to the caller as accepted.
            return true;
        }
    }

    @After
    public void tearDown() {
        // Ends the joined meeting after each test so that the next test joins again from the
        // welcome screen.
        MeetingSupport.endMeeting();
    }

    @Test
    public void aHeartTappedInTheMorePanelGoesToTheCore() {
        // Drops records left by earlier tests, because the list is static.
        ShadowReactions.sent.clear();
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // The tap at (10, 10) on the meeting area brings up the toolbar, whose items flow is read
        // next.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
        idle();

        ZmNewMoreMenu sheet = null;
        // Scans every attached fragment; if there are several more sheets, the last one found is
        // used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                sheet = (ZmNewMoreMenu) fragment;
            }
        }
        assertNotNull(sheet);
        // The search starts at the sheet dialog's own window root rather than the activity's,
        // because the sheet is drawn in a separate dialog window.
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()),
            activity.getString(R.string.zm_accessibility_btn_meeting_reactions_heart_146307)));
        idle();

        // Exactly one send is expected, with the controller's heart code and skin tone 1; a second
        // send or a different tone fails the test.
        assertEquals(Collections.singletonList(MorePanelController.HEART_ACTION_CODE + "/1"), ShadowReactions.sent);
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 500 ms of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

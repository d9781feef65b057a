package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.CustomEvent;
import us.zoom.videomeetings.R;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;

/**
 * Job ACCOUNT-9 (join from the start screen): the welcome screen's "Join a meeting" takes a number and a name; the
 * app's meeting controller starts the meeting, whose screen opens in its ready state with the user in the meeting; a
 * tap brings the toolbar, whose Leave opens its menu, and the menu's Leave meeting ends the meeting. Participants lists
 * the user by the name they joined with.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinFromWelcomeTest {
    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void joinByNumberReachesTheMeetingScreen() {
        ActivityController<ZmMainMeetingActivity> screen = MeetingSupport.joinFromWelcome("123456789", "Jane");
        assertFalse(screen.get().isFinishing());
        ConfInstInfo main = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        assertEquals(IZmMeetingState.Ready, AppContextProvider.INSTANCE.getMeetingState(main));
        assertEquals("Jane", ConfMeetingUtil.getMyName());

        // The phone layout shows the meeting; a tap on it brings the toolbar.
        ZmAbsComposePage layout = ReflectionHelpers.getField(screen.get(), "phonePage");
        assertTrue(layout.getChildPages().get("scene_route").getOnScreen());
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(),
                new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.getChildPages().get("ctrl_route").getChildPages().get("toolbar_route").getOnScreen());

        // The toolbar's Leave opens its menu, whose Leave meeting leaves: the core reports the meeting left and the screen closes.
        assertTrue(MeetingSupport.tapInAWindow(screen.get().getString(R.string.zm_accessibility_button_99142,
                screen.get().getString(R.string.zm_btn_leave))));
        assertTrue(MeetingSupport.tapInAWindow(screen.get().getString(R.string.zm_sip_meet_inmeeting_dialog_leave_108086)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IZmMeetingState.Leaved, AppContextProvider.INSTANCE.getMeetingState(main));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void participantsListsTheJoinedName() {
        ActivityController<ZmMainMeetingActivity> screen = MeetingSupport.joinFromWelcome("123456789", "Jane");
        // The meeting screen shows the user's tile by name; a tap on it brings the toolbar.
        assertTrue(MeetingSupport.showsInAWindow("Jane"));
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(),
                new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();

        // Participants opens the list over the meeting: the user's row (a row that takes a tap, unlike the tile), by name
        // and marked as the user.
        assertTrue(MeetingSupport.tapInAWindow(screen.get().getString(R.string.zm_accessibility_button_99142,
                screen.get().getString(R.string.zm_btn_participants))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MeetingSupport.tapInAWindow("Jane"));
        assertTrue(MeetingSupport.showsInAWindow(screen.get().getString(R.string.zm_lbl_role_me)));
    }
}

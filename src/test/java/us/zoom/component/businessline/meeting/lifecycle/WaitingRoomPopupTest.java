package us.zoom.component.businessline.meeting.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.compose.ui.window.PopupLayout;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-2: the core holds the user of a meeting joined from the welcome screen in the waiting room; the
 * waiting room shows in the meeting's popup. Its Leave (confirmed) leaves the meeting in the core and the popup closes;
 * held at the join itself, the user waits there until the host admits them, then the popup closes over the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WaitingRoomPopupTest.ShadowConf.class, WaitingRoomPopupTest.ShadowUser.class})
public class WaitingRoomPopupTest {

    /** The native core: the meeting's own record of the user (the stand-in's user, handle 1) while connected. */
    @Implements(CmmConfInst.class)
    public static class ShadowConf extends ShadowCmmConfInst {
        @Implementation
        protected static long getMyselfImpl(int confInstType) {
            return isConfConnectedImpl(confInstType) ? 1 : 0;
        }
    }

    /** The native core: whether the user waits in silent mode (the waiting room). */
    @Implements(CmmUser.class)
    public static class ShadowUser extends ShadowCmmConfInst.ShadowCmmUser {
        static boolean silent;

        @Implementation
        protected static boolean inSilentModeImpl(long handle) {
            return silent;
        }
    }

    @After
    public void tearDown() {
        ShadowUser.silent = false;
        MeetingSupport.endMeeting();
    }

    @Test
    public void leaveInTheWaitingRoomLeavesTheMeetingAndClosesThePopup() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();

        ShadowUser.silent = true;
        confStatus(46, 1L);
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave)));
        assertTrue(MeetingSupport.clickInAWindow(activity.getString(R.string.zm_btn_leave)));
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave_conf)));
        assertTrue(MeetingSupport.clickInAWindow(activity.getString(R.string.zm_btn_leave_conf)));

        runUntil(() -> activity.isFinishing() && popupClosed());
        assertFalse(ConfContext2.getInstance().getCurrentConfInst().isConfConnected());
    }

    @Test
    public void heldAtTheJoinTheUserWaitsUntilTheHostAdmitsThem() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();

        ShadowUser.silent = true;
        confStatus(8, 0L);
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave)));
        assertEquals(IZmMeetingState.Blocked, state());

        ShadowUser.silent = false;
        confStatus(8, 0L);
        runUntil(this::popupClosed);
        assertEquals(IZmMeetingState.Ready, state());
        assertFalse(activity.isFinishing());
    }

    /**
     * Held at the join, admitted, and moved back by the host before the meeting's pages settled: Leave in the waiting
     * room leaves the meeting (the meeting's drive-mode page is put back with no place on screen left for it).
     */
    @Test
    public void leaveAfterBeingAdmittedAndMovedBackLeavesTheMeeting() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        ShadowUser.silent = true;
        confStatus(8, 0L);
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave)));
        ShadowUser.silent = false;
        confStatus(8, 0L);
        // The meeting's pages come back and ask for their fragments; the host moves the user back before those show.
        List<?> pending = ReflectionHelpers.getField(activity.getSupportFragmentManager(), "mPendingActions");
        runUntil(() -> !pending.isEmpty());
        ShadowUser.silent = true;
        confStatus(46, 1L);
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave)));

        assertTrue(MeetingSupport.clickInAWindow(activity.getString(R.string.zm_btn_leave)));
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave_conf)));
        assertTrue(MeetingSupport.clickInAWindow(activity.getString(R.string.zm_btn_leave_conf)));
        runUntil(() -> activity.isFinishing() && popupClosed());
        assertFalse(ConfContext2.getInstance().getCurrentConfInst().isConfConnected());
    }

    @Test
    public void aMeetingEndedInTheWaitingRoomLeavesNoPopupForTheNext() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        ShadowUser.silent = true;
        confStatus(46, 1L);
        runUntil(() -> windowShows(activity.getString(R.string.zm_btn_leave)));

        MeetingSupport.endMeeting();
        assertNull(MeetingPageLoaders.INSTANCE.getPopupLoader().getPopupState().getValue().getRoute());
    }

    /** The core reports a conference status of the main meeting. */
    private static void confStatus(int cmd, long ret) {
        ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(ConfInstInfoCodec.INSTANCE.encode(mainConf()), cmd, ret);
    }

    private static ConfInstInfo mainConf() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
    }

    private static IZmMeetingState state() {
        return AppContextProvider.INSTANCE.getMeetingState(mainConf());
    }

    private boolean popupClosed() {
        return MeetingPageLoaders.INSTANCE.getPopupLoader().getPopupState().getValue().getRoute() == null
            && windows().stream().noneMatch(w -> w instanceof PopupLayout);
    }

    /**
     * Runs the main looper's tasks one by one until [done] holds (a full idle would not end while the popup polls its
     * place on screen).
     */
    private static void runUntil(BooleanSupplier done) {
        for (int tasks = 0; !done.getAsBoolean(); tasks++) {
            if (tasks > 2000) {
                throw new AssertionError("not reached");
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The windows on screen (the meeting screen's, the popup's, a dialog's), topmost last. */
    private static List<View> windows() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    private static boolean windowShows(String text) {
        return windows().stream()
            .anyMatch(w -> MeetingSupport.root(w) != null && MeetingSupport.shows(MeetingSupport.root(w), text));
    }
}

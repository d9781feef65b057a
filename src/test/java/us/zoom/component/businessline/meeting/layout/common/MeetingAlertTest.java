/*
 * Runs a full meeting screen under Robolectric with the native cloud-recording calls shadowed. It
 * opens the recording menu from the toolbar, picks stop, and checks that the stop reaches the core
 * only after the alert's Stop button is clicked. The shadow reports a recording running and
 * startable, and it keeps each stopCMR flag it is called with in a static list that the test
 * clears first and checks at the end. After each step the main looper moves forward 500 ms so that
 * posted UI work runs.
 */
package us.zoom.component.businessline.meeting.layout.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.CMRMenuController;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr.MenuItem;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-4: the meeting's alert layer over the meeting screen. A host stops the running cloud recording from
 * the toolbar's recording menu: the alert asks first, and its confirmation asks the core to stop the recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeetingAlertTest.ShadowCmr.class)
public class MeetingAlertTest {

    /** The core's cloud recording: one runs; records the stops asked of it. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        /**
         * The list is static so the test can read what the shadow's static methods received; it is
         * shared by every test, which is why the test clears it before starting.
         */
        static final List<Boolean> stops = new ArrayList<>();

        @Implementation
        protected static boolean canStartCMRImpl(byte[] data) {
            return true;
        }

        @Implementation
        protected static boolean isRecordingInProgressImpl(byte[] data) {
            return true;
        }

        @Implementation
        protected static boolean stopRecordImpl(byte[] data, boolean stopCMR) {
            // Records the flag instead of stopping anything, and reports success.
            stops.add(stopCMR);
            return true;
        }
    }

    @After
    public void tearDown() {
        // Ends the meeting and closes the main tabs, so what this test opened does not stay open
        // into the next one.
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void stoppingTheRecordingAsksFirstAndTheConfirmationStopsIt() {
        ShadowCmr.stops.clear();
        ZmMainMeetingActivity activity = MeetingSupport.startFromMeetingsTab().get();
        // A tap on the meeting area shows the controls, so the toolbar's items are on offer.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        ZmToolbarPageController toolbar = MeetingControllerProvider.INSTANCE.getToolbarPageController();
        // The record button is clicked only when it is among the visible items; if it is not,
        // nothing is clicked here.
        for (FeatureItem item : toolbar.getVisibleItemsFlow().getValue()) {
            if ("btn_record".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        // The CMR menu controller is read from a private field of the menu item's menu by
        // reflection.
        CMRMenuController menu = ReflectionHelpers.getField(toolbar.getItemsFlow().getValue().getMenuItem().getMenu(), "cmrMenuController");
        for (MenuItem item : menu.getMenuItemsFlow().getValue()) {
            // Menu items are matched by their title resource id, so == compares ints.
            if (item.getTitle() == R.string.zm_msg_stop_recording_378194) {
                item.getOnClick().invoke();
            }
        }
        idle();
        // Picking stop from the menu alone does not stop the recording: the list is still empty
        // while the alert waits.
        assertTrue(ShadowCmr.stops.isEmpty());

        Dialog alert = ShadowDialog.getLatestDialog();
        // Finds the view with the Stop label under the alert window's root view and clicks it; the
        // assertion requires that click to succeed.
        assertTrue(MeetingSupport.click(MeetingSupport.root(alert.getWindow().getDecorView()),
            activity.getString(R.string.zm_btn_stop_245134)));
        idle();

        // Exactly one stop was asked, with stopCMR true.
        assertEquals(List.of(true), ShadowCmr.stops);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

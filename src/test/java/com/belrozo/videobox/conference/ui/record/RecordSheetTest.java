/*
 * Joins a meeting as host under three shadows: the user is host or co-host, the recording native
 * allows a cloud recording to start, and the conference has a status object. showSheet opens the
 * scroll record action sheet, finds it by tag, and measures and lays out its menu list so its rows
 * exist as children. The test clicks the single Start row and checks that the record manager
 * reports recording. It reopens the sheet, finds two rows with Stop second, clicks it and expects
 * a confirm dialog while recording goes on. Confirming must turn recording off and set the
 * hide-record-status live data to true.
 */
package com.belrozo.videobox.conference.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.dialog.ConfirmStopRecordDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.nativecore.ShadowConfRecording;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-4 (record): in a meeting joined from the welcome screen, the host's recording sheet offers to start
 * the cloud recording and its row starts it; while it records the sheet offers Stop, which asks first and, confirmed,
 * stops it and hides the record status. The recording is the core stand-in's. The sheet's one opener in the first
 * commit is the tablet more sheet (ZmTabletMoreActionSheet), which nothing opens, so the test shows the sheet itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordSheetTest.ShadowCmr.class, RecordSheetTest.ShadowHost.class, RecordSheetTest.ShadowConfInst.class})
public class RecordSheetTest {

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowHost extends ShadowCmmConfInst.ShadowCmmUser {
        @Implementation
        protected static boolean isHostCoHostImpl(long handle) {
            // Every user handle answers true, so the joined user is treated as host or co-host.
            return true;
        }
    }

    /** The native core: the account lets the user start a cloud recording. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr extends ShadowConfRecording {
        @Implementation
        protected static boolean canStartCMRImpl(byte[] data) {
            return true;
        }
    }

    /** The native core: the meeting has its status object. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected static long getConfStatusObjImpl(int confInstType) {
            // A non-zero status object handle; the test only needs it to be returned.
            return 1;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void theHostsSheetStartsTheRecordingAndItsStopAsksFirstThenStops() {
        // The live data is static across tests, so it is reset to null first; otherwise a TRUE
        // left by an earlier run would satisfy the final assertion without any stop.
        ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW).setValue(null);
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        FragmentManager fm = activity.getSupportFragmentManager();
        RecyclerView list = showSheet(fm);
        // Before recording starts, the sheet offers one row, the start row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(hasText(list.getChildAt(0), activity.getString(R.string.zm_msg_start_recording_378194)));
        // The rows exist as child views only because showSheet laid out the list; getChildAt
        // returns null for an index with no child.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(ConfContext2.getInstance().getRecordMgr().isRecordingInProgress());

        // The sheet is shown again to read the rows for the recording state.
        list = showSheet(fm);
        assertEquals(2, list.getAdapter().getItemCount());
        // Stop is the second of the two rows; the first row is not checked.
        View stop = list.getChildAt(1);
        assertTrue(hasText(stop, activity.getString(R.string.zm_msg_stop_recording_378194)));
        stop.performClick();
        idle();
        ConfirmStopRecordDialog confirm = (ConfirmStopRecordDialog) fm.findFragmentByTag(ConfirmStopRecordDialog.class.getName());
        assertNotNull(confirm);
        // Clicking Stop only asks for confirmation, so recording is still in progress while the
        // dialog is up.
        assertTrue(ConfContext2.getInstance().getRecordMgr().isRecordingInProgress());

        ((ZmAlertDialog) confirm.requireDialog()).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ConfContext2.getInstance().getRecordMgr().isRecordingInProgress());
        // Stopping must also post TRUE to hide the record status.
        assertEquals(Boolean.TRUE, ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW).getValue());
    }

    private static RecyclerView showSheet(FragmentManager fm) {
        ZmScrollRecordActionSheet.show(fm);
        idle();
        // Looked up under the tag ZmScrollMoreActionSheet, not the record sheet's own class name;
        // the cast fails if another fragment holds that tag.
        ZmScrollRecordActionSheet sheet = (ZmScrollRecordActionSheet) fm.findFragmentByTag("ZmScrollMoreActionSheet");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.menu_list);
        // An exact width of 800 and a height of at most 1200 give the RecyclerView room to lay out
        // its rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            // Returns at the first TextView with no further search; contentEquals compares
            // characters, so styled text matches by its characters.
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A group matches as soon as any descendant matches, searched in child index
                // order.
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.belrozo.videobox.conference.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.dialog.ConfirmStopRecordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-4 (record): the host (ShadowUserList, ShadowUser: I am the host) opens the recording sheet of the connected
 * meeting; it offers to start the cloud recording, and its row starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordSheetTest.ShadowCmr.class, RecordSheetTest.ShadowUserList.class, RecordSheetTest.ShadowUser.class,
        RecordSheetTest.ShadowConfInst.class})
public class RecordSheetTest {

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 1;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    /** The core's cloud recording: the user may start one, none runs; records a start. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        static boolean started;
        static boolean recording;
        static Boolean stoppedCmr;

        @Implementation
        protected boolean canStartCMRImpl(byte[] data) {
            return true;
        }

        @Implementation
        protected boolean startCMRImpl(byte[] data) {
            started = true;
            return true;
        }

        @Implementation
        protected boolean isRecordingInProgressImpl(byte[] data) {
            return recording;
        }

        @Implementation
        protected boolean isMyRecordIndicatorAvailableImpl(byte[] data) {
            return recording;
        }

        @Implementation
        protected boolean stopRecordImpl(byte[] data, boolean stopCmr) {
            stoppedCmr = stopCmr;
            return true;
        }
    }

    /** The meeting is connected. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected boolean isConfConnectedImpl(int confInstType) {
            return true;
        }

        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }

        @Implementation
        protected long getConfStatusObjImpl(int confInstType) {
            return 1;
        }
    }

    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowCmr.started = false;
        ShadowCmr.recording = false;
        ShadowCmr.stoppedCmr = null;
        ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW).setValue(null);
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void theHostsStartRecordingRowStartsTheCloudRecording() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        RecyclerView list = showSheet(fm);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(hasText(row, activity.getString(R.string.zm_msg_start_recording_378194)));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowCmr.started);
        assertNull(fm.findFragmentByTag("ZmScrollMoreActionSheet"));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** While it records, the host's Stop asks first; confirming stops the cloud recording and hides the record status. */
    @Test
    public void stopAsksFirstThenStopsTheCloudRecording() {
        ShadowCmr.recording = true;
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        RecyclerView list = showSheet(fm);
        assertEquals(2, list.getAdapter().getItemCount());
        View stop = list.getChildAt(1);
        assertTrue(hasText(stop, activity.getString(R.string.zm_msg_stop_recording_378194)));

        stop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmStopRecordDialog confirm = (ConfirmStopRecordDialog) fm.findFragmentByTag(ConfirmStopRecordDialog.class.getName());
        assertNotNull(confirm);
        assertNull(ShadowCmr.stoppedCmr);

        ((ZmAlertDialog) confirm.requireDialog()).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, ShadowCmr.stoppedCmr);
        assertEquals(Boolean.TRUE, ConfLiveDataRegistry.getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW).getValue());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView showSheet(FragmentManager fm) {
        ZmScrollRecordActionSheet.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        ZmScrollRecordActionSheet sheet = (ZmScrollRecordActionSheet) fm.findFragmentByTag("ZmScrollMoreActionSheet");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.menu_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Drives the live-stream dialog against shadows of the native meeting and meeting-status objects.
 * ShadowConfInst hands out a status handle, and ShadowConfStatus returns whatever array the test
 * last put into its static field. The test shows the dialog and checks that its single list row
 * carries the channel name. It then empties the array and posts a user command event through the
 * live-data registry, and expects the dialog to be removed once the looper drains. setUp and
 * tearDown start and release the gate around each test.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;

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

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The live-stream dialog lists the meeting's live channels; when a co-host change leaves no stream
 * live, the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LiveStreamDialogTest.ShadowConfInst.class, LiveStreamDialogTest.ShadowConfStatus.class})
public class LiveStreamDialogTest {

    /** The native core's meeting: it has a status object. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Any instance type gets handle 1; the status shadow below ignores the handle it is given.
         */
        @Implementation
        protected long getConfStatusObjImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core's meeting status: the channels it lists. */
    @Implements(CmmConfStatus.class)
    public static class ShadowConfStatus {
        /**
         * Static so the test can swap the list between steps; setUp refills it with one live
         * channel before each test.
         */
        static LiveStreamChannelItem[] channels;

        @Implementation
        protected LiveStreamChannelItem[] getLiveChannelsListImpl(long nativeHandle) {
            return channels;
        }
    }

    // Empties the instance cache held by ConfContext2 first, so no meeting instance built in an
    // earlier test, under other shadows, is reused here.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        ShadowConfStatus.channels = new LiveStreamChannelItem[] {
                new LiveStreamChannelItem("yt", "My channel", "https://example.invalid/live", true)};
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void listsTheLiveChannelAndClosesWhenNoneIsLeft() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmNewLiveStreamDialog dialog = ZmNewLiveStreamDialog.show(activity);
        assertNotNull(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(list);
        // One channel in gives one row out: the count is 1, and the row, read as a String,
        // contains the channel's name.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).contains("My channel"));

        // An empty array models the state in which no stream is left live.
        ShadowConfStatus.channels = new LiveStreamChannelItem[0];
        // The test expects this user command to make the dialog read the channel list again and
        // close when it finds none.
        ConfLiveDataRegistry.postUserCmd(new ConfCmdEvent(1, 54, 1L, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    // Same pre-order search as in the other dialog tests: first ListView found, or null.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}

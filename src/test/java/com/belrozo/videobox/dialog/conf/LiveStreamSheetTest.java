package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ConfLiveDataRegistry;

/**
 * Job MEETING_FEATURES-4 (live stream): the live-stream sheet follows the meeting's live-stream status; when the status
 * changes and no stream is live any more (the core lists none), the sheet closes instead of showing an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamSheetTest {
    @Test
    public void sheetClosesWhenNoStreamIsLeft() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmNewLiveStreamBottomSheetDialog sheet =
                ZmNewLiveStreamBottomSheetDialog.showNewLiveStreamDialog(activity.getSupportFragmentManager());
        assertNotNull(sheet);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());

        ConfLiveDataRegistry.postConfCmd(55, Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}

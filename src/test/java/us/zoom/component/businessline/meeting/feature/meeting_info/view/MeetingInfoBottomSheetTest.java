/*
 * Shows the meeting info sheet through its companion inside a freshly set-up activity, lets the
 * main looper run, then fetches the fragment by its tag and checks its dialog: showing, collapsed,
 * and peeking at half the display height.
 */
package us.zoom.component.businessline.meeting.feature.meeting_info.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.PrismBottomSheetDialog;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * MEETING_FEATURES-8 (new info sheet): on a phone without screen reader the meeting info sheet opens
 * collapsed at half the display height.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingInfoBottomSheetTest {

    @Test
    public void phoneSheetOpensCollapsedAtHalfHeight() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        MeetingInfoBottomSheet.Companion.show(fm);
        // Drains queued main-thread work, such as a fragment transaction committed with commit(),
        // so the sheet and its dialog exist before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        MeetingInfoBottomSheet sheet = (MeetingInfoBottomSheet) fm.findFragmentByTag("MeetingInfoBottomSheet");
        PrismBottomSheetDialog dialog = sheet.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, dialog.getBehavior().getState());
        // Integer division: a display height of 1920 pixels expects a peek of 960, and 1921 also
        // expects 960 because the odd pixel is dropped.
        assertEquals(DisplayUtils.getDisplayHeight(conf) / 2, dialog.getBehavior().getPeekHeight());
    }
}

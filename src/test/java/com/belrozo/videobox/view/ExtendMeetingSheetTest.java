/*
 * Checks that the title of ExtendMeetingActivityBottomSheet takes only remaining-time values
 * posted to the conference live-data channel after the sheet is shown. A value posted before the
 * sheet opens must not appear; a value posted afterwards is formatted as a time into the title
 * string.
 */
package com.belrozo.videobox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** MEETING_FEATURES-8: the meeting-extend sheet shows the remaining time the meeting's refresh command sends after it opened. */
@RunWith(RobolectricTestRunner.class)
public class ExtendMeetingSheetTest {

    @Test
    public void refreshCommandRendersRemainingTimeSentAfterOpening() {
        // A refresh sent before the sheet opened is not applied to it.
        ConfLiveDataRegistry.postConfLiveData(ZmConfLiveDataType.CMD_ON_CLICK_REFRESH_EXTEND_BOTTOM_SHEET_TIME, 3725L);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // The sheet is added through the fragment manager; the idle lets the pending transaction
        // run and the view be created, so the title can be found.
        ExtendMeetingActivityBottomSheet.show(fm, ExtendMeetingActivityBottomSheet.TYPE_TIME_TITLE, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = fm.findFragmentByTag("ExtendMeetingActivityBottomSheet").requireView()
                .findViewById(AppResources.id.zm_show_after_extended);
        // 3725 seconds would format as 1:02:05 (1 hour, 2 minutes, 5 seconds); its absence shows
        // that the earlier post was not applied.
        assertFalse(title.getText().toString().contains("1:02:05"));

        // 125 seconds is 2 minutes 5 seconds, which appears as 2:05 with no hour part.
        ConfLiveDataRegistry.postConfLiveData(ZmConfLiveDataType.CMD_ON_CLICK_REFRESH_EXTEND_BOTTOM_SHEET_TIME, 125L);
        shadowOf(Looper.getMainLooper()).idle();
        // The whole title must equal the string resource filled with the formatted time, so any
        // extra text fails the check.
        assertEquals(host.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_title_528114, "2:05"),
                title.getText().toString());
    }
}

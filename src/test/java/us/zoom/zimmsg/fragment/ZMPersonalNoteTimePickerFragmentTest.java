/*
 * Hosts the time picker in a bare activity, picks the second option and confirms. It then checks
 * the result the page set on its activity: a duration in seconds, plus begin and end times in
 * milliseconds that lie four hours apart.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** A personal note's time: "4 hours" gives a range of four hours from now, returned on confirm. */
@RunWith(RobolectricTestRunner.class)
public class ZMPersonalNoteTimePickerFragmentTest {

    @Test
    public void fourHoursFromNow() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZMPersonalNoteTimePickerFragment page = new ZMPersonalNoteTimePickerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView options = page.requireView().findViewById(R.id.timeOptList);
        // RecyclerView makes no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        // Adapter position 1 is the four-hour option.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.requireView().findViewById(R.id.btnConfirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The duration is in seconds (14400), while begin and end are in milliseconds (14,400,000
        // apart).
        assertEquals(4 * 3600, result.getIntExtra(ZMPersonalNoteTimePickerFragment.KEY_DURATION, 0));
        long begin = result.getLongExtra(ZMPersonalNoteTimePickerFragment.KEY_BEGIN_TIME, 0);
        long end = result.getLongExtra(ZMPersonalNoteTimePickerFragment.KEY_END_TIME, 0);
        assertEquals(4 * 3600 * 1000L, end - begin);
    }
}

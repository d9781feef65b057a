/*
 * Hosts the file type picker in a bare activity, taps the docs row, and checks that the activity's
 * result is OK and carries the picked type.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** CHAT-8 search filter: the file type picked (docs is 9, other is 8) goes back to the search. */
@RunWith(RobolectricTestRunner.class)
public class MMSearchFilterFileTypeFragmentTest {

    @Test
    public void pickedTypeGoesBack() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSearchFilterFileTypeFragment page = new MMSearchFilterFileTypeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.requireView().findViewById(R.id.panelDocs).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // If the extra were missing, `getIntExtra` would return the default 0, so the assert fails
        // unless the type was actually set.
        assertEquals(9, shadowOf(activity).getResultIntent()
                .getIntExtra(MMSearchFilterFileTypeFragment.SELECTED_FILE_TYPE_KEY, 0));
    }
}

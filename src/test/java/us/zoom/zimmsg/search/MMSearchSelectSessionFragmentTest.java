/*
 * Adds the chat picker to a plain `FragmentActivity`, calls its selection callback directly, and
 * checks the activity's result and that the activity finishes. The arguments carry a bundle of the
 * opener's data that must come back in the result next to the chosen chat.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The search filter's chat picker hands the picked chat back to its opener, with the opener's data, and closes. */
@RunWith(RobolectricTestRunner.class)
public class MMSearchSelectSessionFragmentTest {

    @Test
    public void pickedChatGoesBackWithOpenersData() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("filter", "searchIn");
        Bundle args = new Bundle();
        // The "filter" entry is copied into the result, so the opener can tell which of its
        // requests this answer belongs to.
        args.putBundle(MMSearchSelectSessionFragment.EXTRA_RESULT_DATA, data);
        MMSearchSelectSessionFragment page = new MMSearchSelectSessionFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The callback is called directly with a null first argument, with no list shown. The true
        // value marks the pick as a group.
        page.onSessionSelected(null, "g1@conference.example", true);

        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent result = shadow.getResultIntent();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("g1@conference.example", result.getStringExtra("selectedItem"));
        assertTrue(result.getBooleanExtra("isgroup", false));
        assertEquals("searchIn", result.getStringExtra("filter"));
        // The picker finishes its host activity once it has set the result.
        assertTrue(activity.isFinishing());
    }
}

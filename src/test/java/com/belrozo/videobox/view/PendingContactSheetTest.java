/*
 * Shows PendingContactSheet with a contact name in a plain activity and checks that the subtitle
 * contains that name. It then taps the view-request button and checks two results: a
 * SimpleActivity start was issued carrying MMExternalRequestsFragment as its fragment class, and
 * the sheet was dismissed.
 */
package com.belrozo.videobox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;

/** The pending contact sheet names the contact and its "view request" button opens the contact requests screen. */
@RunWith(RobolectricTestRunner.class)
public class PendingContactSheetTest {

    @Before
    public void setUp() {
        // The launcher remembers the last component it started and drops a repeat; clearing it
        // stops an earlier test's start of SimpleActivity from suppressing this one.
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @Test
    public void viewRequestOpensTheContactRequestsAndCloses() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        PendingContactSheet.showWithName(fm, "Ann Lee");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag string after the idle, so the show transaction has
        // already run.
        PendingContactSheet sheet = (PendingContactSheet) fm.findFragmentByTag("PendingContactSheet");
        assertNotNull(sheet);
        TextView subtitle = sheet.requireView().findViewById(R.id.subTitleTxt);
        // contains rather than equals, because the subtitle wraps the name in other text.
        assertTrue(subtitle.getText().toString().contains("Ann Lee"));

        sheet.requireView().findViewById(R.id.viewRequestBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The requests screen is hosted by SimpleActivity, which reads the fragment to show from
        // this extra.
        assertEquals(MMExternalRequestsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The same click removes the sheet, so it is not left open behind the new screen.
        assertNull(fm.findFragmentByTag("PendingContactSheet"));

        // The activity is destroyed and the looper idled, so work posted during destruction runs
        // within this test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Opens the licence dialog fragment over a Robolectric activity and checks three things: that it
 * is showing, that its root view has no left padding and bottom padding equal to
 * zm_padding_small_size, and that the optionMeeting row is gone. No profile or meeting state is
 * set up, so this covers the dialog as it looks with nothing signed in.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

/** The licence page shown as a dialog: it opens over the activity with only bottom padding; without a signed-in profile no capacity rows show. */
@RunWith(RobolectricTestRunner.class)
public class LicenseDialogTest {

    @Test
    public void showsLicensePageInDialog() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        LicenseDialogFragment.showDialog(fm);
        // Runs the posted fragment commit; without it the fragment lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();

        LicenseDialogFragment dialog = (LicenseDialogFragment) fm.findFragmentByTag(LicenseDialogFragment.TAG);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        View view = dialog.requireView();
        assertEquals(0, view.getPaddingLeft());
        // Compared in pixels through getDimensionPixelSize, so the check holds at whatever density
        // the runner uses.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size), view.getPaddingBottom());
        assertEquals(View.GONE, view.findViewById(AppResources.ViewIds.optionMeeting).getVisibility());
    }
}

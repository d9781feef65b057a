/*
 * Calls the dialog's static show twice on one fragment manager, then checks that exactly one
 * instance exists under its tag and that it cannot be cancelled.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WEBAPPS-15: the clip dialogs show once under their tag and cannot be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CannotCreateClipDialogTest {

    @Test
    public void showsOneNonCancelableDialogUnderItsTag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set before show, so the dialog is created under it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FragmentManager fm = activity.getSupportFragmentManager();

        CannotCreateClipDialog.show(fm);
        // The second call must not add another dialog; the count loop below verifies there is
        // exactly one.
        CannotCreateClipDialog.show(fm);

        Fragment shown = fm.findFragmentByTag("CannotCreateClipDialog");
        assertNotNull(shown);
        assertTrue(shown instanceof CannotCreateClipDialog);
        assertFalse(((CannotCreateClipDialog) shown).isCancelable());
        // Counts by type over all fragments, so a second instance is caught whatever tag it was
        // added under.
        int count = 0;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CannotCreateClipDialog) count++;
        }
        assertEquals(1, count);
    }
}

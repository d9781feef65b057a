/*
 * Shows the password-expired dialog on a bare ZMActivity and taps its positive button, once with a
 * reset URL and once without one. With a URL the tap must start a view intent on exactly that URL;
 * without one it must start no activity.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Job ACCOUNT-6: the sign-in screens answer the core's "password expired" (LoginFailListener) with
 * PvarExpiredDialog; its reset button opens the reset page the server named.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordExpiredDialogTest {
    /**
     * Compared unchanged with the started intent's data string.
     */
    private static final String RESET_URL = "https://localhost/signin/reset";

    /**
     * Shows the dialog, lets the fragment transaction run, finds the fragment by its
     * "PvarExpiredDialog" tag and returns its dialog; requireDialog throws if the fragment has
     * none.
     */
    private static Dialog showDialog(ZMActivity activity, String url) {
        PvarExpiredDialog.showDialog(activity, url);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PvarExpiredDialog");
        assertNotNull(fragment);
        return fragment.requireDialog();
    }

    private static void clickReset(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before the test reads started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetOpensTheServersPage() {
        // A plain ZMActivity is enough to host the dialog; no sign-in is needed.
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        clickReset(showDialog(activity, RESET_URL));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The reset page opens as a view intent whose data is the URL as passed in.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(RESET_URL, opened.getDataString());
    }

    @Test
    public void withoutUrlResetOpensNothing() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // No reset page is named here, so the tap must start no activity.
        clickReset(showDialog(activity, ""));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

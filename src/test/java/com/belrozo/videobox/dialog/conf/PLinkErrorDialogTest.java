/*
 * Shows the personal-link error dialog in a plain ZMActivity host through its companion's show
 * method, and checks the result through the fragment manager by the dialog's TAG or through the
 * dialog's own views. Each step that posts work is followed by idling the main looper, because
 * Robolectric runs posted fragment transactions and click work only then.
 */
package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.dialog.conf.PLinkErrorDialog.Companion.PLinkError;

import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** The room's personal-link prompt follows the room detection: back to normal, the prompt is given up and closes. */
@RunWith(RobolectricTestRunner.class)
public class PLinkErrorDialogTest {

    @Test
    public void roomPromptClosesWhenRoomDetectionIsNormalAgain() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();

        // The error is passed as PLinkError's ordinal, so reordering that enum changes the code
        // sent; the true flag here, against false in the second test, is the only difference
        // between the two show calls.
        PLinkErrorDialog.Companion.show(host, PLinkError.NEED_INPUT_PLINK.ordinal(), true, "");
        // Idling commits the show transaction, so the tag lookup below can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag(PLinkErrorDialog.TAG));

        // No room service runs, so the detection state reads Normal.
        ZmConfMgr.getInstance().notifyDetectZoomRoomStateChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag(PLinkErrorDialog.TAG));
    }

    @Test
    public void meetingIdTypedWithoutSpacesEnablesJoin() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PLinkErrorDialog.Companion.show(host, PLinkError.NEED_INPUT_PLINK.ordinal(), false, "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((PLinkErrorDialog) host.getSupportFragmentManager().findFragmentByTag(PLinkErrorDialog.TAG)).requireDialog();

        // "Join with meeting ID", then a ten-digit number typed without spaces.
        dialog.findViewById(R.id.zm_plink_secondary_btn).performClick();
        // Idling here lets any work posted by the secondary button's click run before text is
        // typed into the input field.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.zm_plink_input_text)).setText("1234567890");
        // The check comes straight after setText with no idle, so the primary button must be
        // enabled synchronously by the text change for ten digits with no separators.
        assertTrue(dialog.findViewById(R.id.zm_plink_primary_btn).isEnabled());
    }
}

/*
 * Opens the cancel dialog for 3D avatar creation over the creation activity itself and answers it
 * twice. The negative answer must leave the activity running, and the positive answer must remove
 * the dialog and finish the activity. The helper shows the dialog, finds it by tag after draining
 * the main looper, clicks the requested button and drains again. It checks nothing itself and
 * leaves every assertion to the test.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.dialog.ZmAlertDialog;

/** Cancelling the 3D avatar creation: Keep editing leaves the creation screen open, Exit closes it. */
@RunWith(RobolectricTestRunner.class)
public class ZmCustomized3DAvatarCancelDialogTest {

    private static void answer(FragmentManager fm, int which) {
        ZmCustomized3DAvatarCancelDialog.Launcher.showIfNeeded(fm);
        shadowOf(Looper.getMainLooper()).idle();
        ZmCustomized3DAvatarCancelDialog dialog =
                (ZmCustomized3DAvatarCancelDialog) fm.findFragmentByTag("ZmCustomized3DAvatarCancelDialog");
        ((ZmAlertDialog) dialog.getDialog()).getButtonView(which).performClick();
        // Drain the looper again so the click handler, and any dismissal or finish it posts, have
        // run before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepEditingThenExit() {
        ZmCreateCustomized3DAvatarActivity host =
                Robolectric.buildActivity(ZmCreateCustomized3DAvatarActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();

        // Keep editing is the negative button. The host must still be live here for the second
        // answer to open a dialog on it.
        answer(fm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(host.isFinishing());

        answer(fm, DialogInterface.BUTTON_POSITIVE);
        assertNull(fm.findFragmentByTag("ZmCustomized3DAvatarCancelDialog"));
        assertTrue(host.isFinishing());
    }
}

/*
 * Shows the face effects consent dialog twice on one activity, answering once with each button,
 * and reads the stored preference after each answer. The helper opens the dialog through its
 * launcher and drains the main looper so the fragment is added. It then clicks a button and drains
 * again so the dismissal lands before the caller reads the preference. The order matters: the
 * negative answer must overwrite the true value that the positive answer stored.
 */
package us.zoom.feature.videoeffects.ui.avatar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** The face effects consent: Agree records consent, Cancel records an explicit refusal. */
@RunWith(RobolectricTestRunner.class)
public class FacialBiometricConsentTest {

    /**
     * The preference key the dialog writes. The test reads it directly, not through the dialog.
     */
    private static final String KEY = "ZM_VIDEO_EFFECTS_FACE_CONSENT";

    private static void answer(FragmentManager fm, int which) {
        ZmFacialBiometricConsentDialog.Launcher.showIfNeeded(fm);
        // Let the pending fragment transaction commit, so the tag lookup below can find the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ZmFacialBiometricConsentDialog dialog =
                (ZmFacialBiometricConsentDialog) fm.findFragmentByTag("ZmFacialBiometricConsentDialog");
        assertNotNull(dialog);
        // Back presses and outside touches cannot dismiss the dialog, so a button is the only way
        // out.
        assertFalse(dialog.isCancelable());
        ((ZmAlertDialog) dialog.getDialog()).getButtonView(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment must be gone after the answer, so the next call to answer() starts with no
        // dialog.
        assertNull(fm.findFragmentByTag("ZmFacialBiometricConsentDialog"));
    }

    @Test
    public void agreeThenCancelRecordsEachAnswer() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();

        answer(fm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferenceUtil.readBooleanValue(KEY, false));

        // Consent is already stored as true here, yet the launcher must still show the dialog, or
        // assertNotNull in answer() fails.
        answer(fm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(PreferenceUtil.containsKey(KEY));
        // The default of true means only a stored false can pass, and containsKey above rules out
        // the default being what was read.
        assertFalse(PreferenceUtil.readBooleanValue(KEY, true));
    }
}

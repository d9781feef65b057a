/*
 * Shows and dismisses the customized disclaimer dialog for BizType.AI on a ZMActivity. A shadow of
 * AicSettings supplies a disclaimer with a title and an HTML description. The fragment is found by
 * a tag made of the class's TAG followed by "AI". setUp initializes MainboardGate and empties the
 * fragment class's companion sInstance before each test, and tearDown releases the gate. The
 * second test recreates the activity while the dialog is showing, then finds the dialog again in
 * the new activity's fragment manager.
 */
package us.zoom.aicplus.conf.dialog.ohter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.AicSettings;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The core gives a customized AI Companion disclaimer: it comes up for the feature, and dismissing the
 * feature's disclaimer closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CustomizedDisclaimerTest.ShadowAicSettings.class})
public class CustomizedDisclaimerTest {

    /** The core's customized disclaimer. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static byte[] getDisclaimerPrivacyImpl() {
            // A static shadow: every caller gets these same bytes.
            return ConfAppProtos.DisclaimerPrivacy.newBuilder().setTitle("AI Companion is on")
                    .setDescription("<p>notes</p>").build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        MainboardGate.initialize();
        ZmAicPlusCustomizedDisclaimerDialogFragment.Companion.getSInstance().clear();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void theCoreDisclaimerShowsAndDismissClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Both tests build the expected tag the same way.
        String aiTag = ZmAicPlusCustomizedDisclaimerDialogFragment.TAG + "AI";

        ZmAicPlusCustomizedDisclaimerDialogFragment.showDisclaimer(activity,
                ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.AI);
        // Fragment transactions commit on the main looper, so it is idled before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ZmAicPlusCustomizedDisclaimerDialogFragment ai = (ZmAicPlusCustomizedDisclaimerDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(aiTag);
        // Fragment, dialog and showing state are checked in one short-circuit assert, so a null
        // fails the assert instead of throwing.
        assertTrue(ai != null && ai.getDialog() != null && ai.getDialog().isShowing());

        ZmAicPlusCustomizedDisclaimerDialogFragment.dismissDisclaimer(activity,
                ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.AI);
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup means the fragment itself was removed, not only its dialog hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(aiTag));
    }

    /** The screen turns while the disclaimer shows: screen and disclaimer are made again, and it still shows. */
    @Test
    public void theDisclaimerStillShowsAfterTheScreenTurns() {
        // The controller is kept, not just the activity, because recreate is called on it later.
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        String aiTag = ZmAicPlusCustomizedDisclaimerDialogFragment.TAG + "AI";
        ZmAicPlusCustomizedDisclaimerDialogFragment.showDisclaimer(screen.get(),
                ZmAicPlusCustomizedDisclaimerDialogFragment.BizType.AI);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one; screen.get() afterwards returns the
        // new instance.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up in the new activity's fragment manager, so a match is the fragment restored
        // after recreation.
        ZmAicPlusCustomizedDisclaimerDialogFragment ai = (ZmAicPlusCustomizedDisclaimerDialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag(aiTag);
        assertTrue(ai != null && ai.getDialog() != null && ai.getDialog().isShowing());
    }
}

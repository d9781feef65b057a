/*
 * Shows the turn-on-again prompt with given flag sets and presses its positive button. Two effects
 * are checked through shadows: the option passed to the conference repository, and the features
 * marked on in the feature module. Both shadows record into static fields. Setup resets those
 * fields, resets the SDK manager and forces its initialized flag; teardown clears the flag.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicFeatureModule;
import us.zoom.proguard.ConfRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The prompt to turn the summary and questions on again: "turn on again" turns on the summary
 * option and marks both features on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TurnOnAgainTest.ShadowConfRepository.class, TurnOnAgainTest.ShadowAicFeatureModule.class})
public class TurnOnAgainTest {

    /** The core's conference options: records the option turned on. */
    @Implements(ConfRepository.class)
    public static class ShadowConfRepository {
        /**
         * Zero means no option was applied.
         */
        static int applied;

        @Implementation
        protected void applyOptionImpl(byte[] confInstInfo, int option) {
            applied = option;
        }
    }

    /** The meeting UI's feature states: records the features marked on. */
    @Implements(AicFeatureModule.class)
    public static class ShadowAicFeatureModule {
        /**
         * Final and shared across tests, so setUp empties it with setLength(0) instead of
         * replacing it.
         */
        static final StringBuilder on = new StringBuilder();

        @Implementation
        protected void setFeatureStateImpl(int feature, boolean state) {
            // Only true states are recorded, so a feature set off leaves no trace, and the digits
            // appear in call order.
            if (state) {
                on.append(feature);
            }
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowConfRepository.applied = 0;
        ShadowAicFeatureModule.on.setLength(0);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void turnOnAgainTurnsOnSummaryAndQuestions() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // The two long arguments are the flag sets the dialog is built from: the first is nonzero
        // and the second is empty.
        ZmAicTurnOnAgainFeaturesDialogFragment.showDialog(fm, 0x60L, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicTurnOnAgainFeaturesDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button handler may post work, so the looper is drained before the shadows are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The exact option value the dialog applies when its positive button is pressed.
        assertEquals(277, ShadowConfRepository.applied);
        // Ids are appended with no separator, so "12" means feature 1 and then feature 2 were set
        // on, in that order, and no other.
        assertEquals("12", ShadowAicFeatureModule.on.toString());
    }
}

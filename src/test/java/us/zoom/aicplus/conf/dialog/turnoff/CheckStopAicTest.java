/*
 * Shows the stop prompt in a real activity, ticks "don't show again" and presses Turn off. It then
 * checks three things: the feature list that reached the native stop call, the saved preference,
 * and that the dialog is gone. The shadow replaces the native stop call and keeps its argument in
 * a static field. Setup resets the SDK manager's components, marks the manager initialized by
 * reflection and clears that field. Teardown sets the flag back to uninitialized.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The prompt before turning the AI Companion off: "Turn off" asks the core to stop its features,
 * and a ticked "don't show again" is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CheckStopAicTest.ShadowAicUniversalUi.class})
public class CheckStopAicTest {

    /** The native core's AIC universal UI: records the features asked to stop. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Static because Robolectric creates the shadow instances itself; null means stop was
         * never called.
         */
        static int[] stopped;

        @Implementation
        protected int stopAicFeatureImpl(byte[] confInst, int[] rsList) {
            // Keeps the array reference as passed; the 0 returned is the result the dialog gets
            // from the native call.
            stopped = rsList;
            return 0;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Forcing the private flag makes the SDK manager report itself initialized without a real
        // start-up.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.stopped = null;
    }

    @After
    public void leaveTheSdkUninitialized() {
        // Restored so later test classes see an uninitialized SDK manager.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void turnOffStopsTheFeaturesAndKeepsDontShowAgain() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmCheckStopAICDialogFragment.showDialog(fm);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(ZmCheckStopAICDialogFragment.class.getName());
        assertNotNull(dialog);

        View content = dialog.requireView();
        // The tick has to come before Turn off, because Turn off also dismisses the dialog.
        content.findViewById(R.id.txt_not_show_again).performClick();
        content.findViewById(R.id.btn_aic_turn_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array: the single feature list the dialog hands to the core.
        assertArrayEquals(new int[] {3}, ShadowAicUniversalUi.stopped);
        // The default passed is false, so true here can only come from the dialog writing this
        // key.
        assertTrue(PreferenceUtil.readBooleanValue("aic_not_show_stop_aic_tip", false));
        // The tag lookup returns null after idling, which shows Turn off also closed the dialog.
        assertNull(fm.findFragmentByTag(ZmCheckStopAICDialogFragment.class.getName()));
    }
}

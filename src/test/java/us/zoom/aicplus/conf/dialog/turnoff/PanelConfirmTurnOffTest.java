/*
 * Opens the panel's turn-off confirmation for one feature and presses its positive button. It then
 * checks that exactly that feature reached the shadowed native stop call. Setup and teardown
 * handle the SDK manager's components and initialized flag as the other turn-off tests do, and
 * setup also clears the recorded list.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import static org.junit.Assert.assertArrayEquals;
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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** Stopping the summary from the AI Companion panel: Stop asks the core to stop that one feature. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PanelConfirmTurnOffTest.ShadowAicUniversalUi.class})
public class PanelConfirmTurnOffTest {

    /** The native core's AIC universal UI: records the features asked to stop. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Static because Robolectric creates shadow instances itself; null means the stop call
         * never happened.
         */
        static int[] stopped;

        @Implementation
        protected int stopAicFeatureImpl(byte[] confInst, int[] rsList) {
            // Keeps the array reference as the dialog passed it; 0 is the result the dialog
            // receives.
            stopped = rsList;
            return 0;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Forcing the private flag lets the SDK manager report itself initialized without a real
        // start-up.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.stopped = null;
    }

    @After
    public void leaveTheSdkUninitialized() {
        // Restored so later tests do not inherit a forced initialized state.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void stopSendsTheChosenFeatureToTheCore() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // The last argument, 1, is the feature the dialog asks about; the assertion below expects
        // that same value back.
        ZmAicPanelConfirmTurnOffDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM), 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicPanelConfirmTurnOffDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click handler may post work, so the looper is drained before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The list holds only the value passed to showDialog, with nothing added.
        assertArrayEquals(new int[] {1}, ShadowAicUniversalUi.stopped);
    }
}

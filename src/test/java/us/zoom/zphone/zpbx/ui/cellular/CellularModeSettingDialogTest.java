/*
 * Checks the cellular-mode sheet under Robolectric when the account's cellular flag reads false.
 * The sheet opens with Wi-Fi checked and cellular unchecked. A tap on the cellular row brings up a
 * guide dialog, and its positive button leads to a PhoneNumberValidationFragment being added. The
 * class-level config puts ShadowCellularOff in place of FeatureFlags2, so isCellularFeatureOnImpl
 * answers false while the other flag methods keep the behaviour ShadowCellularOff inherits.
 */
package us.zoom.zphone.zpbx.ui.cellular;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Cellular companion mode: without cellular mode the sheet shows Wi-Fi only, and turning cellular
 * on sends no mode change but shows the add-number guide, whose Continue opens the number sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CellularModeSettingDialogTest.ShadowCellularOff.class)
public class CellularModeSettingDialogTest {

    /** The account has no cellular mode (the core's stand-in answers it on). */
    @Implements(FeatureFlags2.class)
    public static class ShadowCellularOff extends ShadowCmmSIPCallManager.ShadowFeatureFlags2 {
        /**
         * Robolectric calls this in place of the real flag method, which is why the sheet is
         * expected to start in Wi-Fi mode.
         */
        @Implementation
        protected static boolean isCellularFeatureOnImpl() {
            return false;
        }
    }

    @Test
    public void cellularWithoutNumberLeadsToAddNumber() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Idling the main looper after showDialog runs any posted work, such as a fragment commit,
        // before the sheet is looked up by its tag.
        CellularModeSettingDialog.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        CellularModeSettingDialog sheet = (CellularModeSettingDialog) host.getSupportFragmentManager()
                .findFragmentByTag(CellularModeSettingDialog.TAG);
        // Both switches are read straight after opening, before any click, to pin down the
        // starting state.
        ZMPrismSwitch cellular = sheet.requireView().findViewById(R.id.cellularModeOption);
        ZMPrismSwitch wifi = sheet.requireView().findViewById(R.id.wifiModeOption);
        assertFalse(cellular.isChecked());
        assertTrue(wifi.isChecked());

        // The click goes to the row layout, not the switch, and the test expects a guide dialog
        // rather than a check change.
        sheet.requireView().findViewById(R.id.cellularModeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, which is taken to be the guide;
        // the cast fails if it is some other dialog type.
        ZMPrismDialog guide = (ZMPrismDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertNotNull(guide.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the positive button is clicked and the looper idles, the fragment manager is
        // expected to hold the number sheet.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean numberSheetShown = false;
        // The loop only ORs the instanceof results, so the assertion passes if any fragment in the
        // list is a PhoneNumberValidationFragment.
        for (Object f : host.getSupportFragmentManager().getFragments()) {
            numberSheetShown |= f instanceof PhoneNumberValidationFragment;
        }
        assertTrue(numberSheetShown);
    }
}

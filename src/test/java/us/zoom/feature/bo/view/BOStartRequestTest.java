/*
 * Shadows the native share port so the user counts as sharing in conference instance type 1, and
 * resets the SDK components before and after the test. It then shows the breakout start request
 * and compares the dialog's positive button text to the string resource. NewBOStartRequestTest
 * reuses this shadow class.
 */
package us.zoom.feature.bo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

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

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASSharePortMgrNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

/** While the user shares in the main conference, the breakout invitation offers to stop sharing and join. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BOStartRequestTest.ShadowSharePort.class)
public class BOStartRequestTest {

    @Implements(ZmASSharePortMgrNative.class)
    public static class ShadowSharePort {
        /**
         * isSendingShare returns true only when the instance type is 1; every other type reports
         * no outgoing share.
         */
        @Implementation
        protected boolean isSendingShare(ConfInstInfo confInstInfo) {
            return confInstInfo.getConfInstType() == 1;
        }
    }

    /** The SDK's share port is made under this test's shadow (not kept from an earlier test), and not kept after it. */
    @Before
    @After
    public void rebuildNativeFacades() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void sharingOffersStopAndJoin() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The dialog is registered under its class name as tag, which the lookup below depends on.
        ZmBOStartRequestDialog.showStartRequest(fm, "bo-1", "Alice");
        // Idling commits the show transaction; until it runs, findFragmentByTag and getDialog
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();

        ZmBOStartRequestDialog dialog = (ZmBOStartRequestDialog) fm.findFragmentByTag(ZmBOStartRequestDialog.class.getName());
        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        // The label is compared to the string resource, so the check does not depend on locale.
        assertEquals(activity.getString(AppResources.string.zm_btn_stop_and_join_222609),
                alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}

package us.zoom.feature.newbo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.feature.bo.view.BOStartRequestTest;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

/**
 * The new breakout invitation while sharing: it offers stop-and-join, and the button joins the invited room.
 * The share port shadow is the BO test's, since the SDK keeps one port across tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BOStartRequestTest.ShadowSharePort.class, NewBOStartRequestTest.ShadowBOControlNative.class})
public class NewBOStartRequestTest {

    @Implements(ZmBOControlNative.class)
    public static class ShadowBOControlNative {
        static long joined;

        @Implementation
        protected boolean joinBO(long roomId) {
            joined = roomId;
            return true;
        }
    }

    @Before
    public void setUp() {
        // an earlier test of the sandbox may have built the native facades already: build them anew
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void stopAndJoinJoinsInvitedRoom() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmNewBOStartRequestDialog.show(fm, 7L, "Alice");
        shadowOf(Looper.getMainLooper()).idle();

        ZmNewBOStartRequestDialog dialog = (ZmNewBOStartRequestDialog) fm.findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        assertEquals(activity.getString(AppResources.string.zm_btn_stop_and_join_222609),
                alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7L, ShadowBOControlNative.joined);
    }
}

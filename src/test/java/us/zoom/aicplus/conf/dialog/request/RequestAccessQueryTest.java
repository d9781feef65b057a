/*
 * Shows the request-access confirm dialog, presses Ask, and checks that the native ask ran once
 * and that the latest toast shows the request-access tip string. The shadow counts calls in a
 * static field and always reports success, so only the accepted path is covered. setUp resets the
 * count and the SDK manager, and tearDown marks the manager uninitialized.
 */
package us.zoom.aicplus.conf.dialog.request;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/** Asking for access to the AI Companion's questions: Ask sends the request, and an accepted request shows the tip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RequestAccessQueryTest.ShadowAicPlusNative.class})
public class RequestAccessQueryTest {

    /** The native core: accepts the access request and counts it. */
    @Implements(ZmAICPlusNative.class)
    public static class ShadowAicPlusNative {
        /**
         * The call count since setUp; a value above 1 would mean the click sent the request more
         * than once.
         */
        static int asks;

        @Implementation
        protected boolean askToAccessQuestionsImpl(byte[] data) {
            asks++;
            // Always returns true, so the test exercises the accepted path that shows the tip.
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicPlusNative.asks = 0;
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void askSendsTheRequestAndShowsTheTip() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmAicRequestAccessQueryConfirmDialogFragment.showDialog(fm, new ConfInstInfo(1, ConfInstInfo.NO_ROOM));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmAicRequestAccessQueryConfirmDialogFragment.class.getName());
        assertNotNull(fragment);

        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowAicPlusNative.asks);
        // ShadowToast gives the text of the latest toast; comparing it with the resource string
        // from the host activity avoids hard-coding the text.
        assertEquals(host.getString(R.string.zm_aic_plus_request_access_tips_806694), ShadowToast.getTextOfLatestToast());
    }
}

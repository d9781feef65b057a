/*
 * Shadows the native conference instance so the two webinar callbacks write their arguments into
 * one static string instead of reaching the core, with null meaning nothing was sent. setUp resets
 * components, initialises the mainboard gate and then the meeting SDK, clears the string and
 * builds a host activity; tearDown releases the two in reverse order. Each test shows the register
 * dialog in one form, fills and submits it through fillAndContinue, and checks the string.
 */
package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * Joining a webinar that asks for a name, or for a name and an e-mail: Continue hands them to the core; a
 * registration with an invalid e-mail is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebinarRegisterTest.ShadowConfInstNative.class})
public class WebinarRegisterTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Holds only the last call, shaped like "name:Bob:false" or "register:Bob:x@y:false"; it
         * is static, so setUp sets it back to null.
         */
        static String sent;

        @Implementation
        protected void onUserConfirmWebinarScreenNameImpl(byte[] confInfo, String name, boolean cancel) {
            sent = "name:" + name + ":" + cancel;
        }

        @Implementation
        protected void onUserRegisterWebinarImpl(byte[] confInfo, String name, String email, boolean cancel) {
            sent = "register:" + name + ":" + email + ":" + cancel;
        }
    }

    private ZMActivity activity;

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.sent = null;
        activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    private void fillAndContinue(String name, String email) {
        // Idling first commits the dialog the test just showed; the lookup uses the literal tag
        // "ZmWebinarRegisterDialog", so a change to the dialog's tag breaks it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("ZmWebinarRegisterDialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(AppResources.id.edtScreenName)).setText(name);
        // A null email leaves the email field untouched, as in the screen-name-only form.
        if (email != null) {
            ((EditText) view.findViewById(AppResources.id.edtEmail)).setText(email);
        }
        view.findViewById(AppResources.id.btnContinue).performClick();
        // Idling runs the work posted by Continue before the test reads the recorded call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenNameIsHandedToTheCore() {
        ZmWebinarRegisterDialog.showNeedInputScreenName(activity);
        fillAndContinue("Bob", null);
        // Expects the typed name and cancel false, which shows Continue confirmed rather than
        // cancelled.
        assertEquals("name:Bob:false", ShadowConfInstNative.sent);
    }

    @Test
    public void registrationWithAnInvalidEmailIsNotSent() {
        // The dialog starts with an empty screen name; fillAndContinue then types "Bob".
        ZmWebinarRegisterDialog.showWithScreenName(activity, "");
        fillAndContinue("Bob", "not-an-address");
        // Null shows that neither callback ran, so the registration with "not-an-address" was
        // stopped before reaching the core.
        assertNull(ShadowConfInstNative.sent);
    }
}

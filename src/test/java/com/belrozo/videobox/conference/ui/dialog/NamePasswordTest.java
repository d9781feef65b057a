/*
 * Covers the passcode dialog shown over an empty meeting-screen subclass, with the native password
 * callback shadowed so it records its arguments. setUp resets and starts the SDK manager and the
 * gate, clears the record, shows the dialog with a NamePassCode and keeps its ZmAlertDialog. Each
 * test then presses one button and compares the recorded string. tearDown releases the manager
 * before the gate, the reverse of the start order.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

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
import us.zoom.proguard.NamePassCode;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Joining a meeting that needs a passcode: the passcode typed in the dialog goes to the core; cancelling
 * tells the core the user gave up and closes the meeting screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NamePasswordTest.ShadowConfInst.class})
public class NamePasswordTest {

    // Empty concrete subclass, so Robolectric can build the meeting activity.
    public static class TestConfActivity extends ZmConfActivity {
    }

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInst {
        /**
         * Joins password, screen name and cancel flag with slashes, so passcode 4321 with an empty
         * name and no cancel becomes 4321//false. A null argument would print as the word null, so
         * the expected strings also show that empty strings were passed.
         */
        static String answer;

        @Implementation
        protected void onUserInputPasswordImpl(byte[] confInfo, String password, String screenName, boolean cancel) {
            answer = password + "/" + screenName + "/" + cancel;
        }
    }

    private TestConfActivity conf;
    private ZmAlertDialog dialog;

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        // The record is static, so it is reset before every test.
        ShadowConfInst.answer = null;
        conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmNewNamePasswordDialog.show(conf, new NamePassCode(false, true, false, null));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) conf.getSupportFragmentManager()
                .findFragmentByTag(ZmNewNamePasswordDialog.class.getName());
        assertNotNull(fragment);
        dialog = (ZmAlertDialog) fragment.getDialog();
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void passcodeGoesToTheCore() {
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OK is disabled while no passcode has been typed.
        assertFalse(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText("4321");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4321//false", ShadowConfInst.answer);
    }

    @Test
    public void cancelGivesUpTheJoin() {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel sends an empty password and an empty name with cancel true, and the meeting
        // activity must then be finishing.
        assertEquals("//true", ShadowConfInst.answer);
        assertTrue(conf.isFinishing());
    }
}

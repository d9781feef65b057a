/*
 * Checks the panelist prompt against a shadow of the native meeting that records the flag passed
 * to confirmChangeWebinarRole. The dialog keeps a static countdown timer, so setUp and tearDown
 * both stop it, and one test's timer cannot reach the next. setUp also clears cached instances,
 * starts the SDK manager and gate, and builds a ZMActivity for its fragment manager. One test
 * presses the positive button and expects true. The other starts the timer, runs the looper clock
 * past the countdown, and expects showPrompt to add no fragment.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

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

import java.util.concurrent.TimeUnit;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The host's invitation to become a panelist: Join as panelist answers the core with yes; once the
 * 25-second countdown ran out the prompt is not shown any more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PromptToPanelistTest.ShadowConfInstNative.class})
public class PromptToPanelistTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Boxed so that null, meaning the core was never called, stays distinct from an answer of
         * false.
         */
        static Boolean answer;

        @Implementation
        protected void confirmChangeWebinarRoleImpl(byte[] confInfo, boolean flag) {
            answer = flag;
        }
    }

    private FragmentManager fm;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.answer = null;
        ZmPromptToPanelistDialog.stopCountDownTimer();
        fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
    }

    @After
    public void tearDown() {
        ZmPromptToPanelistDialog.stopCountDownTimer();
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void joinAsPanelistAnswersYes() {
        ZmPromptToPanelistDialog.showPrompt(fm);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag literal must match the tag that showPrompt uses, or the lookup fails even when
        // the dialog is shown.
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("ZmPromptToPanelistDialog");
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, ShadowConfInstNative.answer);
    }

    @Test
    public void noPromptAfterTheCountdownRanOut() {
        ZmPromptToPanelistDialog.startCountDownTimer();
        // idleFor advances the paused main-looper clock and runs every task that falls due, so the
        // timer's finish fires; 26 seconds leaves one second of margin over the 25-second
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(26, TimeUnit.SECONDS);
        ZmPromptToPanelistDialog.showPrompt(fm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ZmPromptToPanelistDialog"));
    }
}

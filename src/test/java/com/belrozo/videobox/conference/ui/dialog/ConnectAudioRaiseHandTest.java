/*
 * Shows the connect-audio prompt for user 7 and checks two ways it closes. Pressing Raise hand
 * sends a user command through the shadowed CmmConfInst.handleUserCmd and dismisses the prompt.
 * Posting that same command for user 7 through ConfLiveDataRegistry dismisses it without a click.
 * The showPrompt helper opens the dialog, waits for its fragment commit and returns the fragment.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.confapp.CmmConfInst;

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

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Raising a hand without audio: the connect-audio prompt's Raise hand raises the hand anyway (user
 * command 44); the prompt closes when that user's hand goes up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConnectAudioRaiseHandTest.ShadowConfInst.class})
public class ConnectAudioRaiseHandTest {

    /** The native core's meeting: records the user commands it is given. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Holds only the last command; reset to 0 in setUp so a value from another test cannot
         * match.
         */
        static int cmd;

        /**
         * The instance type and user id are ignored, so only the command number is checked.
         */
        @Implementation
        protected boolean handleUserCmdImpl(int confInstType, int command, long userId) {
            cmd = command;
            return true;
        }
    }

    // Clearing mConfInsts makes ConfContext2 create meeting instances again, so handleUserCmd
    // reaches this class's shadow.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        ShadowConfInst.cmd = 0;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    private DialogFragment showPrompt(ZMActivity activity) {
        ZmNewAlertConnectAudioDialog.showForUser(activity, 7);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by the dialog's class name as its tag.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZmNewAlertConnectAudioDialog.class.getName());
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void raiseHandRaisesTheHandAnyway() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        DialogFragment fragment = showPrompt(activity);

        View raiseHand = fragment.getDialog().findViewById(R.id.btRaiseHand);
        raiseHand.performClick();
        // Runs the dismissal and any posted work before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(44, ShadowConfInst.cmd);
        // isAdded turns false once the fragment has been removed from its manager.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void closesWhenTheUsersHandGoesUp() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        DialogFragment fragment = showPrompt(activity);

        // The event carries command 44 for user 7, the same user the prompt was shown for.
        ConfLiveDataRegistry.postUserCmd(new ConfCmdEvent(1, 44, 7L, 0));
        // Idling delivers anything the post queued on the main thread before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.isAdded());
    }
}

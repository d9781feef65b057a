/*
 * Shows the share-pronouns confirm dialog over a bare activity, presses one of its buttons and
 * reads the user command that the core receives. Shadows report a connected conference, a myself
 * handle of 5 and a user id of 77. ShadowConfInst records each handleUserCmd as the instance type,
 * command and user id joined by colons. setUp clears cached conference instances and user lists
 * and resets the recorded command; answer is the shared show-and-press sequence.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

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

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The share-pronouns prompt: Share sends user command 91 and Don't share 92, both for the user of this
 * device, to the main conference instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfirmSharePronounsTest.ShadowConfInst.class, ConfirmSharePronounsTest.ShadowUserList.class,
        ConfirmSharePronounsTest.ShadowUser.class})
public class ConfirmSharePronounsTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Null means no command was sent; otherwise it holds the last type:cmd:userId.
         */
        static String sent;

        @Implementation
        protected boolean isConfConnectedImpl(int confInstType) {
            return true;
        }

        @Implementation
        protected boolean handleUserCmdImpl(int confInstType, int cmd, long userId) {
            sent = confInstType + ":" + cmd + ":" + userId;
            return true;
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 5;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getUserIdImpl(long handle) {
            // Every user handle, the myself handle 5 included, reports id 77.
            return 77;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        MainboardGate.initialize();
        ShadowConfInst.sent = null;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    // Takes a DialogInterface button constant; the dialog must be showing on the fragment manager
    // with its class name as the tag.
    private void answer(int button) {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        ConfirmSharePronounsDialog.showDialog(fm);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("ConfirmSharePronounsDialog");
        assertNotNull(fragment);
        ZmAlertDialog dialog = (ZmAlertDialog) fragment.getDialog();
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsCommand91ForMyself() {
        answer(DialogInterface.BUTTON_POSITIVE);
        // 77 comes from ShadowUser through the myself handle, and 1 is the instance type the
        // dialog passes.
        assertEquals("1:91:77", ShadowConfInst.sent);
    }

    @Test
    public void dontShareSendsCommand92() {
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1:92:77", ShadowConfInst.sent);
    }
}

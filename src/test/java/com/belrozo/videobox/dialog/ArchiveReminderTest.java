/*
 * Shows the archive reminder dialog over a bare activity with the core faked by two shadows: the
 * conference instance reports a context and counts agreements, and the archive UI native returns
 * the account's disclaimer. The test looks for the substituted text anywhere in the dialog's view
 * tree, then presses the positive button and expects exactly one agreement. setUp clears cached
 * conference instances and resets and starts the SDK manager; tearDown releases the SDK manager
 * and the gate in the reverse order.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.ConfAppProtos;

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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmArchiveUniversalUINative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The meeting is being archived: the account's own disclaimer text is shown with the archived content in
 * place of its "%@", and Got it agrees to the archiving disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ArchiveReminderTest.ShadowConfInst.class, ArchiveReminderTest.ShadowArchiveUi.class})
public class ArchiveReminderTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Static so that the test can read the count; setUp sets it back to zero before each test.
         */
        static int agreed;

        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }

        @Implementation
        protected void agreeArchivingDisclaimerImpl(int confInstType) {
            agreed++;
        }
    }

    @Implements(ZmArchiveUniversalUINative.class)
    public static class ShadowArchiveUi {
        @Implementation
        protected byte[] getArchiveDisclaimerStrSectionInfoImpl() {
            // Displayed type 2 with the account's own string; the %@ placeholder is expected to be
            // filled with the content name given to showArchiveReminder, here chat.
            return ConfAppProtos.UuiDisclaimerInfo.newBuilder().setUuiStrDisplayedType(2)
                    .setStr("Your %@ is kept by the account").build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        // Components are reset before initialize runs, so initialize starts from fresh components.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInst.agreed = 0;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void accountDisclaimerShownAndGotItAgrees() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmArchiveReminderDialog reminder = ZmArchiveReminderDialog.showArchiveReminder(activity,
                ZmArchiveReminderDialog.NORMAL_ARCHIVE_DES, "chat");
        shadowOf(Looper.getMainLooper()).idle();
        ZmAlertDialog dialog = (ZmAlertDialog) reminder.getDialog();
        // The whole decor view is searched, so the match does not depend on which view of the
        // dialog holds the text.
        assertTrue(findText(dialog.getWindow().getDecorView(), "Your chat is kept by the account"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call is expected: the click must agree once, not zero times or twice.
        assertEquals(1, ShadowConfInst.agreed);
    }

    // Depth-first search of the view tree: returns true as soon as any TextView's full text equals
    // the target, and false only after every child of every group has been checked.
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Shows the report-success dialog, posts a user command event carrying command 124 through
 * ConfLiveDataRegistry and checks that the fragment is gone once the main looper is idled. The
 * dialog therefore listens for user command events while shown and dismisses itself on that
 * command.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.uicommon.activity.ZMActivity;

/** The report-done dialog closes itself when the user's silent mode changes (user command 124). */
@RunWith(RobolectricTestRunner.class)
public class ReportParticipantsSuccessTest {

    @Test
    public void silentModeChangeClosesTheDialog() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        NewReportParticipantsSuccessDialog.show(fm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("NewReportParticipantsSuccessDialog"));

        // Posting is asynchronous; only after the idle below are the event and the dismissal
        // transaction delivered.
        ConfLiveDataRegistry.postUserCmd(new ConfCmdEvent(1, 124, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("NewReportParticipantsSuccessDialog"));
    }
}

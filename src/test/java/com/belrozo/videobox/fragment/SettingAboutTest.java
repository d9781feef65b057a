/*
 * Opens Settings > About in a SimpleActivity and checks where its rows lead. With the phone-sized
 * class qualifiers, each tap starts an activity, read from the application's shadow. Its fragment
 * class extra names the page, and for a legal row the argument bundle also carries the document
 * mode. With tablet qualifiers, the same legal row starts nothing and shows a dialog fragment
 * instead.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.tablet.settings.SettingAboutUrlLoaderDialogFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-11 (app settings): Settings > About's legal rows open the in-app legal page on their own document;
 * on a tablet as a dialog over the page. ACCOUNT-12: its "Report a problem" opens the problem report page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingAboutTest {

    /**
     * Builds the launch intent by naming the fragment class as an extra, then idles the looper so
     * the page's fragment is in place before any tap.
     */
    private static SimpleActivity openAbout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, SettingAboutFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void communityStandardsRowOpensItsDocument() {
        SimpleActivity page = openAbout();

        SignInSupport.tap(page, R.id.btnCommunityStandards);
        // Read from the application's shadow rather than the page's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingAboutUrlLoaderFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The mode travels inside the fragment-arguments bundle, not as a top-level extra of the
        // intent.
        assertEquals(SettingAboutUrlLoaderFragment.MODE_COMMUNITY_STANDARDS,
                opened.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getInt(SettingAboutUrlLoaderFragment.ARG_MODE));
    }

    @Test
    public void reportProblemOpensTheProblemReportPage() {
        // The finally block resets BridgeRouter even when an assertion fails, so routing state
        // from this navigation does not reach other tests.
        try {
            SimpleActivity page = openAbout();
            SignInSupport.tap(page, R.id.btnReportProblem);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ZmDiagnosticsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        } finally {
            BridgeRouter.reset();
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onATabletALegalRowOpensTheLegalPageAsADialog() {
        SimpleActivity page = openAbout();
        SignInSupport.tap(page, R.id.btnCommunityStandards);
        shadowOf(Looper.getMainLooper()).idle();
        // On the large screen the tap must not start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DialogFragment legal = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(SettingAboutUrlLoaderDialogFragment.TAG);
        // requireDialog throws when the fragment has no dialog, so the null check comes first in
        // the &&.
        assertTrue(legal != null && legal.requireDialog().isShowing());
    }
}

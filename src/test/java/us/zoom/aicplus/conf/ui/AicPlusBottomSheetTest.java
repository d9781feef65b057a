/*
 * Shows the AI Companion bottom sheet twice on one activity, then checks that one dialog is
 * showing and that it stays showing after a configuration change. Dismissing the sheet must then
 * clear the companion's showing state. The reuse cache of page web views is shared across tests,
 * so it is cleared both before and after.
 */
package us.zoom.aicplus.conf.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;

/**
 * MEETING_FEATURES-13: the meeting's AI Companion sheet opens once (a second show finds it), refits after a configuration
 * change, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AicPlusBottomSheetTest {

    /** The sheet's page web view is kept for reuse across sheets; none is left from or for another test's app. */
    @Before
    @After
    public void dropReusedPages() {
        ReuseUniteSafeWebViewManager.getInstance().clearAll();
    }

    @Test
    public void theSheetOpensOnceRefitsAndCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // Set before showing, so the sheet's views are inflated under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);

        AicPlusBottomSheetFragment.showSheet(activity);
        // The second call comes before the looper runs; the single tag lookup below must still
        // find one showing sheet.
        AicPlusBottomSheetFragment.showSheet(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AicPlusBottomSheetFragment sheet = (AicPlusBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AicPlusBottomSheetFragment.class.getSimpleName());
        assertNotNull(sheet);
        assertTrue(sheet.requireDialog().isShowing());
        assertTrue(AicPlusBottomSheetFragment.Companion.isShowing(activity));

        // A copy of the current configuration is passed, so the sheet's refit path runs without
        // any real change.
        sheet.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.requireDialog().isShowing());

        // Dismissal is posted, so the looper is drained before the showing state is checked.
        AicPlusBottomSheetFragment.dismissSheet(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AicPlusBottomSheetFragment.Companion.isShowing(activity));

        // Tearing the activity down and draining the looper lets the sheet's destroy work finish
        // inside this test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * With a 1280x800dp landscape configuration, the test opens the main tabs, finds the settings tab
 * button by its label and taps it. It then clicks the General row of the "more" tab's fragment. It
 * checks that no activity was started and that a DialogFragment tagged
 * SettingGeneralDialogFragment.TAG, found in the settings fragment's parent manager, is showing.
 * tearDown closes the tabs and then resets BridgeRouter.
 */
package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.fragment.tablet.settings.SettingGeneralDialogFragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.bridge.core.BridgeRouter;
import us.zoom.videomeetings.R;

/**
 * ACCOUNT-11 on a tablet: a settings row of the main screen's "more" tab opens its page as a dialog over the settings
 * (the first-commit tablet form), not as a full-screen page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TabletSettingsDialogTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
    }

    @Test
    public void generalRowOpensTheGeneralSettingsAsADialog() {
        IMActivity activity = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        // TextView's findViewsWithText matches labels that contain the string, ignoring case.
        // tab.get(0) throws if no tab matches.
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tab, activity.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment settings = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MORE);

        settings.requireView().findViewById(R.id.generalLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity is null when the click started no activity, which is what
        // separates the dialog form from a full-screen page.
        assertNull("no full-screen page", shadowOf(activity).getNextStartedActivity());
        DialogFragment general = (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag(SettingGeneralDialogFragment.TAG);
        assertNotNull(general);
        // requireDialog throws if the fragment has no dialog, so this also fails when the fragment
        // is shown inline.
        assertTrue(general.getShowsDialog() && general.requireDialog().isShowing());
    }
}

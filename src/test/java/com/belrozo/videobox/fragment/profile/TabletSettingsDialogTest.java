package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.fragment.tablet.settings.SettingGeneralDialogFragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    private ActivityController<IMActivity> mainScreen;

    @After
    public void tearDown() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        BridgeRouter.reset();
    }

    @Test
    public void generalRowOpensTheGeneralSettingsAsADialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class)
                .putExtra(IMActivity.ARG_INIT_TAB_CODE, IMActivity.TAB_MORE);
        mainScreen = Robolectric.buildActivity(IMActivity.class, intent);
        IMActivity activity = mainScreen.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment settings = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MORE);

        settings.requireView().findViewById(R.id.generalLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("no full-screen page", shadowOf(activity).getNextStartedActivity());
        DialogFragment general = (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag(SettingGeneralDialogFragment.TAG);
        assertNotNull(general);
        assertTrue(general.getShowsDialog() && general.requireDialog().isShowing());
    }
}

package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.SwitchAccountFragment;
import com.belrozo.videobox.fragment.SettingAudioFragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * CORE-1 main tabs / ACCOUNT-11 settings: after sign-in the main screen's "more" tab shows the settings page with its
 * rows, and a row opens its page (Audio -> the audio settings page in SimpleActivity). ACCOUNT-7: "Sign out" asks first and
 * offers switching to another account instead,
 * which opens the switch page with its bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabSettingsTest {

    private IMActivity activity;

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /** Signs in and taps the main screen's "Settings" tab. */
    private View openSettingsPage() {
        activity = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tab, activity.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        assertEquals(IMActivity.TAB_MORE, navigation.getCurrentUniqueId());
        Fragment page = navigation.getFragment(IMActivity.TAB_MORE);
        assertTrue("the tab shows the settings page", page instanceof ZmSettingsV2Fragment);
        return page.requireView();
    }

    @Test
    public void moreTabShowsTheSettingsPage() {
        View root = openSettingsPage();
        assertEquals(View.VISIBLE, root.findViewById(R.id.generalLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.notificationsLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnSignout).getVisibility());

        root.findViewById(R.id.audioLayout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SettingAudioFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void signOutAsksAndOffersSwitchingAccount() {
        View root = openSettingsPage();
        root.findViewById(R.id.btnSignout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ZmAlertDialog confirm = (ZmAlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue("sign-out is confirmed first", confirm != null && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchAccountActivity.class.getName(), opened.getComponent().getClassName());

        SwitchAccountActivity switcher = Robolectric.buildActivity(SwitchAccountActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment switchPage = switcher.getSupportFragmentManager().findFragmentByTag(SwitchAccountFragment.class.getName());
        assertEquals(View.VISIBLE, switchPage.requireView().findViewById(R.id.zm_signin_history_bottom_layout).getVisibility());
    }
}

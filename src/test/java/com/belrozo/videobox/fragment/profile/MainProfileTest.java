package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.DeviceSessionFragment;
import com.belrozo.videobox.fragment.ManageAccountFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.provider.deeplink2.NavBarRouterFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.MyProfileNavigationService;
import us.zoom.proguard.ServiceRegistry;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-10 (profile): the main screen's top bar avatar opens the profile page; its My profile row opens the
 * profile editor (served by the navigation bar's router) and its Settings row the settings page; the editor's
 * account and signed-in devices rows open their pages. Every tap is on a phone screen laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainProfileTest {
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /** Signs in and taps the main screen's avatar; returns the profile page it opens. */
    static SimpleActivity openProfilePage() {
        // A tablet test earlier in this sandbox left the tablet's profile editor (a dialog route) registered for the
        // process; the phone's navigation bar router registers the phone's.
        ServiceRegistry.INSTANCE.unregister(MyProfileNavigationService.class);
        new NavBarRouterFactory();
        return openProfilePage(SignInSupport.openMainTabs());
    }

    /** Taps the avatar of this main screen; returns the profile page it opens. */
    public static SimpleActivity openProfilePage(IMActivity main) {
        NavigationViewModel navigation = new ViewModelProvider(main).get(NavigationViewModel.class);
        SignInSupport.tap(main, ((NavigationPage) navigation.getItem(IMActivity.TAB_MEETINGS).getItemPage())
                .getParentFragment().getAvatarView());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MainProfileFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static SimpleActivity open(Intent intent, Class<?> fragment) {
        assertEquals(fragment.getName(), intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void avatarOpensTheProfileWhoseRowsOpenTheEditorAndSettings() {
        SimpleActivity page = openProfilePage();
        SignInSupport.tap(page, R.id.myProfileLayout);
        open(shadowOf(page).getNextStartedActivity(), MyProfileV2Fragment.class);
        SignInSupport.tap(page, R.id.settingsLayout);
        open(shadowOf(page).getNextStartedActivity(), ZmSettingsV2Fragment.class);
    }

    @Test
    public void editorsAccountAndSessionsRowsOpenTheirPages() {
        SimpleActivity page = openProfilePage();
        SignInSupport.tap(page, R.id.myProfileLayout);
        SimpleActivity editor = open(shadowOf(page).getNextStartedActivity(), MyProfileV2Fragment.class);

        SignInSupport.tap(editor, R.id.optionAccount);
        SimpleActivity account = open(shadowOf(editor).getNextStartedActivity(), ManageAccountFragment.class);
        SignInSupport.tap(account, R.id.optionDeleteAccount);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("deleting the account is confirmed first", confirm != null && confirm.isShowing());
        confirm.dismiss();

        SignInSupport.tap(editor, R.id.btnLoggedSessions);
        SimpleActivity sessions = open(shadowOf(editor).getNextStartedActivity(), DeviceSessionFragment.class);
        SignInSupport.tap(sessions, R.id.btn_sign_out_all);
        Dialog signOutAll = ShadowDialog.getLatestDialog();
        assertTrue("signing out everywhere is confirmed first", signOutAll != confirm && signOutAll.isShowing());
    }
}

package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.SettingAudioFragment;
import com.belrozo.videobox.fragment.SendLogByServerFragment;
import com.belrozo.videobox.fragment.SettingAboutFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.proguard.LoginApp;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * CORE-1 main tabs / ACCOUNT-11 settings: after sign-in the main screen's "more" tab shows the settings page with its
 * rows, and a row opens its page (Audio -> the audio settings page in SimpleActivity). ACCOUNT-7: "Switch account" opens
 * the titled switch page, whose Add account leads to the sign-in screen for another account and whose other account's
 * row brings the main screen back signed in as that account; "Sign out" opens the
 * sign-out page with the saved accounts, where the picked ones are signed out; signing out the account in use gives the
 * home screen the signed-out shortcuts again. ACCOUNT-12:
 * About's "Send log" form hands its address and description to the core's log upload. Every tap is on a phone screen
 * laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MoreTabSettingsTest {

    /** The core's log upload, as the About page hands it the send-log form. */
    @Implements(ZmPTCommonApp.class)
    public static class ShadowCommonApp {
        static Object[] sent;

        @Implementation
        protected boolean sendLogByServerImpl(String email, String ticketId, long crashTime, String brief) {
            sent = new Object[] {email, ticketId, crashTime, brief};
            return true;
        }
    }

    private IMActivity activity;

    /** The account pages the test opened (closed after it with the listeners they registered). */
    private final List<ActivityController<SwitchAccountActivity>> accountPages = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SwitchAccountActivity> page : accountPages) {
            page.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** Signs in and taps the main screen's "Settings" tab. */
    private View openSettingsPage() {
        activity = SignInSupport.openMainTabs();
        return settingsPage();
    }

    /** Taps the main screen's "Settings" tab. */
    private View settingsPage() {
        ArrayList<View> tab = new ArrayList<>();
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tab, activity.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        SignInSupport.tap(activity, tab.get(0));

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

        SignInSupport.tap(activity, root.findViewById(R.id.audioLayout));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SettingAudioFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void addedAccountIsSwitchedFromAndSignedOut() {
        View root = openSettingsPage();
        SignInSupport.tap(activity, root.findViewById(R.id.btnSwitchAccount));
        SwitchAccountActivity switcher = openAccountPage(activity);
        ProfileNameAndPresenceTest.assertTitledPage(switcher, R.id.panelTitleBar, R.string.zm_btn_switch_account);
        ProfileNameAndPresenceTest.assertShowsWords(switcher, switcher.findViewById(R.id.zm_signin_history_add_account),
                switcher.getString(R.string.zm_signin_history_add_account_acc));

        // Add account leaves this account for the sign-in screen, where the user signs in with another.
        SignInSupport.tap(switcher, R.id.zm_signin_history_add_account);
        assertTrue(switcher.isFinishing());
        activity = SignInSupport.signInFrom(signInScreen(switcher), "john@example.com", "secret-2");

        // Switch account lists both, the one in use first; the other one's row signs that account in again.
        SignInSupport.tap(activity, settingsPage().findViewById(R.id.btnSwitchAccount));
        switcher = openAccountPage(activity);
        RecyclerView accounts = switcher.findViewById(R.id.zm_signin_history_recyclerview);
        ProfileNameAndPresenceTest.assertShowsWords(switcher, accounts.getChildAt(0), "john@example.com");
        ProfileNameAndPresenceTest.assertShowsWords(switcher, accounts.getChildAt(1), "jane@example.com");
        SignInSupport.tap(switcher, accounts.getChildAt(1));
        assertTrue(switcher.isFinishing());
        activity = SignInSupport.switchedTo(signInScreen(switcher));
        assertEquals("jane@example.com", LoginApp.getInstance().getCurrentAccount().email);
        assertEquals(2, LoginApp.getInstance().getAllAccounts().size());

        // Sign out opens the sign-out page with both accounts, the one in use first and picked.
        SignInSupport.tap(activity, settingsPage().findViewById(R.id.btnSignout));
        SwitchAccountActivity page = openAccountPage(activity);
        ProfileNameAndPresenceTest.assertTitledPage(page, R.id.panelTitleBar, R.string.zm_btn_signout);
        RecyclerView list = page.findViewById(R.id.zm_signin_history_recyclerview);
        ProfileNameAndPresenceTest.assertShowsWords(page, list.getChildAt(0), "jane@example.com");
        ProfileNameAndPresenceTest.assertShowsWords(page, list.getChildAt(1), "john@example.com");
        // The user picks the first account instead and signs it out; the one in use stays signed in.
        SignInSupport.tap(page, list.getChildAt(1));
        SignInSupport.tap(page, list.getChildAt(0));
        View signOut = page.findViewById(R.id.zm_switch_account_signout);
        ProfileNameAndPresenceTest.assertShowsWords(page, signOut, page.getString(R.string.zm_btn_signout) + "(1)");
        SignInSupport.tap(page, signOut);
        ((ZmAlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<UserAccount> saved = LoginApp.getInstance().getAllAccounts();
        assertEquals(1, saved.size());
        assertEquals("jane@example.com", saved.get(0).email);
        assertTrue(LoginApp.getInstance().isWebSignedOn());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The sign-in screen the account page opened (after the welcome screen a sign-out also opens). */
    private static Intent signInScreen(Activity accountPage) {
        Intent next = shadowOf(accountPage).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(accountPage).getNextStartedActivity();
        }
        assertTrue("the sign-in screen opens", next != null);
        return next;
    }

    /** Builds the account page (switch or sign-out) the screen opened. */
    private SwitchAccountActivity openAccountPage(Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(SwitchAccountActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SwitchAccountActivity> page = Robolectric.buildActivity(SwitchAccountActivity.class, opened);
        accountPages.add(page);
        page.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    @Test
    @Config(shadows = ShadowCommonApp.class)
    public void aboutsSendLogHandsTheFormToTheLogUpload() {
        View root = openSettingsPage();
        // the app's common object of an earlier test of this sandbox was made without this shadow
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mCommonApp", new ZmPTCommonApp());
        SignInSupport.tap(activity, root.findViewById(R.id.aboutLayout));
        Intent aboutIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingAboutFragment.class.getName(), aboutIntent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity about = Robolectric.buildActivity(SimpleActivity.class, aboutIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SignInSupport.tap(about, R.id.btnSendLog);
        Intent formIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(SendLogByServerFragment.class.getName(), formIntent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity form = Robolectric.buildActivity(SimpleActivity.class, formIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edtEmail)).setText("ada@example.com");
        ((EditText) form.findViewById(R.id.et_brief)).setText("The app froze after joining");
        SignInSupport.tap(form, R.id.btnDiagnoistic);
        assertTrue(form.isFinishing());

        shadowOf(about).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ada@example.com", ShadowCommonApp.sent[0]);
        assertEquals("The app froze after joining", ShadowCommonApp.sent[3]);
    }

    @Test
    public void signOutSwapsTheShortcutsBackToTheSignedOutSet() {
        View root = openSettingsPage();
        assertTrue("signed in, a call can be started from the home screen", shortcutIds().contains("new_call"));

        SignInSupport.tap(activity, root.findViewById(R.id.btnSignout));
        // The sign-out page has the account in use picked.
        SwitchAccountActivity page = openAccountPage(activity);
        SignInSupport.tap(page, R.id.zm_switch_account_signout);
        ZmAlertDialog confirm = (ZmAlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the account left the saved accounts", LoginApp.getInstance().getAllAccounts().isEmpty());
        assertEquals(Set.of("sign_in", "join_meeting"), shortcutIds());
    }

    /** The home-screen shortcuts the app published (through the manager it keeps for the process). */
    private static Set<String> shortcutIds() {
        Set<String> ids = new TreeSet<>();
        ShortcutManager manager = ReflectionHelpers.getField(ZmDynamicShortcutManager.getInstance(), "sm");
        for (ShortcutInfo info : manager.getDynamicShortcuts()) {
            ids.add(info.getId());
        }
        return ids;
    }
}

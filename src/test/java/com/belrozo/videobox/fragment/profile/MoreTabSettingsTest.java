package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.SwitchAccountFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * CORE-1 main tabs / ACCOUNT-11 settings: after sign-in the main screen's "more" tab shows the settings page with its
 * rows, and a row opens its page (Audio -> the audio settings page in SimpleActivity). ACCOUNT-7: "Sign out" asks first and
 * offers switching to another account instead, which opens the titled switch page with its bottom bar, whose Add account
 * leads to the sign-in screen; a confirmed sign-out gives the home screen the signed-out shortcuts again. ACCOUNT-12:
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
    public void signOutAsksAndOffersSwitchingAccount() {
        View root = openSettingsPage();
        SignInSupport.tap(activity, root.findViewById(R.id.btnSignout));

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
        ProfileNameAndPresenceTest.assertTitledPage(switcher, R.id.panelTitleBar, R.string.zm_btn_switch_account);
        ProfileNameAndPresenceTest.assertShowsWords(switcher, switcher.findViewById(R.id.zm_signin_history_add_account),
                switcher.getString(R.string.zm_signin_history_add_account_acc));

        // Add account leaves this account for the sign-in screen, where the user signs in with another.
        SignInSupport.tap(switcher, R.id.zm_signin_history_add_account);
        Intent next = shadowOf(switcher).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(switcher).getNextStartedActivity();
        }
        assertTrue("the sign-in screen opens", next != null);
        assertTrue(switcher.isFinishing());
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
        ZmAlertDialog confirm = (ZmAlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

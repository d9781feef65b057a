/*
 * Drives the sign-in path from the launcher to the main tabs through SignInSupport, then taps each
 * tab to check the page it shows, and starts a second launcher to see that it sends the signed-in
 * user straight to the main screen. A second test walks launcher, welcome and sign-in screens by
 * hand and checks that Continue with an empty account only shows the error, while an account typed
 * in starts the authentication screen with that account. Each step builds the next activity from
 * the intent the previous one started.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.login.view.ZMPhoneEmailInputView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.bridge.core.BridgeRouter;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

/**
 * Jobs CORE-1 / ACCOUNT-1: a signed-out user goes from the launcher through the welcome screen and the sign-in
 * screen to the password page; once the core accepts the password the main tabs open (Meetings, Team Chat, Phone,
 * Settings, each on its page), and the launcher sends the signed-in user there. Continue without an account only shows
 * the error.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFromLauncherTest {
    @After
    public void tearDown() {
        // Destroys the screens the sign-in opened, last first, then clears the router for the next
        // test.
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
    }

    @Test
    public void signInFromTheLauncherReachesTheMainTabs() {
        IMActivity main = SignInSupport.signIn("jane@example.com", "secret-1");
        // A provider on the activity returns the same activity-scoped model the tabs use, so it
        // reports the tab the screen shows.
        NavigationViewModel navigation = new ViewModelProvider(main).get(NavigationViewModel.class);
        // The main screen opens on Meetings, and its page is the home fragment.
        assertEquals(IMActivity.TAB_MEETINGS, navigation.getCurrentUniqueId());
        assertTrue(navigation.getFragment(IMActivity.TAB_MEETINGS) instanceof ZmHomeFragment);
        assertPage(main, navigation, R.string.zm_tab_content_team_chat_419860, IMActivity.TAB_TEAM_CHAT, IMTeamChatFragment.class);
        assertPage(main, navigation, R.string.zm_tab_phone, IMActivity.TAB_PHONE, PhonePBXTabFragment.class);
        assertPage(main, navigation, R.string.zm_btn_settings, IMActivity.TAB_MORE, ZmSettingsV2Fragment.class);

        // Built after the sign-in in the same process, this launcher skips the welcome screen and
        // starts the main screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(IMActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueWithoutAnAccountShowsTheError() {
        // Prepared before the launcher, as signIn does.
        ActivityLauncher.prepare();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent welcomeIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        welcome.findViewById(R.id.btnLogin).performClick();
        Intent loginIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        View cont = login.findViewById(R.id.btnLoginZoom);
        View error = login.findViewById(R.id.errorMsgView);
        ZMPhoneEmailInputView account = login.findViewById(R.id.edtUserName);
        cont.performClick();
        // With no account typed, Continue shows the error and starts nothing.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        account.setText("jane@example.com");
        // With an account typed, the same button starts the authentication screen.
        cont.performClick();
        Intent auth = shadowOf(login).getNextStartedActivity();
        assertNotNull(auth);
        assertEquals(ZmAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("jane@example.com", auth.getStringExtra("login_account"));
        // Defaults of -1 and null make a missing extra fail these checks.
        assertEquals(LoginActivity.SNS_TYPE_ZOOM, auth.getIntExtra("login_sns_type", -1));
    }

    /** Taps the tab with this label: it becomes the current tab and shows its page. */
    private static void assertPage(IMActivity main, NavigationViewModel navigation, int label, String tab,
            Class<? extends Fragment> page) {
        // The label is searched only inside the navigation tabs, so the same text elsewhere on the
        // screen does not count.
        ArrayList<View> views = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(views, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must carry the label; the message names the label when it fails.
        assertEquals(main.getString(label), 1, views.size());
        views.get(0).performClick();
        // Runs the posted tab switch and fragment transaction before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, navigation.getCurrentUniqueId());
        Fragment shown = navigation.getFragment(tab);
        // The page must be of the expected class and resumed, not just added.
        assertTrue(tab + ": " + shown, page.isInstance(shown) && shown.isResumed());
    }
}

/*
 * Checks, under Robolectric, that an account whose core reports SIP calling on and cloud PBX
 * calling off sees a visible Phone row in the Settings tab, and that clicking the row launches a
 * SimpleActivity hosting SipIntergreatedPhoneFragment. The shadow makes the call manager's static
 * getInstance return a manager the test builds itself, so that field must be set before the main
 * tabs open. The test finds the Settings tab button by its label and idles the main looper so the
 * tab's fragment exists. It then replays the started intent in a new activity to confirm that the
 * fragment and its top bar are shown.
 */
package us.zoom.zphone.zpsi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * PHONE-27: for an account that calls through a third-party phone system, Settings > Phone opens that system's
 * phone settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SipIntergreatedPhoneFragmentTest.ShadowSipAccount.class)
public class SipIntergreatedPhoneFragmentTest {

    /** The core reports a SIP (third-party phone system) account. */
    @Implements(CmmSIPCallManager.class)
    public static class ShadowSipAccount extends ShadowCmmSIPCallManager {
        /**
         * Held statically because Robolectric calls the shadowed static getInstance with no
         * instance; it stays null until the test assigns it, and tearDown does not reset it.
         */
        static CmmSIPCallManager manager;

        /**
         * Cloud PBX off here, together with SIP calling on below, is the combination the class
         * comment describes as a third-party phone system account.
         */
        @Implementation
        protected static boolean isCloudPBXEnabledImpl() {
            return false;
        }

        @Implementation
        protected static CmmSIPCallManager getInstance() {
            return manager;
        }

        @Implementation
        protected boolean isSipCallEnabledImpl() {
            return true;
        }
    }

    @After
    public void tearDown() {
        // Closes the main tabs the test opened, so the next test does not start with them.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void settingsPhoneRowOpensTheSipPhoneSettings() {
        // Must run before openMainTabs so that code reading the singleton during startup gets this
        // manager instead of null; ReflectionHelpers builds it without going through getInstance.
        ShadowSipAccount.manager = ReflectionHelpers.callConstructor(CmmSIPCallManager.class);
        IMActivity activity = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        // findViewsWithText collects every view under the tab bar whose text matches the Settings
        // label, and the test clicks the first match.
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tab, activity.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // Idling runs the posted work, so the Settings fragment is attached and has a view before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The Settings page is fetched through the activity's NavigationViewModel under the
        // TAB_MORE key; requireView throws if that fragment has no view yet.
        View settings = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MORE)
                .requireView();
        View phoneRow = settings.findViewById(R.id.phoneLayout);
        assertEquals(View.VISIBLE, phoneRow.getVisibility());
        phoneRow.performClick();

        // The click does not show the page in place; it starts an activity, and the recorded
        // intent names the fragment class to show.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SipIntergreatedPhoneFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // Building a SimpleActivity from that same intent reproduces the launch the click asked
        // for.
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by a tag equal to its class name.
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag(SipIntergreatedPhoneFragment.class.getName());
        assertNotNull(shown);
        assertNotNull(shown.requireView().findViewById(R.id.topBar));
    }
}

/*
 * Drives the sign-in screen under Robolectric and checks where its switch-account link leads.
 * LoginActivity is built through setup, the link is clicked, and the main looper is drained. The
 * switch-account fragment is then found by its class-name tag, and its sign-out bar must be
 * hidden. The router is reset after each test so that routes registered while the activity ran
 * stay out of later tests.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.fragment.SwitchAccountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-7 (switch account): the sign-in screen's switch-account link opens the list of accounts signed in before
 * (the history page, without the sign-out bar).
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountFromSignInTest {
    @Test
    public void switchAccountLinkOpensTheAccountHistory() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.zm_signin_switch_account).performClick();
        // The fragment transaction started by the click runs only when the main looper is idled;
        // without this, findFragmentByTag returns null and the cast below yields a null page.
        ShadowLooper.idleMainLooper();

        SwitchAccountFragment page = (SwitchAccountFragment) login.getSupportFragmentManager()
                .findFragmentByTag(SwitchAccountFragment.class.getName());
        assertNotNull(page.getView());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.zm_signin_history_bottom_layout).getVisibility());
    }


    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }
}

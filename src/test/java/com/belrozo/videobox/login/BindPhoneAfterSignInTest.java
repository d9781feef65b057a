/*
 * Signs in with a password, then calls the main service's bind-phone and bind-passkey callbacks
 * directly, as the core would, and checks the bind page each opens and where back leads. Both
 * tests take the same path through SignInSupport: openAuthentication, signInWithPassword, the
 * callback, then the bind intent read from the authentication screen's shadow. The router is reset
 * after each test so routes from one test do not reach the next.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.IMActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.bridge.core.BridgeRouter;

/**
 * Job ACCOUNT-3: after the password the core asks the account to add a phone number; the bind page opens
 * on its phone step, and skipping it goes on to the home screen as a fresh sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneAfterSignInTest {

    @After
    public void resetRouter() {
        // Clears the router's state after each test, passed or failed.
        BridgeRouter.reset();
    }

    @Test
    public void needBindPhoneOpensPhoneStepAndSkipGoesHome() {
        ZmAuthActivity auth = SignInSupport.openAuthentication("jane@example.com");
        SignInSupport.signInWithPassword(auth, "secret-1");

        // The callback runs on the test thread; the bind screen's intent is then read from the
        // authentication screen that received it.
        SignInSupport.mainService().onNotifyNeedBindPhone();
        Intent bind = shadowOf(auth).getNextStartedActivity();
        assertEquals(ZmSignInBindActivity.class.getName(), bind.getComponent().getClassName());

        ZmSignInBindActivity page = Robolectric.buildActivity(ZmSignInBindActivity.class, bind).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone step is the fragment tagged with its own class name.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(ZmSignInBindPhoneFragment.class.getName())
                instanceof ZmSignInBindPhoneFragment);

        // Back on the phone step acts as skip; the next intent goes home with "from_login" true,
        // and its false default makes a missing extra fail.
        page.onBackPressed();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("from_login", false));
    }

    @Test
    public void passkeyStepStillSkipsOnBackAfterRecreate() {
        ZmAuthActivity auth = SignInSupport.openAuthentication("jane@example.com");
        SignInSupport.signInWithPassword(auth, "secret-1");

        SignInSupport.mainService().onNotifyNeedBindPasskey(false);
        Intent bind = shadowOf(auth).getNextStartedActivity();
        ActivityController<ZmSignInBindActivity> screen = Robolectric.buildActivity(ZmSignInBindActivity.class, bind).setup();
        // recreate builds a new activity instance, so screen.get() below returns the recreated
        // page, not the first one.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSignInBindActivity page = screen.get();
        page.onBackPressed();
        Intent home = shadowOf(page).getNextStartedActivity();
        // Fails with this message when back started nothing after the recreate.
        assertNotNull("back skips the passkey step", home);
        assertEquals(IMActivity.class.getName(), home.getComponent().getClassName());
    }
}

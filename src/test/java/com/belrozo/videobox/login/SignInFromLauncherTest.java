package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.login.view.ZMPhoneEmailInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * Jobs CORE-1 / ACCOUNT-1: a signed-out user goes from the launcher through the welcome screen to the
 * sign-in screen; Continue without an account only shows the error, Continue with one opens the
 * authentication screen for that account, whose password page hands the attempt to the core.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFromLauncherTest {
    @Test
    public void signedOutUserReachesSignInAndContinuesToAuthentication() {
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
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        account.setText("jane@example.com");
        cont.performClick();
        Intent auth = shadowOf(login).getNextStartedActivity();
        assertNotNull(auth);
        assertEquals(ZmAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("jane@example.com", auth.getStringExtra("login_account"));
        assertEquals(LoginActivity.SNS_TYPE_ZOOM, auth.getIntExtra("login_sns_type", -1));

        // The password page sends the attempt through LoginApp to the core (its stand-in answers 0, "sent"),
        // so the page waits for the core's result.
        ZmAuthActivity authScreen = Robolectric.buildActivity(ZmAuthActivity.class, auth).setup().get();
        SignInSupport.signInWithPassword(authScreen, "secret-1");
        assertTrue(authScreen.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getName())
                instanceof WaitingDialog);
    }

    @Before
    public void registerServices() {
        SignInSupport.registerServices();
    }

    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }
}

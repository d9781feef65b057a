/*
 * Signs in with a password, then calls the main service's multi-factor callback with an account
 * that has both SMS and e-mail set, and follows the screens that callback opens. The code page is
 * built from the intent the authentication screen started, and its "other options" link is tapped
 * to reach the method list.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTAppProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-2: after the password the core asks for a second factor; the code page opens on the first
 * method the account has (SMS to its number) and "other options" leads to the method list.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiFactorSignInTest {

    @After
    public void resetRouter() {
        // Clears the router's state after each test so it does not reach the next.
        BridgeRouter.reset();
    }

    @Test
    public void secondFactorRequestOpensCodePageAndMethodList() {
        ZmAuthActivity auth = SignInSupport.openAuthentication("jane@example.com");
        SignInSupport.signInWithPassword(auth, "secret-1");

        // SMS and e-mail are both set; the test expects the page to pick SMS, checked below
        // through the phone number it shows.
        SignInSupport.mainService().onMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth.newBuilder()
                .setSmsSet(true).setEmailSet(true).setMfaPhoneNumber("+1 555 0100").setMfaEmail("jane@example.com")
                .build());
        shadowOf(Looper.getMainLooper()).idle();
        // The waiting dialog, found by its class-name tag, must be gone once the code page is
        // started.
        assertNull(auth.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getName()));
        Intent codePage = shadowOf(auth).getNextStartedActivity();
        assertEquals(ZmMultiFactorAuthActivity.class.getName(), codePage.getComponent().getClassName());

        ZmMultiFactorAuthActivity mfa = Robolectric.buildActivity(ZmMultiFactorAuthActivity.class, codePage)
                .setup().get();
        TextView target = mfa.findViewById(R.id.phoneNumber);
        // Checked with contains, so other text around the number does not fail the test.
        assertTrue(target.getText().toString().contains("+1 555 0100"));

        // The SMS page's "other options" link starts the method list screen.
        mfa.findViewById(R.id.otherOptionsForSms).performClick();
        Intent options = shadowOf(mfa).getNextStartedActivity();
        assertEquals(ZmMFAMethodOptionActivity.class.getName(), options.getComponent().getClassName());
    }
}

/*
 * Walks e-mail sign-up: the e-mail is typed on the sign-up screen, then the main service's
 * callbacks are called directly, as the core would, first for the mailed code and then for the
 * verified code. Each step checks the screen the previous one opened: the waiting dialog, the code
 * page, then the account page's intent with the e-mail and first name.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.CreateAccountActivity;
import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.fragment.VerificationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-5: sign-up by e-mail. The core mails a code (the code page opens), the typed code is
 * verified by the core, and the account page opens with the name the server knows.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @After
    public void resetRouter() {
        // Clears the router's state after the test so it does not reach the next.
        BridgeRouter.reset();
    }

    @Test
    public void emailCodeThenAccountPage() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Starts the sign-up screen from a bare host; its intent is read from the host's shadow.
        SignupActivity.show(host, null, false, false);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) signup.findViewById(R.id.edtEmail)).setText("jane@example.com");
        signup.findViewById(R.id.btnSignupContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the code is being mailed, the waiting dialog tagged "Signup_Waiting" is showing.
        assertTrue(signup.getSupportFragmentManager().findFragmentByTag("Signup_Waiting") instanceof WaitingDialog);

        // Tells the screen the code was mailed; after idling, the code page is found by its
        // class-name tag.
        SignInSupport.mainService().onNotifySendSignUpEmail("req-1", 0, 600, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment codePage = signup.getSupportFragmentManager().findFragmentByTag(VerificationFragment.class.getName());
        assertTrue(codePage instanceof VerificationFragment);

        View page = codePage.requireView();
        // The whole code is typed into the code view's first child, which must be an EditText.
        ViewGroup codeView = page.findViewById(R.id.zm_signup_verification_verifyCode);
        ((EditText) codeView.getChildAt(0)).setText("482913");
        page.findViewById(R.id.btnVerify).performClick();
        // Answers the verify request with a first and last name; the intent is read right after,
        // with no idle in between.
        SignInSupport.mainService().onNotifyVerifySignUpCode("req-2", 0, "Jane", "Doe", ".{8,}", null);
        Intent account = shadowOf(signup).getNextStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account page gets the e-mail typed on the sign-up screen and the first name from the
        // verify callback.
        assertEquals("jane@example.com", account.getStringExtra("email"));
        assertEquals("Jane", account.getStringExtra("firstName"));
    }
}

/*
 * Replaces the common app's native send with a shadow that records the text and returns a preset
 * answer, then types padded feedback into the dialog and taps Send. setUp stores a newly
 * constructed ZmPTCommonApp on ZmPTApp so calls go through the shadow, and it initializes
 * MainboardGate, which tearDown releases after each test. The two tests read the page's views to
 * check the accepted branch and the refused branch.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.MainboardGate;
import us.zoom.videomeetings.R;

/** ACCOUNT-12 (feedback): the typed feedback goes to the core; the page thanks the user, or says sending failed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FeedbackDialogTest.ShadowCommonApp.class})
public class FeedbackDialogTest {

    // Static, so the shadow class and the test share the recorded text and the preset answer.
    static String sent;
    static boolean accepted;

    @Implements(ZmPTCommonApp.class)
    public static class ShadowCommonApp {
        @Implementation
        protected boolean sendFeedbackImpl(String feedback) {
            sent = feedback;
            // This return value picks the page's branch: true gives the thanks view, false the
            // failure view.
            return accepted;
        }
    }

    @Before
    public void setUp() {
        sent = null;
        // The app's facade is made anew here, so it carries this test's shadow.
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mCommonApp", ReflectionHelpers.callConstructor(ZmPTCommonApp.class));
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    // Sets the shadow's answer before anything is shown, so the click below sees it.
    private View send(boolean coreAccepts) {
        accepted = coreAccepts;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedbackDialogFragment.showFeedbackDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by TAG only after the looper idles, once the show transaction has committed.
        View page = host.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG).requireView();
        ((EditText) page.findViewById(R.id.edtFeedback)).setText("  the app is great ");
        page.findViewById(R.id.btnSend).performClick();
        return page;
    }

    @Test
    public void sentFeedbackIsThanked() {
        View page = send(true);
        assertEquals("the app is great", sent);
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtThanks).getVisibility());
        // On success the send panel is hidden as well as the thanks being shown.
        assertEquals(View.GONE, page.findViewById(R.id.panelSendFeedback).getVisibility());
    }

    @Test
    public void refusedFeedbackSaysFailedAndKeepsTheText() {
        View page = send(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtSentFailed).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txtThanks).getVisibility());
        // After a refusal the field still holds the untrimmed text, so the user can try again
        // without retyping.
        assertEquals("  the app is great ", ((EditText) page.findViewById(R.id.edtFeedback)).getText().toString());
    }
}

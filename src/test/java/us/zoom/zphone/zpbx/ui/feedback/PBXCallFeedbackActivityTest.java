/*
 * Starts the call feedback activity with a call id passed inside the fragment arguments bundle,
 * chooses had issues, types a comment and submits. The call manager shadow hands out an instance
 * built in setUp and records each send as one callId|rating|comment string, so a single equality
 * check covers all three values. MainboardGate is initialized before each test and released after
 * it.
 */
package us.zoom.zphone.zpbx.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import us.zoom.zphone.server.CmmSIPCallManager;

/** PHONE-19: after a call the rating prompt sends "had issues" with the typed comment for that call to the core, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXCallFeedbackActivityTest.ShadowCallManager.class})
public class PBXCallFeedbackActivityTest {

    // The last feedback sent, as callId|rating|comment, or null if nothing was sent.
    static String sent;
    // The instance that the shadowed getInstance returns; it is rebuilt for each test.
    static CmmSIPCallManager manager;

    @Implements(CmmSIPCallManager.class)
    public static class ShadowCallManager {
        @Implementation
        protected static CmmSIPCallManager getInstance() {
            return manager;
        }

        @Implementation
        protected boolean sendCallFeedbackImpl(String callId, int rating, String comment) {
            // Joins the three values, for example call-7|2|echo on my side.
            sent = callId + "|" + rating + "|" + comment;
            return true;
        }
    }

    @Before
    public void setUp() {
        sent = null;
        // Built by reflection through the class's own constructor, since the code under test
        // obtains it through the shadowed getInstance.
        manager = ReflectionHelpers.callConstructor(CmmSIPCallManager.class);
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void hadIssuesSendsTheCommentForTheCall() {
        Bundle args = new Bundle();
        args.putString("arg_call_id", "call-7");
        // The call id sits inside a nested bundle under arg_fragment_arguments, not directly on
        // the intent.
        Intent intent = new Intent().putExtra("arg_fragment_arguments", args);
        PBXCallFeedbackActivity page = Robolectric.buildActivity(PBXCallFeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing had issues reveals the comment field.
        page.findViewById(R.id.llHadIssues).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.edtFeedback).getVisibility());
        ((EditText) page.findViewById(R.id.edtFeedback)).setText("echo on my side");
        page.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The had-issues choice is sent as rating 2, together with the call id and the typed
        // comment.
        assertEquals("call-7|2|echo on my side", sent);
        // Submitting closes the activity.
        assertTrue(page.isFinishing());
    }
}

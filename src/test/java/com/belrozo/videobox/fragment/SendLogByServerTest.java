package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-12 (send logs): the form takes a contact e-mail and hands the report back to the page
 * that opened it; Send stays off until the e-mail is valid.
 */
@RunWith(RobolectricTestRunner.class)
public class SendLogByServerTest {
    @Test
    public void sendIsEnabledByValidEmailAndReturnsTheReport() {
        // The page's crash time starts at the wall clock; the app's clock must not lag behind it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60_000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, SendLogByServerFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText email = page.findViewById(R.id.edtEmail);
        TextView send = page.findViewById(R.id.btnDiagnoistic);

        email.setText("someone@");
        assertFalse(send.isEnabled());
        email.setText("someone@localhost.test");
        ((EditText) page.findViewById(R.id.et_brief)).setText("Crashed on join");
        assertTrue(send.isEnabled());

        send.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent report = shadowOf(page).getResultIntent();
        assertEquals("someone@localhost.test", report.getStringExtra(SendLogByServerFragment.STATE_EMAIL));
        assertEquals("Crashed on join", report.getStringExtra(SendLogByServerFragment.STATE_BRIEF));
        assertTrue(page.isFinishing());
    }
}

/*
 * Hands a scanned URL to QrCodeResultHandler from a fragment hosted in a bare ZMActivity and
 * expects that to start SimpleActivity. The test then builds that activity from the started
 * intent. The page's message must name the URL's host, and clicking cancel must finish the page.
 */
package com.belrozo.videobox.qrlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.QrCodeResultHandler;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-4: a scanned QR sign-in code opens the confirmation page, which names the site asking
 * and closes when the user declines.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    @Test
    public void scannedCodeOpensConfirmationThatClosesOnCancel() {
        ActivityLauncher.prepare(); // an earlier test's start of SimpleActivity must not count as a double tap
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Fragment scanner = new Fragment();
        // commitNow attaches the fragment at once, so it already has a host activity when the
        // handler uses it.
        host.getSupportFragmentManager().beginTransaction().add(scanner, "scan").commitNow();

        Intent result = new Intent().putExtra(QrCodeResultHandler.EXTRA_RESULT_URL,
                "https://localhost/qrlogin?code=4711");
        QrCodeResultHandler.INSTANCE.handle(scanner, result);

        // The start is recorded on the host's shadow, so the handler launches through the scanner
        // fragment's activity.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = page.findViewById(R.id.txtMessage);
        assertEquals(page.getString(R.string.zm_qr_login_message, "localhost"), message.getText().toString());

        page.findViewById(R.id.btnCancel).performClick();
        // Declining finishes the page without starting anything else the test looks at.
        assertTrue(page.isFinishing());
    }
}

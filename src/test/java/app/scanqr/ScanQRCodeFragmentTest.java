/*
 * Robolectric test that drives the QR scanner page end to end. A caller fragment asks for the
 * page, and the recorded launch intent is turned into a real SimpleActivity. A value pushed into
 * the scanner's view model must then come back as the page's OK result with the URL extra.
 */
package app.scanqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Job CHAT-9 (QR codes): the scanner page opens titled, and a decoded code closes it with the
 * code's URL as the page's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeFragmentTest {
    @Test
    public void decodedCodeIsReturnedAsResult() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Fragment caller = new Fragment();
        // commitNow attaches the caller at once, so show() below gets a fragment that has an
        // activity.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();

        ScanQRCodeFragment.show(caller, 7);
        // Robolectric records started activities instead of launching them; this pops the one
        // show() asked for.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Runs the page's posted fragment work so the scanner fragment and the title exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(R.id.txtTitle);
        assertEquals(page.getString(R.string.zm_qr_scan_code_289199), title.getText().toString());

        ScanQRCodeFragment scanner = findScanner(page);
        // Feeds a decoded URL straight into the view model's result; idling afterwards delivers it
        // to the observers.
        scanner.viewModel.getResultData().setValue("https://localhost/j/123");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://localhost/j/123", shadow.getResultIntent().getStringExtra("ARG_RESULT_URL"));
        assertTrue(page.isFinishing());
    }

    private static ScanQRCodeFragment findScanner(SimpleActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanQRCodeFragment) {
                return (ScanQRCodeFragment) f;
            }
        }
        // Reached only when no fragment of the page is a ScanQRCodeFragment, which fails the test.
        throw new AssertionError("scanner page not shown");
    }
}

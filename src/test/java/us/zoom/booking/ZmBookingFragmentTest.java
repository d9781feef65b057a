/*
 * Loads the booking fragment inside a bare Robolectric activity and reads the URLs its safe web
 * view loads through the Robolectric WebView shadow. The root URL arrives through the fragment
 * arguments and must load once the fragment is attached. A later navigation extra must then
 * replace it with the jump URL on the same web view instance.
 */
package us.zoom.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** WEBAPPS-9: the booking tab loads its home page when first shown, and a navigation extra's booking URL opens in it. */
@RunWith(RobolectricTestRunner.class)
public class ZmBookingFragmentTest {

    @Test
    public void bookingPageLoadsHomeThenJumpUrl() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmBookingFragment fragment = new ZmBookingFragment();
        Bundle args = new Bundle();
        // The final check expects exactly this string, so the argument must load as given, with no
        // suffix or query added.
        args.putString("ARG_ROOT_URL", "https://localhost/scheduler");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "booking").commitNow();
        // commitNow attaches the view at once, but work posted to the main looper only runs after
        // it is idled, so the URL check has to come after this call.
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = SignInSupport.findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/scheduler", shadowOf(webView).getLastLoadedUrl());

        Bundle extra = new Bundle();
        extra.putString("booking_jump_url", "https://localhost/scheduler/booking/42");
        // The same webView reference is checked again below, so the jump URL must load into the
        // existing view rather than a recreated one.
        fragment.onNewNavigationExtra(extra);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/scheduler/booking/42", shadowOf(webView).getLastLoadedUrl());
    }
}

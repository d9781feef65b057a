/*
 * Opens a channel app from a ZMActivity through ZmChannelAppFragment.showAsActivity and captures
 * the intent Robolectric records as started. The test builds the target SimpleActivity from that
 * intent and idles the main looper so the fragment is attached. It then finds the channel app
 * fragment among the attached fragments, checks the session id in its arguments, and checks that
 * its web view loaded the routing URL given in ChannelAppArgs.
 */
package us.zoom.zmsg.webapp.channelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChannelAppArgs;
import us.zoom.uicommon.activity.ZMActivity;

/** CHAT-16: a channel app opens in its own screen and loads the app's routing URL in its web view. */
@RunWith(RobolectricTestRunner.class)
public class ZmChannelAppFragmentTest {

    @Test
    public void channelAppLoadsItsRoutingUrl() {
        ActivityLauncher.prepare();
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmChannelAppFragment.showAsActivity(host,
                new ChannelAppArgs("app1", "https://localhost/apps/app1/home", "grp@conf", "act1", "channel", true));
        // Robolectric does not launch the activity; it only records the intent, which is replayed
        // by hand on the next line.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Idling lets the fragment transaction and the page load run before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ZmChannelAppFragment app = null;
        // If more than one fragment matches, the loop keeps the last one.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZmChannelAppFragment) {
                app = (ZmChannelAppFragment) f;
            }
        }
        assertNotNull(app);
        assertEquals("grp@conf", app.requireArguments().getString(ZmChannelAppFragment.KEY_SESSION_ID));
        ZmSafeWebView webView = SignInSupport.findWebView(app.getView());
        assertNotNull(webView);
        // The shadow web view keeps the last URL passed to it, so this checks the URL from the
        // arguments unchanged.
        assertEquals("https://localhost/apps/app1/home", shadowOf(webView).getLastLoadedUrl());
    }
}

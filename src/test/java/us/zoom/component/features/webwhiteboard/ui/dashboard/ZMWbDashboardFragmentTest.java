/*
 * Checks the whiteboard dashboard dialog. Showing it must ask the native bridge once to open the
 * dashboard, and a URL the event sink sends for the registered web view must be loaded into the
 * fragment's web view. The shadow bridge only counts openDashBoard calls, and the fresh component
 * holder makes the facade get built under that shadow. After showing the dialog and draining the
 * looper, the test dispatches a sink registration and then a load-URL event for browser 3. It
 * finds the fragment by tag and reads the web view that is its root's first child.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative;
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink;
import us.zoom.proguard.ComponentHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;

/** MEETING_SHELL-11: the whiteboard dashboard asks the core to open it and shows the page the core sends for its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZMWbDashboardFragmentTest.ShadowWebWb.class)
public class ZMWbDashboardFragmentTest {

    @Implements(ZmWebWbNative.class)
    public static class ShadowWebWb {
        /**
         * Static counter, set back to zero at the start of the test.
         */
        static int opened;

        @Implementation
        protected void openDashBoard(ConfInstInfo info) {
            opened++;
        }
    }

    @Before
    public void freshNativeBridge() {
        // The whiteboard facade is made once per bridge: build it anew under this test's shadow.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
    }

    @Test
    public void dashboardShowsThePageTheCoreSends() {
        ShadowWebWb.opened = 0;
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZMWbDashboardFragment.showDashboard(activity.getSupportFragmentManager());
        // Runs the posted show transaction; the open request must have been made exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowWebWb.opened);

        ConfInstInfo info = new ConfInstInfo(1, 0);
        // One dispatch to all observers registers browser ID 3 and then sends a URL for that same
        // ID.
        ZmWebWbEventSink.INSTANCE.dispatchToObservers(observer -> {
            observer.onWebviewSinkRegistered(info, 3, 42L);
            observer.onSinkLoadUrl(info, 3, "https://whiteboard.localhost/dashboard");
            return kotlin.Unit.INSTANCE;
        });

        ZMWbDashboardFragment fragment = (ZMWbDashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ZMWbDashboardFragment");
        // The fragment's root view is a ViewGroup whose first child is the web view that receives
        // the URL.
        WebView web = (WebView) ((ViewGroup) fragment.getView()).getChildAt(0);
        assertEquals("https://whiteboard.localhost/dashboard", shadowOf(web).getLastLoadedUrl());
        // Dismisses without requiring saved state and drains the looper so the dismiss transaction
        // completes.
        fragment.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

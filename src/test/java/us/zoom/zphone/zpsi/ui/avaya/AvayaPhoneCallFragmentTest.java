/*
 * Shows the phone tab first, then creates a call-forwarding button on the feature-button service
 * singleton, and checks that the tab's banner appears. The button is created only after the tab is
 * showing, so the banner must come from the service's update callback rather than the first load.
 * The finally block destroys the button, and the tear-down walks the host activity through pause,
 * stop and destroy.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;

/** Avaya phone tab: once the phone system turns a call-forwarding button on, the tab shows the call-forwarding banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AvayaPhoneCallFragmentTest.ShadowButton.class})
public class AvayaPhoneCallFragmentTest {

    /** Handle 20 is the enhanced call-forwarding button (type 7), switched on (status 3). */
    @Implements(IFNUButton.class)
    public static class ShadowButton {
        @Implementation
        protected int getFNUTypeImpl(long handle) {
            // Every handle reports type 7 and status 3, so the single handle 20 is enough.
            return 7;
        }

        @Implementation
        protected int getStatusImpl(long handle) {
            return 3;
        }
    }

    // The controller is kept so the tear-down can end the lifecycle of the activity started by
    // setup.
    private ActivityController<ZMActivity> page;

    /** Closing the page lets the tab drop the listeners it added to the call manager's singletons. */
    @After
    public void tearDown() {
        // The calls run in lifecycle order, which lets the tab's own stop and destroy handlers
        // run.
        page.pause().stop().destroy();
    }

    @Test
    public void callForwardingButtonOnShowsBanner() {
        page = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = page.get();
        AvayaPhoneCallFragment tab = new AvayaPhoneCallFragment();
        // commitNow attaches the tab synchronously, so requireView is valid right after this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "avaya").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        IAvayaFeatureButtonServiceListenerUI service = IAvayaFeatureButtonServiceListenerUI.getInstance();
        service.OnButtonsCreated(new long[] {20L});
        try {
            // Runs the callbacks the button creation posted, which update the banner.
            shadowOf(Looper.getMainLooper()).idle();
            TextView info = tab.requireView().findViewById(R.id.txtBannerInfo);
            assertEquals(host.getString(R.string.zm_psi_mitel_cf_enabled_925320), info.getText().toString());
            // The text view's parent is the banner container, and the container's visibility is
            // what shows or hides the banner.
            assertEquals(View.VISIBLE, ((View) info.getParent()).getVisibility());
        } finally {
            service.OnButtonsDestroyed();
        }
    }
}

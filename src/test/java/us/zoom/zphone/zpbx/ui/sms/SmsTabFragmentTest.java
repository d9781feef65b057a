/*
 * Adds the SMS tab fragment to a Robolectric activity with the SMS feature toggle shadowed on and
 * the gate's static loaded flag set. It checks that the fragment's own top bar is gone and that
 * the floating action starts PBXSMSActivity. The activity controller is kept in a field so
 * tearDown can take the activity through pause, stop and destroy, and the static flag is cleared
 * afterwards.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/** The SMS tab of the main screen: the navigation shows its top bar instead of the page's own; "new SMS" opens a new conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsTabFragmentTest.ShadowToggle.class)
public class SmsTabFragmentTest {

    @Implements(FeatureToggle.class)
    public static class ShadowToggle {
        /**
         * The static implementation is replaced so the tab treats SMS as enabled in every test of
         * this class.
         */
        @Implementation
        protected static boolean isSmsEnabledImpl() {
            return true;
        }
    }

    /**
     * Held as the controller rather than the activity so the lifecycle can be driven down in
     * tearDown.
     */
    private ActivityController<ZMActivity> host;

    @After
    public void tearDown() {
        // The lifecycle is driven down in its normal order before the static flag is cleared.
        // Neither this test's activity nor its gate state remains for the next test.
        host.pause().stop().destroy();
        ReflectionHelpers.setStaticField(MainboardGate.class, "loaded", false);
    }

    @Test
    public void newSmsOpensAConversation() {
        ReflectionHelpers.setStaticField(MainboardGate.class, "loaded", true);
        host = Robolectric.buildActivity(ZMActivity.class).setup();
        SmsTabFragment tab = new SmsTabFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The top bar inside the fragment's own view must be GONE, since the main screen's
        // navigation supplies it.
        assertEquals(View.GONE, tab.requireView().findViewById(AppResources.ViewIds.layout_top_bar).getVisibility());
        tab.onFloatingActionClicked();

        // Robolectric records activities started from this activity; the next one is the intent
        // fired by the floating action.
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PBXSMSActivity.class.getName(), next.getComponent().getClassName());
    }
}

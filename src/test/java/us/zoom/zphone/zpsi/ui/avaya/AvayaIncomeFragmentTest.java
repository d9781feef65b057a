/*
 * Drives a group-pickup offer through the service helper's push callback, then opens the
 * incoming-call page for the offered call and checks what it displays. The listener captures the
 * call id that the helper reports; that id becomes the page's argument. The tear-down sends the
 * matching "off" notification, so the offer does not outlive the test.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.ui.PSIIncomeFragment;

/** PHONE-4: a group call the Avaya system offers for pickup shows the group and the called number; declining it only closes the page. */
@RunWith(RobolectricTestRunner.class)
public class AvayaIncomeFragmentTest {

    /**
     * Set by the listener when the offer is announced. The assertNotNull checks that the
     * announcement happened.
     */
    private String offeredId;

    @After
    public void tearDown() {
        CmmAvayaServiceHelper.Companion.getInstance().onPushEnhancedNotifyOff();
        // Runs whatever the "off" notification posted, so no callback is still pending when the
        // next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheGroupCallAndDeclineCloses() {
        ButtonUniversalListenerUI.ButtonListenerUI listener = new ButtonUniversalListenerUI.ButtonListenerUI() {
            @Override
            public void onGroupPickupItemUpdate(String callId) {
                offeredId = callId;
            }
        };
        ButtonUniversalListenerUI.getInstance().addListener(listener);
        // The arguments are the caller's name, the caller's number, the group name "Sales", the
        // called group number "2000" and the value 2.
        CmmAvayaServiceHelper.Companion.getInstance().onPushEnhancedNotify("Ann Lee", "4155550100", "Sales", "2000", 2);
        // Runs the listener callbacks, which are delivered on the main looper.
        ShadowLooper.idleMainLooper();
        // The listener is removed right away, so the shared listener list keeps no reference to
        // this test.
        ButtonUniversalListenerUI.getInstance().removeListener(listener);
        assertNotNull(offeredId);

        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(SipIncomeActivity.ARG_CALL_ID, offeredId);
        // The page is added in the activity's content container, and the next lookups find it
        // there by that id.
        PSIIncomeFragment.createInActivity(activity, args, new AvayaIncomeFragment());
        ShadowLooper.idleMainLooper();
        View root = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.idDiversionFlag).getVisibility());
        // The group name appears in the diversion caller field, and the called number "2000" in
        // the phone-number field.
        assertEquals("Sales", ((TextView) root.findViewById(R.id.idDiversionCallerName)).getText().toString());
        assertEquals("2000", ((TextView) root.findViewById(R.id.idPhoneNumber)).getText().toString());
        assertEquals("Ann Lee", ((TextView) root.findViewById(R.id.tvBuddyName)).getText().toString());

        root.findViewById(R.id.btnEndCall).performClick();
        // Declining the call finishes the host activity; nothing about the call itself is checked.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks how the service helper orders feature buttons and handles group call pickup. ShadowButton
 * gives each native handle a type and label and records pickups; OnButtonsCreated on the listener
 * singleton hands the helper its buttons, and OnButtonsDestroyed in finally removes them. The
 * first test expects handles 10, 12, 11 to come back as 11, 12, 10, then sends a push notice,
 * picks the call up through the type-3 button, and shows that a server notice with status 7 leaves
 * no pickup pending. The second test shows that a push notice with null names can still be picked
 * up.
 */
package us.zoom.zphone.zpsi.server.avaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Avaya feature buttons: they are kept in priority order, and an announced group call is picked up with the pickup button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CmmAvayaServiceHelperTest.ShadowButton.class})
public class CmmAvayaServiceHelperTest {

    /** The native buttons: handle 10 is a type-2 button, 11 the group pickup (type 3), 12 a type-9 button. */
    @Implements(IFNUButton.class)
    public static class ShadowButton {
        /**
         * Shared by both tests: the first asserts it holds only handle 11, and the second clears
         * it in finally.
         */
        static final List<Long> pickedUp = new ArrayList<>();

        @Implementation
        protected int getFNUTypeImpl(long handle) {
            // Any handle other than 10 or 11, here 12, falls through to type 9.
            return handle == 10L ? 2 : handle == 11L ? 3 : 9;
        }

        @Implementation
        protected String getLabelImpl(long handle) {
            return "button " + handle;
        }

        @Implementation
        protected boolean pickupImpl(long handle, byte[] info) {
            pickedUp.add(handle);
            // Reporting success lets pickupGroupCall return true.
            return true;
        }
    }

    @Test
    public void buttonsKeepPriorityOrderAndGroupCallIsPickedUp() {
        CmmAvayaServiceHelper helper = CmmAvayaServiceHelper.getInstance();
        IAvayaFeatureButtonServiceListenerUI service = IAvayaFeatureButtonServiceListenerUI.getInstance();
        // Created out of order, 10 then 12 then 11, so the sorted result shows that the helper
        // reorders them rather than keeping input order.
        service.OnButtonsCreated(new long[] {10L, 12L, 11L});
        try {
            List<Long> order = new ArrayList<>();
            for (IFNUButton button : helper.getButtons()) {
                order.add(button.getNativeHandle());
            }
            // By type that is 3, 9, 2: the group pickup button comes first.
            assertEquals(List.of(11L, 12L, 10L), order);

            helper.onPushEnhancedNotify("Alice", "+14085550100", "Sales", "200", 2);
            // After the push notice a group call is pending.
            assertTrue(helper.hasPickupGroupCall());
            assertTrue(helper.pickupGroupCall());
            assertEquals(List.of(11L), ShadowButton.pickedUp);
            // A successful pickup clears the pending call.
            assertFalse(helper.hasPickupGroupCall());

            // a server notice outside 0..3 is dropped
            helper.onEnhancedNotify("11", PhoneProtos.EnhancedNotificationProto.newBuilder().setCurStatus(7).build());
            // Nothing was pending before this notice either, so the check shows that status 7 did
            // not create a pending call.
            assertFalse(helper.hasPickupGroupCall());
        } finally {
            service.OnButtonsDestroyed();
        }
    }

    @Test
    public void groupCallWithoutNamesIsPickedUp() {
        CmmAvayaServiceHelper helper = CmmAvayaServiceHelper.getInstance();
        IAvayaFeatureButtonServiceListenerUI service = IAvayaFeatureButtonServiceListenerUI.getInstance();
        service.OnButtonsCreated(new long[] {11L});
        try {
            // a push notice often carries no calling or called name
            helper.onPushEnhancedNotify(null, "+14085550100", null, "200", 2);
            assertTrue(helper.pickupGroupCall());
        } finally {
            service.OnButtonsDestroyed();
            // Cleared so this pickup does not remain in the list the first test checks exactly, if
            // that test runs later.
            ShadowButton.pickedUp.clear();
        }
    }
}

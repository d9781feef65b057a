/*
 * Shows the co-host role change sheet in a ZMActivity with the core's dialog facade shadowed:
 * ShadowUserAction offers two abilities, key 1 open and unticked and key 2 locked and ticked, and
 * records the bytes the sheet confirms. The test taps both rows, presses Confirm and parses the
 * recorded bytes. Key 1 must now be ticked, and key 2 must still be ticked and disabled. The SDK
 * manager's initialized flag is forced true for the test and restored afterwards from the value
 * captured when the test instance was created.
 */
package us.zoom.plist.newplist.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.ConfAppProtos;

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

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmConfUserActionUniversalUINative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The co-host sheet lists the abilities the core offers with the role; a tap ticks an open one, a locked one stays as the
 * core set it, and Confirm sends the core the abilities as ticked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoleChangeSheetTest.ShadowUserAction.class)
public class RoleChangeSheetTest {

    /** The core's role change dialog facade: offers a summary (open, unticked) and cloud recording (locked, ticked). */
    @Implements(ZmConfUserActionUniversalUINative.class)
    public static class ShadowUserAction {
        /**
         * Holds the last data passed to confirmDialogImpl; it stays null until Confirm is pressed
         * and is cleared in tearDown, so a later test cannot read an old value.
         */
        static byte[] confirmed;

        /**
         * Every status built here is visible; only the ticked and enabled flags vary.
         */
        private static ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto status(boolean checked, boolean enabled) {
            return ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto.newBuilder().setIsChecked(checked).setIsEnabled(enabled)
                    .setIsVisible(true).build();
        }

        @Implementation
        protected byte[] getGrantCoOwnerDialogDataImpl(int type, byte[] history) {
            // With canGrant true and two entries in the map, the test taps positions 0 and 1,
            // which covers both entries whatever order the sheet lists them in.
            return ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder().setCanGrant(true)
                    .putStatusMap(1, status(false, true)).putStatusMap(2, status(true, false)).build().toByteArray();
        }

        @Implementation
        protected void confirmDialogImpl(int dialogType, byte[] user, byte[] data) {
            confirmed = data;
        }
    }

    /**
     * A field initializer runs when JUnit creates the instance, before the test body sets the
     * flag, so this captures the value from before the test.
     */
    private final boolean wasInitialized = ZmMeetingSDKMgr.INSTANCE.isInitialized();

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", wasInitialized);
        ShadowUserAction.confirmed = null;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
     * callers must measure and lay out the list first; the click goes to the row's checkbox, not
     * to the row itself.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.optionCheckbox).performClick();
    }

    @Test
    public void confirmSendsTheAbilitiesAsTickedAndALockedOneStays() throws Exception {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class);
        // The theme has to be set before setup runs onCreate and the views are inflated, which is
        // why it is set on the unstarted activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FragmentManager fm = controller.setup().get().getSupportFragmentManager();
        ConfAppProtos.UuiConfUserKeyProto user = ConfAppProtos.UuiConfUserKeyProto.newBuilder().setConfInstType(1).setUserID(16778240L)
                .build();

        // Dialog type 2 here must match the getDialogTag(2) lookup below, or the sheet is not
        // found.
        ZmRoleChangeBottomSheetFragment.show(fm, 2, user.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        ZmRoleChangeBottomSheetFragment sheet =
                (ZmRoleChangeBottomSheetFragment) fm.findFragmentByTag(ZmRoleChangeBottomSheetFragment.getDialogTag(2));
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.rvOptions);
        // The test measures and lays out the list by hand at 1000x1000, so both rows get view
        // holders before they are tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        tap(list, 0);
        // Tapping the locked row must leave it as the core set it; the assertions below check that
        // it is still ticked and still disabled.
        tap(list, 1);
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();

        ConfAppProtos.UuiGrantCoOwnerDataProto sent = ConfAppProtos.UuiGrantCoOwnerDataProto.parseFrom(ShadowUserAction.confirmed);
        assertTrue(sent.getStatusMapOrThrow(1).getIsChecked());
        assertTrue(sent.getStatusMapOrThrow(2).getIsChecked());
        assertFalse(sent.getStatusMapOrThrow(2).getIsEnabled());
        // Tearing the activity down and draining the looper keeps the sheet's queued work from
        // running into the next test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

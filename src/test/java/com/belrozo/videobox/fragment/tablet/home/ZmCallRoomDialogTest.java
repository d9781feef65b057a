/*
 * Opens the call-room dialog in a bare ZMActivity and checks that Call is off until the room field
 * has text. Tapping Call then must show the failure notice while leaving Call enabled, and Cancel
 * must remove the fragment. Each step that commits or ends a fragment transaction is followed by
 * idling the main looper, because a tag lookup only sees committed fragments.
 */
package com.belrozo.videobox.fragment.tablet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The home screen's call-room dialog: Call needs a room address; when the core refuses the call-out (its
 * native layer is not loaded here) the page says so, stays open for another try, and Cancel then closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmCallRoomDialogTest {

    @Test
    public void refusedCallOutIsReportedAndCancelCloses() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmCallRoomDialogFragment.show(fm, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The same literal tag is used later to prove the dialog is gone, so both lookups must
        // match the tag the dialog is shown under.
        ZmCallRoomDialogFragment dialog = (ZmCallRoomDialogFragment) fm.findFragmentByTag("ZmCallRooDialogFragment");
        assertNotNull(dialog);
        View root = dialog.getView();

        View call = root.findViewById(AppResources.ViewIds.btnCall);
        // Call starts disabled with the field empty; setting text enables it with no looper idle
        // in between.
        assertFalse(call.isEnabled());
        ((EditText) root.findViewById(AppResources.ViewIds.edtRoomDevice)).setText("10.0.0.5");
        assertTrue(call.isEnabled());
        call.performClick();

        TextView notice = root.findViewById(AppResources.ViewIds.txtNotification);
        // Checked right after the click with no idle, so the refusal is shown during the click
        // itself.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(host.getString(AppResources.string.zm_sip_callout_failed_27110), notice.getText().toString());
        assertTrue(call.isEnabled());

        root.findViewById(AppResources.ViewIds.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ZmCallRooDialogFragment"));
    }
}

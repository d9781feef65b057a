/*
 * Shows the switch-call bottom sheet for a single line call and takes the switch button from the
 * first row the list adapter builds. The helper runs twice in one test. The first run uses a
 * permissions listener that records the request code and returns true; the second uses no
 * listener. With the listener, the click is expected to pass request code 17 and keep the Switch
 * label. Without it, the label is cleared. The line manager's static instance is reset before each
 * test.
 */
package us.zoom.zphone.zpbx.ui.switchcall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.proguard.SipLineManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Switching a call to this device: while the page still asks for call permissions the switch
 * waits (request 17) and the row keeps its Switch label; without an ask the row shows it loading.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchCallBottomSheetPanelTest {

    @Before
    public void freshLineManager() {
        // Cleared so the sheet gets a line manager created during this test rather than one kept
        // from an earlier test.
        ReflectionHelpers.setStaticField(SipLineManager.class, "instance", null);
    }

    @Test
    public void switchWaitsForThePermissionAsk() {
        // -1 marks a listener that was never called, so the check below fails unless the click
        // reaches it.
        AtomicInteger asked = new AtomicInteger(-1);
        TextView button = switchButton(code -> {
            asked.set(code);
            // Returns true, the case in which the sheet is expected to wait rather than switch.
            return true;
        });
        button.performClick();
        assertEquals(17, asked.get());
        assertEquals(button.getContext().getString(R.string.zm_single_switch_call_switch_btn_247529), button.getText().toString());

        TextView direct = switchButton(null);
        direct.performClick();
        // An empty label is how the row shows its loading state when the switch goes ahead at
        // once.
        assertEquals("", direct.getText().toString());
    }

    /**
     * Builds a fresh activity and sheet on each call, so the two halves of the test share no view
     * state. getView with a null convertView inflates the row anew.
     */
    private static TextView switchButton(us.zoom.proguard.PermissionsSwitchCallListener listener) {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SwitchCallBottomSheetPanel sheet = new SwitchCallBottomSheetPanel();
        sheet.setLineCallIds(Collections.singletonList("lineCall1"));
        sheet.setPermissionsSwitchCallListener(listener);
        sheet.show(host.getSupportFragmentManager(), "switch_call");
        // Idling the main looper lets the show transaction complete, so requireView returns the
        // sheet's view.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = sheet.requireView().findViewById(R.id.listView);
        return list.getAdapter().getView(0, null, list).findViewById(R.id.zm_pbx_switch_call_button);
    }
}

/*
 * Shows a call tip through CmmSIPCallManager while a ZMActivity is resumed, then idles the main
 * looper. The test finds the Material snackbar text in that activity's window and checks it holds
 * the tip text.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.uicommon.activity.ZMActivity;

/** PHONE-2: a call's tip (a hand-off result) shows over the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class CmmSIPCallManagerTipTest {

    @Test
    public void tipShowsOverTheActivityInFront() {
        ActivityController<ZMActivity> page = Robolectric.buildActivity(ZMActivity.class).setup();

        // The duration is in milliseconds; the check runs right after idling, well before 3000 ms
        // could pass.
        CmmSIPCallManager.getInstance().showToastWithDuration("Call handed off", 3000, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The tip is searched by the Material snackbar's text id, so it must be shown as a
        // snackbar on this activity's window.
        TextView tip = page.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Call handed off", tip.getText().toString());
        // Runs the activity to destroyed so it does not stay the front activity for later tests.
        page.pause().stop().destroy();
    }
}

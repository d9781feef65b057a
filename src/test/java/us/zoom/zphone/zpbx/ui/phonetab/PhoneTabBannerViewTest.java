/*
 * Binds two banner beans in turn to one PhoneTabBannerView and checks that the second bind
 * rebuilds the action buttons and resets the checkbox. The one-element int array is a counter the
 * click lambdas can change. The first action adds 10 and the second adds 1, so the total shows
 * which one ran.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.PhoneTabBannerBean;
import us.zoom.proguard.PhoneTabBannerTextAction;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** PHONE-1: the phone tab's banner shows the banner's message and buttons, and a new banner replaces the old one's buttons and checkbox state. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTabBannerViewTest {

    @Test
    public void rebindReplacesButtonsAndClearsTheCheckbox() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneTabBannerView banner = new PhoneTabBannerView(host);
        int[] clicks = new int[1];
        banner.bindBean(new PhoneTabBannerBean("Calls are disabled by your admin", null, null, "Don't show again", null,
                Arrays.asList(new PhoneTabBannerTextAction("Learn more", v -> clicks[0] += 10),
                        new PhoneTabBannerTextAction("Got it", v -> clicks[0] += 1)), false));
        CheckBox checkbox = banner.findViewById(R.id.checkbox);
        checkbox.setChecked(true);
        LinearLayout actions = banner.findViewById(R.id.actions);
        // Clicks the second child: a total of 1 proves only the second action ran, while 10 or 11
        // would mean the first one ran.
        actions.getChildAt(1).performClick();

        assertEquals(1, clicks[0]);
        // With this first bean, the title view is expected to be hidden.
        assertEquals(View.GONE, banner.findViewById(R.id.title).getVisibility());

        // The actions container read earlier is reused, so the count below shows the old buttons
        // were removed from that same container.
        banner.bindBean(new PhoneTabBannerBean("Your emergency address is unknown", null, null, null, "2/2",
                Collections.singletonList(new PhoneTabBannerTextAction("Later", null)), false));
        assertEquals(1, actions.getChildCount());
        assertEquals("Later", ((TextView) actions.getChildAt(0)).getText().toString());
        // The checkbox was checked under the first bean, and the rebind has to clear it.
        assertFalse(banner.isChecked());
    }
}

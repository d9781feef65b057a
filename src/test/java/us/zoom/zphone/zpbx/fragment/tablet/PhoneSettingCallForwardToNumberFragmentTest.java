/*
 * Runs the forward-to-number page inside a bare host activity, types a national number, presses
 * save and reads the result handed to the host. The country is applied only after the page's view
 * exists and before the save click, because all three saved values depend on it.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Forward-to-number page: a number typed with the trunk zero is saved without it, behind the selected country's
 * calling code, and handed back to the page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSettingCallForwardToNumberFragmentTest {

    @Test
    public void savedNumberDropsTheTrunkZeroAndGoesBackWithTheCallingCode() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallForwardToNumberFragment page = new PhoneSettingCallForwardToNumberFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper lets any work the page posted while it was being created run
        // before the country is set.
        shadowOf(Looper.getMainLooper()).idle();
        page.applyIsoCountryCode("GB");

        ((EditText) page.requireView().findViewById(R.id.editNumber)).setText("02079460000");
        page.requireView().findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent result = shadowOf(host).getResultIntent();
        // Worked example: the leading 0 of "02079460000" is dropped, giving "2079460000". The GB
        // calling code 44 is then put in front as "+44", giving "+442079460000".
        assertEquals("+442079460000", result.getStringExtra(PhoneSettingCallForwardToNumberFragment.RESULT_FORMATTED_NUMBER));
        assertEquals("2079460000", result.getStringExtra(PhoneSettingCallForwardToNumberFragment.RESULT_PHONE_NUMBER));
        assertEquals("44", result.getStringExtra(PhoneSettingCallForwardToNumberFragment.RESULT_COUNTRY_CODE));
        // The page is expected to close its host once the result is set, so a host that is still
        // running means the save did not complete.
        assertTrue(host.isFinishing());
    }
}

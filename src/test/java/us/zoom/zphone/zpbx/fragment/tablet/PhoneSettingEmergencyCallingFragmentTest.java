/*
 * Shows the emergency-calling page in a bare host while the static call manager is replaced by a
 * fresh instance. That instance's call-state shadow returns a fixed emergency state: location
 * status 1, address type 0 and a comma-separated address. The active network is set to connected
 * Wi-Fi before the page is added, so the page sees Wi-Fi when it first builds. The board gate is
 * initialized before each test and released after it.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * PHONE-13: on Wi-Fi, the emergency-calling settings page shows the address the core detected for
 * the device, one part a line, marked as the company address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingEmergencyCallingFragmentTest.ShadowCallManager.class})
public class PhoneSettingEmergencyCallingFragmentTest {

    // Returned by the shadowed getInstance, so every caller in the page gets this test's object.
    // It is replaced in setUp so no state carries between tests.
    static CmmSIPCallManager manager;

    @Implements(CmmSIPCallManager.class)
    public static class ShadowCallManager {
        @Implementation
        protected static CmmSIPCallManager getInstance() {
            return manager;
        }

        @Implementation
        protected byte[] getCallStateImpl() {
            // Address type 0 is expected to be shown as the company address.
            return PhoneProtos.CmmSIPCallEmergencyStateProto.newBuilder()
                    .setLocationStatus(1)
                    .setAddressType(0)
                    .setAddress("1 Main St , Springfield,IL")
                    .build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        // ReflectionHelpers calls the constructor directly, giving each test a new manager object.
        manager = ReflectionHelpers.callConstructor(CmmSIPCallManager.class);
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void detectedCompanyAddressIsShownLineByLine() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        PhoneSettingEmergencyCallingFragment page = new PhoneSettingEmergencyCallingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView location = page.requireView().findViewById(R.id.txtDisplayLocation);
        // Worked example: "1 Main St , Springfield,IL" is split at the commas and each part is
        // trimmed. That gives "1 Main St", "Springfield" and "IL" on separate lines, followed by
        // the company-address label.
        assertEquals("1 Main St\nSpringfield\nIL\n" + host.getString(R.string.zm_pbx_emergency_calling_address_company_475046),
                location.getText().toString());
    }
}

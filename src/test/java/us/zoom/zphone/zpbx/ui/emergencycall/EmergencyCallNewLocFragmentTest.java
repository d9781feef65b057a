package us.zoom.zphone.zpbx.ui.emergencycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.StateItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLocationMgr;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;

/**
 * Emergency address: the form follows the country's options (a state from the list is required for the US), and a
 * complete address goes to the core; the core's "created" answer closes the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmergencyCallNewLocFragmentTest.ShadowModuleCreator.class, EmergencyCallNewLocFragmentTest.ShadowPbxModule.class,
        EmergencyCallNewLocFragmentTest.ShadowEmergencyService.class, EmergencyCallNewLocFragmentTest.ShadowLocationMgr.class})
public class EmergencyCallNewLocFragmentTest {

    static PhoneProtos.CmmSIPAddressDetailProto sentAddress;

    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator {
        @Implementation
        protected long getPbxModuleInstanceImpl(long handle) {
            return 2L;
        }
    }

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule {
        @Implementation
        protected long getEmergencyServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IEmergencyService.class)
    public static class ShadowEmergencyService {
        @Implementation
        protected long getLocationMgrImpl(long handle) {
            return 4L;
        }
    }

    @Implements(ISIPLocationMgr.class)
    public static class ShadowLocationMgr {
        @Implementation
        protected boolean createLocationImpl(long handle, byte[] address, byte[] location, int type, boolean draft) throws Exception {
            sentAddress = PhoneProtos.CmmSIPAddressDetailProto.parseFrom(address);
            return true;
        }
    }

    @Before
    public void setUp() {
        sentAddress = null;
        ReflectionHelpers.setStaticField(ISIPLocationMgrEventSinkUI.class, "instance", null);
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    private static void onWifi(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static PhoneProtos.CmmSIPCountryListProto.CountriesProto country(String iso, int state, int city, int zip) {
        return PhoneProtos.CmmSIPCountryListProto.CountriesProto.newBuilder().setIsoCode(iso)
                .setStateOption(state).setCityOption(city).setZipCodeOption(zip).build();
    }

    @Test
    public void completeAddressGoesToTheCoreAndTheCreatedAnswerClosesTheForm() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        onWifi(host);
        EmergencyCallNewLocFragment page = new EmergencyCallNewLocFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ISIPLocationMgrEventSinkUI.getInstance().OnResultForCountriesImpl(PhoneProtos.CmmSIPCountryListProto.newBuilder()
                .addCountries(country("DE", 0, 1, 2)).addCountries(country("US", 3, 1, 1)).build().toByteArray(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.requireView().findViewById(R.id.edtAddrLine1)).setText("1 Main St");
        ((EditText) page.requireView().findViewById(R.id.edtZipCode)).setText("62701");
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sentAddress);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        page.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("result_state_info", new StateItem("IL", "17", "Illinois")));
        assertEquals("Illinois", ((TextView) page.requireView().findViewById(R.id.tvState)).getText().toString());
        ((EditText) page.requireView().findViewById(R.id.edtCity)).setText("Springfield");
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("US", sentAddress.getCountryCode());
        assertEquals("IL", sentAddress.getStateCode());
        assertEquals("Springfield", sentAddress.getCityName());
        assertEquals("1 Main St", sentAddress.getAddressLine1());

        ISIPLocationMgrEventSinkUI.getInstance().OnResultForCreateLocationImpl(2, 0, new byte[0], 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}

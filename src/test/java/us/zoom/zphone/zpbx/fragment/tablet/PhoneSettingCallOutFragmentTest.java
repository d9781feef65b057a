package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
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

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.LabelChangedEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * Call-out number: the page shows the number the core holds (switched off), the user picks another
 * label, and "Turn on" sends the stored number with the new label, with no verification code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingCallOutFragmentTest.ShadowModuleCreator.class,
        PhoneSettingCallOutFragmentTest.ShadowPbxModule.class, PhoneSettingCallOutFragmentTest.ShadowDataService.class})
public class PhoneSettingCallOutFragmentTest {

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
        protected long getDataServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IDataService.class)
    public static class ShadowDataService {
        static String sent;

        @Implementation
        protected byte[] getCallOutInfoImpl(long handle) {
            return PhoneProtos.PBXCallOutInfoProtoList.newBuilder()
                    .addCallOutInfo(PhoneProtos.PBXCallOutInfoProto.newBuilder().setId("co-1").setIsoCode("US")
                            .setNumber("4085550100").setLabelType(2).setOption(1L))
                    .build().toByteArray();
        }

        @Implementation
        protected int requestUpdateCallOutInfoImpl(long handle, String id, String number, String isoCode, int labelType,
                String label, long option, String verificationCode, String countryCode, int verifyType) {
            sent = id + "|" + number + "|" + isoCode + "|" + labelType + "|" + option + "|" + verificationCode;
            return 0;
        }
    }

    @Before
    public void setUp() {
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
        ShadowDataService.sent = null;
    }

    @Test
    public void newLabelIsSavedWithTheStoredNumber() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallOutFragment page = new PhoneSettingCallOutFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = page.requireView().findViewById(R.id.labelTextId);
        assertEquals(host.getString(R.string.zm_pbx_call_out_label_type_home_553196), label.getText().toString());
        Button turnOn = page.requireView().findViewById(R.id.btnContinue);
        assertEquals(host.getString(R.string.zm_turn_on_680643), turnOn.getText().toString());

        ZmEventBus.getInstance().post(new LabelChangedEvent("", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.zm_pbx_call_out_label_type_mobile_553196), label.getText().toString());

        turnOn.performClick();
        assertEquals("co-1|4085550100|US|1|1|", ShadowDataService.sent);
    }
}

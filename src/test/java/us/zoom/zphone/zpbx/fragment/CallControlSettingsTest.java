package us.zoom.zphone.zpbx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCallControlPreferenceData;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCallControlPreferenceDataList;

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
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

/**
 * PHONE-12, call control: the apps that control calls come from the core; the user picks how long one keeps
 * that right (the core offers the durations, the first is the default) and the list is saved with the new duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CallControlSettingsTest.ShadowModuleCreator.class, CallControlSettingsTest.ShadowPbxModule.class,
        CallControlSettingsTest.ShadowCallControl.class})
public class CallControlSettingsTest {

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
        protected long getSIPCallControlAPIImpl(long handle) {
            return 3L;
        }
    }

    @Implements(ISIPCallControlAPI.class)
    public static class ShadowCallControl {
        static byte[] saved;

        @Implementation
        protected byte[] queryAppCallControlPreferenceImpl(long handle) {
            return CmmPbxCallControlPreferenceDataList.newBuilder().addDatas(
                    CmmPbxCallControlPreferenceData.newBuilder().setAppId("crm").setAppName("CRM").setDuration(0))
                    .build().toByteArray();
        }

        @Implementation
        protected long[] queryCallControlOptionDurationsImpl(long handle) {
            return new long[] {0L, 3600L, -1L};
        }

        @Implementation
        protected boolean saveAppCallControlPreferenceImpl(long handle, byte[] list) {
            saved = list;
            return true;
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
                        PhoneProblemReportFlowTest.PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
        ShadowCallControl.saved = null;
    }

    @Test
    public void pickedDurationIsSavedForTheApp() throws Exception {
        ZMActivity optionHost = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallControlOptionFragment optionPage = new PhoneSettingCallControlOptionFragment();
        Bundle args = new Bundle();
        args.putString(PhoneSettingCallControlOptionFragment.ARG_APP_ID, "crm");
        optionPage.setArguments(args);
        optionHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, optionPage).commitNow();
        RadioGroup options = optionPage.requireView().findViewById(R.id.rgOptions);
        assertEquals(3, options.getChildCount());
        assertEquals(true, ((RadioButton) options.getChildAt(0)).isChecked());
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        optionPage.onBackPressed();
        Intent result = shadowOf(optionHost).getResultIntent();

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallControlFragment page = new PhoneSettingCallControlFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        page.onActivityResult(PhoneSettingCallControlOptionFragment.FINISH_REQUEST_CODE,
                PhoneSettingCallControlOptionFragment.FINISH_RESULT_CODE, result);
        CmmPbxCallControlPreferenceData saved = CmmPbxCallControlPreferenceDataList.parseFrom(ShadowCallControl.saved).getDatas(0);
        assertEquals("crm", saved.getAppId());
        assertEquals(3600L, saved.getDuration());
    }
}

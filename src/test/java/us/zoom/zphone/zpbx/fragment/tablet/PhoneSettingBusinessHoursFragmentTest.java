package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.util.ReflectionHelpers;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener;

/**
 * Business hours: the core's custom hours are listed one row a day; closing a day and saving sends the hours with that
 * day closed for the conflict check, and a check without conflict sends them as the update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingBusinessHoursFragmentTest.ShadowModuleCreator.class,
        PhoneSettingBusinessHoursFragmentTest.ShadowPbxModule.class, PhoneSettingBusinessHoursFragmentTest.ShadowSettingsApi.class})
public class PhoneSettingBusinessHoursFragmentTest {

    static PhoneProtos.CmmBusinessHourExProto checked;
    static PhoneProtos.CmmBusinessHourExProto updated;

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
        protected long getPBXCallHandlingSettingsApiImpl(long handle) {
            return 5L;
        }
    }

    @Implements(IPBXCallHandlingSettingsAPI.class)
    public static class ShadowSettingsApi {
        @Implementation
        protected boolean requestCheckBusinessHourImpl(long handle, byte[] proto) throws Exception {
            checked = PhoneProtos.CmmBusinessHourExProto.parseFrom(proto);
            return true;
        }

        @Implementation
        protected boolean updateBusinessHourExImpl(long handle, byte[] proto) throws Exception {
            updated = PhoneProtos.CmmBusinessHourExProto.parseFrom(proto);
            return true;
        }
    }

    @Before
    public void setUp() {
        checked = null;
        updated = null;
        ReflectionHelpers.setStaticField(PbxCallHandlingSettingListener.class, "mInstance", null);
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

    private static PhoneProtos.CmmBusinessHourProto day(int weekday, int mode) {
        return PhoneProtos.CmmBusinessHourProto.newBuilder().setWeekday(weekday).setMode(mode)
                .setOpenHour("9:00:00").setCloseHour("18:00:00").build();
    }

    @Test
    public void closingADayAndSavingSendsTheHoursWithThatDayClosed() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingBusinessHoursFragment page = new PhoneSettingBusinessHoursFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        PbxCallHandlingSettingListener.getInstance().onRequestBusinessHourExDoneImpl("r1", 0, "",
                PhoneProtos.CmmBusinessHourExProto.newBuilder().setTwoFourHourMode(0)
                        .addBusinessHours(day(1, 0)).addBusinessHours(day(2, 2)).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView days = page.requireView().findViewById(R.id.customDayList);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        assertEquals(2, days.getAdapter().getItemCount());
        RecyclerView.ViewHolder monday = days.findViewHolderForAdapterPosition(1);
        CheckBox mondayOpen = monday.itemView.findViewById(R.id.timeCheckBox);
        assertEquals("Mon", mondayOpen.getText().toString());
        mondayOpen.performClick();

        page.requireView().findViewById(R.id.saveBtn).performClick();
        assertNotNull(checked);
        assertEquals(0, checked.getBusinessHours(1).getMode());
        assertEquals(2, checked.getBusinessHours(1).getWeekday());
        assertNull(updated);

        PbxCallHandlingSettingListener.getInstance().onRequestCheckBusinessHourDoneImpl("r2", 0, "", false);
        assertEquals(checked, updated);
    }
}

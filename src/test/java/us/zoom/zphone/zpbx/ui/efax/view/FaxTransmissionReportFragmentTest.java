package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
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
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;

/** PHONE-9: a sent fax's transmission report that is not on the phone yet is asked of the core when its page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        FaxTransmissionReportFragmentTest.ShadowFaxService.class, FaxTransmissionReportFragmentTest.ShadowFaxDataService.class})
public class FaxTransmissionReportFragmentTest {

    static final List<PhoneProtos.DownloadTransReportParamProto> requested = new ArrayList<>();

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean requestDownloadTransmissionReportImpl(long handle, byte[] params) throws Exception {
            requested.add(PhoneProtos.DownloadTransReportParamProto.parseFrom(params));
            return true;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        @Implementation
        protected byte[] getFaxHistoryItemByIDImpl(long handle, String id) {
            return PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id).setToName("Bob Roe")
                    .setToNumber("+15550123").setTransmissionReportId("report-1").build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        requested.clear();
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        FaxCoverFragmentTest.PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    @Test
    public void missingReportIsDownloaded() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FaxTransmissionReportFragment page = new FaxTransmissionReportFragment();
        Bundle args = new Bundle();
        args.putString("arg_fax_id", "fax-9");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, requested.size());
        assertEquals("fax-9", requested.get(0).getFaxId());
        assertEquals("report-1", requested.get(0).getReportId());
    }
}

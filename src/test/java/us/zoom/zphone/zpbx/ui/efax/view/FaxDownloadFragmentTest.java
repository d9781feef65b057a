package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxFileItem;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** PHONE-9: opening a received fax whose file is not on the phone downloads it; after a failed download the button asks again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        FaxDownloadFragmentTest.ShadowFaxService.class, FaxDownloadFragmentTest.ShadowFaxDataService.class,
        FaxDownloadFragmentTest.ShadowFaxItem.class, FaxDownloadFragmentTest.ShadowFileItem.class})
public class FaxDownloadFragmentTest {

    static int downloads;

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected String downloadFaxImpl(long handle, String faxId, String reqId) {
            downloads++;
            return "download-" + downloads;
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
            return PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id).setFromName("Ann Lee")
                    .setFromNumber("+15550100").setToNumber("+15550199").setPageCount(2).build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            return "fax-1".equals(id) ? 5L : 0L;
        }
    }

    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected long getFileItemImpl(long handle) {
            return 6L;
        }
    }

    @Implements(PBXFaxFileItem.class)
    public static class ShadowFileItem {
        @Implementation
        protected boolean isFileDownloadedImpl(long handle) {
            return false;
        }

        @Implementation
        protected boolean isFileDownloadingImpl(long handle) {
            return false;
        }
    }

    @Before
    public void setUp() {
        downloads = 0;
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
    public void failedDownloadIsRetried() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FaxDownloadFragment page = new FaxDownloadFragment();
        Bundle args = new Bundle();
        args.putString("arg_fax_id", "fax-1");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, downloads);
        assertEquals(host.getString(R.string.zm_pbx_fax_details_fax_from_866916, "Ann Lee"),
                ((TextView) page.requireView().findViewById(R.id.tvDisplayName)).getText().toString());

        ReflectionHelpers.callInstanceMethod(IPBXFaxEventSinkUI.Companion.getInstance(), "OnFileTransferDownloadedImpl",
                ClassParameter.from(String.class, "fax-1"), ClassParameter.from(boolean.class, false));
        Button cancel = page.requireView().findViewById(R.id.btCancel);
        cancel.performClick();
        assertEquals(2, downloads);
        assertEquals(host.getString(R.string.zm_btn_cancel), cancel.getText().toString());
    }
}

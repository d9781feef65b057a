package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragmentTest;

/** PHONE-9: the phone tab's fax page lists the inbox folder's faxes from the core: a received one under its sender, a sent one as "To" its recipient. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        PBXFaxHistoryFragmentTest.ShadowFaxService.class, PBXFaxHistoryFragmentTest.ShadowFaxDataService.class,
        PBXFaxHistoryFragmentTest.ShadowFaxItem.class})
public class PBXFaxHistoryFragmentTest {

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        @Implementation
        protected byte[] filterHistoryImplV2(long handle, byte[] filters) {
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-in").setCreateTime(2000L)
                            .setFromName("Ann Lee").setFromNumber("+15550100").setToNumber("+15550199"))
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-out").setCreateTime(1000L)
                            .setToName("Bob Roe").setToNumber("+15550123").setFromNumber("+15550199"))
                    .build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            return "fax-out".equals(id) ? 12L : 11L;
        }
    }

    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected int getDirectionImpl(long handle) {
            return handle == 12L ? 1 : 2;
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
                        FaxCoverFragmentTest.PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName))
                .getText().toString();
    }

    @Test
    public void inboxListsReceivedAndSentFaxes() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXFaxHistoryFragment page = new PBXFaxHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.faxListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann Lee", title(list, 0));
        assertEquals(host.getString(R.string.zm_pbx_fax_details_to_peer_866916, "Bob Roe"), title(list, 1));
    }
}

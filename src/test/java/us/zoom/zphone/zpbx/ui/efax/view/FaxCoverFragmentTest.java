package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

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

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.FaxCoverAdapter;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** PHONE-9: choosing a fax cover page lists the account's cover templates; a second tap on a cover unpicks it, and Save hands back the picked one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowModuleCreator.class, FaxCoverFragmentTest.ShadowPbxModule.class,
        FaxCoverFragmentTest.ShadowFaxService.class, FaxCoverFragmentTest.ShadowFaxDataService.class})
public class FaxCoverFragmentTest {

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
        protected long getPBXFaxServiceAPIImpl(long handle) {
            return 3L;
        }
    }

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
        protected byte[] getAllCoverTemplatesImpl(long handle) {
            return PhoneProtos.CmmFaxCoverListProto.newBuilder()
                    .addFaxCovers(PhoneProtos.CmmFaxCoverProto.newBuilder().setId("cover-1").setTitle("Standard").setImagePath(""))
                    .addFaxCovers(PhoneProtos.CmmFaxCoverProto.newBuilder().setId("cover-2").setTitle("Confidential").setImagePath(""))
                    .build().toByteArray();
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
    }

    private static void tapCover(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveHandsBackThePickedCover() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FaxCoverFragment page = new FaxCoverFragment();
        page.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.rvCover);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(page.requireView().findViewById(R.id.btnSave).isEnabled());

        tapCover(list, 1);
        tapCover(list, 1);
        assertNull(((FaxCoverAdapter) list.getAdapter()).getSelectedId());
        tapCover(list, 0);
        page.requireView().findViewById(R.id.btnSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("cover-1", shadowOf(host).getResultIntent().getStringExtra("arg_select_cover_id"));
    }
}

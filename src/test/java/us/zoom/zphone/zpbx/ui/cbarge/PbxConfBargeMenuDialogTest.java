package us.zoom.zphone.zpbx.ui.cbarge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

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
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * PHONE-14: the barge menu of a barged call lists its parties; the user's own row reads "you" with the user's name, the
 * monitors come under their own titled group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PbxConfBargeMenuDialogTest.ShadowModuleCreator.class, PbxConfBargeMenuDialogTest.ShadowPbxModule.class,
        PbxConfBargeMenuDialogTest.ShadowPbxCallService.class, PbxConfBargeMenuDialogTest.ShadowPbxCallItem.class})
public class PbxConfBargeMenuDialogTest {

    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    /** The native core: call c1, barged, whose parties are the user (Bob) and Carol, and whose monitor is Dan. */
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
        protected long getPBXCallServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IPBXCallService.class)
    public static class ShadowPbxCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            return "c1".equals(callId) ? 4L : 0L;
        }
    }

    @Implements(PBXCallItem.class)
    public static class ShadowPbxCallItem {
        @Implementation
        protected byte[] getMonitorEndpointsImpl(long handle) {
            return PhoneProtos.CmmSIPCallMonitorEndpointsProto.newBuilder().setType(5).setActive(true)
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setId("bob@x").setName("Bob")
                            .setNumber("1001").setIsSelf(true))
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setName("Carol").setNumber("1002"))
                    .addParticipants(PhoneProtos.CmmPbxCBargeEntityProto.newBuilder().setName("Dan").setNumber("1003")
                            .setBarging(true))
                    .build().toByteArray();
        }
    }

    @Test
    public void bargeMenuListsTheUserAsYouAndTheMonitorsUnderTheirTitle() {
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PbxConfBargeMenuDialog dialog = PbxConfBargeMenuDialog.newInstance("c1");
        dialog.showNow(activity.getSupportFragmentManager(), "barge");
        shadowOf(Looper.getMainLooper()).idle();
        View list = dialog.requireView().findViewById(R.id.menu_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        String you = activity.getString(R.string.zm_pbx_you_100064, "Bob");
        assertTrue(showsText(list, you));
        assertTrue(showsText(list, "Carol"));
        assertTrue(showsText(list, activity.getString(R.string.zm_conf_barge_dialog_monitors_title_285616, 1)));
        assertTrue(showsText(list, "Dan"));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

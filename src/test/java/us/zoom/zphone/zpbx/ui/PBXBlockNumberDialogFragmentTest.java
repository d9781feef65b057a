package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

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
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.history.CmmCallLogService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** PHONE-21: blocking a call history row's number as spam asks the phone system's call log to block it, with that reason. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXBlockNumberDialogFragmentTest.ShadowModuleCreator.class, PBXBlockNumberDialogFragmentTest.ShadowPbxModule.class,
        PBXBlockNumberDialogFragmentTest.ShadowCallLogService.class})
public class PBXBlockNumberDialogFragmentTest {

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
        protected long getSIPCallLogServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(CmmCallLogService.class)
    public static class ShadowCallLogService {
        static PhoneProtos.CmmSIPCallBlockNumberParamList blocked;

        @Implementation
        protected boolean blockPhoneNumberImpl(long handle, byte[] data) throws Exception {
            blocked = PhoneProtos.CmmSIPCallBlockNumberParamList.parseFrom(data);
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
                        PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
        ShadowCallLogService.blocked = null;
    }

    @Test
    public void spamReasonBlocksTheRowNumberThroughTheCallLog() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ParcelableListItem spam = new ParcelableListItem();
        spam.setType(0);
        PBXBlockNumberDialogFragment.show(host, new BlockNumberParams("+14085550100", "Ann Lee", 3), spam);
        shadowOf(Looper.getMainLooper()).idle();

        PBXBlockNumberDialogFragment dialog = (PBXBlockNumberDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(PBXBlockNumberDialogFragment.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PhoneProtos.CmmSIPCallBlockNumberParam param = ShadowCallLogService.blocked.getParams(0);
        assertEquals("Spam Calls", param.getReason());
        assertEquals("Ann Lee", param.getOwnerName());
    }
}

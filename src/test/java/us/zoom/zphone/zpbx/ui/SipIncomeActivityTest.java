package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** The full-screen incoming call of a call the phone core holds: it names the caller, and accept answers that call. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SipIncomeActivityTest.ShadowModuleCreator.class, SipIncomeActivityTest.ShadowPbxModule.class,
        SipIncomeActivityTest.ShadowPbxCallService.class, SipIncomeActivityTest.ShadowCallItem.class,
        SipIncomeActivityTest.ShadowCallService.class})
public class SipIncomeActivityTest {
    private static final String CALL_ID = "call-1";

    /** The main service as the core hands it the phone module creator. */
    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    /** The native core: one PBX module whose call service holds one ringing call from Ann Lee. */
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
    public static class ShadowPbxCallService extends ShadowCallService {
        @Implementation
        protected long getCallItemByCallIDImpl(long handle, String callId) {
            return CALL_ID.equals(callId) ? 4L : 0L;
        }
    }

    @Implements(ICallItemBase.class)
    public static class ShadowCallItem {
        @Implementation
        protected int getCallGenerateTypeImpl(long handle) {
            return 1;
        }

        @Implementation
        protected int getCallStatusImpl(long handle) {
            return 1;
        }

        @Implementation
        protected String getPeerNumberImpl(long handle) {
            return "+14085550100";
        }

        @Implementation
        protected String getPeerDisplayNameImpl(long handle) {
            return "Ann Lee";
        }

        @Implementation
        protected String getPeerDisplayNameExImpl(long handle) {
            return "Ann Lee";
        }
    }

    @Implements(ICallService.class)
    public static class ShadowCallService {
        static PhoneProtos.CmmSIPCallHandleCallProto handled;

        @Implementation
        protected boolean handleCallImpl(long handle, byte[] data) throws Exception {
            handled = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT);
        ShadowCallService.handled = null;
    }

    @Test
    public void incomingCallScreenNamesTheCallerAndAcceptAnswersIt() {
        Intent intent = new Intent().putExtra(SipIncomeActivity.ARG_CALL_ID, CALL_ID);
        SipIncomeActivity activity = Robolectric.buildActivity(SipIncomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = activity.findViewById(AppResources.ViewIds.tvBuddyName);
        assertEquals("Ann Lee", name.getText().toString());

        activity.findViewById(AppResources.ViewIds.btnAcceptCall).performClick();
        assertEquals(CALL_ID, ShadowCallService.handled.getCallId());
        assertEquals(1, ShadowCallService.handled.getActionType());
    }

    @Test
    public void callRingingInOpensTheIncomingScreen() {
        // The user is in the app (no incoming-call popup in front).
        Robolectric.buildActivity(ZMActivity.class).setup();

        ICallServiceListenerUI.getInstance().OnNewCallGenerated(CALL_ID, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SipIncomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CALL_ID, started.getStringExtra(SipIncomeActivity.ARG_CALL_ID));
    }

    @Test
    public void callTheCoreNoLongerHoldsClosesTheScreen() {
        Intent intent = new Intent().putExtra(SipIncomeActivity.ARG_CALL_ID, "gone");
        SipIncomeActivity activity = Robolectric.buildActivity(SipIncomeActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}

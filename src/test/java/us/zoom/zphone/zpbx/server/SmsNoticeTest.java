package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;

/** A text message the phone core reports for a session nobody has open raises a notice; tapping it opens that conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowModuleCreator.class, SmsNoticeTest.ShadowPbxModule.class,
        SmsNoticeTest.ShadowMessageAPI.class, SmsNoticeTest.ShadowMessageDataAPI.class, SmsNoticeTest.ShadowMessageSession.class})
public class SmsNoticeTest {

    /** The main service as the core hands it the phone module creator. */
    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    /** The native core: a PBX module whose SMS store holds session s1 with one message from +14085550100. */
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
        protected long getMessageAPIImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IPBXMessageAPI.class)
    public static class ShadowMessageAPI {
        @Implementation
        protected long getMessageDataAPIImpl(long handle) {
            return 4L;
        }
    }

    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowMessageDataAPI {
        @Implementation
        protected long getSessionByIdImpl(long handle, String sessionId) {
            return "s1".equals(sessionId) ? 5L : 0L;
        }
    }

    @Implements(IPBXMessageSession.class)
    public static class ShadowMessageSession {
        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            return PhoneProtos.PBXMessage.newBuilder().setID(messageId).setText("See you at 5").setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100")).build()
                    .toByteArray();
        }
    }

    @Test
    public void incomingSmsNoticeOpensTheConversation() {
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
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CmmSIPMessageManager.getInstance();

        IPBXMessageEventSinkUI.getInstance().OnNewMessageReceived("s1", "m1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        Intent tap = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        assertEquals(PBXSMSActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("s1", tap.getStringExtra(PbxSmsFragment.ARG_SESSION_ID));
    }
}

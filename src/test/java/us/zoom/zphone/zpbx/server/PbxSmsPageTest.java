package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsListAdapter;

/** A notice's intent opens the conversation page with the session's stored messages; a message the core then reports joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowModuleCreator.class, SmsNoticeTest.ShadowPbxModule.class,
        SmsNoticeTest.ShadowMessageAPI.class, SmsNoticeTest.ShadowMessageDataAPI.class, PbxSmsPageTest.ShadowSession.class})
public class PbxSmsPageTest {

    /** Session s1 of the native store: m1 stored, m2 arriving later. */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        private static byte[] message(String id, long time) {
            return PhoneProtos.PBXMessage.newBuilder().setID(id).setText("text " + id).setCreatedTime(time).setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100")).build()
                    .toByteArray();
        }

        @Implementation
        protected int getTotalCountImpl(long handle) {
            return 1;
        }

        @Implementation
        protected byte[] getMessageAtImpl(long handle, int index) {
            return message("m1", 1_000L);
        }

        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            return message(messageId, "m1".equals(messageId) ? 1_000L : 2_000L);
        }
    }

    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
    }

    @Test
    public void conversationShowsStoredAndArrivingMessages() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        SmsNoticeTest.PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
        page = Robolectric.buildActivity(PBXSMSActivity.class,
                PBXSMSActivity.sessionIntent(RuntimeEnvironment.getApplication(), "s1")).setup();
        PBXSMSActivity activity = page.get();
        PbxSmsRecyleView list = activity.findViewById(AppResources.ViewIds.smsRecyleView);
        SmsListAdapter adapter = list.getSmsAdapter();
        assertNotNull(adapter.findItem("m1"));

        IPBXMessageEventSinkUI.getInstance().OnNewMessageReceived("s1", "m2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("text m2", adapter.findItem("m2").getText());
        assertEquals("m2", adapter.getItem(adapter.getItemCount() - 1).getId());
    }
}

package us.zoom.zphone.zpbx.ui.p2t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTService;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.SmsNoticeTest;

/**
 * Push-to-talk: the page lists the channels the core has loaded; a channel opens its page, whose Connect starts it; a join
 * the core refuses (channel full) says why; the channel's live captions show who said what.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowModuleCreator.class, PhonePbxPTTFragmentTest.ShadowPbxModule.class,
        PhonePbxPTTFragmentTest.ShadowPttService.class})
public class PhonePbxPTTFragmentTest {
    static boolean loaded;
    static final List<String> started = new ArrayList<>();

    /** The main service once the core is up. */
    public static class ReadyMainService extends SmsNoticeTest.PhoneMainService {
        @Override
        public boolean isMainBoardInitialized() {
            return true;
        }
    }

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule {
        @Implementation
        protected long getIPTTServiceImpl(long handle) {
            return 7L;
        }
    }

    /** The core's channel list: channel "Warehouse" with 3 active members once loaded. */
    @Implements(IPTTService.class)
    public static class ShadowPttService {
        private static byte[] channel() {
            return PhoneProtos.ISIPPTTChannelProto.newBuilder().setChannelId("c1").setChannelName("Warehouse")
                    .setActiveMemberCount(3).build().toByteArray();
        }

        @Implementation
        protected byte[] getChannelByIndexImpl(long handle, int index) {
            return loaded && index == 0 ? channel() : null;
        }

        @Implementation
        protected byte[] getChannelByIDImpl(long handle, String channelId) {
            return loaded && "c1".equals(channelId) ? channel() : null;
        }

        @Implementation
        protected boolean startChannelImpl(long handle, String channelId) {
            started.add(channelId);
            return true;
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        loaded = false;
        started.clear();
    }

    @Test
    public void channelOpensAndConnects() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ReadyMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        ActivityController<ZMActivity> host = Robolectric.buildActivity(ZMActivity.class).setup();
        opened.add(host);
        PhonePbxPTTFragment page = new PhonePbxPTTFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup list = (ViewGroup) page.requireView();
        assertNull(list.findViewById(AppResources.ViewIds.channelName));

        loaded = true;
        CmmPttManager.INSTANCE.notifyChannelInfoUpdate();
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();

        Intent next = shadowOf(host.get()).getNextStartedActivity();
        ActivityController<PTTChannelDetailActivity> detail = Robolectric.buildActivity(PTTChannelDetailActivity.class, next).setup();
        opened.add(detail);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Warehouse", ((TextView) detail.get().findViewById(AppResources.ViewIds.channelNameTop)).getText().toString());
        detail.get().findViewById(AppResources.ViewIds.connectBtn).performClick();

        assertEquals(List.of("c1"), started);

        IPTTServiceEventSinkUI.getInstance().onJoinChannelResult(2, "c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.get().getString(AppResources.string.zm_ptt_join_channel_full_error_title_745941),
                ShadowToast.getTextOfLatestToast());

        IPTTServiceEventSinkUI.getInstance().onChannelLiveCaptions(PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder()
                .setId("s1").setTxt("Hello").addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto
                        .newBuilder().setName("Ann")).build().toByteArray(), "c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann: Hello", ((PttLiveCaptionsView) detail.get().findViewById(AppResources.ViewIds.live_captions_view)).getText());
    }
}

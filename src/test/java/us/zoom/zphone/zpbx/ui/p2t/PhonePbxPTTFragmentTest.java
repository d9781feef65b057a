package us.zoom.zphone.zpbx.ui.p2t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTService;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * Push-to-talk, on the main tabs' Phone tab after a sign-in from the launcher: the page lists the channels the core has
 * loaded; a channel opens its page, whose Connect starts it; a join the core refuses (channel full) says why; the
 * channel's live captions show who said what.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhonePbxPTTFragmentTest.ShadowFlags.class, PhonePbxPTTFragmentTest.ShadowPbxModule.class,
        PhonePbxPTTFragmentTest.ShadowPttService.class})
public class PhonePbxPTTFragmentTest {
    static boolean loaded;
    static final List<String> started = new ArrayList<>();

    /** The account has push-to-talk. */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        @Implementation
        protected static boolean isPttEnabledImpl() {
            return true;
        }
    }

    /** The signed-in user's PBX module (see the core's stand-in) with its push-to-talk service. */
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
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
        SignInSupport.closeMainTabs();
        loaded = false;
        started.clear();
    }

    @Test
    public void channelOpensAndConnects() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT);
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_PTT), false);
        shadowOf(Looper.getMainLooper()).idle();
        PhonePbxPTTFragment page = (PhonePbxPTTFragment) pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_PTT));
        ViewGroup list = (ViewGroup) page.requireView();
        assertNull(list.findViewById(AppResources.ViewIds.channelName));

        loaded = true;
        CmmPttManager.INSTANCE.notifyChannelInfoUpdate();
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();

        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !PTTChannelDetailActivity.class.getName().equals(next.getComponent().getClassName()));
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

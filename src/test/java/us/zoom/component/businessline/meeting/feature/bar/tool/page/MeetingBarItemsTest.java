package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.ui.fragment.ZmHostToolsFragment;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfHelper;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

/**
 * The meeting bar's more panel, for the host of a meeting joined from the welcome screen, offers extending the
 * meeting, its live streams, starting a stream to a channel or to the event's lobby and the security controls, and
 * each opens its page or reaches the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingBarItemsTest.ShadowHost.class, MeetingBarItemsTest.ShadowConfInst.class,
        MeetingBarItemsTest.ShadowConfStatus.class, MeetingBarItemsTest.ShadowConfContext.class,
        MeetingBarItemsTest.ShadowFreeMeeting.class, MeetingBarItemsTest.ShadowLobby.class,
        MeetingBarItemsTest.ShadowMeetingOptions.class, MeetingBarItemsTest.ShadowLiveStream.class})
public class MeetingBarItemsTest {

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowHost extends ShadowCmmConfInst.ShadowCmmUser {
        @Implementation
        protected static boolean isHostCoHostImpl(long handle) {
            return true;
        }

        @Implementation
        protected static boolean isHostImpl(long handle) {
            return true;
        }
    }

    /** The native core: the meeting has its context and status. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }

        @Implementation
        protected static long getConfStatusObjImpl(int confInstType) {
            return 1;
        }
    }

    /**
     * The native core's meeting status: a stream is live, and the meeting has a YouTube channel (live, with its viewer
     * URL, while channelLive); records an extension asked for.
     */
    @Implements(CmmConfStatus.class)
    public static class ShadowConfStatus {
        static boolean extendRequested;
        static boolean channelLive;

        @Implementation
        protected boolean requestExtendMeetingImpl(long nativeHandle) {
            extendRequested = true;
            return true;
        }

        @Implementation
        protected static boolean isLiveOnImpl(long nativeHandle) {
            return true;
        }

        @Implementation
        protected static LiveStreamChannelItem[] getLiveChannelsListImpl(long nativeHandle) {
            return new LiveStreamChannelItem[] {new LiveStreamChannelItem(
                RuntimeEnvironment.getApplication().getString(R.string.zm_youtube_live_key), "YouTube",
                channelLive ? "https://live.example/watch" : null, channelLive)};
        }
    }

    /** The native core's meeting context: the channel's live URL. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected static String getLiveUrlByKeyImpl(long nativeHandle, String key) {
            return "https://live.example/" + key.length();
        }
    }

    /** The native core: a free meeting of 40 minutes that its host may extend. */
    @Implements(BOConfigHelper.class)
    public static class ShadowFreeMeeting {
        @Implementation
        protected static boolean isBasicPlusExtendEnabledImpl() {
            return true;
        }

        @Implementation
        protected static int getFreeMeetingMinutesImpl() {
            return 40;
        }
    }

    /** The native core: the meeting belongs to an event with a lobby. */
    @Implements(ZmMoreActionMultiInstHelper.class)
    public static class ShadowLobby {
        @Implementation
        protected static boolean isLobbyLiveStreamEnabledImpl() {
            return true;
        }
    }

    /** The native core: the user may stop the meeting's live stream; records a stop. */
    @Implements(ConfHelper.class)
    public static class ShadowLiveStream {
        static boolean stopped;

        @Implementation
        protected static boolean canStopLiveStreamImpl() {
            return true;
        }

        @Implementation
        protected static boolean stopLiveStreamImpl() {
            stopped = true;
            return true;
        }
    }

    /** The native core's meeting options: a stream to the event's lobby is asked for. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowMeetingOptions {
        static boolean lobbyStreamStarted;

        @Implementation
        protected static boolean startLiveStreamToZoomEventLobby(ConfInstInfo confInstInfo) {
            lobbyStreamStarted = true;
            return true;
        }
    }

    @After
    public void tearDown() {
        ShadowConfStatus.channelLive = false;
        MeetingSupport.endMeeting();
    }

    /** MEETING_FEATURES-8: the extend item opens the extend sheet, whose extend button asks the core to extend the meeting. */
    @Test
    public void extendMeetingOpensTheExtendSheetWhoseButtonExtendsTheMeeting() {
        ShadowConfStatus.extendRequested = false;
        List<Fragment> attached = new ArrayList<>();
        ZmToolbarPageTest.tap("btn_extend_meeting", attached);
        assertTrue(ZmToolbarPageTest.anyOf(attached, ExtendMeetingActivityBottomSheet.class));
        for (Fragment fragment : attached) {
            if (fragment instanceof ExtendMeetingActivityBottomSheet) {
                fragment.requireView().findViewById(AppResources.id.zm_menu_icon_more_extend_meeting_btn).performClick();
            }
        }
        assertTrue(ShadowConfStatus.extendRequested);
    }

    /**
     * MEETING_FEATURES-4 (live stream): the live stream item opens the meeting's live streams, whose stop reaches the
     * core; when the core's status changes and no stream is live any more, the sheet closes.
     */
    @Test
    public void liveStreamsSheetStopsTheStreamAndClosesWhenNoneIsLeft() {
        ShadowConfStatus.channelLive = true;
        ShadowLiveStream.stopped = false;
        List<Fragment> attached = new ArrayList<>();
        ZmToolbarPageTest.tap("btn_live_stream", attached);
        Fragment sheet = null;
        for (Fragment fragment : attached) {
            if (fragment instanceof ZmNewLiveStreamBottomSheetDialog) {
                sheet = fragment;
            }
        }
        assertTrue(sheet.isAdded());
        RecyclerView list = sheet.requireView().findViewById(R.id.content_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 1200);
        list.getChildAt(0).findViewById(R.id.btn_stop_livestream).performClick();
        assertTrue(ShadowLiveStream.stopped);

        ShadowConfStatus.channelLive = false;
        ConfLiveDataRegistry.postConfCmd(55, Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void lobbyStreamStartsTheStreamToTheEventLobby() {
        ShadowMeetingOptions.lobbyStreamStarted = false;
        ZmToolbarPageTest.tap("btn_live_lobby", new ArrayList<>());
        assertTrue(ShadowMeetingOptions.lobbyStreamStarted);
    }

    @Test
    public void securityOpensTheHostTools() {
        ZmMainMeetingActivity activity = ZmToolbarPageTest.tap("btn_security", new ArrayList<>());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZmHostToolsFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void startYoutubeOpensTheChannelsLiveUrl() {
        ZmMainMeetingActivity activity = ZmToolbarPageTest.tap("btn_live_youtube", new ArrayList<>());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("https://live.example/"));
    }
}

package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.ui.fragment.ZmHostToolsFragment;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.ToolbarAPI;

/**
 * The meeting bar's more panel offers extending the meeting, its live streams, starting a stream to a channel or to the
 * event's lobby and (to a host or co-host) the security controls, and each opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingBarItemsTest.ShadowUserList.class, MeetingBarItemsTest.ShadowUser.class,
        MeetingBarItemsTest.ShadowConfInst.class, MeetingBarItemsTest.ShadowConfContext.class,
        MeetingBarItemsTest.ShadowMeetingOptions.class})
public class MeetingBarItemsTest {

    /** The native core's user list: the user is in the meeting. */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core's meeting: it has a context. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }

        @Implementation
        protected long getConfStatusObjImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core's meeting options: a stream to the event's lobby is asked for. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowMeetingOptions {
        static boolean lobbyStreamStarted;

        @Implementation
        protected boolean startLiveStreamToZoomEventLobby(ConfInstInfo confInstInfo) {
            lobbyStreamStarted = true;
            return true;
        }
    }

    /** The native core's meeting context: the channel's live URL (the core does not compose it itself). */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected String getLiveUrlByKeyImpl(long nativeHandle, String key) {
            return "https://live.example/" + key.length();
        }
    }

    /** The native core's user: a co-host. */
    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    /**
     * The meeting objects the core's user list and meetings cache are made, and the native facades the SDK holds, under
     * each test's shadows: none outlives a test.
     */
    @Before
    @After
    public void dropCachedMeetingObjects() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
    }

    /** Taps the more panel's item [id] on the meeting's toolbar page and tells whether a fragment of [sheet] came up. */
    private boolean tapOpens(String id, Class<?> sheet) {
        return tap(id, activity -> {
            boolean shown = false;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                shown |= sheet.isInstance(fragment);
            }
            return shown;
        });
    }

    /** Taps the more panel's item [id] on the meeting's toolbar page and tells what [check] finds on the meeting screen then. */
    private boolean tap(String id, Predicate<ZmBaseActivity> check) {
        // A compose test before this one may have left a frame dispatch pending (the looper reset dropped it).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi((MeetingAPI) meetingApi);
        ZmToolbarPageController controller =
            new ZmToolbarPageController(ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), RuntimeEnvironment.getApplication());
        controller.activate();
        ActivityController<ZmBaseActivity> activityController = Robolectric.buildActivity(ZmBaseActivity.class);
        activityController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZmBaseActivity activity = activityController.setup().get();
        ZmToolbarPage page = new ZmToolbarPage(controller, new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        }, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if (id.equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = check.test(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
        return shown;
    }

    @Test
    public void extendMeetingOpensTheExtendSheet() {
        assertTrue(tapOpens("btn_extend_meeting", ExtendMeetingActivityBottomSheet.class));
    }

    @Test
    public void liveStreamOpensTheMeetingsLiveStreams() {
        assertTrue(tapOpens("btn_live_stream", ZmNewLiveStreamBottomSheetDialog.class));
    }

    @Test
    public void lobbyStreamStartsTheStreamToTheEventLobby() {
        ShadowMeetingOptions.lobbyStreamStarted = false;
        MainboardGate.initialize();
        try {
            tap("btn_live_lobby", activity -> true);
            assertTrue(ShadowMeetingOptions.lobbyStreamStarted);
        } finally {
            MainboardGate.release();
        }
    }

    @Test
    public void securityOpensTheHostTools() {
        MainboardGate.initialize();
        try {
            assertTrue(tap("btn_security", activity -> {
                Intent started = shadowOf(activity).getNextStartedActivity();
                return started != null
                        && ZmHostToolsFragment.class.getName().equals(started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
            }));
        } finally {
            MainboardGate.release();
        }
    }

    @Test
    public void startYoutubeOpensTheChannelsLiveUrl() {
        MainboardGate.initialize();
        try {
            assertTrue(tap("btn_live_youtube", activity -> {
                Intent started = shadowOf(activity).getNextStartedActivity();
                return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                        && started.getDataString().startsWith("https://live.example/");
            }));
        } finally {
            MainboardGate.release();
        }
    }
}

package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.fragment.ZmMeetingSettingsFragment;
import com.belrozo.videobox.medeaStream.ZmMediaStreamFragment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import us.zoom.ai.interpreter.confui.ZmAIInterpreterPanelBottomSheet;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.feature.bo.view.ZmBORoomSelectFragment;
import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.ToolbarAPI;

/**
 * The toolbar page shows the meeting's buttons and acts on what they ask: the share button opens the share sheet, the
 * more panel's polling button (offered by the meeting's toolbar API) the meeting's polls, its AI interpreter button the
 * interpreter panel, its breakout rooms button the rooms list (classic breakout rooms here; with no rooms it closes itself again),
 * its Q&A button the meeting's questions, its settings button the in-meeting settings, its media stream button that page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmToolbarPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @After
    public void tearDown() {
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
    }

    @Test
    public void shareButtonOpensTheShareSheetOverTheMeetingActivity() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        // The page's composable, as the compose compiler emits it (composer, changed flags).
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_share".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof ZmNewShareActionSheet;
        }
        assertTrue(shown);
        // The screen closes with no frame left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void pollingInTheMorePanelOpensThePolls() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_polling".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void qaInTheMorePanelOpensTheQuestions() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_qa".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // Not the host (the core says so by default): the asker's page, in the app's fragment screen.
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ZmQAAskerFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void settingsInTheMorePanelOpenTheMeetingSettings() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_settings".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ZmMeetingSettingsFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void mediaStreamInTheMorePanelOpensItsPage() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_media_stream".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ZmMediaStreamFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void aiInterpreterInTheMorePanelOpensItsPanel() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_ai_interpreter".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof ZmAIInterpreterPanelBottomSheet;
        }
        assertTrue(shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }

    @Test
    public void breakoutRoomsInTheMorePanelOpenTheRoomsList() {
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
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        // The rooms list closes itself at once when the meeting has no rooms (as here): record what was attached.
        List<Fragment> attached = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                attached.add(f);
            }
        }, false);
        for (FeatureItem item : controller.getVisibleItemsFlow().getValue()) {
            if ("btn_bo".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        for (Fragment fragment : attached) {
            shown |= fragment instanceof ZmBORoomSelectFragment;
        }
        assertTrue(shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        controller.release();
    }
}

package us.zoom.component.businessline.meeting.layout.tablet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;

import kotlin.coroutines.ContinuationInterceptor;
import java.util.List;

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
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.FeatureRoutes;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.proguard.ZmTabletRightSideController;

/** On a tablet the toolbar's participants button opens the participants list in the layout's right panel. */
@RunWith(RobolectricTestRunner.class)
public class ZmTabletLayoutTest {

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
        // The controllers are the process's: the next test starts from hidden controls.
        for (ZmAbsComposePageController controller : new ZmAbsComposePageController[] {
            MeetingControllerProvider.INSTANCE.getMeetingControlPageController(),
            MeetingControllerProvider.INSTANCE.getToolbarPageController(),
            MeetingControllerProvider.INSTANCE.getTopbarPageController()}) {
            controller.requestClear();
            controller.release();
        }
        AppContextProvider.INSTANCE.setLifecycleManager(null);
    }

    @Test
    public void participantsButtonOpensTheRightPanel() {
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        AppContextProvider.INSTANCE.setLifecycleManager(new LifecycleManager() {
            @Override public void initMeeting(String commandLine, List<String> extraLibs) {}
            @Override public void releaseMeeting() {}
            @Override public void beforeReloadMeeting() {}
            @Override public void afterReloadMeeting() {}
            @Override public IZmMeetingState getState(ConfInstInfo info) { return IZmMeetingState.Idle; }
        });
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi((MeetingAPI) meetingApi);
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
        ZmTabletLayout layout = new ZmTabletLayout(new ZmTabletLayoutController(ZmMeetingSDKMgr.INSTANCE,
            AppContextProvider.INSTANCE.getEventBus(), activity), host, null);
        ComposeView view = new ComposeView(activity);
        // The layout's composable, as the compose compiler emits it (composer, changed flags).
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            layout.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        ZmTabletRightSideController right = MeetingControllerProvider.INSTANCE.getTabletRightSideController();
        assertTrue(right.getRoutes().getReplayCache().isEmpty());

        // A tap on the meeting shows the controls; then the participants button.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_plist".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureRoutes.PLIST, right.getRoutes().getReplayCache().get(0));
        // The screen closes with no frame left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

}

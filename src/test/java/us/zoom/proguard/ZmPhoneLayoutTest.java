package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * On a phone the ready meeting fills the screen with its scenes (drive and primary, the primary one selected); a tap on
 * the meeting brings the meeting controls over them.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPhoneLayoutTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // The conference objects are made anew in this test (another test's shadows may have made the cached ones).
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @After
    public void tearDown() {
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
        for (ZmAbsComposePageController controller : new ZmAbsComposePageController[] {
            MeetingControllerProvider.INSTANCE.getMeetingControlPageController(),
            MeetingControllerProvider.INSTANCE.getToolbarPageController(),
            MeetingControllerProvider.INSTANCE.getTopbarPageController(),
            MeetingControllerProvider.INSTANCE.getMeetingSceneController(),
            MeetingControllerProvider.INSTANCE.primaryController()}) {
            controller.requestClear();
            controller.release();
        }
        AppContextProvider.INSTANCE.setLifecycleManager(null);
    }

    @Test
    public void theScenesFillTheScreenAndATapBringsTheControls() {
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        AppContextProvider.INSTANCE.setLifecycleManager(new LifecycleManager() {
            @Override public void initMeeting(String commandLine, List<String> extraLibs) {}
            @Override public void releaseMeeting() {}
            @Override public void beforeReloadMeeting() {}
            @Override public void afterReloadMeeting() {}
            @Override public IZmMeetingState getState(ConfInstInfo info) { return IZmMeetingState.Ready; }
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
        ZmPhoneLayout layout = new ZmPhoneLayout(new ZmPhoneLayoutController(activity), host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            layout.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(layout.getChildPages().get("scene_route").getOnScreen());
        MeetingSceneController.SceneState scenes = MeetingControllerProvider.INSTANCE.getMeetingSceneController().sceneStateFlow().getValue();
        assertEquals(Arrays.asList(ZmMeetingScenePage.Companion.getDRIVER_TAG(), ZmMeetingScenePage.Companion.getPRIMARY_TAG()),
            scenes.scenes());
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), scenes.selectedScene());
        ZmAbsComposePage controls = layout.getChildPages().get("ctrl_route");
        assertFalse(controls.getChildPages().get("toolbar_route").getOnScreen());

        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controls.getChildPages().get("toolbar_route").getOnScreen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.finish();
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

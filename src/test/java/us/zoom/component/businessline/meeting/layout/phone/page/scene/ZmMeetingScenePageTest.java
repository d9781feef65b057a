package us.zoom.component.businessline.meeting.layout.phone.page.scene;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.SignInterpretationMgr;

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.features.driver.business.fragment.ZmDriverFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingSceneController;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.SceneRoutes;

/**
 * On a phone, once the meeting is ready with drive mode on, the scenes are the drive scene (the driver screen beside the
 * primary one) and the primary scene, and the pager stays on the primary one; when a share starts while the user is on
 * the drive scene, the primary scene comes back showing the shared content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMeetingScenePageTest.ShadowConfInst.class, ZmMeetingScenePageTest.ShadowSignInterpretation.class})
public class ZmMeetingScenePageTest {

    /** The core's conference: it has a sign interpretation object. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getSignInterpretationObjImpl(int confInstType) {
            return 1;
        }
    }

    /** The core's sign interpretation: set up, and started while [started]. */
    @Implements(SignInterpretationMgr.class)
    public static class ShadowSignInterpretation {
        static boolean started;

        @Implementation
        protected boolean isSignInterpretationEnabledImpl(long handle) {
            return true;
        }

        @Implementation
        protected boolean isSignInterpretationStartedImpl(long handle) {
            return started;
        }
    }

    private MeetingSceneController controller;
    private boolean gateWasLoaded = true;

    @Before
    public void clearAPendingFrameDispatch() {
        // The conference objects are made anew under this test's shadows.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @After
    public void tearDown() {
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
        ShadowSignInterpretation.started = false;
        // The conference objects made under this test's shadows are not kept for the next test.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        controller.requestClear();
        controller.release();
        MeetingControllerProvider.INSTANCE.primaryController().requestClear();
        MeetingControllerProvider.INSTANCE.primaryController().release();
        AppContextProvider.INSTANCE.setLifecycleManager(null);
    }

    @Test
    public void theSignLanguageSceneComesWithInterpretationAndGoesWithIt() {
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
        AppContextProvider.INSTANCE.setLifecycleManager(readyMeeting());
        controller = new MeetingSceneController(ZmMeetingSDKMgr.INSTANCE, AppContextProvider.INSTANCE.getEventBus(),
            RuntimeEnvironment.getApplication());
        ShadowSignInterpretation.started = true;
        controller.ensurePrepared();
        String asl = ZmMeetingScenePage.Companion.getASL_TAG();
        assertTrue(controller.sceneStateFlow().getValue().scenes().contains(asl));
        controller.selectScene(asl);

        ShadowSignInterpretation.started = false;
        ZmSignInterpretationSink.INSTANCE.OnSignLanguageInterpretationStatusChange(
            ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()), 1, 0);

        MeetingSceneController.SceneState state = controller.sceneStateFlow().getValue();
        assertFalse(state.scenes().contains(asl));
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), state.selectedScene());
    }

    private static LifecycleManager readyMeeting() {
        return new LifecycleManager() {
            @Override public void initMeeting(String commandLine, List<String> extraLibs) {}
            @Override public void releaseMeeting() {}
            @Override public void beforeReloadMeeting() {}
            @Override public void afterReloadMeeting() {}
            @Override public IZmMeetingState getState(ConfInstInfo info) { return IZmMeetingState.Ready; }
        };
    }

    @Test
    public void aShareBringsBackThePrimaryScene() {
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        AppContextProvider.INSTANCE.setLifecycleManager(readyMeeting());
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
        controller = new MeetingSceneController(ZmMeetingSDKMgr.INSTANCE, AppContextProvider.INSTANCE.getEventBus(), activity);
        ZmMeetingScenePage page = new ZmMeetingScenePage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MeetingSceneController.SceneState state = controller.sceneStateFlow().getValue();
        assertEquals(Arrays.asList(ZmMeetingScenePage.Companion.getDRIVER_TAG(), ZmMeetingScenePage.Companion.getPRIMARY_TAG()),
            state.scenes());
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), state.selectedScene());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ZmDriverFragment") instanceof ZmDriverFragment);

        controller.selectScene(ZmMeetingScenePage.Companion.getDRIVER_TAG());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(),
            new ZmFeatureDisplayEvent.SceneEvent(ZmFeatureDisplayEvent.Action.SHOW, IZmMeetingScene.ShareViewer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), controller.sceneStateFlow().getValue().selectedScene());
        assertEquals(SceneRoutes.INSTANCE.routeShareViewer(), MeetingControllerProvider.INSTANCE.primaryController().getRouteState().getValue());
        activity.finish();
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

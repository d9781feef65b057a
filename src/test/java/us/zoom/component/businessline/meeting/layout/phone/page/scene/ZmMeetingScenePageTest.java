/*
 * Joins a meeting through the welcome flow with the conference's sign-interpretation calls
 * shadowed, and checks the scene list and selection held by the meeting scene controller. One test
 * starts with interpretation on, chooses the sign-language scene, then turns interpretation off
 * through the sink's status callback and sees that scene dropped and the selection moved to
 * primary. The other checks the default scenes and the driver fragment, then posts a ShareViewer
 * scene event while the driver scene is selected. Conference instances are cleared from the shared
 * context before and after each test, so none outlive the shadows they were made under.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.SignInterpretationMgr;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.component.features.driver.business.fragment.ZmDriverFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingSceneController;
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
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected long getSignInterpretationObjImpl(int confInstType) {
            // Returns a fixed handle of 1 for every instance type; the interpretation shadow below
            // ignores the handle it receives.
            return 1;
        }
    }

    /** The core's sign interpretation: set up, and started while [started]. */
    @Implements(SignInterpretationMgr.class)
    public static class ShadowSignInterpretation {
        /**
         * Static so the test can switch it; tearDown resets it so a later test does not start with
         * interpretation on.
         */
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

    @Before
    public void setUp() {
        // The conference objects are made anew under this test's shadows.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        ShadowSignInterpretation.started = false;
        // The conference objects made under this test's shadows are not kept for the next test.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
    }

    @Test
    public void theSignLanguageSceneComesWithInterpretationAndGoesWithIt() {
        // Set before joining so that the scene list built during the join already includes the
        // sign-language scene.
        ShadowSignInterpretation.started = true;
        MeetingSupport.joinFromWelcome("123456789", "Jane");
        MeetingSceneController controller = MeetingControllerProvider.INSTANCE.getMeetingSceneController();
        String asl = ZmMeetingScenePage.Companion.getASL_TAG();
        assertTrue(controller.sceneStateFlow().getValue().scenes().contains(asl));
        // Selecting the ASL scene first makes the fallback visible: when the scene is removed, the
        // selection has to move to the primary scene.
        controller.selectScene(asl);

        // The shadow is switched off first, so it agrees with the status change the callback then
        // reports.
        ShadowSignInterpretation.started = false;
        // Calls the sink directly with the current conference instance encoded; the two integer
        // arguments are passed as they stand.
        ZmSignInterpretationSink.INSTANCE.OnSignLanguageInterpretationStatusChange(
            ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();

        MeetingSceneController.SceneState state = controller.sceneStateFlow().getValue();
        assertFalse(state.scenes().contains(asl));
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), state.selectedScene());
    }

    @Test
    public void aShareBringsBackThePrimaryScene() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        MeetingSceneController controller = MeetingControllerProvider.INSTANCE.getMeetingSceneController();

        MeetingSceneController.SceneState state = controller.sceneStateFlow().getValue();
        // With drive mode on the list is the driver scene first, then the primary scene, and the
        // pager is on primary.
        assertEquals(Arrays.asList(ZmMeetingScenePage.Companion.getDRIVER_TAG(), ZmMeetingScenePage.Companion.getPRIMARY_TAG()),
            state.scenes());
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), state.selectedScene());
        // The driver scene is backed by a ZmDriverFragment in the activity under its class name as
        // tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ZmDriverFragment") instanceof ZmDriverFragment);

        controller.selectScene(ZmMeetingScenePage.Companion.getDRIVER_TAG());
        // One second of looper time lets the page change settle before the share event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A ShareViewer scene event, posted on the app's bus as if a share had started.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(),
            new ZmFeatureDisplayEvent.SceneEvent(ZmFeatureDisplayEvent.Action.SHOW, IZmMeetingScene.ShareViewer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), controller.sceneStateFlow().getValue().selectedScene());
        // The primary page's controller now routes to the share viewer, so the scene that came
        // back shows the shared content.
        assertEquals(SceneRoutes.INSTANCE.routeShareViewer(), MeetingControllerProvider.INSTANCE.primaryController().getRouteState().getValue());
    }
}

/*
 * Shadows feature support, the effects manager and the settings source, so the device supports
 * video effects, every feature tag is enabled, and the keep-background setting lives in a static
 * field. The test joins a meeting from the welcome screen, posts a global click, and invokes the
 * "btn_video_effects" toolbar item. Robolectric records the started intent, and the page activity
 * is then built from it. The page's controller is reached by reflection to check its feature list
 * and a setting switch against the shadow's field.
 */
package us.zoom.feature.videoeffects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;

import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.proguard.VideoEffectsSource;

/**
 * MEETING_FEATURES-12: the meeting screen's backgrounds and effects button opens the video effects page with every
 * effect the meeting offers; a switch of its settings list goes to the core, and the row shows what the core then holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoEffectsPageTest.ShadowFeatureSupport.class, VideoEffectsPageTest.ShadowManager.class,
        VideoEffectsPageTest.ShadowSource.class})
public class VideoEffectsPageTest {

    /** A device that runs the video effects. */
    @Implements(FeatureSupportHelper.class)
    public static class ShadowFeatureSupport {
        @Implementation
        public static boolean isVirtualBackgroundSupported() {
            // Returning true reports the device as able to run the video effects.
            return true;
        }
    }

    /** The meeting offers every effect. */
    @Implements(VideoEffectsManager.class)
    public static class ShadowManager {
        @Implementation
        protected static boolean isFeatureEnabledImpl(String featureTag) {
            // Every feature tag is reported enabled, so the page should offer all
            // ZmVideoEffectsFeature values.
            return true;
        }
    }

    /** The core's keep-my-background-in-all-sessions setting. */
    @Implements(VideoEffectsSource.class)
    public static class ShadowSource {
        /**
         * Shared by the shadow's getter and setter as the core's stored value; reset to false in
         * setUp.
         */
        static boolean keepVB;

        @Implementation
        protected static boolean isKeepVBInAllInstanceImpl() {
            return keepVB;
        }

        @Implementation
        protected static boolean setKeepVBInAllInstanceImpl(boolean keep) {
            // Stores the new value and reports success, so a later read sees the switch.
            keepVB = keep;
            return true;
        }
    }

    @Before
    public void setUp() {
        // Reset first so the switch below is checked going from false to true.
        ShadowSource.keepVB = false;
        // The device has a camera.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // A camera with default characteristics is registered under id "0".
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @After
    public void tearDown() {
        // Ends the joined meeting so no meeting state reaches the next test.
        MeetingSupport.endMeeting();
    }

    @Test
    public void effectsButtonOpensThePageAndSettingSwitchGoesToTheCore() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A click at 10,10 is posted on the app's event bus before the visible toolbar items are
        // read, followed by a half-second idle.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // If the effects item is not among the visible items, nothing starts,
        // getNextStartedActivity returns null, and the test fails at getComponent.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_video_effects".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric records the start instead of launching, so the test builds the activity
        // itself from this intent.
        Intent intent = shadowOf(meeting).getNextStartedActivity();
        assertEquals(ZmMeetingVideoEffectsActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the same intent, so it gets whatever extras the meeting screen
        // put there.
        ActivityController<ZmMeetingVideoEffectsActivity> pageActivity =
                Robolectric.buildActivity(ZmMeetingVideoEffectsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The page and its controller are private fields, so they are read by reflection.
        Object page = ReflectionHelpers.getField(pageActivity.get(), "videoEffectsPage");
        ZmVideoEffectsHomePageController controller = ReflectionHelpers.getField(page, "controller");

        // The features flow must list every enum value in declaration order, since list equality
        // checks order.
        assertEquals(Arrays.asList(ZmVideoEffectsFeature.values()), controller.getFeaturesFlow().getValue());

        // The top-left button is clicked first, and the settings list is then checked as visible.
        controller.onClickTopLeftBtn();
        // The switch flips the stored false to true through the shadow's setter.
        controller.onClickSettingSwitch(ZmVideoEffectsSetting.KeepVBInAllInstance);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.getSettingsVisibleFlow().getValue());
        assertTrue(ShadowSource.keepVB);
        // The row's switch value must match what the core now holds.
        assertEquals(Boolean.TRUE, controller.getSettingsSwitchesFlow().getValue().get(ZmVideoEffectsSetting.KeepVBInAllInstance));

        // The page activity is taken down in lifecycle order, and the looper is idled so its
        // teardown work runs inside the test.
        pageActivity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

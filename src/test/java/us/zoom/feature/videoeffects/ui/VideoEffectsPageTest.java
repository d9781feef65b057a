package us.zoom.feature.videoeffects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.coroutines.ContinuationInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.proguard.VideoEffectsSource;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The video effects page opens on the tab its opener names; a switch of its settings list goes to the
 * core, and the row shows what the core then holds.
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
            return true;
        }
    }

    /** The meeting offers every effect. */
    @Implements(VideoEffectsManager.class)
    public static class ShadowManager {
        @Implementation
        protected static boolean isFeatureEnabledImpl(String featureTag) {
            return true;
        }
    }

    /** The core's keep-my-background-in-all-sessions setting. */
    @Implements(VideoEffectsSource.class)
    public static class ShadowSource {
        static boolean keepVB;

        @Implementation
        protected static boolean isKeepVBInAllInstanceImpl() {
            return keepVB;
        }

        @Implementation
        protected static boolean setKeepVBInAllInstanceImpl(boolean keep) {
            keepVB = keep;
            return true;
        }
    }

    @Before
    public void setUp() {
        ShadowSource.keepVB = false;
        // A compose test before this one may have left a frame dispatch pending (see MeetingSettingsPageTest).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @Test
    public void pageOpensOnTheNamedTabAndSettingSwitchGoesToTheCore() {
        FragmentActivity opener = Robolectric.buildActivity(ZMActivity.class).setup().get();
        VideoEffectsManager.INSTANCE.launchPage(opener, ZmVideoEffectsFeature.VIDEO_FILTERS.getTag());
        Intent intent = shadowOf(opener).getNextStartedActivity();

        ActivityController<ZmMeetingVideoEffectsActivity> pageActivity =
                Robolectric.buildActivity(ZmMeetingVideoEffectsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Object page = ReflectionHelpers.getField(pageActivity.get(), "videoEffectsPage");
        ZmVideoEffectsHomePageController controller = ReflectionHelpers.getField(page, "controller");

        assertEquals(Arrays.asList(ZmVideoEffectsFeature.values()), controller.getFeaturesFlow().getValue());
        assertEquals(ZmVideoEffectsFeature.VIDEO_FILTERS, controller.getSelectedFeatureFlow().getValue());

        controller.onClickTopLeftBtn();
        controller.onClickSettingSwitch(ZmVideoEffectsSetting.KeepVBInAllInstance);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.getSettingsVisibleFlow().getValue());
        assertTrue(ShadowSource.keepVB);
        assertEquals(Boolean.TRUE, controller.getSettingsSwitchesFlow().getValue().get(ZmVideoEffectsSetting.KeepVBInAllInstance));

        pageActivity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

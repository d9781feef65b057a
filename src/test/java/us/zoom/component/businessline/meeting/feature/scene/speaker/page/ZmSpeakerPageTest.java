/*
 * Replaces the native call that returns the ordered video user list with a Robolectric shadow, so
 * the speaker page controller sees a fixed order of entries 7 and 8 in one conference instance.
 * After ensurePrepared and a looper pass, the stripe's video list should hold one StreamInfo per
 * entry in that order, and the selected video should be the first. tearDown clears and releases
 * the controller before a final looper pass.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.SpeakerPageController;
import us.zoom.proguard.StreamInfo;

/** The speaker scene shows the meeting's videos in its stripe and the first of the meeting's video order big. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmSpeakerPageTest.ShadowVideoOrder.class)
public class ZmSpeakerPageTest {
    private static final ConfInstInfo CONF = new ConfInstInfo(1, ConfInstInfo.NO_ROOM);

    /** The core's video order: two users' videos. */
    @Implements(ZmLayoutUniversalUINative.class)
    public static class ShadowVideoOrder {
        @Implementation
        public List<ConfUserInfo> getOrderedVideoUserList(ConfInstInfo confInstInfo, boolean includeActive,
                boolean canViewAttentions, int resId, List<? extends ConfUserInfo> participants) {
            // All arguments are ignored, so the same two entries come back whatever flags or
            // participants the controller passes.
            return Arrays.asList(new ConfUserInfo(CONF, 7L), new ConfUserInfo(CONF, 8L));
        }
    }

    private final SpeakerPageController controller =
            new SpeakerPageController(RuntimeEnvironment.getApplication(), ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus());

    @After
    public void tearDown() {
        controller.requestClear();
        controller.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMeetingsVideosFillTheSpeakerScene() {
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(new StreamInfo(CONF, 7L), new StreamInfo(CONF, 8L)),
                controller.stripeVideoCtrl().getVideoListState().getValue());
        // With the order 7 then 8, the first entry, 7, is the one expected as the big video.
        assertEquals(new StreamInfo(CONF, 7L), controller.selectedVideoFlow().getValue());
    }
}

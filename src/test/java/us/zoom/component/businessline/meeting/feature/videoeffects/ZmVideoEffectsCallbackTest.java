package us.zoom.component.businessline.meeting.feature.videoeffects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundDataNative;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ConfInstInfoCodec;

/**
 * The video effects started with the meeting follow it: the core's video setting change (option 3) and my own video
 * status (5) make the backgrounds reload from the core; another user's status does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmVideoEffectsCallbackTest.ShadowBackgrounds.class})
public class ZmVideoEffectsCallbackTest {

    /** The core's virtual backgrounds: counts the reloads asked for. */
    @Implements(ZmVirtualBackgroundDataNative.class)
    public static class ShadowBackgrounds {
        static int reloads;

        @Implementation
        protected boolean refreshDataImpl(byte[] inst) {
            reloads++;
            return true;
        }
    }

    @Test
    public void myVideoAndTheSettingReloadTheBackgrounds() {
        ShadowBackgrounds.reloads = 0;
        // a fresh holder, so its backgrounds facade is made under this test's shadow
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        byte[] conf = ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());

        ZmMeetingUISink.INSTANCE.OnSettingOptionChanged(conf, 3);
        ZmMeetingUISink.INSTANCE.OnUserStatusChanged(conf, 5, 16778240L, 0, true);
        ZmMeetingUISink.INSTANCE.OnUserStatusChanged(conf, 5, 16779264L, 0, false);

        assertEquals(2, ShadowBackgrounds.reloads);
    }
}

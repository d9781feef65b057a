package us.zoom.component.businessline.meeting.feature.videoeffects;

import static org.junit.Assert.assertEquals;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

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
 * While the video effects follow the meeting, the core's video setting change (option 3) and my own video status (5)
 * make the backgrounds reload from the core; another user's status does not, nor anything after they stop following.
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
    public void myVideoAndTheSettingReloadTheBackgroundsWhileFollowing() {
        ShadowBackgrounds.reloads = 0;
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        ZmVideoEffectsCallback callback = new ZmVideoEffectsCallback(scope, ZmMeetingSDKMgr.INSTANCE);
        byte[] conf = ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
        callback.startObserving();

        ZmMeetingUISink.INSTANCE.OnSettingOptionChanged(conf, 3);
        ZmMeetingUISink.INSTANCE.OnUserStatusChanged(conf, 5, 16778240L, 0, true);
        ZmMeetingUISink.INSTANCE.OnUserStatusChanged(conf, 5, 16779264L, 0, false);
        callback.stopObserving();
        ZmMeetingUISink.INSTANCE.OnSettingOptionChanged(conf, 3);

        assertEquals(2, ShadowBackgrounds.reloads);
        CoroutineScopeKt.cancel(scope, null);
    }
}

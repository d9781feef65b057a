package com.belrozo.videobox.confapp.videoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.uicommon.activity.ZMActivity;

/** The meeting's "video effects" entries open the video effects page while the camera is not being shared. */
@RunWith(RobolectricTestRunner.class)
public class VideoEffectsHelperTest {

    @Test
    public void launchOpensTheVideoEffectsPage() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();

        VideoEffectsHelper.INSTANCE.launchVEPage(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ZmMeetingVideoEffectsActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Once the module is set up with the conference, my camera's new render reaches the video effects. */
    @Test
    public void initFollowsMyVideoDevice() {
        VideoEffectsHelper.INSTANCE.checkInitVEModule();
        byte[] conf = ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());

        ZmMeetingUISink.INSTANCE.OnMyVideoDeviceRunStarted(conf, 42L, 0, "front");

        assertEquals(42L, VideoEffectsManager.INSTANCE.getRenderInfo());
    }
}

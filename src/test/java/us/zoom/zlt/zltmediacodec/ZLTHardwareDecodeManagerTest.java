package us.zoom.zlt.zltmediacodec;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSystem;

/** WEBAPPS-16: a frame the native engine hands in is decoded by MediaCodec, rendered through its token and timed. */
@RunWith(RobolectricTestRunner.class)
public class ZLTHardwareDecodeManagerTest {

    @After
    public void tearDown() {
        if (ZLTHardwareDecodeManager.instance != null)
            ZLTHardwareDecodeManager.instance.m_Handler.getLooper().quit();
        ZLTHardwareDecodeManager.instance = null;
        ZLTHardwareDecodeManager.m_kInited = false;
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void decodesRendersAndTimesAFrame() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        ZLTHardwareDecodeManager.init(() -> { });
        assertEquals(1, ZLTHardwareDecodeManager.isStubDecoderFreeAVC(1));
        assertEquals(0, ZLTHardwareDecodeManager.createDecoderAVC(1));
        assertEquals(0, ZLTHardwareDecodeManager.isStubDecoderFreeAVC(1));

        int token = ZLTHardwareDecodeManager.decodeAVC(1, new byte[] {0, 0, 0, 1, 0x65}, 0, 5, 320, 240, 30, new float[16], 0);
        assertEquals(1, token >> 24);
        ZLTHardwareDecodeManager.notifyRenderBuffer(token);
        // the platform reports the rendered frame on the slot's texture
        ZLTHardwareDecodeManager.instance.onFrameAvailable(ZLTHardwareDecodeManager.getSurfaceTexture(1));

        long renderTime = ZLTHardwareDecodeManager.updateRenderData(7, token, 0);
        // the time the frame was handed in (the paused test clock)
        assertEquals(ShadowSystem.currentTimeMillis(), renderTime);
    }

    @Test
    public void aNewFrameSizeStartsASegmentThatHidesTheOldFrame() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        ZLTHardwareDecodeManager.init(() -> { });
        ZLTHardwareDecodeManager.createDecoderAVC(0);
        byte[] frame = {0, 0, 0, 1, 0x65};
        int first = ZLTHardwareDecodeManager.decodeAVC(0, frame, 0, 5, 320, 240, 30, new float[16], 0);
        int second = ZLTHardwareDecodeManager.decodeAVC(0, frame, 0, 5, 640, 480, 30, new float[16], 0);
        // no frame of the new size has reached the texture yet
        assertEquals(-1, ZLTHardwareDecodeManager.updateRenderData(7, second, first));
    }
}

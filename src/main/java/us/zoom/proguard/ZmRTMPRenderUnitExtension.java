package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The mark on a video unit that the meeting is live streamed (RTMP).
 */
public class ZmRTMPRenderUnitExtension extends RenderUnitExtensionBase {
    public ZmRTMPRenderUnitExtension() {
        super();
    }

    public ZmRTMPRenderUnitExtension(@NonNull Provider builder) {
        super(builder);
    }
}

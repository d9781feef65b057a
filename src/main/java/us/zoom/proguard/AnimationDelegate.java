package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The animation layer of an annotation instance (laser pointer and fading strokes).
 */
public class AnimationDelegate extends AnnoTextureDelegate {
    public AnimationDelegate(@NonNull CompatAnnoInst annoInst) {
        super(annoInst);
    }

    /**
     * The layer has frames to show once its surface is up.
     */
    public boolean isReady() {
        return isSurfaceAvailable();
    }
}

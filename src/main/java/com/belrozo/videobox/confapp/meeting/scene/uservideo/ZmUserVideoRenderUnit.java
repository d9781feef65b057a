package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import us.zoom.proguard.RenderUnitExtensionBase;
import us.zoom.proguard.UserVideoRenderUnit;

/**
 * A user video unit of the old meeting UI; the main video (the big one of the scene) keeps its bottom and
 * top extensions clear of the toolbars.
 */
public class ZmUserVideoRenderUnit extends UserVideoRenderUnit {
    private boolean mIsMainVideo;

    public boolean isMainVideo() {
        return mIsMainVideo;
    }

    public void setMainVideo(boolean isMainVideo) {
        mIsMainVideo = isMainVideo;
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.refresh();
        }
    }
}

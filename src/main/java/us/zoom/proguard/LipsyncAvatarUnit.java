package us.zoom.proguard;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/** The preview's lip-sync avatar: the core draws the user's avatar into this unit's renderer while it is subscribed. */
public class LipsyncAvatarUnit extends ZmBaseRenderUnit {
    private static final String TAG = "LipsyncAvatarUnit";

    public LipsyncAvatarUnit(boolean unitFlag) {
        this(unitFlag, 0);
    }

    public LipsyncAvatarUnit(boolean unitFlag, int unitIndex) {
        mId = TAG;
    }

    /** Starts the avatar in the main instance's video session; false without a renderer or a session. */
    public boolean subscribe() {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoSessionMgr();
        if (!isInitialized() || videoSessionMgr == null) {
            return false;
        }
        boolean ret = videoSessionMgr.startPreviewLipsyncAvatar(mRenderInfo);
        Logger2.d(TAG, mId + "->subscribe ret=" + ret);
        return ret;
    }

    @Override
    public boolean stopRunning(boolean clearRender) {
        if (!isInRunning()) {
            return false;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoSessionMgr();
        if (videoSessionMgr != null) {
            videoSessionMgr.stopPreviewLipsyncAvatar(mRenderInfo);
        }
        return super.stopRunning(clearRender);
    }
}

package us.zoom.proguard;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

/**
 * The user the meeting's main video shows by the user's own choice: selecting a user puts the
 * core's video session in manual mode on that user.
 */
public class ActiveUserController {
    private boolean selected;

    /** A user can be chosen while the core holds a video session. */
    public boolean isAvailable() {
        return ZmVideoMultiInstHelper.getVideoSessionMgr() != null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void selectUser(long userId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoSessionMgr != null) {
            videoSessionMgr.setManualMode(selected, userId);
        }
    }
}

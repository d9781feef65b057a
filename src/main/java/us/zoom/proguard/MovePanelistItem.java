package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

/** One panelist the host may move between the webinar and its backstage (a row of the move-panelists picker). */
public class MovePanelistItem {
    private final long nodeId;
    @Nullable
    private final String screenName;

    public MovePanelistItem(@NonNull CmmUser user) {
        this.nodeId = user.getNodeId();
        this.screenName = user.getScreenName();
    }

    public long getNodeId() {
        return nodeId;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }
}

/*
 * Shared lookups for the old-UI render unit extensions: whether they may show, and which user or
 * share source a render unit displays. A video unit becomes conference instance info plus a user
 * id, and findUser returns a ConfUserInfo only when that id is in the instance's user list. A
 * share unit becomes a share source entry built from its conf instance type and stream id.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.AppHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.RenderUnit;
import us.zoom.proguard.UserVideoRenderUnit;

public class ZmOldUnitExtensionHelper {

    /**
     * True only while the new UI is disabled, so old-UI extensions stay hidden under the new UI.
     */
    public static boolean allowShowExtension() {
        return !ConfContext2.getInstance().getConfStateHolder().isNewUiEnabled();
    }

    @Nullable
    public static ConfUserInfo getSubscribedUser(@Nullable RenderUnit renderUnit) {
        // Null and every non-video unit give no subscribed user.
        if (!(renderUnit instanceof UserVideoRenderUnit)) {
            return null;
        }
        UserVideoRenderUnit videoRenderUnit = (UserVideoRenderUnit) renderUnit;
        int confInst = videoRenderUnit.getConfInstType();
        long uid = videoRenderUnit.getUserId();

        ZmMeetingSDKMgr mgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getConfInstInfo(mgr, confInst, 65535);
        return findUser(confInstInfo, uid);
    }

    /** The user with node id uid in the conference's user list, or null when the user is not there. */
    @Nullable
    static ConfUserInfo findUser(@NonNull ConfInstInfo confInstInfo, long uid) {
        // This is only a presence check: the found CmmUser is tested for null, and the result is
        // built from the instance info and uid.
        CmmUser user = ConfContext2.getInstance().getUserList(confInstInfo.getConfInstType()).getUserById(uid);
        return user == null ? null : new ConfUserInfo(confInstInfo, uid);
    }

    @Nullable
    public static MeetingState.ShareSourceEntry getSubscribedShareSource(@Nullable RenderUnit renderUnit) {
        // Null and every unit type other than a share unit give null.
        if (renderUnit instanceof ZmUserShareRenderUnit) {
            ZmUserShareRenderUnit shareRenderUnit = (ZmUserShareRenderUnit) renderUnit;
            int confInst = shareRenderUnit.getConfInstType();
            long streamID = shareRenderUnit.getStreamId();
            return new MeetingState.ShareSourceEntry(confInst, streamID);
        }
        return null;
    }

}

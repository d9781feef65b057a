package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.AppHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.RenderUnit;
import us.zoom.proguard.UserManagerProvider;
import us.zoom.proguard.UserVideoRenderUnit;

/**
 * Static helpers shared by the old-UI extensions, so video and share units resolve their
 * subscribed source the same way.
 */
public class ZmOldUnitExtensionHelper {

    public static boolean allowShowExtension() {
        return !UserManagerProvider.getInstance().getUiSettings().isNewUiEnabled();
    }

    @Nullable
    public static ConfUserInfo getSubscribedUser(@Nullable RenderUnit renderUnit) {
        // A null or non-video unit gives null, so callers need no type check of their own.
        if (!(renderUnit instanceof UserVideoRenderUnit)) {
            return null;
        }
        UserVideoRenderUnit videoRenderUnit = (UserVideoRenderUnit) renderUnit;
        int confInst = videoRenderUnit.getConfInstType();
        long uid = videoRenderUnit.getUserId();

        ZmMeetingSDKMgr mgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getConfInstInfo(mgr, confInst, 65535);
        return mgr.getConfig().getUserRepository().getUser(confInstInfo, uid, 0L);
    }

    @Nullable
    public static MeetingState.ShareSourceEntry getSubscribedShareSource(@Nullable RenderUnit renderUnit) {
        // Only share units carry a stream; every other unit, including null, gives null.
        if (renderUnit instanceof ZmUserShareRenderUnit) {
            ZmUserShareRenderUnit shareRenderUnit = (ZmUserShareRenderUnit) renderUnit;
            int confInst = shareRenderUnit.getConfInstType();
            long streamID = shareRenderUnit.getStreamId();
            // A new entry is built on each call, keyed by conference instance type and stream id.
            return new MeetingState.ShareSourceEntry(confInst, streamID);
        }
        return null;
    }

}

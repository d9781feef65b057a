/*
 * Old-UI smart name tag extension. It shows only while the new UI is off. It finds the user behind
 * its host video unit from that unit's conference instance info, using
 * ZmOldUnitExtensionHelper.findUser.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.UserVideoRenderUnit;
import us.zoom.proguard.ZmSmartNameTagRenderUnitExtension;

public class ZmOldSmartNameTagRenderUnitExtension extends ZmSmartNameTagRenderUnitExtension {

    @Override
    public boolean allowShowExtension() {
        return !ConfContext2.getInstance().getConfStateHolder().isNewUiEnabled();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        // A host that is null or not a video unit has no subscribed user.
        if (!(mHostUnit instanceof UserVideoRenderUnit)) {
            return null;
        }
        UserVideoRenderUnit videoRenderUnit = (UserVideoRenderUnit) mHostUnit;
        int confInst = videoRenderUnit.getConfInstType();
        long uid = videoRenderUnit.getUserId();

        ZmMeetingSDKMgr mgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getConfInstInfo(mgr, confInst, 65535);
        // Null when the user id is not in that instance's user list.
        return ZmOldUnitExtensionHelper.findUser(confInstInfo, uid);
    }

}

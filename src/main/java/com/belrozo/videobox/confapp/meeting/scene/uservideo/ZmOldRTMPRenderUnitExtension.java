/*
 * RTMP extension for a video render unit, with only a default constructor, that takes its
 * visibility gate and subscribed user from ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.ZmRTMPRenderUnitExtension;

public class ZmOldRTMPRenderUnitExtension extends ZmRTMPRenderUnitExtension {
    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }
}

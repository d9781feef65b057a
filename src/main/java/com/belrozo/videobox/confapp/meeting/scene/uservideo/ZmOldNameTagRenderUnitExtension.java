/*
 * Name tag extension for a video render unit that passes construction to
 * ZmNameTagRenderUnitExtension and takes its visibility gate and subscribed user from
 * ZmOldUnitExtensionHelper, leaving all tag drawing to the base class.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.ZmNameTagRenderUnitExtension;
import us.zoom.proguard.RenderUnitExtensionBase;

public class ZmOldNameTagRenderUnitExtension extends ZmNameTagRenderUnitExtension {

    public ZmOldNameTagRenderUnitExtension() {
        super();
    }

    public ZmOldNameTagRenderUnitExtension(@NonNull RenderUnitExtensionBase.Provider builder) {
        super(builder);
    }

    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        // Resolved from the inherited host unit on every call rather than stored.
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }
}

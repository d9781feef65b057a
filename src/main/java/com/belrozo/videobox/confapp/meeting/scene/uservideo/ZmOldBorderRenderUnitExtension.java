/*
 * Border extension for a video render unit that takes its visibility gate and its subscribed user
 * from ZmOldUnitExtensionHelper; all drawing stays in BorderRenderUnitExtension.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BorderRenderUnitExtension;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.RenderUnitExtensionBase;

public class ZmOldBorderRenderUnitExtension extends BorderRenderUnitExtension {
    public ZmOldBorderRenderUnitExtension() {
        super();
    }

    public ZmOldBorderRenderUnitExtension(@NonNull RenderUnitExtensionBase.Provider builder) {
        super(builder);
    }

    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        // Passes the inherited host unit, so the answer follows whichever unit this extension is
        // attached to.
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }
}

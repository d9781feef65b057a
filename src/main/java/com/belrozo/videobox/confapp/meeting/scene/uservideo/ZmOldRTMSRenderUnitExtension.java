/*
 * RTMS extension for a video render unit that passes its three flags, and optionally a provider,
 * to ZmRTMSRenderUnitExtension. Its visibility gate and subscribed user come from
 * ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.RenderUnitExtensionBase;
import us.zoom.proguard.ZmRTMSRenderUnitExtension;

public class ZmOldRTMSRenderUnitExtension extends ZmRTMSRenderUnitExtension {
    public ZmOldRTMSRenderUnitExtension(boolean freezeInQueue,
                                        boolean isWaitingEnd,
                                        boolean canOpenMediaDraw) {
        // The three booleans are passed by position, so swapping two of them still compiles but
        // changes what each flag controls.
        super(freezeInQueue, isWaitingEnd, canOpenMediaDraw);
    }

    public ZmOldRTMSRenderUnitExtension(boolean freezeInQueue,
                                        boolean isWaitingEnd,
                                        boolean canOpenMediaDraw,
                                        @NonNull RenderUnitExtensionBase.Provider builder) {
        super(freezeInQueue, isWaitingEnd, canOpenMediaDraw, builder);
    }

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

/*
 * Label extension for a video render unit that passes its five show flags, and optionally a
 * provider, to ZmLabelRenderUnitExtension in the same order. It takes its visibility gate and
 * subscribed user from ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.ZmLabelRenderUnitExtension;
import us.zoom.proguard.RenderUnitExtensionBase;

public class ZmOldLabelRenderUnitExtension extends ZmLabelRenderUnitExtension {
    public ZmOldLabelRenderUnitExtension(boolean showMuteAudio, boolean showMuteAnnotation, boolean showSpotlight,
                                         boolean showLabel, boolean showMuteVideo) {
        // The flags are passed by position, so swapping two of these booleans still compiles but
        // changes which indicator each one controls.
        super(showMuteAudio, showMuteAnnotation, showSpotlight, showLabel, showMuteVideo);
    }

    public ZmOldLabelRenderUnitExtension(boolean showMuteAudio, boolean showMuteAnnotation, boolean showSpotlight,
                                         boolean showLabel, boolean showMuteVideo,
                                         @NonNull RenderUnitExtensionBase.Provider builder) {
        super(showMuteAudio, showMuteAnnotation, showSpotlight, showLabel, showMuteVideo, builder);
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

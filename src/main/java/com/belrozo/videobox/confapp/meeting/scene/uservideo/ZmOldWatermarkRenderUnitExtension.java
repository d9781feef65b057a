/*
 * Old-UI watermark extension that inflates the old watermark layout. It hands user and
 * share-source lookup for its host unit to ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.DefaultFactory;
import us.zoom.proguard.WatermarkConfig;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.ZmWatermarkRenderUnitExtension;
import us.zoom.proguard.WatermarkManager;
import us.zoom.proguard.WatermarkRenderer;
import us.zoom.videomeetings.R;

public class ZmOldWatermarkRenderUnitExtension extends ZmWatermarkRenderUnitExtension {

    /**
     * Uses a DefaultFactory for renderers; the second constructor lets a caller pass its own
     * factory.
     */
    public ZmOldWatermarkRenderUnitExtension(@NonNull WatermarkConfig config) {
        this(config, new DefaultFactory());
    }

    public ZmOldWatermarkRenderUnitExtension(@NonNull WatermarkConfig config, @NonNull WatermarkRenderer.Factory factory) {
        super(config, factory);
    }

    /**
     * 是否能显示水印
     */
    @Override
    public boolean canShowWatermark() {
        // An enabled SDK watermark forces the watermark on, whatever the base class would decide;
        // otherwise the base decision stands.
        if (WatermarkManager.getInstance().isSdkWatermarkEnabled()) {
            return true;
        }
        return super.canShowWatermark();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        // Null unless the host is a video unit whose user is in its conference user list.
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }

    @Nullable
    @Override
    public MeetingState.ShareSourceEntry getSubscribedShareSource() {
        // Null unless the host is a share unit.
        return ZmOldUnitExtensionHelper.getSubscribedShareSource(mHostUnit);
    }

    @Override
    public int getLayoutID() {
        return R.layout.zm_layout_video_unit_old_watermark;
    }
}

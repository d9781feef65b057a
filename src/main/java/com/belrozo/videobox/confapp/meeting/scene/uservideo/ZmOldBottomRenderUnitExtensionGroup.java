/*
 * Bottom extension group for a video render unit, built from label, name tag and RTMS extensions.
 * After the base class runs a batch of render operations, it recomputes its bottom margin for each
 * UPDATE_BOTTOM_EXT_MARGIN operation. The margin is MARGIN_PX, plus the bottom toolbar height for
 * the main video when not multitasking. That height is read from the ControlUIConfModel that
 * ServiceLocator3 returns for the hosting activity.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

import java.util.List;

import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.ZmNameTagRenderUnitExtension;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.proguard.ZmBottomRenderUnitExtensionGroup;
import us.zoom.proguard.ZmLabelRenderUnitExtension;
import us.zoom.proguard.RenderUnitExtensionBase;
import us.zoom.proguard.ZmRTMSRenderUnitExtension;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.RenderUnitOperation;

public class ZmOldBottomRenderUnitExtensionGroup extends ZmBottomRenderUnitExtensionGroup {

    private static final String TAG = "ZmOldBottomRenderUnitExtensionGroup";

    public ZmOldBottomRenderUnitExtensionGroup(@NonNull ZmLabelRenderUnitExtension label,
                                               @NonNull ZmNameTagRenderUnitExtension nameTag,
                                               @NonNull ZmRTMSRenderUnitExtension rtms) {
        super(label, nameTag, rtms);
    }

    public ZmOldBottomRenderUnitExtensionGroup(@NonNull ZmLabelRenderUnitExtension label,
                                               @NonNull ZmNameTagRenderUnitExtension nameTag,
                                               @NonNull ZmRTMSRenderUnitExtension rtms,
                                               @NonNull RenderUnitExtensionBase.Provider builder) {
        super(label, nameTag, rtms, builder);
    }

    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    public void doRenderOperations(@NonNull List<RenderUnitOperation> operations) {
        // Base handling runs first, and the margin update below runs after it for the same batch.
        super.doRenderOperations(operations);
        // A batch with several UPDATE_BOTTOM_EXT_MARGIN entries recomputes the margin once per
        // entry; other types are ignored here.
        for (RenderUnitOperation operation : operations) {
            switch (operation.getType()) {
                case UPDATE_BOTTOM_EXT_MARGIN:
                    checkUpdateBottomMargin();
                    break;
            }
        }
    }

    private void checkUpdateBottomMargin() {
        // With no host unit there is no view to measure, so the margin is left unchanged.
        if (this.mHostUnit == null) {
            return;
        }

        FragmentActivity activity = DisplayUtils.getFragmentActivity(this.mHostUnit.getAttachedView());

        int toolbarHeight = 0;
        boolean isMultitasking = false;
        // Outside ZmConfActivity, or when no model is found, toolbarHeight stays 0 and
        // multitasking counts as off.
        if (activity instanceof ZmConfActivity) {
            ControlUIConfModel uiConfModel = (ControlUIConfModel) ServiceLocator3
                    .getInstance()
                    .getService(activity, ControlUIConfModel.class.getName());
            if (uiConfModel != null) {
                toolbarHeight = uiConfModel.getToolbarMetrics().getBottomToolbarHeight();
                isMultitasking = MultitaskingManager.getInstance().isShowing();
                // The bottom height is taken whether or not the toolbar shows; this check only
                // picks the debug message.
                if (uiConfModel.isToolbarShowing()) {
                    Logger2.debug(TAG, "isToolbarShowing true !!!!: ");
                    toolbarHeight = uiConfModel.getToolbarMetrics().getBottomToolbarHeight();
                } else {
                    Logger2.debug(TAG, "isToolbarShowing false !!!!: ");
                }
            }
        }

        // Only a ZmUserVideoRenderUnit can count as main video; any other host counts as not main.
        boolean isMainVideo = this.mHostUnit instanceof ZmUserVideoRenderUnit
                ? ((ZmUserVideoRenderUnit)this.mHostUnit).isMainVideo() : false;

        int margin = ZmBottomRenderUnitExtensionGroup.MARGIN_PX;
        // Example: main video, no multitasking and a bottom toolbar height of 120 px give
        // MARGIN_PX + 120; a non-main host or the multitasking case keeps MARGIN_PX.
        if (isMainVideo && !isMultitasking) {
            margin = ZmBottomRenderUnitExtensionGroup.MARGIN_PX + toolbarHeight;
        }
        updateBottomMargin(margin);
    }
}

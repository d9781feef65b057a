/*
 * Local time extension for a video render unit that recomputes its top margin from the conference
 * toolbar after the base class runs a batch of render operations. It reacts to the same
 * UPDATE_BOTTOM_EXT_MARGIN operation as ZmOldBottomRenderUnitExtensionGroup. Unlike that group, it
 * reads the top toolbar height and calls updateTopMargin. Its visibility gate and subscribed user
 * come from ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

import java.util.List;

import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.DefaultRenderUnitExtensionProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ZmLocalTimeRenderUnitExtension;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.proguard.RenderUnitExtensionBase;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.RenderUnitOperation;

public class ZmOldLocalTimeRenderUnitExtension extends ZmLocalTimeRenderUnitExtension {
    public ZmOldLocalTimeRenderUnitExtension() {
        this(new DefaultRenderUnitExtensionProvider());
    }

    public ZmOldLocalTimeRenderUnitExtension(@NonNull RenderUnitExtensionBase.Provider builder) {
        super(builder);
    }

    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    public void doRenderOperations(@NonNull List<RenderUnitOperation> operations) {
        super.doRenderOperations(operations);
        // Each UPDATE_BOTTOM_EXT_MARGIN entry triggers a top margin recomputation; no other
        // operation type is handled here.
        for (RenderUnitOperation operation : operations) {
            switch (operation.getType()) {
                case UPDATE_BOTTOM_EXT_MARGIN:
                    checkUpdateTopMargin();
                    break;
            }
        }
    }

    private void checkUpdateTopMargin() {
        // Without a host unit the top margin is left as it is.
        if (this.mHostUnit == null) {
            return;
        }

        FragmentActivity activity = DisplayUtils.getFragmentActivity(this.mHostUnit.getAttachedView());

        int toolbarHeight = 0;
        boolean isMultitasking = false;
        // If the activity is not a ZmConfActivity or has no model, the top height stays 0 and
        // multitasking is treated as off.
        if (activity instanceof ZmConfActivity) {
            ControlUIConfModel uiConfModel = (ControlUIConfModel) ServiceLocator3
                    .getInstance()
                    .getService(activity, ControlUIConfModel.class.getName());
            if (uiConfModel != null) {
                toolbarHeight = uiConfModel.getToolbarMetrics().getTopToolbarHeight();
                isMultitasking = MultitaskingManager.getInstance().isShowing();
                // The top height is taken whether or not the toolbar shows; this check only picks
                // the debug message, which is logged under the base class's name.
                if (uiConfModel.isToolbarShowing()) {
                    Logger2.debug("ZmLocalTimeRenderUnitExtension", "isToolbarShowing true !!!!: ");
                    toolbarHeight = uiConfModel.getToolbarMetrics().getTopToolbarHeight();
                } else {
                    Logger2.debug("ZmLocalTimeRenderUnitExtension", "isToolbarShowing false !!!!: ");
                }
            }
        }

        boolean isMainVideo = this.mHostUnit instanceof ZmUserVideoRenderUnit
                ? ((ZmUserVideoRenderUnit)this.mHostUnit).isMainVideo() : false;

        int margin = ZmLocalTimeRenderUnitExtension.MARGIN_PX;
        // Example: main video, no multitasking and a top toolbar height of 80 px give MARGIN_PX +
        // 80; otherwise the margin is MARGIN_PX alone.
        if (isMainVideo && !isMultitasking) {
            margin = ZmLocalTimeRenderUnitExtension.MARGIN_PX + toolbarHeight;
        }
        updateTopMargin(margin);
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }
}

/*
 * Base preview-video dialog that ties conference events to preview behaviour. After the view
 * exists, onViewCreated registers three groups of observers: join-confirm START_PREVIEW starts the
 * preview, UI commands report temporary VB download status and setting changes, and video-rotation
 * changes update the camera subscription. Two registries hold these observers and drop them in
 * onDestroyView, before the superclass tears the view down. On tablets, onStart also resizes,
 * centres and dims the window.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBasePreviewVideoDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfSingleLiveDataRegistry;

public abstract class ZmBaseNewConfUIPreviewVideoDialog extends ZmBasePreviewVideoDialog {

    /**
     * Holds only the join-confirm observers.
     */
    @NonNull
    protected ConfSingleLiveDataRegistry joinConfirmHelper = new ConfSingleLiveDataRegistry();

    /**
     * Holds both the conference live-data and UI-command observers, so one removeObservers call
     * clears both groups.
     */
    @NonNull
    protected ConfLiveDataRegistry confLiveDataHelper = new ConfLiveDataRegistry();

    @Override
    public void prepareRenderView() {
        ZmAbsRenderView zmAbsRenderView = this.previewVideoView;
        // Nothing is initialised when the layout has no render view.
        if (zmAbsRenderView != null) {
            zmAbsRenderView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.JoinPreview, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Removal here pairs with registration in onViewCreated, so a recreated view does not add
        // a second set of observers to the registries.
        this.joinConfirmHelper.removeObservers();
        this.confLiveDataHelper.removeObservers();
        super.onDestroyView();
    }

    private void observeLiveData() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, new Observer<Integer>() {
            public void onChanged(@Nullable Integer rotation) {
                // A null rotation is reported and does not change the camera subscription.
                if (rotation == null) {
                    ErrorReporter.reportNull("MY_VIDEO_ROTATION_CHANGED");
                } else {
                    ZmBaseNewConfUIPreviewVideoDialog.this.setCameraSubscription(rotation.intValue());
                }
            }
        });
        this.confLiveDataHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    private void observeConfUiCmds() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.DOWNLOAD_TEMP_VB_STATUS, new Observer<Integer>() {
            public void onChanged(@Nullable Integer result) {
                if (result == null) {
                    ErrorReporter.reportNull("DOWNLOAD_TEMP_VB_STATUS");
                } else {
                    ZmBaseNewConfUIPreviewVideoDialog.this.onDownLoadTempVBStatus(result.intValue());
                }
            }
        });
        hashMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean result) {
                // Only a non-null value matters; the Boolean itself is ignored.
                if (result == null) {
                    ErrorReporter.reportNull("SETTING_STATUS_CHANGED");
                } else {
                    ZmBaseNewConfUIPreviewVideoDialog.this.onSettingStatusChanged();
                }
            }
        });
        this.confLiveDataHelper.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    private void observeJoinConfirm() {
        HashMap<ZmJoinConfirmMLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmJoinConfirmMLiveDataType.START_PREVIEW, new Observer<Boolean>() {
            // The value is ignored, null included, so every emission starts the preview; this
            // dispatches to the subclass override where one exists, as in
            // ZmNewUINJFPreviewVideoDialog.
            public void onChanged(Boolean start) {
                ZmBaseNewConfUIPreviewVideoDialog.this.startPreview();
            }
        });
        this.joinConfirmHelper.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the tablet size is reapplied each time the dialog becomes
        // visible.
        updateDialogSize();
    }

    // On tablets the dialog is sized relative to the screen and dims what is behind it.
    private void updateDialogSize() {
        Context context = getContext();
        if (context != null && ZmDeviceUtils.isTabletNew(context)) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Height is 0.9 of screenW; for a screenW of 1000 px the window is 1000 wide
                    // by 900 high.
                    int screenW = DisplayUtils.getDisplayWidthByRatio(context, 0.9f);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Full dim amount together with FLAG_DIM_BEHIND, which has value 2, darkens
                    // everything behind the window completely.
                    lp.dimAmount = 1.0f;
                    lp.flags |= 2;
                    lp.height = (int) (screenW * 0.9);
                    lp.width = screenW;
                    // 17 is Gravity.CENTER.
                    lp.gravity = 17;
                    window.setAttributes(lp);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering after super.onViewCreated matches the removal in onDestroyView, so the
        // observers exist only while the view does.
        observeJoinConfirm();
        observeConfUiCmds();
        observeLiveData();
    }
}

/*
 * Adds a switch-camera button to the phone meeting top toolbar. onLayoutReady finds the button
 * inside the title bar container, sizes its icon and labels it with the current camera facing.
 * bindClickListeners then makes this layout its click listener, and handlePlatformSpecificClick
 * sends its clicks to switchCamera. refreshPlatformViews sets visibility from the conference
 * params, multi-instance video support and configuration, and onSharingStateChanged hides the
 * button while sharing. onLayoutReady must run before bindClickListeners, or the button is still
 * null and gets no listener.
 */
package com.belrozo.videobox.conference.ui.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * @brief Class for phone Meeting top-tool-bar layout.
 */
public class ZmPhoneMeetingTopToolbarControlLayout extends ZmBaseMeetingTopToolbarControlLayout {

  private static final String TAG = "ZmPhoneMeetingTopToolbarControlLayout";

  /**
   * Assigned only in onLayoutReady, and stays null if the title bar container or the button id is
   * not found in this layout.
   */
  @Nullable
  protected ImageView switchCameraButton;

  public ZmPhoneMeetingTopToolbarControlLayout(
      @NonNull Context context) {
    this(context, null);
  }

  public ZmPhoneMeetingTopToolbarControlLayout(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZmPhoneMeetingTopToolbarControlLayout(@NonNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  /**
   * This only hides the button when sharing starts. Nothing here shows it again when sharing
   * stops; only refreshPlatformViews sets it back to VISIBLE.
   */
  @Override
  public void onSharingStateChanged(@NonNull ZMActivity activity,@Nullable boolean isSharingSomething) {
    // A false value leaves the button exactly as it was.
    if (isSharingSomething && switchCameraButton != null) {
      switchCameraButton.setVisibility(View.GONE);
    }
  }


  @Override
  public void onLayoutReady() {
    super.onLayoutReady();
    // The button id is looked up only under the title bar, so a view with the same id elsewhere in
    // this layout is never picked up.
    final View titleBarContainer = findViewById(AppResources.ViewIds.titleBar);
    if (titleBarContainer != null) {
      switchCameraButton = (ImageView) titleBarContainer.findViewById(AppResources.ViewIds.btnSwitchCamera);
      if(switchCameraButton != null) {
      DisplayUtils.adjustIconSize(switchCameraButton);
      // The label reflects the camera facing at layout time: the front-camera string when the
      // facing is FACING_FRONT, otherwise the back-camera string.
      switchCameraButton.setContentDescription(
          getContext().getString(
              CameraFacingHelper.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT
                  ? AppResources.string.zm_accessibility_current_front_camera_23059
                  : AppResources.string.zm_accessibility_current_back_camera_23059

          )
      );
     }
    }
  }

  @Override
  public void refreshPlatformViews(@NonNull ZMActivity activity) {
    // The model is looked up per activity; if it is missing the method returns before any
    // visibility change, so the button keeps its previous state.
    ControlUIConfModel controlUiConfModel = (ControlUIConfModel) ServiceLocator3.getInstance().getService(activity,
        ControlUIConfModel.class.getName());
    if (controlUiConfModel == null) {
      Logger2.error(TAG, "[refreshSwitchCameraButton()] ControlUIConfModel is null");
      return;
    }

    ConfParams confParams = controlUiConfModel.getConfParams();
    // Both conditions must hold, e.g. canSwitchCamera true but the button disabled in the params
    // gives false and therefore GONE.
    boolean showSwitch = ZmVideoMultiInstHelper.canSwitchCamera()
        && !confParams.isSwitchCameraButtonDisabled();

    if (switchCameraButton != null) {
      switchCameraButton.setVisibility(showSwitch
          ? View.VISIBLE : View.GONE);

      // The description is refreshed only while touch exploration is on; otherwise the label set
      // in onLayoutReady stays.
      if (AccessibilityUtils.isTouchExplorationEnabled(activity)) {
        String a = CameraFacingHelper.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT
            ? activity.getString(AppResources.string.zm_accessibility_current_front_camera_23059)
            : activity.getString(AppResources.string.zm_accessibility_current_back_camera_23059);
        switchCameraButton.setContentDescription(a);
      }
    }
    //强制隐藏摄像头按钮
    if (BOConfigHelper.isConfigEnabled() && BOConfigHelper.shouldHideSwitchCamera() && switchCameraButton != null) {
      switchCameraButton.setVisibility(View.GONE);
    }

  }


  @Override
  public void bindClickListeners() {
    super.bindClickListeners();
    if (switchCameraButton != null) {
      switchCameraButton.setOnClickListener(this);
    }
  }

  @Override
  public void handlePlatformSpecificClick(@NonNull View v, @NonNull ZMActivity activity) {
    // Compares by identity; clicks from any other view do nothing here.
    if (v == switchCameraButton) {
      switchCamera(activity);
    }
  }

  /**
   * 切换镜头
   *  @param activity zmActivity
   */
  public void switchCamera(@NonNull ZMActivity activity) {
    // The helper receives the button, this layout's parent cast to View, and the button id.
    CameraFacingHelper.switchCamera(activity, switchCameraButton, (View) this.getParent(),
        AppResources.ViewIds.btnSwitchCamera);
  }
}

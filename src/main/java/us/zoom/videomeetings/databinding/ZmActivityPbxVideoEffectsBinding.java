/*
 * Wraps the video effects screen, exposing close and switch-camera image buttons, a camera preview
 * view and a bottom area. Inflation feeds the ConstraintLayout root to bind, which looks up the
 * four children in order and throws naming the first one absent. A binding object exists only when
 * all four views were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.AppResources;

public final class ZmActivityPbxVideoEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnSwitchCamera;

  @NonNull
  public final ZmPtCameraView previewCameraView;

  @NonNull
  public final View videoEffectBottomView;

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, which bind requires, while the parent still
    // supplies layout params. The manual attach below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.zm_activity_pbx_video_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmActivityPbxVideoEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnSwitchCamera,
      @NonNull ZmPtCameraView previewCameraView, @NonNull View videoEffectBottomView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwitchCamera = btnSwitchCamera;
    this.previewCameraView = previewCameraView;
    this.videoEffectBottomView = videoEffectBottomView;
  }

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSwitchCamera;
      AppCompatImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewCameraView;
      ZmPtCameraView previewCameraView = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoEffectBottomView;
      // The lookup is typed as a plain View, so any view class carrying this id satisfies the
      // check.
      View videoEffectBottomView = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectBottomView == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new ZmActivityPbxVideoEffectsBinding((ConstraintLayout) rootView, btnClose,
          btnSwitchCamera, previewCameraView, videoEffectBottomView);
    }
    // For example, a layout lacking only previewCameraView leaves id at that view's id, because
    // videoEffectBottomView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the record-video layout, a ConstraintLayout root with an ImageView, a ZmPtCameraView and a
 * TextView, to typed fields. Both inflate overloads end in bind. bind resolves the three children
 * in order, builds the binding only if all are present, and otherwise throws naming the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.AppResources;

public final class FragmentRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVbSetting;

  @NonNull
  public final ZmPtCameraView previewCameraView;

  @NonNull
  public final TextView txtTime;

  private FragmentRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVbSetting, @NonNull ZmPtCameraView previewCameraView,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ivVbSetting = ivVbSetting;
    this.previewCameraView = previewCameraView;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; parent only provides LayoutParams
    // unless the code below attaches it.
    View root = inflater.inflate(AppResources.layout.fragment_record_video, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order ivVbSetting, previewCameraView, txtTime. If ivVbSetting exists but
    // previewCameraView does not, id stays previewCameraView's id, the exception names it, and
    // txtTime is never looked up.
    missingId: {
      id = AppResources.ViewIds.iv_vb_setting;
      ImageView ivVbSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivVbSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewCameraView;
      ZmPtCameraView previewCameraView = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRecordVideoBinding((ConstraintLayout) rootView, ivVbSetting,
          previewCameraView, txtTime);
    }
    // Resolves the failed id to its resource name for the message; an id with no name makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

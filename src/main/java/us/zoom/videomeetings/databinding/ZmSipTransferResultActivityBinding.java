/*
 * Gives typed access to the image, progress bar and two text views of the
 * zm_sip_transfer_result_activity layout. inflate creates the tree and delegates to bind. bind
 * finds each required child by id, casts the root to RelativeLayout and only then builds the
 * holder of final references. A missing child aborts with NullPointerException, and no binding is
 * made.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipTransferResultActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTimer;

  private ZmSipTransferResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResult, @NonNull ProgressBar progress, @NonNull TextView tvResult,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.progress = progress;
    this.tvResult = tvResult;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipTransferResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipTransferResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params from parent when one is
    // given. Attaching happens below, so the view returned here is the layout root, not parent.
    View root = inflater.inflate(AppResources.layout.zm_sip_transfer_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipTransferResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order. The first one that returns null leaves the block with
    // id still set to that view's id.
    missingId: {
      id = AppResources.ids.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = AppResources.ids.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.ids.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The id resource is tv_timer while the field is tvTimer, so a rename in the layout must be
      // matched here, not in the field name.
      id = AppResources.ids.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout, before any
      // binding is created.
      return new ZmSipTransferResultActivityBinding((RelativeLayout) rootView, ivResult, progress,
          tvResult, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

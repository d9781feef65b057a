/*
 * Provides typed access to the layout zm_encrypt_data_review_list_top_bar: a ConstraintLayout
 * root, one Button and one ImageView. Inflation and wrapping of an existing view both end in bind.
 * bind looks up the two children in turn and builds the binding only when both are found, so
 * callers can use the public fields without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmEncryptDataReviewListTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivReviewLoading;

  @NonNull
  public static ZmEncryptDataReviewListTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataReviewListTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater; the root is added by hand below, so bind
    // receives the root itself in both cases.
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_review_list_top_bar, parent,
        false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataReviewListTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView ivReviewLoading) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivReviewLoading = ivReviewLoading;
  }

  @NonNull
  public static ZmEncryptDataReviewListTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSave;
      // btnSave is looked up before ivReviewLoading; if the button is missing, the image is never
      // searched and the message names btnSave.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivReviewLoading;
      ImageView ivReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLoading == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ZmEncryptDataReviewListTopBarBinding((ConstraintLayout) rootView, btnSave,
          ivReviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

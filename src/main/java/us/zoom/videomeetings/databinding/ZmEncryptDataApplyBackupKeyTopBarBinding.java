/*
 * Inflates or wraps the layout zm_encrypt_data_apply_backup_key_top_bar and holds typed references
 * to its ConstraintLayout root and three required child views. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor, so every instance has passed the lookup
 * of all three views. The fields are final and set once, and getRoot returns the same root object
 * that bind received.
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

public final class ZmEncryptDataApplyBackupKeyTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivReviewLoading;

  @NonNull
  public static ZmEncryptDataApplyBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataApplyBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the view, so bind always gets the inflated root itself rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_apply_backup_key_top_bar,
        parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataApplyBackupKeyTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull ImageView ivReviewLoading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivReviewLoading = ivReviewLoading;
  }

  @NonNull
  public static ZmEncryptDataApplyBackupKeyTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // The checks run in the order cancel button, save button, loading image, so when several are
      // absent the message names the first one, for example btnCancel when both buttons are
      // missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivReviewLoading;
      ImageView ivReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLoading == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ZmEncryptDataApplyBackupKeyTopBarBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, ivReviewLoading);
    }
    // getResourceName turns the numeric id kept in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

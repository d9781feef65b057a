/*
 * Binds the layout zm_encrypt_data_new_backup_key_top_bar, a ConstraintLayout root with a single
 * required Button. Both inflate overloads create the root and hand it to bind. bind is the only
 * path to the private constructor, so the button field is set once and cannot be null in a
 * returned binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmEncryptDataNewBackupKeyTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching, which keeps
    // the returned root the layout's own ConstraintLayout.
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_new_backup_key_top_bar,
        parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataNewBackupKeyTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApprove) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
  }

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnApprove;
      // With only one required child, a null result always sends control to the error path with
      // btnApprove's id.
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ZmEncryptDataNewBackupKeyTopBarBinding((ConstraintLayout) rootView, btnApprove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by the name that getResourceName found for
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the encrypted-data backup key input layout to a FrameLayout root holding one required
 * BackupKeyEditText. inflate creates the view tree from the layout resource and delegates to bind.
 * bind throws a NullPointerException naming etBackupKey when that child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText;

import us.zoom.videomeetings.AppResources;

public final class ZmItemEncryptDataBackupKeyInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackupKeyEditText etBackupKey;

  @NonNull
  public static ZmItemEncryptDataBackupKeyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemEncryptDataBackupKeyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_encrypt_data_backup_key_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmItemEncryptDataBackupKeyInputBinding(@NonNull FrameLayout rootView,
      @NonNull BackupKeyEditText etBackupKey) {
    this.rootView = rootView;
    this.etBackupKey = etBackupKey;
  }

  @NonNull
  public static ZmItemEncryptDataBackupKeyInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.etBackupKey;
      // The cast requires the view with this ID to be a BackupKeyEditText specifically; a view of
      // another type throws ClassCastException.
      BackupKeyEditText etBackupKey = (BackupKeyEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBackupKey == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout as the layout's top element.
      return new ZmItemEncryptDataBackupKeyInputBinding((FrameLayout) rootView, etBackupKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

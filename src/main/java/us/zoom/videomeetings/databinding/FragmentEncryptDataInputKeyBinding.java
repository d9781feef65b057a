/*
 * Turns one layout resource into a holder of typed references to its root and six required
 * children: two buttons, a BackupKeyEditText, an image and two text views. Either inflate overload
 * builds the tree and passes its root to bind. bind resolves every child before calling the
 * private constructor, so a holder never exists with a missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText;

import us.zoom.videomeetings.AppResources;

public final class FragmentEncryptDataInputKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final BackupKeyEditText etBackupKey;

  @NonNull
  public final ImageView ivInputLoading;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentEncryptDataInputKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes, so the root
    // has no LayoutParams until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptDataInputKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs. Parent is still used to build the root's layout parameters.
    View root = inflater.inflate(AppResources.layout.fragment_encrypt_data_input_key, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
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

  private FragmentEncryptDataInputKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull BackupKeyEditText etBackupKey,
      @NonNull ImageView ivInputLoading, @NonNull TextView prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.etBackupKey = etBackupKey;
    this.ivInputLoading = ivInputLoading;
    this.prompt = prompt;
    this.title = title;
  }

  @NonNull
  public static FragmentEncryptDataInputKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // The order of the checks decides which ID is reported: if btnNext and title are both absent,
    // id stops at btnNext and that name goes into the message.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // The result is cast to the variable's type on assignment, so a view of another class under
      // this ID throws ClassCastException instead of reaching the null check.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etBackupKey;
      BackupKeyEditText etBackupKey = ViewBindings.findChildViewById(rootView, id);
      if (etBackupKey == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivInputLoading;
      ImageView ivInputLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInputLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentEncryptDataInputKeyBinding((ConstraintLayout) rootView, btnCancel, btnNext,
          etBackupKey, ivInputLoading, prompt, title);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

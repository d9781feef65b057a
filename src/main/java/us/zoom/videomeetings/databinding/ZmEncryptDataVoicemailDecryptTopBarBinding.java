/*
 * Binds the layout zm_encrypt_data_voicemail_decrypt_top_bar, which has a ConstraintLayout root
 * and one required Button. Both inflate overloads inflate the root unattached, attach it by hand
 * when asked, and pass it to bind. Instances come only from bind through the private constructor,
 * so the button field is never null.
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

public final class ZmEncryptDataVoicemailDecryptTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false still lets it shape the root's layout params, while attaching
    // stays under the caller's flag.
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_voicemail_decrypt_top_bar,
        parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataVoicemailDecryptTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkay) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
  }

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnOkay;
      // findChildViewById searches only below rootView, so a root that itself carries btnOkay's id
      // does not count and leads to the exception.
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new ZmEncryptDataVoicemailDecryptTopBarBinding((ConstraintLayout) rootView, btnOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

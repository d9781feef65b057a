/*
 * Binds the layout zm_enter_hostkey, a LinearLayout root holding one required EditText. The
 * inflate overloads create the root and hand it to bind. bind finds the text field or throws, and
 * only then calls the private constructor, so the public field is always set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmEnterHostkeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtHostKey;

  @NonNull
  public static ZmEnterHostkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEnterHostkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done below so that bind receives the
    // inflated LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_enter_hostkey, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmEnterHostkeyBinding(@NonNull LinearLayout rootView, @NonNull EditText txtHostKey) {
    this.rootView = rootView;
    this.txtHostKey = txtHostKey;
  }

  @NonNull
  public static ZmEnterHostkeyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtHostKey;
      // If txtHostKey is absent, id still holds its value and the exception message ends with that
      // resource's name.
      EditText txtHostKey = ViewBindings.findChildViewById(rootView, id);
      if (txtHostKey == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ZmEnterHostkeyBinding((LinearLayout) rootView, txtHostKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small input row: a LinearLayout root with an EditText for input and a TextView prefix.
 * inflate creates the view tree and passes it to bind, which requires both children and throws a
 * NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSigninPhoneEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView prefixView;

  @NonNull
  public static ZmSigninPhoneEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSigninPhoneEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind receives the row root. It is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_signin_phone_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmSigninPhoneEmailViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputView, @NonNull TextView prefixView) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.prefixView = prefixView;
  }

  @NonNull
  public static ZmSigninPhoneEmailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // Checked after inputView, so when both views are missing the message names inputView's ID.
      id = AppResources.ViewIds.prefixView;
      TextView prefixView = ViewBindings.findChildViewById(rootView, id);
      if (prefixView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZmSigninPhoneEmailViewBinding((LinearLayout) rootView, inputView, prefixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

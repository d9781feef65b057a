/*
 * Holds typed references to the views of the zm_dialog_auto_calling layout: a LinearLayout root
 * with one required TextView child. Either inflate overload builds the view tree and hands it to
 * bind. bind looks the child up by id and throws if it is absent, and it can also be called
 * directly on a tree inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDialogAutoCallingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public static ZmDialogAutoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogAutoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand lets a non-null parent supply layout params
    // while keeping one path for both cases; a true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_dialog_auto_calling, parent, false);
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

  private ZmDialogAutoCallingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPhoneNumber) {
    this.rootView = rootView;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @NonNull
  public static ZmDialogAutoCallingBinding bind(@NonNull View rootView) {

    // ID: txtPhoneNumber
    int i_txtPhoneNumber = AppResources.ViewIds.txtPhoneNumber;
    TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, i_txtPhoneNumber);
    if (txtPhoneNumber == null) {
      String missingId = rootView.getResources().getResourceName(i_txtPhoneNumber);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmDialogAutoCallingBinding((LinearLayout) rootView, txtPhoneNumber);
  }
}

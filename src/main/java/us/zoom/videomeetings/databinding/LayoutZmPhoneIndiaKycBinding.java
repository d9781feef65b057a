/*
 * Binds the layout_zm_phone_india_kyc layout to typed fields: two image views, a nested linear
 * container and two text views. inflate builds the tree and hands it to bind. bind resolves the
 * five children by ID in order and returns a holder only when all are present. Otherwise it
 * throws, naming the first ID not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class LayoutZmPhoneIndiaKycBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imgAlert;

  @NonNull public final ImageView imgAlertClose;

  @NonNull public final LinearLayout linAlert;

  @NonNull public final TextView txtAlert;

  @NonNull public final TextView txtTry;

  private LayoutZmPhoneIndiaKycBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlert,
      @NonNull ImageView imgAlertClose, @NonNull LinearLayout linAlert,
      @NonNull TextView txtAlert, @NonNull TextView txtTry) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgAlertClose = imgAlertClose;
    this.linAlert = linAlert;
    this.txtAlert = txtAlert;
    this.txtTry = txtTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the root's layout parameters come from
    // whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, and attaching is done
    // by hand below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_zm_phone_india_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id holding that view's ID, and later views are then never
    // searched.
    missingId: {
      id = AppResources.ViewIds.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAlertClose;
      ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linAlert;
      // This linAlert is a child found by ID, separate from the root LinearLayout held in
      // rootView.
      LinearLayout linAlert = ViewBindings.findChildViewById(rootView, id);
      if (linAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_try;
      TextView txtTry = ViewBindings.findChildViewById(rootView, id);
      if (txtTry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though every child was found.
      return new LayoutZmPhoneIndiaKycBinding((LinearLayout) rootView, imgAlert, imgAlertClose,
          linAlert, txtAlert, txtTry);
    }
    // For example, if only txtAlert is absent, the three earlier lookups succeed, txt_try is never
    // tried, and the message names txtAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_fingerprint_authentication_dialog layout to typed fields: two TextViews with button
 * ids, an icon, a LinearLayout row, and title and description texts under a LinearLayout root.
 * inflate builds the layout and delegates to bind, which resolves the six children in a fixed
 * order and throws naming the first id it cannot find.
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

public final class ZmFingerprintAuthenticationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnterPasswd;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private ZmFingerprintAuthenticationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnterPasswd,
      @NonNull ImageView fingerprintIcon, @NonNull LinearLayout llButton, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnterPasswd = btnEnterPasswd;
    this.fingerprintIcon = fingerprintIcon;
    this.llButton = llButton;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and
    // attachToParent true with no parent throws from addView.
    View root = inflater.inflate(AppResources.layout.zm_fingerprint_authentication_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block on the first null, leaving id set to the missing view's id.
    missingId: {
      // The id btn_cancel is resolved as a TextView, not a Button, so the field btnCancel is typed
      // TextView; a view of an unrelated class under this id makes the assignment throw
      // ClassCastException.
      id = AppResources.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.btn_enter_passwd;
      TextView btnEnterPasswd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPasswd == null) {
        break missingId;
      }

      id = AppResources.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = AppResources.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = AppResources.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must be a LinearLayout or the cast
      // throws.
      return new ZmFingerprintAuthenticationDialogBinding((LinearLayout) rootView, btnCancel,
          btnEnterPasswd, fingerprintIcon, llButton, txtDesc, txtTitle);
    }
    // The id's name, not its number, goes into the message so the missing view can be matched to
    // the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

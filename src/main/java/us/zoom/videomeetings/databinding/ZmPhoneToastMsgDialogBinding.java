/*
 * Inflates the phone toast message dialog layout and keeps references to its error icon and error
 * message text under a LinearLayout root. The inflate methods pass the new tree to bind. bind
 * needs both children by id and otherwise throws a NullPointerException naming the first one
 * missing.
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

public final class ZmPhoneToastMsgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgErrorIcon;

  @NonNull
  public final TextView txtErrorMsg;

  /**
   * Built only inside bind, so neither view field is ever null.
   */
  private ZmPhoneToastMsgDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgErrorIcon, @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.imgErrorIcon = imgErrorIcon;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneToastMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneToastMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. Attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_phone_toast_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneToastMsgDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The icon is checked before the text, so a layout that lacks both reports imgErrorIcon.
    missingId: {
      id = AppResources.ViewIds.imgErrorIcon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new ZmPhoneToastMsgDialogBinding((LinearLayout) rootView, imgErrorIcon, txtErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

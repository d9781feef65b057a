/*
 * Binds the zm_fragment_pbx_nfc_sign_device layout to typed references: its FrameLayout root, a
 * button, an image view and two text views. The inflate overloads create the tree and pass it to
 * bind, which finds the four children in order. The binding is built only if all four exist;
 * otherwise bind throws with the first missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxNfcSignDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivNfcSignStatus;

  @NonNull
  public final TextView txtNfcSignContent;

  @NonNull
  public final TextView txtNfcSignTitle;

  /**
   * Reachable only from bind, which has already checked each argument for null.
   */
  private ZmFragmentPbxNfcSignDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView ivNfcSignStatus,
      @NonNull TextView txtNfcSignContent, @NonNull TextView txtNfcSignTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivNfcSignStatus = ivNfcSignStatus;
    this.txtNfcSignContent = txtNfcSignContent;
    this.txtNfcSignTitle = txtNfcSignTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whatever code adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_nfc_sign_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw. Example: if
    // txt_nfc_sign_content is missing, btnCancel and iv_nfc_sign_status were already found, id
    // holds the third lookup's id, and txt_nfc_sign_title is never searched for.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_nfc_sign_status;
      ImageView ivNfcSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcSignStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_nfc_sign_content;
      TextView txtNfcSignContent = ViewBindings.findChildViewById(rootView, id);
      if (txtNfcSignContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_nfc_sign_title;
      TextView txtNfcSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNfcSignTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other type throws a
      // ClassCastException here.
      return new ZmFragmentPbxNfcSignDeviceBinding((FrameLayout) rootView, btnCancel, ivNfcSignStatus,
          txtNfcSignContent, txtNfcSignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the id of the lookup that broke out, so only the first missing view is named even
    // if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

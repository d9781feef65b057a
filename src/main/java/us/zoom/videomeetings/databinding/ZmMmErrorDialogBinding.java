/*
 * Gives typed access to the two children of the error-dialog layout, an icon and a message text,
 * under a LinearLayout root. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child and throws a NullPointerException naming the first one it
 * cannot find.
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

import us.zoom.videomeetings.R;

public final class ZmMmErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgErrorIcon;

  @NonNull
  public final TextView txtErrorMsg;

  /**
   * Detached inflation with no parent, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmMmErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view,
    // and bind then gets the new root rather than the parent. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zm_mm_error_dialog, parent, false);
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

  private ZmMmErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgErrorIcon,
      @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.imgErrorIcon = imgErrorIcon;
    this.txtErrorMsg = txtErrorMsg;
  }

  @NonNull
  public static ZmMmErrorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgErrorIcon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout; any other root type throws ClassCastException here.
      return new ZmMmErrorDialogBinding((LinearLayout) rootView, imgErrorIcon, txtErrorMsg);
    }
    // id still holds the lookup that failed, so only that view is named even if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

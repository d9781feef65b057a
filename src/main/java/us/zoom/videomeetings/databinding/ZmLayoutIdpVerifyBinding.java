/*
 * Gives typed access to a layout whose root LinearLayout holds a close ImageView, an OK Button and
 * a ZMCommonTextView. Both inflate overloads end in bind, which looks up each child once and
 * throws if any is absent. A returned binding therefore holds every reference non-null, and
 * callers read its public final fields instead of repeating view lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutIdpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ZMCommonTextView txtInfo;

  @NonNull
  public static ZmLayoutIdpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutIdpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params for root from it, while attachToRoot
    // false leaves attaching to the addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_layout_idp_verify, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind( root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutIdpVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnOK, @NonNull ZMCommonTextView txtInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOK = btnOK;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public static ZmLayoutIdpVerifyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInfo;
      ZMCommonTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; a different root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ZmLayoutIdpVerifyBinding((LinearLayout) rootView, btnClose, btnOK, txtInfo);
    }
    // Lookups run in field order, so if btnOK and txtInfo were both absent, id still holds btnOK's
    // id and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

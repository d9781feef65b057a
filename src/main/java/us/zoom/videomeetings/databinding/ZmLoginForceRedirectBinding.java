/*
 * Wraps the zm_login_force_redirect layout with typed references to five required children and its
 * LinearLayout root. Inflation goes through the three-argument inflate, which never lets the
 * inflater attach and adds the root itself when asked. It then defers to bind, which checks each
 * child in field order and throws a NullPointerException naming the first absent id.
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

public final class ZmLoginForceRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llRedirect;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmLoginForceRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLoginForceRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because attaching is done by addView below. A
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(AppResources.layout.zm_login_force_redirect, parent, false);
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

  private ZmLoginForceRedirectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llRedirect, @NonNull TextView txtOk,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llRedirect = llRedirect;
    this.txtOk = txtOk;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmLoginForceRedirectBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up so the failure path can name it after breaking out of the
    // labeled block.
    int id;
    missingId: {
      id = AppResources.ViewIds.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llRedirect;
      LinearLayout llRedirect = ViewBindings.findChildViewById(rootView, id);
      if (llRedirect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmLoginForceRedirectBinding((LinearLayout) rootView, llCancel, llRedirect, txtOk,
          txtSubTitle, txtTitle);
    }
    // getResourceName converts the numeric id into its full resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_proxy_user_password layout: two EditText fields, the two LinearLayout panels around
 * them and an instruction text, all under a LinearLayout root. inflate creates the view tree and
 * hands it to bind, which resolves the five children by id in declaration order. bind stops at the
 * first missing child and throws NullPointerException with its resource name, so every public
 * field of a returned binding refers to a real view.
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

public final class ZmProxyUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout panelPassword;

  @NonNull
  public final LinearLayout panelUserName;

  @NonNull
  public final TextView txtInstructions;

  /**
   * Private constructor, reachable only through bind once all five lookups have succeeded.
   */
  private ZmProxyUserPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPassword,
      @NonNull EditText edtUserName, @NonNull LinearLayout panelPassword,
      @NonNull LinearLayout panelUserName, @NonNull TextView txtInstructions) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.panelPassword = panelPassword;
    this.panelUserName = panelUserName;
    this.txtInstructions = txtInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmProxyUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmProxyUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach. Attachment is done
    // separately below, so the value returned is always the inflated root and never parent.
    View root = inflater.inflate(AppResources.layout.zm_proxy_user_password, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmProxyUserPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // edtPassword is searched first, so it is the id reported when, for example, both it and
      // txtInstructions are absent.
      id = AppResources.ViewIds.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPassword;
      LinearLayout panelPassword = ViewBindings.findChildViewById(rootView, id);
      if (panelPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUserName;
      LinearLayout panelUserName = ViewBindings.findChildViewById(rootView, id);
      if (panelUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a layout with any other top element fails here with
      // ClassCastException.
      return new ZmProxyUserPasswordBinding((LinearLayout) rootView, edtPassword, edtUserName,
          panelPassword, panelUserName, txtInstructions);
    }
    // id still holds the lookup that failed, because each block sets id before searching and
    // breaks immediately when the search returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

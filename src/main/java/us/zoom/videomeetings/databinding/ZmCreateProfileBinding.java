/*
 * Binds the profile-creation layout. Its root LinearLayout holds back and OK buttons, first name,
 * last name, password and verify-password fields, a LinearLayout title bar, and error, message and
 * title text views. inflate inflates the layout and passes it to bind, which resolves all ten
 * children by ID and builds the binding only when none is missing. The public fields are final and
 * set once in the private constructor, so a binding always refers to the views it was built with.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCreateProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtVerifyPassword;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding: with no parent supplied, the root gets no parent layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. That way inflate returns the
    // layout's own root, which bind needs, rather than the parent, and attaching is done by hand
    // afterwards.
    View root = inflater.inflate(AppResources.layout.zm_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received.
    return rootView;
  }

  private ZmCreateProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnOK, @NonNull EditText edtFirstName, @NonNull EditText edtLastName,
      @NonNull EditText edtPassword, @NonNull EditText edtVerifyPassword,
      @NonNull LinearLayout panelTitleBar, @NonNull TextView txtError, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOK = btnOK;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.edtVerifyPassword = edtVerifyPassword;
    this.panelTitleBar = panelTitleBar;
    this.txtError = txtError;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmCreateProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // Lookups stop at the first failure, so when several views are missing only the earliest in
      // this order is reported. For example, if both edtPassword and txtError are absent, the
      // exception names edtPassword.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtVerifyPassword;
      EditText edtVerifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // The title bar is typed as a plain LinearLayout here, so the view with this ID must be a
      // LinearLayout or a subclass. Otherwise the assignment from findChildViewById fails with a
      // ClassCastException.
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmCreateProfileBinding((LinearLayout) rootView, btnBack, btnOK, edtFirstName,
          edtLastName, edtPassword, edtVerifyPassword, panelTitleBar, txtError, txtMessage,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_login_block_fragment layout. The two-argument-less inflate delegates to the full
 * one, which inflates without attaching, optionally adds the root to the parent, and hands it to
 * bind. bind looks up nine child views in a fixed order and stops at the first missing one,
 * throwing with its resource name. Otherwise it builds an instance whose ten public view fields
 * and root are all non-null. viewLogin is not looked up but is the root itself, so it and getRoot
 * return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmLoginBlockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFullName;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtPrivacy;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Holds the very same LinearLayout as rootView, because bind assigns both from the one root
   * cast.
   */
  @NonNull
  public final LinearLayout viewLogin;

  @NonNull
  public static ZmLoginBlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLoginBlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; attachment happens in
    // addView. That call throws if attachToParent is true while parent is null.
    View root = inflater.inflate(AppResources.layout.zm_login_block_fragment, parent, false);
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

  private ZmLoginBlockFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSubmit, @NonNull EditText edtEmail, @NonNull EditText edtFullName,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtEmail,
      @NonNull ZMCommonTextView txtName, @NonNull ZMCommonTextView txtPrivacy,
      @NonNull ZMCommonTextView txtTitle, @NonNull LinearLayout viewLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.edtEmail = edtEmail;
    this.edtFullName = edtFullName;
    this.panelTitleBar = panelTitleBar;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPrivacy = txtPrivacy;
    this.txtTitle = txtTitle;
    this.viewLogin = viewLogin;
  }

  @NonNull
  public static ZmLoginBlockFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the code after the block can report which view was
    // absent.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, if both
      // btnSubmit and txtTitle are missing, only btnSubmit is named, because its break comes
      // first.
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtFullName;
      EditText edtFullName = ViewBindings.findChildViewById(rootView, id);
      if (edtFullName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPrivacy;
      ZMCommonTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Not a lookup. The root is reused as viewLogin, so a root that is not a LinearLayout fails
      // here with ClassCastException before the constructor runs.
      LinearLayout viewLogin = (LinearLayout) rootView;

      // Arguments are positional. Swapping two of the same type, such as txtEmail and txtName,
      // would still compile but bind the wrong views.
      return new ZmLoginBlockFragmentBinding((LinearLayout) rootView, btnBack, btnSubmit, edtEmail,
          edtFullName, panelTitleBar, txtEmail, txtName, txtPrivacy, txtTitle, viewLogin);
    }
    // Only reachable through a break. id then names the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

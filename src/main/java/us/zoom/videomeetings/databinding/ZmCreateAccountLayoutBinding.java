/*
 * Binds the account-creation layout, either by inflating it or by taking an already inflated view.
 * It resolves the cancel and create buttons, the title bar, three EditText fields, the title, the
 * password show button and the validation tip by ID. These are exposed as final fields beside the
 * root LinearLayout. inflate always delegates to bind, so both paths apply the same all-or-nothing
 * check: a binding is built only when each of the nine views is found, and otherwise bind throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCreateAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Button zmSignupPwdShowBtn;

  @NonNull
  public final ZMTextView zmSignupPwdValidationTip;

  @NonNull
  public static ZmCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and has no parent-derived layout params, so callers
    // must add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so that LayoutInflater can build layout params from
    // it without attaching; the addView below then does the attaching. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.zm_create_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, cast to LinearLayout.
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZmCreateAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnCreateAccount,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull EditText txtFirstName,
      @NonNull EditText txtLastName, @NonNull EditText txtPassword, @NonNull TextView txtTitle,
      @NonNull Button zmSignupPwdShowBtn, @NonNull ZMTextView zmSignupPwdValidationTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateAccount = btnCreateAccount;
    this.panelTitleBar = panelTitleBar;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtTitle = txtTitle;
    this.zmSignupPwdShowBtn = zmSignupPwdShowBtn;
    this.zmSignupPwdValidationTip = zmSignupPwdValidationTip;
  }

  @NonNull
  public static ZmCreateAccountLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, and each stores its ID in id first. A break therefore
      // leaves id naming exactly the view that was not found, and the views after it are never
      // looked up.
      id = AppResources.ViewIds.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFirstName;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLastName;
      EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_pwd_show_btn;
      Button zmSignupPwdShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupPwdShowBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_pwd_validation_tip;
      ZMTextView zmSignupPwdValidationTip = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupPwdValidationTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type makes
      // bind fail with ClassCastException even when every child exists.
      return new ZmCreateAccountLayoutBinding((LinearLayout) rootView, btnCancel, btnCreateAccount,
          panelTitleBar, txtFirstName, txtLastName, txtPassword, txtTitle, zmSignupPwdShowBtn,
          zmSignupPwdValidationTip);
    }
    // Turns the numeric ID into its resource name for the message. For example, when only the
    // password show button is absent, id still holds AppResources.ViewIds.zm_signup_pwd_show_btn
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

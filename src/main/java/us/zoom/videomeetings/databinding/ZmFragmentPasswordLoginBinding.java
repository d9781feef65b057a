/*
 * Wraps the view tree inflated from AppResources.layout.zm_fragment_password_login in an object
 * whose final fields hold its eleven required child views, so callers can use them without their
 * own findViewById calls. Either inflate overload builds the tree and hands its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each child by id in
 * a fixed order and passes them all to the private constructor. If any child is missing, bind
 * throws instead of returning a partly filled object, so every field of an existing instance is
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPasswordLoginBinding implements ViewBinding {
  /**
   * This is the view bind received, kept under its LinearLayout type and returned by getRoot; the
   * cast in bind throws ClassCastException if the layout's root is another class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnSignIn;

  @NonNull
  public final ZMPrismButton btnTryAnotherWay;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final LinearLayout topNamePanel;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final Button zmChangeBtn;

  @NonNull
  public final TextView zmDisplayTitle;

  @NonNull
  public final ZMPrismButton zmForgetPasswordBtn;

  @NonNull
  public final TextView zmSignPassErrorMsgView;

  @NonNull
  public final LinearLayout zmSignPasswordLayout;

  @NonNull
  public final Button zmSignPwdShowBtn;

  /**
   * This overload inflates with no parent, so the root gets no layout params from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ZmFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the root detached. Attaching by hand below means root is always the
    // layout's own root, never the parent, which is what bind needs.
    View root = inflater.inflate(AppResources.layout.zm_fragment_password_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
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

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked every argument for null.
   */
  private ZmFragmentPasswordLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnSignIn, @NonNull ZMPrismButton btnTryAnotherWay,
      @NonNull ScrollView panelOptions, @NonNull LinearLayout topNamePanel,
      @NonNull EditText txtPassword, @NonNull Button zmChangeBtn, @NonNull TextView zmDisplayTitle,
      @NonNull ZMPrismButton zmForgetPasswordBtn, @NonNull TextView zmSignPassErrorMsgView,
      @NonNull LinearLayout zmSignPasswordLayout, @NonNull Button zmSignPwdShowBtn) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnTryAnotherWay = btnTryAnotherWay;
    this.panelOptions = panelOptions;
    this.topNamePanel = topNamePanel;
    this.txtPassword = txtPassword;
    this.zmChangeBtn = zmChangeBtn;
    this.zmDisplayTitle = zmDisplayTitle;
    this.zmForgetPasswordBtn = zmForgetPasswordBtn;
    this.zmSignPassErrorMsgView = zmSignPassErrorMsgView;
    this.zmSignPasswordLayout = zmSignPasswordLayout;
    this.zmSignPwdShowBtn = zmSignPwdShowBtn;
  }

  @NonNull
  public static ZmFragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSignIn;
      // findChildViewById scans the root's children in order and returns the first descendant with
      // this id, so if the id appears twice, the first match wins. The typed assignment throws
      // ClassCastException if that view is of another class.
      ZMPrismButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTryAnotherWay;
      ZMPrismButton btnTryAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAnotherWay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topNamePanel;
      LinearLayout topNamePanel = ViewBindings.findChildViewById(rootView, id);
      if (topNamePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_change_btn;
      Button zmChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmChangeBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_display_title;
      TextView zmDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDisplayTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_forget_password_btn;
      ZMPrismButton zmForgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmForgetPasswordBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_pass_errorMsgView;
      TextView zmSignPassErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPassErrorMsgView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_password_layout;
      LinearLayout zmSignPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPasswordLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_pwd_show_btn;
      Button zmSignPwdShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPwdShowBtn == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The root is cast rather than
      // looked up, because findChildViewById searches below the root and never returns the root
      // itself.
      return new ZmFragmentPasswordLoginBinding((LinearLayout) rootView, btnSignIn,
          btnTryAnotherWay, panelOptions, topNamePanel, txtPassword, zmChangeBtn, zmDisplayTitle,
          zmForgetPasswordBtn, zmSignPassErrorMsgView, zmSignPasswordLayout, zmSignPwdShowBtn);
    }
    // Example: if the first four views exist but txtPassword does not, id holds
    // AppResources.ViewIds.txtPassword here and the message ends with that id's full resource
    // name. Views after txtPassword are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

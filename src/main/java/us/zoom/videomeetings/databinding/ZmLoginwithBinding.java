/*
 * Binds the zm_loginwith layout, exposing fifteen child views plus the LinearLayout root as
 * non-null final fields. The full inflate builds the root detached, attaches it only when asked,
 * then calls bind. bind resolves fourteen children by id in field order and breaks out at the
 * first one missing, so the thrown message names exactly that id. viewLogin is not found by lookup
 * but is the root itself, cast in the middle of the sequence without touching id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZMPhoneEmailInputView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmLoginwithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMPrismButton btnLoginZoom;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final ZMPhoneEmailInputView edtUserName;

  @NonNull
  public final TextView errorMsgView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleDomain;

  @NonNull
  public final ImageView titleDropDown;

  @NonNull
  public final RelativeLayout titleText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvEnterAccountTip;

  /**
   * The same object as rootView, taken from the root cast in bind rather than found among the
   * children.
   */
  @NonNull
  public final LinearLayout viewLogin;

  /**
   * Holds the ViewStub object itself. Once the stub is inflated it replaces itself in the
   * hierarchy, but this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub viewStubInternational;

  /**
   * The field name is the camel-case form of the zm_signin_switch_account id used in bind.
   */
  @NonNull
  public final Button zmSigninSwitchAccount;

  @NonNull
  public static ZmLoginwithBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no layout params come from a container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLoginwithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params, with attachToRoot false; the explicit
    // addView does the attaching. attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(AppResources.layout.zm_loginwith, parent, false);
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
   * Sixteen positional parameters in field order. Several share a type (TextView, RelativeLayout,
   * Button), so a reordered call would compile yet bind the wrong views.
   */
  private ZmLoginwithBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ZMPrismButton btnLoginZoom, @NonNull Button btnSignup,
      @NonNull ZMPhoneEmailInputView edtUserName, @NonNull TextView errorMsgView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RelativeLayout title,
      @NonNull TextView titleDomain, @NonNull ImageView titleDropDown,
      @NonNull RelativeLayout titleText, @NonNull TextView titleTextView,
      @NonNull TextView tvEnterAccountTip, @NonNull LinearLayout viewLogin,
      @NonNull ViewStub viewStubInternational, @NonNull Button zmSigninSwitchAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLoginZoom = btnLoginZoom;
    this.btnSignup = btnSignup;
    this.edtUserName = edtUserName;
    this.errorMsgView = errorMsgView;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.titleDomain = titleDomain;
    this.titleDropDown = titleDropDown;
    this.titleText = titleText;
    this.titleTextView = titleTextView;
    this.tvEnterAccountTip = tvEnterAccountTip;
    this.viewLogin = viewLogin;
    this.viewStubInternational = viewStubInternational;
    this.zmSigninSwitchAccount = zmSigninSwitchAccount;
  }

  @NonNull
  public static ZmLoginwithBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the failing id, which the code after
    // the block reports.
    int id;
    missingId: {
      // Checks run in the order below. If, say, both titleDomain and zmSigninSwitchAccount are
      // absent, titleDomain is reported because its check comes first.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLoginZoom;
      ZMPrismButton btnLoginZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginZoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtUserName;
      ZMPhoneEmailInputView edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorMsgView;
      TextView errorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleDomain;
      TextView titleDomain = ViewBindings.findChildViewById(rootView, id);
      if (titleDomain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleDropDown;
      ImageView titleDropDown = ViewBindings.findChildViewById(rootView, id);
      if (titleDropDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleText;
      RelativeLayout titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEnterAccountTip;
      TextView tvEnterAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAccountTip == null) {
        break missingId;
      }

      // Not a lookup and id is left unchanged, so a failure in the next two checks still reports
      // their own id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout viewLogin = (LinearLayout) rootView;

      id = AppResources.ViewIds.viewStubInternational;
      ViewStub viewStubInternational = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInternational == null) {
        break missingId;
      }

      // The resource id uses snake case while the local variable and field use camel case.
      id = AppResources.ViewIds.zm_signin_switch_account;
      Button zmSigninSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninSwitchAccount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; rootView is cast again
      // here for the root field.
      return new ZmLoginwithBinding((LinearLayout) rootView, btnBack, btnLoginZoom, btnSignup,
          edtUserName, errorMsgView, panelTitleBar, title, titleDomain, titleDropDown, titleText,
          titleTextView, tvEnterAccountTip, viewLogin, viewStubInternational, zmSigninSwitchAccount);
    }
    // Only reached through a break. The resource name of id identifies the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

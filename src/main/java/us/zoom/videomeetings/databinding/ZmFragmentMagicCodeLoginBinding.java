/*
 * Inflates a layout with a LinearLayout root and holds typed references to thirteen of its
 * children: three buttons, five text views, a ZmVerifySmsCodeView and four containers (one
 * ScrollView and three LinearLayouts). Both inflate overloads delegate to bind, which resolves the
 * ids one by one in field order and hands all thirteen views to the private constructor, or stops
 * at the first missing id and throws a NullPointerException naming it. Every field is final and
 * non-null, so callers can use them without checks for as long as they hold the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentMagicCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnSignIn;

  @NonNull
  public final ZMPrismButton btnTryAnotherWay;

  @NonNull
  public final ZMCommonTextView descText;

  /**
   * panelOptions is a ScrollView found beneath the LinearLayout root, so scrolling in this layout
   * happens inside that child rather than at the root.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final LinearLayout topNamePanel;

  /**
   * zmChangeBtn is a plain Button while the other two buttons are ZMPrismButton; a type change in
   * the layout must be matched here and in bind, or the typed assignment there throws
   * ClassCastException.
   */
  @NonNull
  public final Button zmChangeBtn;

  @NonNull
  public final TextView zmDisplayTitle;

  @NonNull
  public final TextView zmSignCodeErrorMsgView;

  @NonNull
  public final LinearLayout zmSignCodeLayout;

  @NonNull
  public final LinearLayout zmSignDisplayResendLayout;

  @NonNull
  public final ZMCommonTextView zmSignVerificationCountdown;

  /**
   * ZmVerifySmsCodeView comes from another package of this program; the layout entry for
   * zm_sign_verify_code_view must be that class or a subclass.
   */
  @NonNull
  public final ZmVerifySmsCodeView zmSignVerifyCodeView;

  @NonNull
  public static ZmFragmentMagicCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentMagicCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root, then adds it to parent by hand;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_magic_code_login, parent, false);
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
   * Several neighbouring parameters share a type (the two ZMPrismButton, the two TextView, the
   * last two LinearLayout), so the compiler would not catch a swap between them; the order here
   * must match the call in bind.
   */
  private ZmFragmentMagicCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnSignIn, @NonNull ZMPrismButton btnTryAnotherWay,
      @NonNull ZMCommonTextView descText, @NonNull ScrollView panelOptions,
      @NonNull ZMCommonTextView resend, @NonNull LinearLayout topNamePanel,
      @NonNull Button zmChangeBtn, @NonNull TextView zmDisplayTitle,
      @NonNull TextView zmSignCodeErrorMsgView, @NonNull LinearLayout zmSignCodeLayout,
      @NonNull LinearLayout zmSignDisplayResendLayout,
      @NonNull ZMCommonTextView zmSignVerificationCountdown,
      @NonNull ZmVerifySmsCodeView zmSignVerifyCodeView) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnTryAnotherWay = btnTryAnotherWay;
    this.descText = descText;
    this.panelOptions = panelOptions;
    this.resend = resend;
    this.topNamePanel = topNamePanel;
    this.zmChangeBtn = zmChangeBtn;
    this.zmDisplayTitle = zmDisplayTitle;
    this.zmSignCodeErrorMsgView = zmSignCodeErrorMsgView;
    this.zmSignCodeLayout = zmSignCodeLayout;
    this.zmSignDisplayResendLayout = zmSignDisplayResendLayout;
    this.zmSignVerificationCountdown = zmSignVerificationCountdown;
    this.zmSignVerifyCodeView = zmSignVerifyCodeView;
  }

  @NonNull
  public static ZmFragmentMagicCodeLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Thirteen lookups run in field order; if only zm_sign_code_layout and resend were absent,
    // resend is reached first as the fifth lookup and is the id reported.
    missingId: {
      id = AppResources.ViewIds.btnSignIn;
      ZMPrismButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTryAnotherWay;
      ZMPrismButton btnTryAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAnotherWay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.descText;
      ZMCommonTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topNamePanel;
      LinearLayout topNamePanel = ViewBindings.findChildViewById(rootView, id);
      if (topNamePanel == null) {
        break missingId;
      }

      // From here the id constants use underscores while the fields do not; the id constant, not
      // the field name, is what must match the layout.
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

      id = AppResources.ViewIds.zm_sign_code_errorMsgView;
      TextView zmSignCodeErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignCodeErrorMsgView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_code_layout;
      LinearLayout zmSignCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignCodeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_display_resend_layout;
      LinearLayout zmSignDisplayResendLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignDisplayResendLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_verification_countdown;
      ZMCommonTextView zmSignVerificationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (zmSignVerificationCountdown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_verify_code_view;
      ZmVerifySmsCodeView zmSignVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignVerifyCodeView == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ZmFragmentMagicCodeLoginBinding((LinearLayout) rootView, btnSignIn,
          btnTryAnotherWay, descText, panelOptions, resend, topNamePanel, zmChangeBtn,
          zmDisplayTitle, zmSignCodeErrorMsgView, zmSignCodeLayout, zmSignDisplayResendLayout,
          zmSignVerificationCountdown, zmSignVerifyCodeView);
    }
    // The name comes from the id left by the last lookup, which is the failing one, since every
    // later lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one layout resource, so callers can reach them without
 * doing their own lookups. A caller gets an instance from inflate, which builds the view tree from
 * the layout resource and hands it to bind, or calls bind directly on a tree that already exists.
 * bind finds each required child by id in a fixed order and builds the binding only when every one
 * is present. The first missing view stops construction with an exception that names its resource.
 * After that, the object only gives out the views it was given and holds no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * Every field is final and is set once by the private constructor, so instances come only from
 * bind or inflate, and those guarantee that each field refers to a real view.
 */
public final class ZmLayoutMfaAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers place the whole tree as one unit; bind
   * casts the supplied root to LinearLayout, so a tree with any other root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three ScrollView containers bound from the same tree, along with smsView and
   * recoveryView; nothing in this class shows or hides them, so any switching between them is left
   * to the caller.
   */
  @NonNull
  public final ScrollView appAuthView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final Button btnMFAVerify;

  @NonNull
  public final Button btnVerifyApp;

  @NonNull
  public final EditText enterCode;

  @NonNull
  public final ZMCommonTextView enterCodeByApp;

  @NonNull
  public final ZMCommonTextView enterCodeRecovery;

  @NonNull
  public final EditText enterVerifyCode;

  @NonNull
  public final ZMCommonTextView otherOptionsForSms;

  @NonNull
  public final ZMCommonTextView otherOptionsInVerify;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView phoneNumber;

  @NonNull
  public final ZMCommonTextView recoveryOtherOptions;

  @NonNull
  public final ScrollView recoveryView;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final Button sendViaSMS;

  @NonNull
  public final ScrollView smsView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Declared as the custom code view type rather than a plain View, so bind's lookup for this id
   * must find a view of that class or fail with ClassCastException.
   */
  @NonNull
  public final ZmVerifySmsCodeView verifyCode;

  @NonNull
  public final View viewRight;

  @NonNull
  public final TextView zmSignMfaRecoveryErrorMsgView;

  @NonNull
  public final TextView zmSignMfaSmsErrorMsgView;

  @NonNull
  public final TextView zmSignMfaVerifyErrorMsgView;

  /**
   * Private so that the only callers are the bind methods, which have already checked every
   * argument for null; the constructor stores the arguments without checking them again.
   */
  private ZmLayoutMfaAuthBinding(@NonNull LinearLayout rootView, @NonNull ScrollView appAuthView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull LinearLayout btnLeft,
      @NonNull Button btnMFAVerify, @NonNull Button btnVerifyApp, @NonNull EditText enterCode,
      @NonNull ZMCommonTextView enterCodeByApp, @NonNull ZMCommonTextView enterCodeRecovery,
      @NonNull EditText enterVerifyCode, @NonNull ZMCommonTextView otherOptionsForSms,
      @NonNull ZMCommonTextView otherOptionsInVerify,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView phoneNumber,
      @NonNull ZMCommonTextView recoveryOtherOptions, @NonNull ScrollView recoveryView,
      @NonNull ZMCommonTextView resend, @NonNull LinearLayout scrollLayout,
      @NonNull Button sendViaSMS, @NonNull ScrollView smsView, @NonNull ZMCommonTextView txtTitle,
      @NonNull ZmVerifySmsCodeView verifyCode, @NonNull View viewRight,
      @NonNull TextView zmSignMfaRecoveryErrorMsgView,
      @NonNull TextView zmSignMfaSmsErrorMsgView, @NonNull TextView zmSignMfaVerifyErrorMsgView) {
    this.rootView = rootView;
    this.appAuthView = appAuthView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnLeft = btnLeft;
    this.btnMFAVerify = btnMFAVerify;
    this.btnVerifyApp = btnVerifyApp;
    this.enterCode = enterCode;
    this.enterCodeByApp = enterCodeByApp;
    this.enterCodeRecovery = enterCodeRecovery;
    this.enterVerifyCode = enterVerifyCode;
    this.otherOptionsForSms = otherOptionsForSms;
    this.otherOptionsInVerify = otherOptionsInVerify;
    this.panelTitleBar = panelTitleBar;
    this.phoneNumber = phoneNumber;
    this.recoveryOtherOptions = recoveryOtherOptions;
    this.recoveryView = recoveryView;
    this.resend = resend;
    this.scrollLayout = scrollLayout;
    this.sendViaSMS = sendViaSMS;
    this.smsView = smsView;
    this.txtTitle = txtTitle;
    this.verifyCode = verifyCode;
    this.viewRight = viewRight;
    this.zmSignMfaRecoveryErrorMsgView = zmSignMfaRecoveryErrorMsgView;
    this.zmSignMfaSmsErrorMsgView = zmSignMfaSmsErrorMsgView;
    this.zmSignMfaVerifyErrorMsgView = zmSignMfaVerifyErrorMsgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_mfa_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it; the
    // block's last statement returns, so control reaches the code after the block only through a
    // break.
    missingId: {
      id = ViewIds.appAuthView;
      // findChildViewById searches the root's descendants, and the generic result is cast to the
      // declared type when assigned. A view with the right id but a different class therefore
      // throws ClassCastException instead of being reported as missing.
      ScrollView appAuthView = ViewBindings.findChildViewById(rootView, id);
      if (appAuthView == null) {
        break missingId;
      }

      id = ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = ViewIds.btnMFAVerify;
      Button btnMFAVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnMFAVerify == null) {
        break missingId;
      }

      id = ViewIds.btnVerifyApp;
      Button btnVerifyApp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyApp == null) {
        break missingId;
      }

      id = ViewIds.enterCode;
      EditText enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = ViewIds.enterCodeByApp;
      ZMCommonTextView enterCodeByApp = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeByApp == null) {
        break missingId;
      }

      id = ViewIds.enterCodeRecovery;
      ZMCommonTextView enterCodeRecovery = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeRecovery == null) {
        break missingId;
      }

      id = ViewIds.enterVerifyCode;
      EditText enterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (enterVerifyCode == null) {
        break missingId;
      }

      id = ViewIds.otherOptionsForSms;
      ZMCommonTextView otherOptionsForSms = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsForSms == null) {
        break missingId;
      }

      id = ViewIds.otherOptionsInVerify;
      ZMCommonTextView otherOptionsInVerify = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsInVerify == null) {
        break missingId;
      }

      id = ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = ViewIds.phoneNumber;
      ZMCommonTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = ViewIds.recoveryOtherOptions;
      ZMCommonTextView recoveryOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (recoveryOtherOptions == null) {
        break missingId;
      }

      id = ViewIds.recoveryView;
      ScrollView recoveryView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryView == null) {
        break missingId;
      }

      id = ViewIds.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = ViewIds.scrollLayout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = ViewIds.sendViaSMS;
      Button sendViaSMS = ViewBindings.findChildViewById(rootView, id);
      if (sendViaSMS == null) {
        break missingId;
      }

      id = ViewIds.smsView;
      ScrollView smsView = ViewBindings.findChildViewById(rootView, id);
      if (smsView == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.verifyCode;
      ZmVerifySmsCodeView verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = ViewIds.zm_sign_mfa_recovery_errorMsgView;
      TextView zmSignMfaRecoveryErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaRecoveryErrorMsgView == null) {
        break missingId;
      }

      id = ViewIds.zm_sign_mfa_sms_errorMsgView;
      TextView zmSignMfaSmsErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaSmsErrorMsgView == null) {
        break missingId;
      }

      id = ViewIds.zm_sign_mfa_verify_errorMsgView;
      TextView zmSignMfaVerifyErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaVerifyErrorMsgView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type fails here with ClassCastException, not with the missing-view message.
      return new ZmLayoutMfaAuthBinding((LinearLayout) rootView, appAuthView, btnBack, btnCancel,
          btnLeft, btnMFAVerify, btnVerifyApp, enterCode, enterCodeByApp, enterCodeRecovery,
          enterVerifyCode, otherOptionsForSms, otherOptionsInVerify, panelTitleBar, phoneNumber,
          recoveryOtherOptions, recoveryView, resend, scrollLayout, sendViaSMS, smsView, txtTitle,
          verifyCode, viewRight, zmSignMfaRecoveryErrorMsgView, zmSignMfaSmsErrorMsgView,
          zmSignMfaVerifyErrorMsgView);
    }
    // Reached only after a break, when id holds the first lookup that failed. For example, if
    // btnCancel is absent, appAuthView and btnBack were found, the message names btnCancel's
    // resource, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with some fields
    // unset; the message carries the full resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a bottom-sheet layout resource: a title row with a back button, plus four
 * LinearLayout containers and four RelativeLayout panels, each with its own TextViews. inflate
 * builds the view tree from the layout and passes it to bind. bind looks up every required child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The resulting object never changes and only gives out those views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * All fields are final and assigned once in the private constructor, so a binding can be obtained
 * only through bind or inflate, which refuse to build one while any view is missing.
 */
public final class ZmLayoutMfaTryAnotherBottomSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied root to LinearLayout, so this layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuthApp;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnRecovery;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final RelativeLayout panelAuthApp;

  @NonNull
  public final RelativeLayout panelEmail;

  @NonNull
  public final RelativeLayout panelRecovry;

  @NonNull
  public final RelativeLayout panelSMS;

  @NonNull
  public final View panelTitleRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final TextView zmSignMfaEmailIcon;

  /**
   * Four arrow TextViews are bound under numbered ids, and bind requires each of them, so removing
   * any one from the layout makes every bind call throw.
   */
  @NonNull
  public final TextView zmSigninMfaArrowView;

  @NonNull
  public final TextView zmSigninMfaArrowView1;

  @NonNull
  public final TextView zmSigninMfaArrowView2;

  @NonNull
  public final TextView zmSigninMfaArrowView3;

  @NonNull
  public final TextView zmSigninMfaAuthIcon;

  @NonNull
  public final TextView zmSigninMfaEmailDesc;

  @NonNull
  public final TextView zmSigninMfaShieldIcon;

  @NonNull
  public final TextView zmSigninMfaSmsDesc;

  @NonNull
  public final TextView zmSigninMfaSmsIcon;

  /**
   * Private, and reached only from bind after each argument has passed its null check; the
   * arguments are stored as given, without copying or further checks.
   */
  private ZmLayoutMfaTryAnotherBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAuthApp, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnRecovery,
      @NonNull LinearLayout btnSms, @NonNull RelativeLayout panelAuthApp,
      @NonNull RelativeLayout panelEmail, @NonNull RelativeLayout panelRecovry,
      @NonNull RelativeLayout panelSMS, @NonNull View panelTitleRight, @NonNull TextView txtTitle,
      @NonNull View viewRight, @NonNull TextView zmSignMfaEmailIcon,
      @NonNull TextView zmSigninMfaArrowView, @NonNull TextView zmSigninMfaArrowView1,
      @NonNull TextView zmSigninMfaArrowView2, @NonNull TextView zmSigninMfaArrowView3,
      @NonNull TextView zmSigninMfaAuthIcon, @NonNull TextView zmSigninMfaEmailDesc,
      @NonNull TextView zmSigninMfaShieldIcon, @NonNull TextView zmSigninMfaSmsDesc,
      @NonNull TextView zmSigninMfaSmsIcon) {
    this.rootView = rootView;
    this.btnAuthApp = btnAuthApp;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnRecovery = btnRecovery;
    this.btnSms = btnSms;
    this.panelAuthApp = panelAuthApp;
    this.panelEmail = panelEmail;
    this.panelRecovry = panelRecovry;
    this.panelSMS = panelSMS;
    this.panelTitleRight = panelTitleRight;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmSignMfaEmailIcon = zmSignMfaEmailIcon;
    this.zmSigninMfaArrowView = zmSigninMfaArrowView;
    this.zmSigninMfaArrowView1 = zmSigninMfaArrowView1;
    this.zmSigninMfaArrowView2 = zmSigninMfaArrowView2;
    this.zmSigninMfaArrowView3 = zmSigninMfaArrowView3;
    this.zmSigninMfaAuthIcon = zmSigninMfaAuthIcon;
    this.zmSigninMfaEmailDesc = zmSigninMfaEmailDesc;
    this.zmSigninMfaShieldIcon = zmSigninMfaShieldIcon;
    this.zmSigninMfaSmsDesc = zmSigninMfaSmsDesc;
    this.zmSigninMfaSmsIcon = zmSigninMfaSmsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_mfa_try_another_bottom_sheet,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing id; only a
    // complete set of views reaches the return at the block's end.
    missingId: {
      id = ViewIds.btnAuthApp;
      // The generic lookup result is cast to LinearLayout on assignment, so a view with this id
      // but of another class fails with ClassCastException, not with the missing-view exception.
      LinearLayout btnAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthApp == null) {
        break missingId;
      }

      id = ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = ViewIds.btnRecovery;
      LinearLayout btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = ViewIds.btnSms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = ViewIds.panelAuthApp;
      RelativeLayout panelAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (panelAuthApp == null) {
        break missingId;
      }

      id = ViewIds.panelEmail;
      RelativeLayout panelEmail = ViewBindings.findChildViewById(rootView, id);
      if (panelEmail == null) {
        break missingId;
      }

      id = ViewIds.panelRecovry;
      RelativeLayout panelRecovry = ViewBindings.findChildViewById(rootView, id);
      if (panelRecovry == null) {
        break missingId;
      }

      id = ViewIds.panelSMS;
      RelativeLayout panelSMS = ViewBindings.findChildViewById(rootView, id);
      if (panelSMS == null) {
        break missingId;
      }

      id = ViewIds.panelTitleRight;
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = ViewIds.zm_sign_mfa_email_icon;
      TextView zmSignMfaEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaEmailIcon == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_arrow_view;
      TextView zmSigninMfaArrowView = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_arrow_view1;
      TextView zmSigninMfaArrowView1 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView1 == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_arrow_view2;
      TextView zmSigninMfaArrowView2 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView2 == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_arrow_view3;
      TextView zmSigninMfaArrowView3 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView3 == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_auth_icon;
      TextView zmSigninMfaAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaAuthIcon == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_email_desc;
      TextView zmSigninMfaEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaEmailDesc == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_shield_icon;
      TextView zmSigninMfaShieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaShieldIcon == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_sms_desc;
      TextView zmSigninMfaSmsDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaSmsDesc == null) {
        break missingId;
      }

      id = ViewIds.zm_signin_mfa_sms_icon;
      TextView zmSigninMfaSmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaSmsIcon == null) {
        break missingId;
      }

      // The cast of the root happens only after every child lookup has succeeded, so a wrongly
      // typed root is detected last.
      return new ZmLayoutMfaTryAnotherBottomSheetBinding((LinearLayout) rootView, btnAuthApp,
          btnBack, btnEmail, btnRecovery, btnSms, panelAuthApp, panelEmail, panelRecovry, panelSMS,
          panelTitleRight, txtTitle, viewRight, zmSignMfaEmailIcon, zmSigninMfaArrowView,
          zmSigninMfaArrowView1, zmSigninMfaArrowView2, zmSigninMfaArrowView3, zmSigninMfaAuthIcon,
          zmSigninMfaEmailDesc, zmSigninMfaShieldIcon, zmSigninMfaSmsDesc, zmSigninMfaSmsIcon);
    }
    // Converts the stored integer id into its full resource name. For example, if btnEmail is
    // missing, btnAuthApp and btnBack were found, the message names btnEmail, and the views after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never hold a partly built binding; only the first missing view
    // is reported, so several absent views show up one per failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

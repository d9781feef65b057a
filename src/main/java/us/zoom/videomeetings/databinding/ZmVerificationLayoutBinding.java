/*
 * Gives typed access to the verification layout's root LinearLayout and the seven views inside it,
 * resolved once so callers need no repeated lookups. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then hand the root to bind. bind resolves the
 * children in a fixed order and constructs the binding only when all seven are present. Any absent
 * child ends in a NullPointerException whose message carries that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView zmSignupVerificationEmailTextview;

  @NonNull
  public final ZmVerifySmsCodeView zmSignupVerificationVerifyCode;

  @NonNull
  public static ZmVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params and nothing
    // is attached; callers who need those attributes honoured should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that bind always receives the inflated root itself, not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(AppResources.layout.zm_verification_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmVerificationLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnVerify, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView resend, @NonNull TextView txtTitle,
      @NonNull TextView zmSignupVerificationEmailTextview,
      @NonNull ZmVerifySmsCodeView zmSignupVerificationVerifyCode) {
    // Only bind calls this private constructor, and only after every argument has been checked for
    // null, which is what backs the NonNull marks on the fields.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVerify = btnVerify;
    this.panelTitleBar = panelTitleBar;
    this.resend = resend;
    this.txtTitle = txtTitle;
    this.zmSignupVerificationEmailTextview = zmSignupVerificationEmailTextview;
    this.zmSignupVerificationVerifyCode = zmSignupVerificationVerifyCode;
  }

  @NonNull
  public static ZmVerificationLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Each lookup records its id before searching, then breaks out of this block on failure, so
    // the code after the block sees the id of the first view that was not found.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The resource ids for the last two views are snake_case while their fields are camelCase,
      // so search by the resource name when tracing these views back to the layout.
      id = AppResources.ViewIds.zm_signup_verification_email_textview;
      TextView zmSignupVerificationEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationEmailTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_verification_verifyCode;
      ZmVerifySmsCodeView zmSignupVerificationVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationVerifyCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ZmVerificationLayoutBinding((LinearLayout) rootView, btnBack, btnVerify,
          panelTitleBar, resend, txtTitle, zmSignupVerificationEmailTextview,
          zmSignupVerificationVerifyCode);
    }
    // Example: if btnBack and btnVerify are found but panelTitleBar is absent, id holds the
    // panelTitleBar id and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

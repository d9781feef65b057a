/*
 * Binds the SMS sign-in layout, giving final typed references to its LinearLayout root and eleven
 * required children. These include the back and sign-in buttons, code and number inputs, the title
 * bar pieces, a phone-number row, a privacy text and a verify-code view. Both inflate overloads
 * reach bind, which looks up every child by id once and refuses to build a binding if any is
 * absent.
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

import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSmsLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitle;

  @NonNull
  public final View panelTitleRight;

  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final TextView txtCnPrivacy;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ZMVerifyCodeView zmVerifyCodeView;

  private ZmFragmentSmsLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnSignIn, @NonNull EditText edtCode, @NonNull EditText edtNumber,
      @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitle,
      @NonNull View panelTitleRight, @NonNull LinearLayout phoneNumber,
      @NonNull TextView txtCnPrivacy, @NonNull TextView txtTitle,
      @NonNull ZMVerifyCodeView zmVerifyCodeView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSignIn = btnSignIn;
    this.edtCode = edtCode;
    this.edtNumber = edtNumber;
    this.panelOptions = panelOptions;
    this.panelTitle = panelTitle;
    this.panelTitleRight = panelTitleRight;
    this.phoneNumber = phoneNumber;
    this.txtCnPrivacy = txtCnPrivacy;
    this.txtTitle = txtTitle;
    this.zmVerifyCodeView = zmVerifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached, so the value returned
    // is the layout root and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_sms_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSmsLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id still holding the id just tried, so the error names that
    // child. If btnBack and btnSignIn are found but edtCode is not, edtCode is reported and
    // nothing after it is searched.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitle;
      ZMIOSStyleTitlebarLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleRight;
      // Typed as plain View, so this child may be of any view class.
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumber;
      LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCnPrivacy;
      TextView txtCnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtCnPrivacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven children were found.
      id = AppResources.ViewIds.zmVerifyCodeView;
      ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (zmVerifyCodeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ZmFragmentSmsLoginBinding((LinearLayout) rootView, btnBack, btnSignIn, edtCode,
          edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber, txtCnPrivacy,
          txtTitle, zmVerifyCodeView);
    }
    // getResourceName maps the id to its package-qualified name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

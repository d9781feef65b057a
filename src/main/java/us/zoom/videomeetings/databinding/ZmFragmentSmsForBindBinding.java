/*
 * Binds the SMS phone-binding screen's layout, exposing thirteen required children: three buttons,
 * code and number inputs, the title bar parts, a phone-number row, two error texts and a
 * verify-code view. Callers inflate or bind once and then reach every child through final fields,
 * with no further lookups. bind checks the children in a fixed order and stops at the first absent
 * one, so a broken layout produces an exception that names a single id.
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

import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSmsForBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnNotInterest;

  @NonNull
  public final Button btnSkipBind;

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
  public final TextView txtTitle;

  @NonNull
  public final TextView zmSignInputCodeError;

  @NonNull
  public final TextView zmSignInputPhoneError;

  @NonNull
  public final ZMVerifyCodeView zmVerifyCodeView;

  private ZmFragmentSmsForBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnNotInterest, @NonNull Button btnSkipBind, @NonNull EditText edtCode,
      @NonNull EditText edtNumber, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitle, @NonNull View panelTitleRight,
      @NonNull LinearLayout phoneNumber, @NonNull TextView txtTitle,
      @NonNull TextView zmSignInputCodeError, @NonNull TextView zmSignInputPhoneError,
      @NonNull ZMVerifyCodeView zmVerifyCodeView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNotInterest = btnNotInterest;
    this.btnSkipBind = btnSkipBind;
    this.edtCode = edtCode;
    this.edtNumber = edtNumber;
    this.panelOptions = panelOptions;
    this.panelTitle = panelTitle;
    this.panelTitleRight = panelTitleRight;
    this.phoneNumber = phoneNumber;
    this.txtTitle = txtTitle;
    this.zmSignInputCodeError = zmSignInputCodeError;
    this.zmSignInputPhoneError = zmSignInputPhoneError;
    this.zmVerifyCodeView = zmVerifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSmsForBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSmsForBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false, so the returned view is always
    // the layout's own root.
    View root = inflater.inflate(AppResources.layout.zm_fragment_sms_for_bind, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSmsForBindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup that returns null breaks out with id still set to the failing id. For example,
    // if the first five children are found but panelOptions is missing, id holds panelOptions's id
    // and the later lookups never run.
    missingId: {
      id = AppResources.ViewIds.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNotInterest;
      Button btnNotInterest = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSkipBind;
      Button btnSkipBind = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipBind == null) {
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
      // This child is held as a plain View, so any view type under that id is accepted.
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumber;
      LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The ids here are snake_case, while the fields are camelCase, so a search for the field
      // name will not find the id.
      id = AppResources.ViewIds.zm_sign_input_code_error;
      TextView zmSignInputCodeError = ViewBindings.findChildViewById(rootView, id);
      if (zmSignInputCodeError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sign_input_phone_error;
      TextView zmSignInputPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (zmSignInputPhoneError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmVerifyCodeView;
      ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (zmVerifyCodeView == null) {
        break missingId;
      }

      // Construction happens only after all thirteen lookups succeed. The cast requires the root
      // to be a LinearLayout.
      return new ZmFragmentSmsForBindBinding((LinearLayout) rootView, btnAdd, btnNotInterest,
          btnSkipBind, edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber,
          txtTitle, zmSignInputCodeError, zmSignInputPhoneError, zmVerifyCodeView);
    }
    // getResourceName converts the numeric id into a readable package-qualified name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the phone verification dialog's root LinearLayout and thirteen child views as public
 * final fields, so dialog code can read and wire them without its own lookups. The two inflate
 * methods create the layout without attaching it, optionally add it to a parent, and pass the root
 * to bind. bind looks up each child in a fixed order and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find. No view is created or
 * changed here; the binding only holds references to views that the layout itself defines.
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

public final class ZmVerifyPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnCountryCode;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitle;

  /**
   * Declared as plain View, so any view class under this id passes the lookup; code that needs
   * methods of a subclass has to cast it itself.
   */
  @NonNull
  public final View panelTitleRight;

  /**
   * A LinearLayout child distinct from rootView, even though both share that type.
   */
  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtSignInToJoin;

  @NonNull
  public final TextView txtTopic;

  @NonNull
  public final ZMVerifyCodeView zmVerifyCodeView;

  @NonNull
  public static ZmVerifyPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved into layout params and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifyPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(AppResources.layout.zm_verify_phone_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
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
   * Private, so instances come only from bind, after all thirteen children have been found.
   */
  private ZmVerifyPhoneDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnCountryCode, @NonNull Button btnVerify, @NonNull EditText edtCode,
      @NonNull EditText edtNumber, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitle, @NonNull View panelTitleRight,
      @NonNull LinearLayout phoneNumber, @NonNull TextView txtPrivacy,
      @NonNull TextView txtSignInToJoin, @NonNull TextView txtTopic,
      @NonNull ZMVerifyCodeView zmVerifyCodeView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCountryCode = btnCountryCode;
    this.btnVerify = btnVerify;
    this.edtCode = edtCode;
    this.edtNumber = edtNumber;
    this.panelOptions = panelOptions;
    this.panelTitle = panelTitle;
    this.panelTitleRight = panelTitleRight;
    this.phoneNumber = phoneNumber;
    this.txtPrivacy = txtPrivacy;
    this.txtSignInToJoin = txtSignInToJoin;
    this.txtTopic = txtTopic;
    this.zmVerifyCodeView = zmVerifyCodeView;
  }

  @NonNull
  public static ZmVerifyPhoneDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched,
    // which sends control to the shared error path after the block.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCountryCode;
      Button btnCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtCode;
      // If a view with this id exists but is not an EditText, the typed assignment throws
      // ClassCastException instead of taking the missing-view path; the same holds for every typed
      // lookup here.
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
      // Because the target type is View, this lookup can fail only when no view with this id
      // exists, never on a type mismatch.
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumber;
      LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSignInToJoin;
      TextView txtSignInToJoin = ViewBindings.findChildViewById(rootView, id);
      if (txtSignInToJoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmVerifyCodeView;
      ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (zmVerifyCodeView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // the lookups have already passed.
      return new ZmVerifyPhoneDialogBinding((LinearLayout) rootView, btnClose, btnCountryCode,
          btnVerify, edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber,
          txtPrivacy, txtSignInToJoin, txtTopic, zmVerifyCodeView);
    }
    // Example: with twelve lookups passing and zmVerifyCodeView absent, id is left at the
    // zmVerifyCodeView id, and that name is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the callout verify-code layout onto typed fields: a top bar, a scroll panel, a
 * phone-security text, a code entry box and a confirm button. Callers either inflate the layout,
 * which builds the view tree and passes its root to bind, or call bind on a root they already
 * have. bind looks up every required child and builds an instance only when all of them are found.
 * getRoot returns the outer LinearLayout.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingCalloutVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editVerifyCode;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtPhoneSecurity;

  private ZmFragmentPbxSettingCalloutVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText editVerifyCode,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtPhoneSecurity) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editVerifyCode = editVerifyCode;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtPhoneSecurity = txtPhoneSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root fitting layout params. Attaching
    // is left to the next step, so the root is added at most once.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_callout_verify_code, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor, and id still holds
    // the id that failed. For example, if editVerifyCode is absent, id equals
    // AppResources.id.editVerifyCode when the break runs.
    missingId: {
      id = AppResources.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.id.editVerifyCode;
      EditText editVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCode == null) {
        break missingId;
      }

      id = AppResources.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.txtPhoneSecurity;
      TextView txtPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneSecurity == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmFragmentPbxSettingCalloutVerifyCodeBinding((LinearLayout) rootView, btnConfirm,
          editVerifyCode, panelOptions, topBar, txtPhoneSecurity);
    }
    // Turns the failing numeric id into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

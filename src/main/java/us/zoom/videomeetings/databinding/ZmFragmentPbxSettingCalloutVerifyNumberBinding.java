/*
 * Maps the callout verify-number layout onto typed fields: a top bar, a scroll panel, security
 * texts, a settings category, a radio group with call-me and text-me buttons, a call-me tips text
 * and a continue button. inflate builds the view tree and passes its root to bind. bind checks all
 * ten required children by id, and the private constructor only stores what bind found. A layout
 * missing any one of them cannot produce an instance, so code that uses these fields can read them
 * without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingCalloutVerifyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ZMSettingsCategory catRadioGroupVerify;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final RadioButton radioCallMe;

  @NonNull
  public final RadioGroup radioGroupVerifyType;

  @NonNull
  public final RadioButton radioTextMe;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCallMeTips;

  @NonNull
  public final TextView txtPhoneSecurity;

  @NonNull
  public final TextView txtSecurityPhoneNumber;

  private ZmFragmentPbxSettingCalloutVerifyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ZMSettingsCategory catRadioGroupVerify,
      @NonNull ScrollView panelOptions, @NonNull RadioButton radioCallMe,
      @NonNull RadioGroup radioGroupVerifyType, @NonNull RadioButton radioTextMe,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtCallMeTips,
      @NonNull TextView txtPhoneSecurity, @NonNull TextView txtSecurityPhoneNumber) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.catRadioGroupVerify = catRadioGroupVerify;
    this.panelOptions = panelOptions;
    this.radioCallMe = radioCallMe;
    this.radioGroupVerifyType = radioGroupVerifyType;
    this.radioTextMe = radioTextMe;
    this.topBar = topBar;
    this.txtCallMeTips = txtCallMeTips;
    this.txtPhoneSecurity = txtPhoneSecurity;
    this.txtSecurityPhoneNumber = txtSecurityPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below, so the root is
    // never added twice.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_callout_verify_number, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one that returns null breaks out with id set
    // to that view's id. If both radioCallMe and radioTextMe are missing, the error names
    // radioCallMe, because it is checked first.
    missingId: {
      id = AppResources.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The lookup is typed as ZMSettingsCategory, so the view with this id must be that class or
      // a subclass of it.
      id = AppResources.id.catRadioGroupVerify;
      ZMSettingsCategory catRadioGroupVerify = ViewBindings.findChildViewById(rootView, id);
      if (catRadioGroupVerify == null) {
        break missingId;
      }

      id = AppResources.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.id.radioCallMe;
      RadioButton radioCallMe = ViewBindings.findChildViewById(rootView, id);
      if (radioCallMe == null) {
        break missingId;
      }

      id = AppResources.id.radioGroupVerifyType;
      RadioGroup radioGroupVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVerifyType == null) {
        break missingId;
      }

      id = AppResources.id.radioTextMe;
      RadioButton radioTextMe = ViewBindings.findChildViewById(rootView, id);
      if (radioTextMe == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.txtCallMeTips;
      TextView txtCallMeTips = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMeTips == null) {
        break missingId;
      }

      id = AppResources.id.txtPhoneSecurity;
      TextView txtPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneSecurity == null) {
        break missingId;
      }

      id = AppResources.id.txtSecurityPhoneNumber;
      TextView txtSecurityPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurityPhoneNumber == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups have succeeded. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ZmFragmentPbxSettingCalloutVerifyNumberBinding((LinearLayout) rootView, btnContinue,
          catRadioGroupVerify, panelOptions, radioCallMe, radioGroupVerifyType, radioTextMe,
          topBar, txtCallMeTips, txtPhoneSecurity, txtSecurityPhoneNumber);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the forward-to-number settings layout, which include two
 * EditText fields, a country-code row and a save button. Both inflate overloads end in bind, which
 * finds each required child by ID and passes them to the private constructor. The first ID not
 * found aborts with a NullPointerException that names it. The root must be a LinearLayout, because
 * bind casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * The constructor is private and bind null-checks each view, so every field of an instance is
 * non-null.
 */
public final class ZmFragmentPbxSettingForwardToNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final ZMSettingsCategory catDescItem;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final ZMPrismTextView idDescTxt;

  @NonNull
  public final ZMPrismTextView numberErrorTips;

  @NonNull
  public final ZMPrismTextView numberTitle;

  /**
   * panelOptions and topBar are found through the same ViewIds constants as in the call-forward
   * binding. Each binding searches only under its own root, so the shared ID names never mix their
   * views.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCountryCode;

  private ZmFragmentPbxSettingForwardToNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnSave, @NonNull LinearLayout btnSelectCountryCode,
      @NonNull ZMSettingsCategory catDescItem, @NonNull EditText editDesc,
      @NonNull EditText editNumber, @NonNull ZMPrismTextView idDescTxt,
      @NonNull ZMPrismTextView numberErrorTips, @NonNull ZMPrismTextView numberTitle,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCountryCode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.catDescItem = catDescItem;
    this.editDesc = editDesc;
    this.editNumber = editNumber;
    this.idDescTxt = idDescTxt;
    this.numberErrorTips = numberErrorTips;
    this.numberTitle = numberTitle;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtCountryCode = txtCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingForwardToNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent used only to build layout params, then attaches by hand. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ZmFragmentPbxSettingForwardToNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_forward_to_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Each one sets id first, so a break leaves id naming the first
   * missing view, and control falls through to the throw after the block.
   */
  @NonNull
  public static ZmFragmentPbxSettingForwardToNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catDescItem;
      ZMSettingsCategory catDescItem = ViewBindings.findChildViewById(rootView, id);
      if (catDescItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.idDescTxt;
      ZMPrismTextView idDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (idDescTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.numberErrorTips;
      ZMPrismTextView numberErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (numberErrorTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.numberTitle;
      ZMPrismTextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The argument order must match the constructor:
      // editDesc and editNumber are both EditText, and three parameters are ZMPrismTextView, so a
      // swap among them would still compile.
      return new ZmFragmentPbxSettingForwardToNumberBinding((LinearLayout) rootView, btnSave,
          btnSelectCountryCode, catDescItem, editDesc, editNumber, idDescTxt, numberErrorTips,
          numberTitle, panelOptions, topBar, txtCountryCode);
    }
    // Converts the integer ID of the missing view into its resource name for the exception
    // message. An ID unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

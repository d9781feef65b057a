/*
 * Binds the cellular carrier settings screen. It gives typed access to the cellular and Wi-Fi mode
 * rows and their switches, the add-number and validate-number rows, the contact access row, and a
 * container named settingsLatout. inflate loads zm_pbx_cellular_carrier_setting_layout and passes
 * the root to bind. bind looks up all eleven children by ID and stops at the first that is
 * missing. Only after every lookup succeeds does it cast the root to ConstraintLayout and call the
 * private constructor, so a returned holder has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCellularCarrierSettingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field names the root, so callers reach the ConstraintLayout
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout addPhoneNumberLayout;

  @NonNull
  public final ZMPrismLinearLayout cellularModeLayout;

  @NonNull
  public final ZMPrismSwitch cellularModeOption;

  @NonNull
  public final ZMPrismRelativeLayout contactAccessLayout;

  @NonNull
  public final ZMPrismImageView contactArrow;

  @NonNull
  public final ZMPrismTextView contactPermissionName;

  /**
   * bind looks this view up under the ID resource settingsLatout, and the field keeps the same
   * spelling.
   */
  @NonNull
  public final LinearLayout settingsLatout;

  @NonNull
  public final ZMPrismLinearLayout validateNumberLayout;

  @NonNull
  public final ZMPrismTextView validateNumberTxt;

  @NonNull
  public final ZMPrismLinearLayout wifiModeLayout;

  @NonNull
  public final ZMPrismSwitch wifiModeOption;

  private ZmPbxCellularCarrierSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismLinearLayout addPhoneNumberLayout,
      @NonNull ZMPrismLinearLayout cellularModeLayout, @NonNull ZMPrismSwitch cellularModeOption,
      @NonNull ZMPrismRelativeLayout contactAccessLayout, @NonNull ZMPrismImageView contactArrow,
      @NonNull ZMPrismTextView contactPermissionName, @NonNull LinearLayout settingsLatout,
      @NonNull ZMPrismLinearLayout validateNumberLayout, @NonNull ZMPrismTextView validateNumberTxt,
      @NonNull ZMPrismLinearLayout wifiModeLayout, @NonNull ZMPrismSwitch wifiModeOption) {
    this.rootView = rootView;
    this.addPhoneNumberLayout = addPhoneNumberLayout;
    this.cellularModeLayout = cellularModeLayout;
    this.cellularModeOption = cellularModeOption;
    this.contactAccessLayout = contactAccessLayout;
    this.contactArrow = contactArrow;
    this.contactPermissionName = contactPermissionName;
    this.settingsLatout = settingsLatout;
    this.validateNumberLayout = validateNumberLayout;
    this.validateNumberTxt = validateNumberTxt;
    this.wifiModeLayout = wifiModeLayout;
    this.wifiModeOption = wifiModeOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCellularCarrierSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCellularCarrierSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, inflate(inflater, list, true) inflates against list to get LayoutParams, adds
    // the root with addView, then binds. inflate(inflater) passes null and false, so nothing is
    // attached. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_pbx_cellular_carrier_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ZmPbxCellularCarrierSettingLayoutBinding.bind(root);
  }

  @NonNull
  public static ZmPbxCellularCarrierSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, and a null result breaks out of the
    // labelled block with that ID still set. Checks run in declaration order, so a layout lacking
    // both contactArrow and wifiModeOption reports contactArrow.
    int id;
    missingId: {
      id = AppResources.ids.addPhoneNumberLayout;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the ID. The result is cast to the assigned type, so a view of another class with
      // this ID throws ClassCastException, not the missing-view message.
      ZMPrismLinearLayout addPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumberLayout == null) {
        break missingId;
      }

      id = AppResources.ids.cellularModeLayout;
      ZMPrismLinearLayout cellularModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellularModeLayout == null) {
        break missingId;
      }

      id = AppResources.ids.cellularModeOption;
      ZMPrismSwitch cellularModeOption = ViewBindings.findChildViewById(rootView, id);
      if (cellularModeOption == null) {
        break missingId;
      }

      id = AppResources.ids.contactAccessLayout;
      ZMPrismRelativeLayout contactAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactAccessLayout == null) {
        break missingId;
      }

      id = AppResources.ids.contactArrow;
      ZMPrismImageView contactArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactArrow == null) {
        break missingId;
      }

      id = AppResources.ids.contactPermissionName;
      ZMPrismTextView contactPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (contactPermissionName == null) {
        break missingId;
      }

      id = AppResources.ids.settingsLatout;
      LinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      id = AppResources.ids.validateNumberLayout;
      ZMPrismLinearLayout validateNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (validateNumberLayout == null) {
        break missingId;
      }

      id = AppResources.ids.validateNumberTxt;
      ZMPrismTextView validateNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (validateNumberTxt == null) {
        break missingId;
      }

      id = AppResources.ids.wifiModeLayout;
      ZMPrismLinearLayout wifiModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiModeLayout == null) {
        break missingId;
      }

      id = AppResources.ids.wifiModeOption;
      ZMPrismSwitch wifiModeOption = ViewBindings.findChildViewById(rootView, id);
      if (wifiModeOption == null) {
        break missingId;
      }

      // The root cast is deferred to this point, after all eleven children were found. A root that
      // is not a ConstraintLayout fails only here.
      return new ZmPbxCellularCarrierSettingLayoutBinding((ConstraintLayout) rootView,
          addPhoneNumberLayout, cellularModeLayout, cellularModeOption, contactAccessLayout,
          contactArrow, contactPermissionName, settingsLatout, validateNumberLayout,
          validateNumberTxt, wifiModeLayout, wifiModeOption);
    }
    // getResourceName converts the integer ID into a name of the form package:type/entry. That
    // name is appended to the NullPointerException message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

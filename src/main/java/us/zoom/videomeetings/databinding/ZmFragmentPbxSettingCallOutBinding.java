/*
 * Holds direct references to the views of the call-out settings layout, so fragment code can read
 * and change them without repeated ID lookups. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up seventeen required children by ID in a fixed order. Only when
 * all are found does it call the private constructor, which stores them in final fields. A missing
 * child stops binding with an exception that names that view's resource, so a binding object
 * either holds every view or is never created.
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
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingCallOutBinding implements ViewBinding {
  /**
   * The layout's outer view, exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Typed as a LinearLayout, not a Button, so only LinearLayout and View methods are available on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final Button btnTurnOff;

  @NonNull
  public final ZMSettingsCategory catCallOutLabelTarget;

  @NonNull
  public final ZMSettingsCategory catCallOutPhoneNumberTarget;

  @NonNull
  public final ZMSettingsCategory catTogglePress1Connect;

  /**
   * A distinct view from the ZMSettingsCategory in catTogglePress1Connect; each is found under its
   * own ID and can be missing on its own.
   */
  @NonNull
  public final ZMCheckedTextView checkTogglePress1Connect;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final TextView labelTextId;

  @NonNull
  public final LinearLayout optionCallOutLabelTargetNoSetTip;

  @NonNull
  public final LinearLayout optionTogglePress1Connect;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEditNumberTips;

  @NonNull
  public final TextView txtLabelTitle;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmFragmentPbxSettingCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent's type, while attaching is left to the check below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_call_out, parent, false);
    // The root is added as parent's last child before binding; bind runs in both cases, so a
    // missing view fails the same way whether or not the root was attached.
    if (attachToParent) {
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
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked to be non-null; the public fields are therefore never null.
   */
  private ZmFragmentPbxSettingCallOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull LinearLayout btnSelectCountryCode, @NonNull Button btnTurnOff,
      @NonNull ZMSettingsCategory catCallOutLabelTarget,
      @NonNull ZMSettingsCategory catCallOutPhoneNumberTarget,
      @NonNull ZMSettingsCategory catTogglePress1Connect,
      @NonNull ZMCheckedTextView checkTogglePress1Connect, @NonNull EditText editNumber,
      @NonNull TextView labelTextId, @NonNull LinearLayout optionCallOutLabelTargetNoSetTip,
      @NonNull LinearLayout optionTogglePress1Connect, @NonNull ScrollView panelOptions,
      @NonNull TextView phoneNumberTitle, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCountryCode, @NonNull TextView txtEditNumberTips,
      @NonNull TextView txtLabelTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.btnTurnOff = btnTurnOff;
    this.catCallOutLabelTarget = catCallOutLabelTarget;
    this.catCallOutPhoneNumberTarget = catCallOutPhoneNumberTarget;
    this.catTogglePress1Connect = catTogglePress1Connect;
    this.checkTogglePress1Connect = checkTogglePress1Connect;
    this.editNumber = editNumber;
    this.labelTextId = labelTextId;
    this.optionCallOutLabelTargetNoSetTip = optionCallOutLabelTargetNoSetTip;
    this.optionTogglePress1Connect = optionTogglePress1Connect;
    this.panelOptions = panelOptions;
    this.phoneNumberTitle = phoneNumberTitle;
    this.topBar = topBar;
    this.txtCountryCode = txtCountryCode;
    this.txtEditNumberTips = txtEditNumberTips;
    this.txtLabelTitle = txtLabelTitle;
  }

  /**
   * Accepts any inflated view, not only one from inflate. The lookups follow field order, so when
   * several views are missing only the first in that order is reported. Example: if editNumber is
   * absent, the seven lookups before it succeed, id is left at editNumber's ID, and the break
   * skips the return.
   */
  @NonNull
  public static ZmFragmentPbxSettingCallOutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A break is the only way out of this labelled block other than the return at its end, and at
    // that point id still holds the ID of the view that was not found.
    missingId: {
      id = AppResources.ViewIds.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTurnOff;
      Button btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catCallOutLabelTarget;
      ZMSettingsCategory catCallOutLabelTarget = ViewBindings.findChildViewById(rootView, id);
      if (catCallOutLabelTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catCallOutPhoneNumberTarget;
      ZMSettingsCategory catCallOutPhoneNumberTarget = ViewBindings.findChildViewById(rootView, id);
      if (catCallOutPhoneNumberTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTogglePress1Connect;
      ZMSettingsCategory catTogglePress1Connect = ViewBindings.findChildViewById(rootView, id);
      if (catTogglePress1Connect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkTogglePress1Connect;
      ZMCheckedTextView checkTogglePress1Connect = ViewBindings.findChildViewById(rootView, id);
      if (checkTogglePress1Connect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelTextId;
      TextView labelTextId = ViewBindings.findChildViewById(rootView, id);
      if (labelTextId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallOutLabelTargetNoSetTip;
      LinearLayout optionCallOutLabelTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
      if (optionCallOutLabelTargetNoSetTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTogglePress1Connect;
      LinearLayout optionTogglePress1Connect = ViewBindings.findChildViewById(rootView, id);
      if (optionTogglePress1Connect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumberTitle;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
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

      id = AppResources.ViewIds.txtEditNumberTips;
      TextView txtEditNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (txtEditNumberTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabelTitle;
      TextView txtLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the lookups never check the type of the passed
      // view itself, so the cast to LinearLayout is the first check of it.
      return new ZmFragmentPbxSettingCallOutBinding((LinearLayout) rootView, btnContinue,
          btnSelectCountryCode, btnTurnOff, catCallOutLabelTarget, catCallOutPhoneNumberTarget,
          catTogglePress1Connect, checkTogglePress1Connect, editNumber, labelTextId,
          optionCallOutLabelTargetNoSetTip, optionTogglePress1Connect, panelOptions,
          phoneNumberTitle, topBar, txtCountryCode, txtEditNumberTips, txtLabelTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message, and can itself throw Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, to signal that a
    // required view lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

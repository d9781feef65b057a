/*
 * Binds the call-out label selection layout: five radio buttons with their RadioGroup, a settings
 * category, a tip row, a state label, a scroll panel and a top bar. Both inflate overloads inflate
 * the layout and route its root through bind. bind fetches each required child by ID and creates
 * an instance only when none is missing; otherwise it throws, naming the first absent view.
 * Callers then use the public final fields, for example to read the group's selection or update
 * txtLabelState, and getRoot supplies the outer LinearLayout for display.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ZmFragmentPbxSettingCalloutSelectLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSettingsCategory catCallOutLabelTarget;

  @NonNull
  public final LinearLayout optionCallOutLabelTargetNoSetTip;

  @NonNull
  public final ScrollView panelOptions;

  /**
   * Each of the five radio buttons is its own field, found from the root by its own ID, so
   * reaching a button does not go through radioGroupCallOutType.
   */
  @NonNull
  public final RadioButton radioCallOutHome;

  @NonNull
  public final RadioButton radioCallOutMobile;

  @NonNull
  public final RadioButton radioCallOutNone;

  @NonNull
  public final RadioButton radioCallOutOffice;

  @NonNull
  public final RadioButton radioCallOutOther;

  /**
   * Gives access to the group as a whole, such as its checked button ID, while the button fields
   * give access to single buttons.
   */
  @NonNull
  public final RadioGroup radioGroupCallOutType;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Looked up last, so it is reported missing only when all the views before it were found.
   */
  @NonNull
  public final TextView txtLabelState;

  @NonNull
  public static ZmFragmentPbxSettingCalloutSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutSelectLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only resolves layout params; the explicit addView below is the sole attach
    // step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_callout_select_label, parent, false);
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
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * checked are non-null.
   */
  private ZmFragmentPbxSettingCalloutSelectLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory catCallOutLabelTarget,
      @NonNull LinearLayout optionCallOutLabelTargetNoSetTip, @NonNull ScrollView panelOptions,
      @NonNull RadioButton radioCallOutHome, @NonNull RadioButton radioCallOutMobile,
      @NonNull RadioButton radioCallOutNone, @NonNull RadioButton radioCallOutOffice,
      @NonNull RadioButton radioCallOutOther, @NonNull RadioGroup radioGroupCallOutType,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtLabelState) {
    this.rootView = rootView;
    this.catCallOutLabelTarget = catCallOutLabelTarget;
    this.optionCallOutLabelTargetNoSetTip = optionCallOutLabelTargetNoSetTip;
    this.panelOptions = panelOptions;
    this.radioCallOutHome = radioCallOutHome;
    this.radioCallOutMobile = radioCallOutMobile;
    this.radioCallOutNone = radioCallOutNone;
    this.radioCallOutOffice = radioCallOutOffice;
    this.radioCallOutOther = radioCallOutOther;
    this.radioGroupCallOutType = radioGroupCallOutType;
    this.topBar = topBar;
    this.txtLabelState = txtLabelState;
  }

  /**
   * Lookups follow field order, from catCallOutLabelTarget through txtLabelState. Example: if
   * radioCallOutNone and topBar are both absent, the lookups stop at radioCallOutNone, and only
   * its name is reported.
   */
  @NonNull
  public static ZmFragmentPbxSettingCalloutSelectLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every break leaves the block with id set to the failing lookup's ID; the block's normal end
    // is the return, so the code after it runs only on failure.
    missingId: {
      id = AppResources.ViewIds.catCallOutLabelTarget;
      ZMSettingsCategory catCallOutLabelTarget = ViewBindings.findChildViewById(rootView, id);
      if (catCallOutLabelTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallOutLabelTargetNoSetTip;
      LinearLayout optionCallOutLabelTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
      if (optionCallOutLabelTargetNoSetTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallOutHome;
      RadioButton radioCallOutHome = ViewBindings.findChildViewById(rootView, id);
      if (radioCallOutHome == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallOutMobile;
      RadioButton radioCallOutMobile = ViewBindings.findChildViewById(rootView, id);
      if (radioCallOutMobile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallOutNone;
      RadioButton radioCallOutNone = ViewBindings.findChildViewById(rootView, id);
      if (radioCallOutNone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallOutOffice;
      RadioButton radioCallOutOffice = ViewBindings.findChildViewById(rootView, id);
      if (radioCallOutOffice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallOutOther;
      RadioButton radioCallOutOther = ViewBindings.findChildViewById(rootView, id);
      if (radioCallOutOther == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioGroupCallOutType;
      RadioGroup radioGroupCallOutType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCallOutType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabelState;
      TextView txtLabelState = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven child lookups succeed.
      return new ZmFragmentPbxSettingCalloutSelectLabelBinding((LinearLayout) rootView,
          catCallOutLabelTarget, optionCallOutLabelTargetNoSetTip, panelOptions, radioCallOutHome,
          radioCallOutMobile, radioCallOutNone, radioCallOutOffice, radioCallOutOther,
          radioGroupCallOutType, topBar, txtLabelState);
    }
    // The resource name of the missing ID makes the exception message identify which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

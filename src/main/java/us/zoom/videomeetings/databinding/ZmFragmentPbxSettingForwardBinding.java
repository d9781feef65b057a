/*
 * Holds typed references to the views of the call-forward settings layout, so fragment code can
 * reach each widget without doing its own lookups. Both inflate overloads end in bind. bind looks
 * up every required child by ID under the root, and the private constructor stores the results in
 * public final fields. The lookup order matters only for errors: the first ID not found stops the
 * search, and a NullPointerException reports it by resource name. The root view must be a
 * LinearLayout, because bind casts it before building the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * The class is final and its constructor is private, so every instance has passed all the null
 * checks in bind, and each public field is non-null for the life of the binding.
 */
public final class ZmFragmentPbxSettingForwardBinding implements ViewBinding {
  /**
   * This is the view that was handed to bind, cast to LinearLayout. It is not a looked-up child,
   * so no ID check covers it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCallForwardTargetClear;

  @NonNull
  public final ZMSettingsCategory catCallForwardTarget;

  @NonNull
  public final ZMSettingsCategory catCallForwardToMail;

  @NonNull
  public final ZMSettingsCategory catTimeLimit;

  @NonNull
  public final ZMSettingsCategory catTogglePlayGreeting;

  @NonNull
  public final ZMSettingsCategory catTogglePress1;

  @NonNull
  public final ZMCheckedTextView checkTogglePlayGreeting;

  @NonNull
  public final ZMCheckedTextView checkTogglePress1;

  @NonNull
  public final LinearLayout optionCallForwardTarget;

  @NonNull
  public final LinearLayout optionCallForwardTargetNoSetTip;

  @NonNull
  public final LinearLayout optionCallForwardToMail;

  @NonNull
  public final LinearLayout optionTimeLimit;

  @NonNull
  public final LinearLayout optionTogglePlayGreeting;

  @NonNull
  public final LinearLayout optionTogglePress1;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final RadioButton radioCallForwardToContacts;

  @NonNull
  public final RadioButton radioCallForwardToMail;

  @NonNull
  public final RadioButton radioCallForwardToNumber;

  @NonNull
  public final RadioButton radioCallForwardTurnOff;

  /**
   * The field name matches AppResources.ViewIds.radioGroupCallForwrdType, the constant bind uses
   * to find this view, spelling included.
   */
  @NonNull
  public final RadioGroup radioGroupCallForwrdType;

  @NonNull
  public final ZMPrismButton rightButton;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCallForwardTargetNoSetTip;

  @NonNull
  public final TextView txtCallForwardTargetValue;

  @NonNull
  public final TextView txtCallForwardToMailTips;

  @NonNull
  public final TextView txtForwardToMailGreetingName;

  @NonNull
  public final TextView txtTimeLimitValue;

  @NonNull
  public final TextView txtTogglePlayGreetingTips;

  @NonNull
  public final TextView txtTogglePress1Tips;

  /**
   * Takes the root plus one view per field, in field order. Its only caller is bind, which passes
   * values only after each one has been null-checked.
   */
  private ZmFragmentPbxSettingForwardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCallForwardTargetClear, @NonNull ZMSettingsCategory catCallForwardTarget,
      @NonNull ZMSettingsCategory catCallForwardToMail, @NonNull ZMSettingsCategory catTimeLimit,
      @NonNull ZMSettingsCategory catTogglePlayGreeting, @NonNull ZMSettingsCategory catTogglePress1,
      @NonNull ZMCheckedTextView checkTogglePlayGreeting, @NonNull ZMCheckedTextView checkTogglePress1,
      @NonNull LinearLayout optionCallForwardTarget,
      @NonNull LinearLayout optionCallForwardTargetNoSetTip,
      @NonNull LinearLayout optionCallForwardToMail, @NonNull LinearLayout optionTimeLimit,
      @NonNull LinearLayout optionTogglePlayGreeting, @NonNull LinearLayout optionTogglePress1,
      @NonNull ScrollView panelOptions, @NonNull RadioButton radioCallForwardToContacts,
      @NonNull RadioButton radioCallForwardToMail, @NonNull RadioButton radioCallForwardToNumber,
      @NonNull RadioButton radioCallForwardTurnOff, @NonNull RadioGroup radioGroupCallForwrdType,
      @NonNull ZMPrismButton rightButton, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCallForwardTargetNoSetTip,
      @NonNull TextView txtCallForwardTargetValue,
      @NonNull TextView txtCallForwardToMailTips,
      @NonNull TextView txtForwardToMailGreetingName, @NonNull TextView txtTimeLimitValue,
      @NonNull TextView txtTogglePlayGreetingTips, @NonNull TextView txtTogglePress1Tips) {
    this.rootView = rootView;
    this.btnCallForwardTargetClear = btnCallForwardTargetClear;
    this.catCallForwardTarget = catCallForwardTarget;
    this.catCallForwardToMail = catCallForwardToMail;
    this.catTimeLimit = catTimeLimit;
    this.catTogglePlayGreeting = catTogglePlayGreeting;
    this.catTogglePress1 = catTogglePress1;
    this.checkTogglePlayGreeting = checkTogglePlayGreeting;
    this.checkTogglePress1 = checkTogglePress1;
    this.optionCallForwardTarget = optionCallForwardTarget;
    this.optionCallForwardTargetNoSetTip = optionCallForwardTargetNoSetTip;
    this.optionCallForwardToMail = optionCallForwardToMail;
    this.optionTimeLimit = optionTimeLimit;
    this.optionTogglePlayGreeting = optionTogglePlayGreeting;
    this.optionTogglePress1 = optionTogglePress1;
    this.panelOptions = panelOptions;
    this.radioCallForwardToContacts = radioCallForwardToContacts;
    this.radioCallForwardToMail = radioCallForwardToMail;
    this.radioCallForwardToNumber = radioCallForwardToNumber;
    this.radioCallForwardTurnOff = radioCallForwardTurnOff;
    this.radioGroupCallForwrdType = radioGroupCallForwrdType;
    this.rightButton = rightButton;
    this.topBar = topBar;
    this.txtCallForwardTargetNoSetTip = txtCallForwardTargetNoSetTip;
    this.txtCallForwardTargetValue = txtCallForwardTargetValue;
    this.txtCallForwardToMailTips = txtCallForwardToMailTips;
    this.txtForwardToMailGreetingName = txtForwardToMailGreetingName;
    this.txtTimeLimitValue = txtTimeLimitValue;
    this.txtTogglePlayGreetingTips = txtTogglePlayGreetingTips;
    this.txtTogglePress1Tips = txtTogglePress1Tips;
  }

  /**
   * Returns the stored root, the same object on every call. Attaching it to, or detaching it from,
   * a parent is up to the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to build
   * LayoutParams from for the layout's root.
   */
  @NonNull
  public static ZmFragmentPbxSettingForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added to
   * parent by hand, so parent may be null only when attachToParent is false. The result always
   * goes through bind, so a layout that lacks a required ID makes this method throw.
   */
  @NonNull
  public static ZmFragmentPbxSettingForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater create LayoutParams that suit
    // parent's type without adding the view yet. The addView call below then uses those params.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order, storing the ID being sought in id
   * before each lookup. A null result breaks out of the labeled block with id still naming that
   * view, and the code after the block throws. If every lookup succeeds, the return inside the
   * block runs and the throw is never reached. Example: if catTimeLimit is absent, the first three
   * lookups succeed, id is set to catTimeLimit's ID, the lookup returns null, and the thrown
   * message names that resource.
   */
  @NonNull
  public static ZmFragmentPbxSettingForwardBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and the error path can
    // read it.
    int id;
    // A labeled block gives a single exit: any break skips the return and lands on the throw.
    missingId: {
      id = AppResources.ViewIds.btnCallForwardTargetClear;
      // findChildViewById searches the root's children and their descendants, not rootView itself.
      // If rootView is not a ViewGroup it returns null, and the first check breaks.
      ImageView btnCallForwardTargetClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCallForwardTargetClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catCallForwardTarget;
      ZMSettingsCategory catCallForwardTarget = ViewBindings.findChildViewById(rootView, id);
      if (catCallForwardTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catCallForwardToMail;
      ZMSettingsCategory catCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
      if (catCallForwardToMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTimeLimit;
      ZMSettingsCategory catTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (catTimeLimit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTogglePlayGreeting;
      ZMSettingsCategory catTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
      if (catTogglePlayGreeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTogglePress1;
      ZMSettingsCategory catTogglePress1 = ViewBindings.findChildViewById(rootView, id);
      if (catTogglePress1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkTogglePlayGreeting;
      ZMCheckedTextView checkTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
      if (checkTogglePlayGreeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkTogglePress1;
      ZMCheckedTextView checkTogglePress1 = ViewBindings.findChildViewById(rootView, id);
      if (checkTogglePress1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallForwardTarget;
      LinearLayout optionCallForwardTarget = ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallForwardTargetNoSetTip;
      LinearLayout optionCallForwardTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardTargetNoSetTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallForwardToMail;
      LinearLayout optionCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardToMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTimeLimit;
      LinearLayout optionTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (optionTimeLimit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTogglePlayGreeting;
      LinearLayout optionTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
      if (optionTogglePlayGreeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTogglePress1;
      LinearLayout optionTogglePress1 = ViewBindings.findChildViewById(rootView, id);
      if (optionTogglePress1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallForwardToContacts;
      RadioButton radioCallForwardToContacts = ViewBindings.findChildViewById(rootView, id);
      if (radioCallForwardToContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallForwardToMail;
      RadioButton radioCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
      if (radioCallForwardToMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallForwardToNumber;
      RadioButton radioCallForwardToNumber = ViewBindings.findChildViewById(rootView, id);
      if (radioCallForwardToNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioCallForwardTurnOff;
      RadioButton radioCallForwardTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (radioCallForwardTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioGroupCallForwrdType;
      RadioGroup radioGroupCallForwrdType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCallForwrdType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightButton;
      ZMPrismButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallForwardTargetNoSetTip;
      TextView txtCallForwardTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardTargetNoSetTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallForwardTargetValue;
      TextView txtCallForwardTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardTargetValue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallForwardToMailTips;
      TextView txtCallForwardToMailTips = ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardToMailTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtForwardToMailGreetingName;
      TextView txtForwardToMailGreetingName = ViewBindings.findChildViewById(rootView, id);
      if (txtForwardToMailGreetingName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimeLimitValue;
      TextView txtTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLimitValue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTogglePlayGreetingTips;
      TextView txtTogglePlayGreetingTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTogglePlayGreetingTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTogglePress1Tips;
      TextView txtTogglePress1Tips = ViewBindings.findChildViewById(rootView, id);
      if (txtTogglePress1Tips == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. A root of another type passes every
      // lookup but fails here with ClassCastException. The arguments must follow the constructor's
      // parameter order. Several neighbouring parameters share a type (five ZMSettingsCategory,
      // four RadioButton, seven TextView), so a swap would still compile but would bind views to
      // the wrong fields.
      return new ZmFragmentPbxSettingForwardBinding((LinearLayout) rootView, btnCallForwardTargetClear,
          catCallForwardTarget, catCallForwardToMail, catTimeLimit, catTogglePlayGreeting,
          catTogglePress1, checkTogglePlayGreeting, checkTogglePress1, optionCallForwardTarget,
          optionCallForwardTargetNoSetTip, optionCallForwardToMail, optionTimeLimit,
          optionTogglePlayGreeting, optionTogglePress1, panelOptions, radioCallForwardToContacts,
          radioCallForwardToMail, radioCallForwardToNumber, radioCallForwardTurnOff,
          radioGroupCallForwrdType, rightButton, topBar, txtCallForwardTargetNoSetTip,
          txtCallForwardTargetValue, txtCallForwardToMailTips, txtForwardToMailGreetingName,
          txtTimeLimitValue, txtTogglePlayGreetingTips, txtTogglePress1Tips);
    }
    // getResourceName turns the integer ID into its full resource name for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of both inflate and bind get this same exception when a required view is missing
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

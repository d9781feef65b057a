/*
 * Binds a settings screen's view tree, rooted at a LinearLayout, to typed fields so callers reach
 * each child view without doing their own lookups. The inflate overloads build the tree from the
 * zm_license layout and hand its root to bind. bind looks up twenty-three children by id in a
 * fixed order, then either builds the binding or throws on the first one it cannot find. Instances
 * come only from bind, and each field is set once in the constructor, so a binding in hand holds a
 * non-null reference for every view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the public fields are
 * the lookup results, which callers read directly.
 */
public final class ZmLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this holds the view that bind found under the AppResources.id
   * entry of the same name; it is never null because bind throws before construction when any
   * lookup fails.
   */
  @NonNull
  public final ZMSettingsCategory eventCategory;

  @NonNull
  public final ZMSettingsLayout eventSetting;

  @NonNull
  public final ZMSettingsCategory meetingCategory;

  @NonNull
  public final ZMSettingsLayout meetingSetting;

  @NonNull
  public final LinearLayout optionBillingPlans;

  @NonNull
  public final LinearLayout optionMeeting;

  /**
   * Typed as ScrollView, so the view with this id in the layout must be a ScrollView or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory pbxCategory;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCategoryTitleEvent;

  @NonNull
  public final TextView txtCategoryTitleMeeting;

  @NonNull
  public final TextView txtCategoryTitlePBX;

  @NonNull
  public final TextView txtCategoryTitleWebinar;

  @NonNull
  public final TextView txtMeeting;

  @NonNull
  public final TextView txtOptionTitleUC;

  @NonNull
  public final TextView txtPBXBillingPlans;

  @NonNull
  public final TextView txtTitleEvent;

  @NonNull
  public final TextView txtTitleMeeting;

  @NonNull
  public final TextView txtTitleWebinar;

  @NonNull
  public final ZMSettingsCategory ucCategory;

  @NonNull
  public final ZMSettingsLayout ucSettings;

  @NonNull
  public final ZMSettingsCategory webinarCategory;

  @NonNull
  public final ZMSettingsLayout webinarSetting;

  /**
   * Private so that only bind can create a binding, which ensures each argument has already passed
   * its null check; it stores the references and does no lookups of its own.
   */
  private ZmLicenseBinding(@NonNull LinearLayout rootView, @NonNull ZMSettingsCategory eventCategory,
      @NonNull ZMSettingsLayout eventSetting, @NonNull ZMSettingsCategory meetingCategory,
      @NonNull ZMSettingsLayout meetingSetting, @NonNull LinearLayout optionBillingPlans,
      @NonNull LinearLayout optionMeeting, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory pbxCategory, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCategoryTitleEvent, @NonNull TextView txtCategoryTitleMeeting,
      @NonNull TextView txtCategoryTitlePBX, @NonNull TextView txtCategoryTitleWebinar,
      @NonNull TextView txtMeeting, @NonNull TextView txtOptionTitleUC,
      @NonNull TextView txtPBXBillingPlans, @NonNull TextView txtTitleEvent,
      @NonNull TextView txtTitleMeeting, @NonNull TextView txtTitleWebinar,
      @NonNull ZMSettingsCategory ucCategory, @NonNull ZMSettingsLayout ucSettings,
      @NonNull ZMSettingsCategory webinarCategory, @NonNull ZMSettingsLayout webinarSetting) {
    this.rootView = rootView;
    this.eventCategory = eventCategory;
    this.eventSetting = eventSetting;
    this.meetingCategory = meetingCategory;
    this.meetingSetting = meetingSetting;
    this.optionBillingPlans = optionBillingPlans;
    this.optionMeeting = optionMeeting;
    this.panelOptions = panelOptions;
    this.pbxCategory = pbxCategory;
    this.topBar = topBar;
    this.txtCategoryTitleEvent = txtCategoryTitleEvent;
    this.txtCategoryTitleMeeting = txtCategoryTitleMeeting;
    this.txtCategoryTitlePBX = txtCategoryTitlePBX;
    this.txtCategoryTitleWebinar = txtCategoryTitleWebinar;
    this.txtMeeting = txtMeeting;
    this.txtOptionTitleUC = txtOptionTitleUC;
    this.txtPBXBillingPlans = txtPBXBillingPlans;
    this.txtTitleEvent = txtTitleEvent;
    this.txtTitleMeeting = txtTitleMeeting;
    this.txtTitleWebinar = txtTitleWebinar;
    this.ucCategory = ucCategory;
    this.ucSettings = ucSettings;
    this.webinarCategory = webinarCategory;
    this.webinarSetting = webinarSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * added anywhere; the caller must attach getRoot itself.
   */
  @NonNull
  public static ZmLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ZmLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // turned off so the inflated root comes back rather than the parent; the root is attached by
    // hand below only when asked.
    View root = inflater.inflate(AppResources.layout.zm_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is found with ViewBindings.findChildViewById, which returns null when no
   * view has that id. The labeled block lets a null result skip all remaining lookups, with id
   * still holding the id that failed; reaching the return statement means all twenty-three were
   * found. Example: if both txtMeeting and ucSettings are absent, txtMeeting is checked first, so
   * the exception names txtMeeting and ucSettings is never searched.
   */
  @NonNull
  public static ZmLicenseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = AppResources.id.eventCategory;
      // The lookup's generic return type is fixed by this variable, so a view with this id that is
      // not a ZMSettingsCategory throws a ClassCastException on this assignment instead of
      // breaking out.
      ZMSettingsCategory eventCategory = ViewBindings.findChildViewById(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = AppResources.id.eventSetting;
      ZMSettingsLayout eventSetting = ViewBindings.findChildViewById(rootView, id);
      if (eventSetting == null) {
        break missingId;
      }

      id = AppResources.id.meetingCategory;
      ZMSettingsCategory meetingCategory = ViewBindings.findChildViewById(rootView, id);
      if (meetingCategory == null) {
        break missingId;
      }

      id = AppResources.id.meetingSetting;
      ZMSettingsLayout meetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (meetingSetting == null) {
        break missingId;
      }

      id = AppResources.id.optionBillingPlans;
      LinearLayout optionBillingPlans = ViewBindings.findChildViewById(rootView, id);
      if (optionBillingPlans == null) {
        break missingId;
      }

      id = AppResources.id.optionMeeting;
      LinearLayout optionMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optionMeeting == null) {
        break missingId;
      }

      id = AppResources.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.id.pbxCategory;
      ZMSettingsCategory pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.txtCategoryTitleEvent;
      TextView txtCategoryTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleEvent == null) {
        break missingId;
      }

      id = AppResources.id.txtCategoryTitleMeeting;
      TextView txtCategoryTitleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleMeeting == null) {
        break missingId;
      }

      id = AppResources.id.txtCategoryTitlePBX;
      TextView txtCategoryTitlePBX = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitlePBX == null) {
        break missingId;
      }

      id = AppResources.id.txtCategoryTitleWebinar;
      TextView txtCategoryTitleWebinar = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleWebinar == null) {
        break missingId;
      }

      id = AppResources.id.txtMeeting;
      TextView txtMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtMeeting == null) {
        break missingId;
      }

      id = AppResources.id.txtOptionTitleUC;
      TextView txtOptionTitleUC = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionTitleUC == null) {
        break missingId;
      }

      id = AppResources.id.txtPBXBillingPlans;
      TextView txtPBXBillingPlans = ViewBindings.findChildViewById(rootView, id);
      if (txtPBXBillingPlans == null) {
        break missingId;
      }

      id = AppResources.id.txtTitleEvent;
      TextView txtTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEvent == null) {
        break missingId;
      }

      id = AppResources.id.txtTitleMeeting;
      TextView txtTitleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMeeting == null) {
        break missingId;
      }

      id = AppResources.id.txtTitleWebinar;
      TextView txtTitleWebinar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWebinar == null) {
        break missingId;
      }

      id = AppResources.id.ucCategory;
      ZMSettingsCategory ucCategory = ViewBindings.findChildViewById(rootView, id);
      if (ucCategory == null) {
        break missingId;
      }

      id = AppResources.id.ucSettings;
      ZMSettingsLayout ucSettings = ViewBindings.findChildViewById(rootView, id);
      if (ucSettings == null) {
        break missingId;
      }

      id = AppResources.id.webinarCategory;
      ZMSettingsCategory webinarCategory = ViewBindings.findChildViewById(rootView, id);
      if (webinarCategory == null) {
        break missingId;
      }

      id = AppResources.id.webinarSetting;
      ZMSettingsLayout webinarSetting = ViewBindings.findChildViewById(rootView, id);
      if (webinarSetting == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other View type throws a ClassCastException,
      // and only after all child lookups have succeeded.
      return new ZmLicenseBinding((LinearLayout) rootView, eventCategory, eventSetting,
          meetingCategory, meetingSetting, optionBillingPlans, optionMeeting, panelOptions,
          pbxCategory, topBar, txtCategoryTitleEvent, txtCategoryTitleMeeting, txtCategoryTitlePBX,
          txtCategoryTitleWebinar, txtMeeting, txtOptionTitleUC, txtPBXBillingPlans, txtTitleEvent,
          txtTitleMeeting, txtTitleWebinar, ucCategory, ucSettings, webinarCategory,
          webinarSetting);
    }
    // Turns the numeric id that failed into its resource name, so the message identifies the
    // missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required id fails here when the binding is created, not later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

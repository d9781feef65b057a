/*
 * Binds the views of one inflated layout, a LinearLayout root with twenty child views, to typed
 * public fields. Callers either use an inflate overload, which inflates the layout and ends in
 * bind, or pass an already inflated root straight to bind. bind resolves each child id in a fixed
 * order and calls the private constructor only once all twenty are found, so every field is set.
 * The first absent id stops the lookups, and that id's resource name is reported in a
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmDisplayNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once by the constructor. bind calls the constructor only
   * after this field's lookup returned non-null, so the NonNull mark holds for the life of the
   * binding.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ZMCommonTextView contactAdmin;

  @NonNull
  public final ZMSettingsLayout displayNamePanel;

  @NonNull
  public final ZMCommonTextView enterNameHint;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ZMSettingsLayout hintPanel;

  @NonNull
  public final ImageView imgClearDisplayName;

  @NonNull
  public final ImageView imgClearFirstName;

  @NonNull
  public final ImageView imgClearLastName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText mDisplayName;

  @NonNull
  public final ZMSettingsCategory meetingCategory;

  @NonNull
  public final ZMSettingsLayout meetingSetting;

  @NonNull
  public final LinearLayout optionMeeting;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMCommonTextView txtCategoryTitleMeeting;

  @NonNull
  public final ZMCommonTextView txtOptionTitleUC;

  @NonNull
  public final ZMSettingsCategory ucCategory;

  @NonNull
  public final ZMSettingsLayout ucSettings;

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no ViewGroup to build layout params from, so the root's own layout attributes do not take
   * effect until the caller adds the view with params of its own.
   */
  @NonNull
  public static ZmDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, which bind needs for its cast. parent is still passed so it can supply layout params
   * for that root. Attaching is then done by hand with addView, which dereferences parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ZmDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_display_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has already been added to parent. If an id is missing, the
    // exception is thrown while root stays attached.
    return bind(root);
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so callers get
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself only stores references.
   */
  private ZmDisplayNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ZMCommonTextView contactAdmin, @NonNull ZMSettingsLayout displayNamePanel,
      @NonNull ZMCommonTextView enterNameHint, @NonNull EditText firstName,
      @NonNull ZMSettingsLayout hintPanel, @NonNull ImageView imgClearDisplayName,
      @NonNull ImageView imgClearFirstName, @NonNull ImageView imgClearLastName,
      @NonNull EditText lastName, @NonNull EditText mDisplayName,
      @NonNull ZMSettingsCategory meetingCategory, @NonNull ZMSettingsLayout meetingSetting,
      @NonNull LinearLayout optionMeeting, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtCategoryTitleMeeting,
      @NonNull ZMCommonTextView txtOptionTitleUC, @NonNull ZMSettingsCategory ucCategory,
      @NonNull ZMSettingsLayout ucSettings) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.contactAdmin = contactAdmin;
    this.displayNamePanel = displayNamePanel;
    this.enterNameHint = enterNameHint;
    this.firstName = firstName;
    this.hintPanel = hintPanel;
    this.imgClearDisplayName = imgClearDisplayName;
    this.imgClearFirstName = imgClearFirstName;
    this.imgClearLastName = imgClearLastName;
    this.lastName = lastName;
    this.mDisplayName = mDisplayName;
    this.meetingCategory = meetingCategory;
    this.meetingSetting = meetingSetting;
    this.optionMeeting = optionMeeting;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtCategoryTitleMeeting = txtCategoryTitleMeeting;
    this.txtOptionTitleUC = txtOptionTitleUC;
    this.ucCategory = ucCategory;
    this.ucSettings = ucSettings;
  }

  /**
   * Looks up each child in the order below and stops at the first null. For example, if btnSave
   * and contactAdmin resolve but displayNamePanel does not, no later id is searched, and the
   * message names displayNamePanel even if later ids are also absent. rootView must be a
   * LinearLayout; otherwise the cast at construction throws ClassCastException, and that happens
   * only after all twenty lookups pass.
   */
  @NonNull
  public static ZmDisplayNameBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // A normal run returns from inside this labeled block. Breaking out of it is the only path to
    // the throw below.
    missingId: {
      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contactAdmin;
      ZMCommonTextView contactAdmin = ViewBindings.findChildViewById(rootView, id);
      if (contactAdmin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.displayNamePanel;
      ZMSettingsLayout displayNamePanel = ViewBindings.findChildViewById(rootView, id);
      if (displayNamePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.enterNameHint;
      ZMCommonTextView enterNameHint = ViewBindings.findChildViewById(rootView, id);
      if (enterNameHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hintPanel;
      ZMSettingsLayout hintPanel = ViewBindings.findChildViewById(rootView, id);
      if (hintPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgClearDisplayName;
      ImageView imgClearDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (imgClearDisplayName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgClearFirstName;
      ImageView imgClearFirstName = ViewBindings.findChildViewById(rootView, id);
      if (imgClearFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgClearLastName;
      ImageView imgClearLastName = ViewBindings.findChildViewById(rootView, id);
      if (imgClearLastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mDisplayName;
      EditText mDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (mDisplayName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingCategory;
      ZMSettingsCategory meetingCategory = ViewBindings.findChildViewById(rootView, id);
      if (meetingCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingSetting;
      ZMSettingsLayout meetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (meetingSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMeeting;
      LinearLayout optionMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optionMeeting == null) {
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

      id = AppResources.ViewIds.txtCategoryTitleMeeting;
      ZMCommonTextView txtCategoryTitleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptionTitleUC;
      ZMCommonTextView txtOptionTitleUC = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionTitleUC == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ucCategory;
      ZMSettingsCategory ucCategory = ViewBindings.findChildViewById(rootView, id);
      if (ucCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ucSettings;
      ZMSettingsLayout ucSettings = ViewBindings.findChildViewById(rootView, id);
      if (ucSettings == null) {
        break missingId;
      }

      // The cast is the point where a root of the wrong type fails, after every child was found.
      return new ZmDisplayNameBinding((LinearLayout) rootView, btnSave, contactAdmin,
          displayNamePanel, enterNameHint, firstName, hintPanel, imgClearDisplayName,
          imgClearFirstName, imgClearLastName, lastName, mDisplayName, meetingCategory,
          meetingSetting, optionMeeting, panelOptions, topBar, txtCategoryTitleMeeting,
          txtOptionTitleUC, ucCategory, ucSettings);
    }
    // Reached only through a break, so id is the id whose lookup just failed. getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled binding: callers get either a complete instance
    // or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

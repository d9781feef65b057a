/*
 * Binds the zm_setting_contacts layout to typed fields. Inflate builds the view tree, and bind
 * looks up eight required descendants of its LinearLayout root, among them the ScrollView
 * panelOptions and the ZMSettingsCategory panelAlertImMsg. The private constructor stores them
 * with the root. A tree missing any of them fails with a NullPointerException naming the first
 * missing ID, rather than yielding a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingContactsBinding implements ViewBinding {
  /**
   * All public fields are final and set only in the constructor, so each refers to the same view
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout optionContactRequests;

  @NonNull
  public final LinearLayout optionPhoneContacts;

  @NonNull
  public final ZMSettingsCategory panelAlertImMsg;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * This is the root handed to bind and returned by getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  private ZmSettingContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout optionContactRequests, @NonNull LinearLayout optionPhoneContacts,
      @NonNull ZMSettingsCategory panelAlertImMsg, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.optionContactRequests = optionContactRequests;
    this.optionPhoneContacts = optionPhoneContacts;
    this.panelAlertImMsg = panelAlertImMsg;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_setting_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if optionPhoneContacts and viewRight are both missing, the break at
    // optionPhoneContacts leaves id set to its ID, and viewRight is never searched.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionContactRequests;
      LinearLayout optionContactRequests = ViewBindings.findChildViewById(rootView, id);
      if (optionContactRequests == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPhoneContacts;
      LinearLayout optionPhoneContacts = ViewBindings.findChildViewById(rootView, id);
      if (optionPhoneContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAlertImMsg;
      ZMSettingsCategory panelAlertImMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAlertImMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      // The search covers the root's whole subtree, so this ScrollView and views nested in other
      // containers are found the same way.
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ZmSettingContactsBinding((LinearLayout) rootView, btnBack, optionContactRequests,
          optionPhoneContacts, panelAlertImMsg, panelOptions, panelTitleBar, txtTitle, viewRight);
    }
    // The ID left in id is resolved to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

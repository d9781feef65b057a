/*
 * Binds the zm_setting_general layout, a settings screen with seventeen required views under a
 * LinearLayout root, to typed public fields. These are ZMSettingsCategory sections,
 * ZMCheckedTextView toggles, LinearLayout option rows, a ScrollView and a ZMPrismDefaultTopBar.
 * Both inflate overloads pass the inflated tree to bind. bind looks up each view by ID in a fixed
 * order and either passes all of them to the private constructor or throws a NullPointerException
 * naming the first ID not found. Instances are immutable, and getRoot returns the root that bind
 * received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingGeneralBinding implements ViewBinding {
  /**
   * Field names follow the IDs, except that android_auto binds to androidAuto and
   * view_blurSnapshot binds to viewBlurSnapshot; layout XML must use the underscored IDs.
   */
  @NonNull
  public final ZMSettingsCategory androidAuto;

  @NonNull
  public final ZMSettingsCategory catManageStorage;

  /**
   * Each checked-text field is found by its own ID; the binding records no link between a toggle
   * such as chkDiagnostics and the row with a matching name such as optionDiagnostics.
   */
  @NonNull
  public final ZMCheckedTextView chkAndroidAuto;

  @NonNull
  public final ZMCheckedTextView chkBlurSnapshot;

  @NonNull
  public final ZMCheckedTextView chkDiagnostics;

  @NonNull
  public final ZMCheckedTextView chkIntuneSignOut;

  @NonNull
  public final ZMSettingsCategory diagnosticsPanel;

  @NonNull
  public final ZMSettingsCategory intuneSignOutLayout;

  @NonNull
  public final LinearLayout optionAndroidAuto;

  @NonNull
  public final LinearLayout optionBlurSnapshot;

  @NonNull
  public final LinearLayout optionDiagnostics;

  @NonNull
  public final LinearLayout optionDiagnosticsDetails;

  @NonNull
  public final LinearLayout optionIntuneSignOut;

  @NonNull
  public final LinearLayout optionManageStorage;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMSettingsCategory viewBlurSnapshot;

  /**
   * This is the view passed to bind, cast to LinearLayout; it is returned by getRoot and is not
   * one of the seventeen looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share a type, so
   * swapping two ZMCheckedTextView or LinearLayout arguments would still compile but bind the
   * wrong views to the fields.
   */
  private ZmSettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory androidAuto, @NonNull ZMSettingsCategory catManageStorage,
      @NonNull ZMCheckedTextView chkAndroidAuto, @NonNull ZMCheckedTextView chkBlurSnapshot,
      @NonNull ZMCheckedTextView chkDiagnostics, @NonNull ZMCheckedTextView chkIntuneSignOut,
      @NonNull ZMSettingsCategory diagnosticsPanel,
      @NonNull ZMSettingsCategory intuneSignOutLayout, @NonNull LinearLayout optionAndroidAuto,
      @NonNull LinearLayout optionBlurSnapshot, @NonNull LinearLayout optionDiagnostics,
      @NonNull LinearLayout optionDiagnosticsDetails, @NonNull LinearLayout optionIntuneSignOut,
      @NonNull LinearLayout optionManageStorage, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMSettingsCategory viewBlurSnapshot) {
    this.rootView = rootView;
    this.androidAuto = androidAuto;
    this.catManageStorage = catManageStorage;
    this.chkAndroidAuto = chkAndroidAuto;
    this.chkBlurSnapshot = chkBlurSnapshot;
    this.chkDiagnostics = chkDiagnostics;
    this.chkIntuneSignOut = chkIntuneSignOut;
    this.diagnosticsPanel = diagnosticsPanel;
    this.intuneSignOutLayout = intuneSignOutLayout;
    this.optionAndroidAuto = optionAndroidAuto;
    this.optionBlurSnapshot = optionBlurSnapshot;
    this.optionDiagnostics = optionDiagnostics;
    this.optionDiagnosticsDetails = optionDiagnosticsDetails;
    this.optionIntuneSignOut = optionIntuneSignOut;
    this.optionManageStorage = optionManageStorage;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.viewBlurSnapshot = viewBlurSnapshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not applied, so the caller
    // must give the view layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is left to addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_setting_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingGeneralBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported. For example, if chkDiagnostics and topBar are
    // both missing, id still holds chkDiagnostics's ID when the block is left, and the later
    // lookups do not run.
    missingId: {
      // This resource name is android_auto, while the field it fills is androidAuto.
      id = AppResources.ViewIds.android_auto;
      ZMSettingsCategory androidAuto = ViewBindings.findChildViewById(rootView, id);
      if (androidAuto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catManageStorage;
      ZMSettingsCategory catManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (catManageStorage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAndroidAuto;
      ZMCheckedTextView chkAndroidAuto = ViewBindings.findChildViewById(rootView, id);
      if (chkAndroidAuto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkBlurSnapshot;
      ZMCheckedTextView chkBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (chkBlurSnapshot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkDiagnostics;
      ZMCheckedTextView chkDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (chkDiagnostics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkIntuneSignOut;
      ZMCheckedTextView chkIntuneSignOut = ViewBindings.findChildViewById(rootView, id);
      if (chkIntuneSignOut == null) {
        break missingId;
      }

      id = AppResources.ViewIds.diagnosticsPanel;
      ZMSettingsCategory diagnosticsPanel = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.intuneSignOutLayout;
      ZMSettingsCategory intuneSignOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (intuneSignOutLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAndroidAuto;
      LinearLayout optionAndroidAuto = ViewBindings.findChildViewById(rootView, id);
      if (optionAndroidAuto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBlurSnapshot;
      LinearLayout optionBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (optionBlurSnapshot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDiagnostics;
      LinearLayout optionDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (optionDiagnostics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDiagnosticsDetails;
      LinearLayout optionDiagnosticsDetails = ViewBindings.findChildViewById(rootView, id);
      if (optionDiagnosticsDetails == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionIntuneSignOut;
      LinearLayout optionIntuneSignOut = ViewBindings.findChildViewById(rootView, id);
      if (optionIntuneSignOut == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionManageStorage;
      LinearLayout optionManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (optionManageStorage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      // topBar comes from a different widget package than the other views, but it is found and
      // checked the same way.
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This resource name is view_blurSnapshot, while the field it fills is viewBlurSnapshot.
      id = AppResources.ViewIds.view_blurSnapshot;
      ZMSettingsCategory viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurSnapshot == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException at the cast.
      return new ZmSettingGeneralBinding((LinearLayout) rootView, androidAuto, catManageStorage,
          chkAndroidAuto, chkBlurSnapshot, chkDiagnostics, chkIntuneSignOut, diagnosticsPanel,
          intuneSignOutLayout, optionAndroidAuto, optionBlurSnapshot, optionDiagnostics,
          optionDiagnosticsDetails, optionIntuneSignOut, optionManageStorage, panelOptions, topBar,
          viewBlurSnapshot);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

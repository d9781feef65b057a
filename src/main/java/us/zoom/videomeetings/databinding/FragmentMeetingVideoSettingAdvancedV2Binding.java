/*
 * Binds a layout with a ZMPrismLinearLayout root and five required children: a ZMCheckedTextView,
 * two ZMPrismLinearLayouts, a ZMPrismScrollView and a ZMPrismDefaultTopBar. inflate builds the
 * tree and hands the root to bind. bind looks up each child in a fixed order and constructs the
 * holder only when all are present; otherwise it throws, naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class FragmentMeetingVideoSettingAdvancedV2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it with its concrete type so callers need no cast.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkUseHardwareAccReceive;

  @NonNull
  public final ZMPrismLinearLayout optionUseHardwareAccReceive;

  @NonNull
  public final ZMPrismScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout settingsLatout;

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, which is what
    // bind expects; parent still supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.fragment_meeting_video_setting_advanced_v2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private FragmentMeetingVideoSettingAdvancedV2Binding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCheckedTextView chkUseHardwareAccReceive,
      @NonNull ZMPrismLinearLayout optionUseHardwareAccReceive,
      @NonNull ZMPrismScrollView panelOptions, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout settingsLatout) {
    this.rootView = rootView;
    this.chkUseHardwareAccReceive = chkUseHardwareAccReceive;
    this.optionUseHardwareAccReceive = optionUseHardwareAccReceive;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.settingsLatout = settingsLatout;
  }

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Five lookups in fixed order. For example, if panelOptions and settingsLatout are both
    // missing, id stops at panelOptions, which is the name in the exception.
    missingId: {
      id = AppResources.ViewIds.chkUseHardwareAccReceive;
      // The result is cast on assignment, so a view of another class at this ID throws
      // ClassCastException instead of returning null.
      ZMCheckedTextView chkUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
      if (chkUseHardwareAccReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionUseHardwareAccReceive;
      ZMPrismLinearLayout optionUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
      if (optionUseHardwareAccReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ZMPrismScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // Here this ID must be a ZMPrismDefaultTopBar, while FragmentImSearchTabBinding reads the
      // same ID as a RelativeLayout. Each lookup is confined to its own rootView.
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settingsLatout;
      ZMPrismLinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must be a ZMPrismLinearLayout or the
      // cast throws ClassCastException.
      return new FragmentMeetingVideoSettingAdvancedV2Binding((ZMPrismLinearLayout) rootView,
          chkUseHardwareAccReceive, optionUseHardwareAccReceive, panelOptions, panelTitleBar,
          settingsLatout);
    }
    // id holds the ID whose lookup returned null; getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the accessibility-settings layout into a typed holder of four views: a checked text view,
 * a LinearLayout option, a scroll panel and a top bar. Both inflate methods end in bind, which
 * finds the views by id in that order. Bind builds the holder only when all four exist and
 * otherwise throws a NullPointerException naming the first missing id.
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
import us.zoom.videomeetings.AppResources;

public final class ZmSettingAccessibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView checkDimScreenShareVideo;

  /**
   * Typed as a plain LinearLayout. ZmSettingAccessibilityV2Binding binds the same id as a
   * ZMPrismLinearLayout, so code shared between the two holders cannot rely on that subtype here.
   */
  @NonNull
  public final LinearLayout optionDimScreenShareVideo;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmSettingAccessibilityBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView checkDimScreenShareVideo,
      @NonNull LinearLayout optionDimScreenShareVideo, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.checkDimScreenShareVideo = checkDimScreenShareVideo;
    this.optionDimScreenShareVideo = optionDimScreenShareVideo;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the root's layout params. Attachment, when
    // requested, is done by addView on the next line, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_setting_accessibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a layout missing a view throws with its root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ZmSettingAccessibilityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported after the block.
    int id;
    // Lookups stop at the first missing view. With two views absent, only the one earlier in this
    // order is named.
    missingId: {
      id = AppResources.ViewIds.checkDimScreenShareVideo;
      ZMCheckedTextView checkDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (checkDimScreenShareVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDimScreenShareVideo;
      LinearLayout optionDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionDimScreenShareVideo == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all four lookups have succeeded.
      return new ZmSettingAccessibilityBinding((LinearLayout) rootView, checkDimScreenShareVideo,
          optionDimScreenShareVideo, panelOptions, topBar);
    }
    // Converts the failing numeric id into its resource name for the message, for example an entry
    // of the form package:id/topBar when the top bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

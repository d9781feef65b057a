/*
 * Binds the app permission guide screen: a RelativeLayout root holding a title, a description, an
 * image and two ZMPrismButton actions. inflate creates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up all five children in a fixed order and throws, naming
 * the first missing id, if any lookup fails. getRoot returns the RelativeLayout type, so callers
 * can use it directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmAppPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView zmPermissionGuideDesc;

  @NonNull
  public final ZMPrismButton zmPermissionGuideEnable;

  @NonNull
  public final AppCompatImageView zmPermissionGuideImage;

  @NonNull
  public final ZMPrismButton zmPermissionGuideNotnow;

  @NonNull
  public final TextView zmPermissionGuideTitle;

  private ZmAppPermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView zmPermissionGuideDesc,
      @NonNull ZMPrismButton zmPermissionGuideEnable,
      @NonNull AppCompatImageView zmPermissionGuideImage,
      @NonNull ZMPrismButton zmPermissionGuideNotnow,
      @NonNull TextView zmPermissionGuideTitle) {
    this.rootView = rootView;
    this.zmPermissionGuideDesc = zmPermissionGuideDesc;
    this.zmPermissionGuideEnable = zmPermissionGuideEnable;
    this.zmPermissionGuideImage = zmPermissionGuideImage;
    this.zmPermissionGuideNotnow = zmPermissionGuideNotnow;
    this.zmPermissionGuideTitle = zmPermissionGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters; the view is added
    // only if attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_app_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppPermissionGuideBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a failed lookup can be reported by name.
    int id;
    // Any null lookup jumps past the constructor to the throw, so the binding's five fields are
    // always non-null.
    missingId: {
      id = AppResources.ViewIds.zm_permission_guide_desc;
      TextView zmPermissionGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_permission_guide_enable;
      ZMPrismButton zmPermissionGuideEnable = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideEnable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_permission_guide_image;
      AppCompatImageView zmPermissionGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_permission_guide_notnow;
      ZMPrismButton zmPermissionGuideNotnow = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideNotnow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_permission_guide_title;
      TextView zmPermissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ZmAppPermissionGuideBinding((RelativeLayout) rootView, zmPermissionGuideDesc,
          zmPermissionGuideEnable, zmPermissionGuideImage, zmPermissionGuideNotnow,
          zmPermissionGuideTitle);
    }
    // For example, if the description and enable button are found but zm_permission_guide_image is
    // not, id still holds that image's id, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

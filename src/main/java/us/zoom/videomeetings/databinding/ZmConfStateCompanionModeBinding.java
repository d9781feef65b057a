/*
 * Binds the companion-mode layout. inflate builds it from its layout resource and optionally
 * attaches it. bind collects three required children by id and fails with the name of the first
 * one missing. The RelativeLayout root is returned by getRoot and is also stored as dynamicTopic,
 * so the two fields hold one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfStateCompanionModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView companionModeLogoImage;

  @NonNull
  public final ZMCommonTextView companionModeTag;

  @NonNull
  public final ZMCommonTextView companionModeTxtTopic;

  /**
   * Same view as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout dynamicTopic;

  private ZmConfStateCompanionModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView companionModeLogoImage, @NonNull ZMCommonTextView companionModeTag,
      @NonNull ZMCommonTextView companionModeTxtTopic, @NonNull RelativeLayout dynamicTopic) {
    this.rootView = rootView;
    this.companionModeLogoImage = companionModeLogoImage;
    this.companionModeTag = companionModeTag;
    this.companionModeTxtTopic = companionModeTxtTopic;
    this.dynamicTopic = dynamicTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfStateCompanionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfStateCompanionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; attaching is done below so the layout
    // root is what reaches bind.
    View root = inflater.inflate(AppResources.layout.zm_conf_state_companion_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfStateCompanionModeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and a null breaks out with id left at the failing lookup. For
    // example, if companion_mode_tag and companion_mode_txt_topic are both absent, the tag's id is
    // reported.
    missingId: {
      id = AppResources.ViewIds.companion_mode_logo_image;
      ShapeableImageView companionModeLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (companionModeLogoImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.companion_mode_tag;
      ZMCommonTextView companionModeTag = ViewBindings.findChildViewById(rootView, id);
      if (companionModeTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.companion_mode_txt_topic;
      ZMCommonTextView companionModeTxtTopic = ViewBindings.findChildViewById(rootView, id);
      if (companionModeTxtTopic == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById searches only below rootView, so a
      // cast is used instead.
      RelativeLayout dynamicTopic = (RelativeLayout) rootView;

      return new ZmConfStateCompanionModeBinding((RelativeLayout) rootView,
          companionModeLogoImage, companionModeTag, companionModeTxtTopic, dynamicTopic);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

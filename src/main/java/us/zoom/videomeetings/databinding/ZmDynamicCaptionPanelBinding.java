/*
 * Gives typed access to a caption panel layout: a LinearLayout root holding an AvatarView and a
 * CaptionView. Both inflate overloads end in bind. bind finds each child by id, and the
 * constructor only stores what bind found, so every field is non-null once a binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.CaptionView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicCaptionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout dynamicCaptionsContainer;

  @NonNull
  public final CaptionView dynamicClosedCaption;

  @NonNull
  public static ZmDynamicCaptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicCaptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view. The manual addView then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_caption_panel, parent, false);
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

  private ZmDynamicCaptionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout dynamicCaptionsContainer,
      @NonNull CaptionView dynamicClosedCaption) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dynamicCaptionsContainer = dynamicCaptionsContainer;
    this.dynamicClosedCaption = dynamicClosedCaption;
  }

  @NonNull
  public static ZmDynamicCaptionPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // Lookups run in field order and stop at the first miss. If both avatarView and
      // dynamicClosedCaption are absent, the error names only avatarView's resource.
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than searched for, because
      // findChildViewById looks only beneath the root.
      LinearLayout dynamicCaptionsContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.dynamicClosedCaption;
      CaptionView dynamicClosedCaption = (CaptionView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicClosedCaption == null) {
        break missingId;
      }

      return new ZmDynamicCaptionPanelBinding((LinearLayout) rootView, avatarView,
          dynamicCaptionsContainer, dynamicClosedCaption);
    }
    // getResourceName gives the full package:type/entry name for the recorded id, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

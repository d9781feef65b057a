/*
 * Binds the video message layout: a RelativeLayout root holding a play button, an upload mask, a
 * circular upload progress view and a GIF-capable preview image. inflate loads the layout and
 * passes its root to bind. bind looks up those four descendants in order, throwing a
 * NullPointerException with the resource name of the first one missing. It then casts the root
 * itself into vsVideoView, so that field and getRoot are the same RelativeLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class AreaMessageViewBodyVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Typed as plain View, so any view class with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View uploadMask;

  @NonNull
  public final MessageSimpleCircularProgressView uploadProgressBar;

  @NonNull
  public final ZMGifView videoPreviewImage;

  /**
   * Same object as rootView; bind obtains it by casting, not by searching.
   */
  @NonNull
  public final RelativeLayout vsVideoView;

  private AreaMessageViewBodyVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPlay, @NonNull View uploadMask,
      @NonNull MessageSimpleCircularProgressView uploadProgressBar,
      @NonNull ZMGifView videoPreviewImage, @NonNull RelativeLayout vsVideoView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.uploadMask = uploadMask;
    this.uploadProgressBar = uploadProgressBar;
    this.videoPreviewImage = videoPreviewImage;
    this.vsVideoView = vsVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own root. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first absent view.
    // If uploadProgressBar is missing, id equals AppResources.ViewIds.uploadProgressBar.
    missingId: {
      id = AppResources.ViewIds.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uploadMask;
      View uploadMask = ViewBindings.findChildViewById(rootView, id);
      if (uploadMask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uploadProgressBar;
      MessageSimpleCircularProgressView uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoPreviewImage;
      ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      // Cast after the four lookups and not found by findChildViewById, which skips the root. A
      // missing child is therefore reported before a wrong root type would throw
      // ClassCastException.
      RelativeLayout vsVideoView = (RelativeLayout) rootView;

      return new AreaMessageViewBodyVideoViewBinding((RelativeLayout) rootView, btnPlay, uploadMask,
          uploadProgressBar, videoPreviewImage, vsVideoView);
    }
    // Reached only from a break; the failing ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

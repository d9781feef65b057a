/*
 * Binds the views of a video attachment preview layout, whose root is a RelativeLayout, into typed
 * fields. Both inflate overloads build the layout, optionally attach it to a parent, and pass the
 * new root to bind. bind looks up each required child by id, reuses the root itself as the item
 * layout, and throws on the first id that is missing.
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

public final class ZmMessageFileVideoViewBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;
@NonNull
public final ImageView btnPlay;
@NonNull
public final View uploadMask;
@NonNull
public final MessageSimpleCircularProgressView uploadProgressBar;
/**
 * Same object as rootView; the layout's root is exposed a second time under this name.
 */
@NonNull
public final RelativeLayout videoItemLayout;
@NonNull
public final ZMGifView videoPreviewImage;
    private ZmMessageFileVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlay,
        @NonNull View uploadMask, @NonNull MessageSimpleCircularProgressView uploadProgressBar,
        @NonNull RelativeLayout videoItemLayout, @NonNull ZMGifView videoPreviewImage) {
      this.rootView = rootView;
      this.btnPlay = btnPlay;
      this.uploadMask = uploadMask;
      this.uploadProgressBar = uploadProgressBar;
      this.videoItemLayout = videoItemLayout;
      this.videoPreviewImage = videoPreviewImage;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ZmMessageFileVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // root.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ZmMessageFileVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, inflate returns the layout's own root and uses parent
        // only to build layout params; attaching, if wanted, is done by hand below.
        View root = inflater.inflate(AppResources.layout.zm_message_file_video_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmMessageFileVideoViewBinding.bind(root);
    }
    @NonNull
    public static ZmMessageFileVideoViewBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id still in "id".
      int id;
      missingId: {
        id = AppResources.ids.btnPlay;
        ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
        if (btnPlay == null) {
          break missingId;
        }
        id = AppResources.ids.uploadMask;
        View uploadMask = ViewBindings.findChildViewById(rootView, id);
        if (uploadMask == null) {
          break missingId;
        }
        id = AppResources.ids.uploadProgressBar;
        MessageSimpleCircularProgressView uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (uploadProgressBar == null) {
          break missingId;
        }
        // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
        // ClassCastException here, after the first three lookups and before videoPreviewImage is
        // checked.
        RelativeLayout videoItemLayout = (RelativeLayout) rootView;
        id = AppResources.ids.videoPreviewImage;
        ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
        if (videoPreviewImage == null) {
          break missingId;
        }
        return new ZmMessageFileVideoViewBinding((RelativeLayout) rootView, btnPlay, uploadMask,
            uploadProgressBar, videoItemLayout, videoPreviewImage);
      }
      // id still holds the first lookup that failed, because each break leaves the block right
      // after its assignment.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

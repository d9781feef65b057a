/*
 * Binds a preview layout to typed fields: audio and video toggle buttons, a lipsync avatar view, a
 * video preview view and a user picture. inflate builds the tree from its layout resource and
 * defers to bind. bind looks up each of the five required children by ID in a fixed order and
 * throws a NullPointerException naming the first one absent. The root must be a FrameLayout, since
 * bind casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewLipsyncAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewJoinflowSmartPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * CheckedTextView carries a checked state alongside its text.
   */
  @NonNull
  public final CheckedTextView btnSmartAudio;

  @NonNull
  public final CheckedTextView btnSmartVideo;

  @NonNull
  public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final ImageView userSmartPic;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private ZmNewJoinflowSmartPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView btnSmartAudio, @NonNull CheckedTextView btnSmartVideo,
      @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull ImageView userSmartPic) {
    this.rootView = rootView;
    this.btnSmartAudio = btnSmartAudio;
    this.btnSmartVideo = btnSmartVideo;
    this.previewLipsyncAvatarView = previewLipsyncAvatarView;
    this.previewVideoView = previewVideoView;
    this.userSmartPic = userSmartPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, comes back; a given parent only supplies
    // layout params before the manual addView.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_smart_preview, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSmartAudio;
      // The lookup result is cast to CheckedTextView, so a view of another class under this ID
      // throws ClassCastException rather than yielding null.
      CheckedTextView btnSmartAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSmartVideo;
      CheckedTextView btnSmartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewLipsyncAvatarView;
      ZmPreviewLipsyncAvatarView previewLipsyncAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (previewLipsyncAvatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewVideoView;
      ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.userSmartPic;
      ImageView userSmartPic = ViewBindings.findChildViewById(rootView, id);
      if (userSmartPic == null) {
        break missingId;
      }

      // All five lookups succeeded here. The root is cast to FrameLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new ZmNewJoinflowSmartPreviewBinding((FrameLayout) rootView, btnSmartAudio,
          btnSmartVideo, previewLipsyncAvatarView, previewVideoView, userSmartPic);
    }
    // If both btnSmartAudio and userSmartPic are absent, the message names btnSmartAudio, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

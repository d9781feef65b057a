/*
 * Binds the file video viewer layout, which has a FrameLayout root, to typed fields for its
 * download panel, progress views, buttons, preview image and player stub. inflate creates the tree
 * from the layout resource and passes it to bind. bind looks up eight children by ID in a fixed
 * order and throws an exception naming the first one that is absent. Only when all eight are found
 * does the private constructor store them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class ZmContentFileVideoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ImageView iconDownloadError;

  /**
   * The lookup is generic, so the layout entry with this ID must be this progress view class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MessageSimpleCircularProgressView progressBar;

  @NonNull
  public final TextView txtDownloadProgress;

  /**
   * Holds the ViewStub placeholder itself, not any view it later inflates into.
   */
  @NonNull
  public final ViewStub vbPlayerView;

  @NonNull
  public final ZMGifView videoPreviewImage;

  private ZmContentFileVideoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnMain, @NonNull RelativeLayout downloadLayout,
      @NonNull ImageView iconDownloadError, @NonNull MessageSimpleCircularProgressView progressBar,
      @NonNull TextView txtDownloadProgress, @NonNull ViewStub vbPlayerView,
      @NonNull ZMGifView videoPreviewImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMain = btnMain;
    this.downloadLayout = downloadLayout;
    this.iconDownloadError = iconDownloadError;
    this.progressBar = progressBar;
    this.txtDownloadProgress = txtDownloadProgress;
    this.vbPlayerView = vbPlayerView;
    this.videoPreviewImage = videoPreviewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContentFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same steps as the other bindings: the parent only supplies layout params unless attachToParent
   * is true, and in that case parent must be non-null.
   */
  @NonNull
  public static ZmContentFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_content_file_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContentFileVideoViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // A break anywhere in this block skips the return and reaches the throw, with id set to the
    // view that was not found.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.downloadLayout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconDownloadError;
      ImageView iconDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDownloadProgress;
      TextView txtDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadProgress == null) {
        break missingId;
      }

      // The resource ID is vb_playerView while the field is vbPlayerView, so a missing stub is
      // reported under the resource name.
      id = AppResources.ViewIds.vb_playerView;
      ViewStub vbPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vbPlayerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoPreviewImage;
      ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new ZmContentFileVideoViewerBinding((FrameLayout) rootView, btnCancel, btnMain,
          downloadLayout, iconDownloadError, progressBar, txtDownloadProgress, vbPlayerView,
          videoPreviewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so callers see a missing view as that exception type rather
    // than a resource lookup error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

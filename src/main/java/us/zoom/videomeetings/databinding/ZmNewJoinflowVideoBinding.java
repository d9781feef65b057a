/*
 * Binds a video sub-layout to typed fields: an ExoPlayer PlayerView, a reload button, a loading
 * progress bar and two text views. The layout can be inflated standalone through inflate, or bound
 * from an included child, as the tablet state panel's bind does for joinflowVideo. bind looks up
 * the five children in order and throws a NullPointerException naming the first missing ID. The
 * root must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewJoinflowVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView tvWebTitle;

  /**
   * ExoPlayer UI view; this binding holds only the view and sets no player on it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ZmNewJoinflowVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReloadVideo, @NonNull ProgressBar pbLoadingVidoe,
      @NonNull ZMCommonTextView tvVidoeStatus, @NonNull ZMCommonTextView tvWebTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnReloadVideo = btnReloadVideo;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.tvVidoeStatus = tvVidoeStatus;
    this.tvWebTitle = tvWebTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; a non-null parent only supplies layout
    // params before the manual addView.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_video, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbLoadingVidoe;
      ProgressBar pbLoadingVidoe = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingVidoe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVidoeStatus;
      ZMCommonTextView tvVidoeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVidoeStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWebTitle;
      ZMCommonTextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      // The resource ID video_view differs from the field name videoView; a rename must touch both
      // the layout and this lookup.
      id = AppResources.ViewIds.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type,
      // including when a parent binding passes in an included child.
      return new ZmNewJoinflowVideoBinding((LinearLayout) rootView, btnReloadVideo, pbLoadingVidoe,
          tvVidoeStatus, tvWebTitle, videoView);
    }
    // id still holds the ID of the first lookup that returned null. For example, with both
    // pbLoadingVidoe and tvWebTitle missing, pbLoadingVidoe is reported, since it is checked
    // second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_fragment_active_user_share_layout layout, a FrameLayout root with exit-full-screen,
 * next-screen and previous-screen image buttons, a share control panel, a share panel, a thumbnail
 * panel, a ZmUserShareView and a ZmActiveUserVideoView. Inflation and binding follow one path.
 * inflate builds the view tree, bind checks all eight children by id in field order, and the
 * private constructor stores them. A missing child stops bind with a NullPointerException naming
 * its id, so a partly filled binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentActiveUserShareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitFullScreen;

  @NonNull
  public final AppCompatImageView btnSwitchNextScreen;

  @NonNull
  public final AppCompatImageView btnSwitchPreviousScreen;

  @NonNull
  public final RelativeLayout panelShareControlView;

  @NonNull
  public final FrameLayout panelShareView;

  @NonNull
  public final ZmThumbnailRenderViewPanel panelThumbnail;

  @NonNull
  public final ZmUserShareView shareVideoView;

  @NonNull
  public final ZmActiveUserVideoView videoView;

  /**
   * The constructor takes eight child views plus the root; bind is its only caller and passes the
   * views in its lookup order.
   */
  private ZmFragmentActiveUserShareLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnExitFullScreen,
      @NonNull AppCompatImageView btnSwitchNextScreen,
      @NonNull AppCompatImageView btnSwitchPreviousScreen,
      @NonNull RelativeLayout panelShareControlView, @NonNull FrameLayout panelShareView,
      @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
      @NonNull ZmUserShareView shareVideoView, @NonNull ZmActiveUserVideoView videoView) {
    this.rootView = rootView;
    this.btnExitFullScreen = btnExitFullScreen;
    this.btnSwitchNextScreen = btnSwitchNextScreen;
    this.btnSwitchPreviousScreen = btnSwitchPreviousScreen;
    this.panelShareControlView = panelShareControlView;
    this.panelShareView = panelShareView;
    this.panelThumbnail = panelThumbnail;
    this.shareVideoView = shareVideoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back; the manual addView below does
    // the attaching, so bind is never handed the parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_active_user_share_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The three button ids use snake_case names while the later ones do not; each must match the
      // layout's id exactly, or its lookup returns null.
      id = AppResources.ids.btn_exit_full_screen;
      AppCompatImageView btnExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullScreen == null) {
        break missingId;
      }

      id = AppResources.ids.btn_switch_next_screen;
      AppCompatImageView btnSwitchNextScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchNextScreen == null) {
        break missingId;
      }

      id = AppResources.ids.btn_switch_previous_screen;
      AppCompatImageView btnSwitchPreviousScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPreviousScreen == null) {
        break missingId;
      }

      id = AppResources.ids.panelShareControlView;
      RelativeLayout panelShareControlView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareControlView == null) {
        break missingId;
      }

      id = AppResources.ids.panelShareView;
      FrameLayout panelShareView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareView == null) {
        break missingId;
      }

      id = AppResources.ids.panelThumbnail;
      ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (panelThumbnail == null) {
        break missingId;
      }

      id = AppResources.ids.shareVideoView;
      ZmUserShareView shareVideoView = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoView == null) {
        break missingId;
      }

      // videoView is the last check, so reaching the return means all eight views were found.
      id = AppResources.ids.videoView;
      ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Only the cast remains: a root that is not a FrameLayout throws ClassCastException instead
      // of the missing-view error.
      return new ZmFragmentActiveUserShareLayoutBinding((FrameLayout) rootView,
          btnExitFullScreen, btnSwitchNextScreen, btnSwitchPreviousScreen, panelShareControlView,
          panelShareView, panelThumbnail, shareVideoView, videoView);
    }
    // Example: with the three buttons present but panelShareControlView absent, the block is left
    // at the fourth check and this line names panelShareControlView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

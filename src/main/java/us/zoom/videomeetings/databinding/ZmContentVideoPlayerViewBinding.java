/*
 * Binds the zm_content_video_player_view layout, which adds its children straight into a caller's
 * container, and exposes the PlayerView it contributes. inflate places the content in the given
 * parent and binds that parent, so getRoot returns the caller's container. bind throws
 * NullPointerException naming the player view id when no such descendant exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.videomeetings.AppResources;

public final class ZmContentVideoPlayerViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was bound, not a view of this
   * layout.
   */
  @NonNull()
  private final View rootView;

  @NonNull()
  public final PlayerView playerView;

  private ZmContentVideoPlayerViewBinding(@NonNull View rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull()
  public View getRoot() {
    return rootView;
  }

  @NonNull()
  public static ZmContentVideoPlayerViewBinding bind(@NonNull View rootView) {
    // Accepts any view whose descendants include the player view, since the lookup below searches
    // by id under the root.
    int id;
    missingId: {
      id = AppResources.ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ZmContentVideoPlayerViewBinding(rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout is merged into the parent, so the parent is bound as the root.
  @NonNull()
  public static ZmContentVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with a clear
    // message instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated children become the parent's
    // children. Its return value would be the parent itself, so it is not kept.
    inflater.inflate(AppResources.layout.zm_content_video_player_view, parent);
    return bind(parent);
  }
}

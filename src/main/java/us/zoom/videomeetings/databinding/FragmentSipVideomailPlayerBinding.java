/*
 * Wraps the inflated videomail player layout and keeps its ConstraintLayout root, an ExoPlayer
 * PlayerView and a ProgressBar as final fields. Both inflate overloads end in bind, and bind can
 * also be called on a view that is already inflated. bind looks up each child by id in a fixed
 * order and builds the instance only when it finds them all; otherwise it throws with the resource
 * name of the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.videomeetings.AppResources;

public final class FragmentSipVideomailPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  private FragmentSipVideomailPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSipVideomailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSipVideomailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root itself, which bind needs.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(AppResources.layout.fragment_sip_videomail_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSipVideomailPlayerBinding.bind(root);
  }

  @NonNull
  public static FragmentSipVideomailPlayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSipVideomailPlayerBinding((ConstraintLayout) rootView, playerView,
          progress);
    }
    // This line runs only after a break. If both views are missing, the message names playerView's
    // id because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

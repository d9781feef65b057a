/*
 * Gives typed access to the seven required child views of the media_player_playback_control
 * layout, whose root must be a LinearLayout. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent, so it either returns a complete binding or throws an exception that names that id. The
 * private constructor is reached only from bind, so every field of a binding is non-null and never
 * changes.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class MediaPlayerPlaybackControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  private MediaPlayerPlaybackControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is created detached and any layout params on the
   * XML root are not resolved against a parent.
   */
  @NonNull
  public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, so the inflated root itself
    // comes back rather than the parent. The parent is still passed so the root gets layout params
    // suited to it. Attaching, when asked, happens just below.
    View root = inflater.inflate(AppResources.layout.media_player_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their subtrees, but not
   * rootView itself. A root that is not a ViewGroup therefore fails on the first id, exo_duration.
   */
  @NonNull
  public static MediaPlayerPlaybackControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the id of the
    // lookup that failed.
    int id;
    // Each break skips the return and falls through to the throw, with id still set to the failed
    // lookup. For example, if exo_duration and exo_ffwd are found but exo_pause is not, id holds
    // exo_pause when getResourceName runs.
    missingId: {
      id = AppResources.ViewIds.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      return new MediaPlayerPlaybackControlBinding((LinearLayout) rootView, exoDuration, exoFfwd,
          exoPause, exoPlay, exoPosition, exoProgressPlaceholder, exoRew);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

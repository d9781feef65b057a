/*
 * Gives typed access to the ten child views of the audio_media_player_playback_control layout,
 * whose root is a ConstraintLayout. The inflate overloads create the layout and delegate to bind.
 * bind looks up each child by ID in a fixed order and constructs the binding only once all ten are
 * found. The first lookup that returns null stops the search, so later views are never checked,
 * and the resulting exception names that view's resource ID. All fields are final and set once, so
 * a binding keeps pointing at the view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class AudioMediaPlayerPlaybackControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioLogo;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final LinearLayout exoInfoLayout;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout playerControlGroup;

  /**
   * The argument order must match the call in bind. Several parameters share a type (four
   * ImageButtons, two TextViews, two LinearLayouts), so swapping two of them would still compile.
   */
  private AudioMediaPlayerPlaybackControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioLogo, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull LinearLayout exoInfoLayout, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew,
      @NonNull LinearLayout playerControlGroup) {
    this.rootView = rootView;
    this.audioLogo = audioLogo;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoInfoLayout = exoInfoLayout;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
    this.playerControlGroup = playerControlGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent layout params, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, and only
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.audio_media_player_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMediaPlayerPlaybackControlBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that could not be found. For
    // example, if exo_play is missing, the search stops right after exo_pause succeeds and id
    // still equals exo_play when the message is built.
    int id;
    missingId: {
      id = AppResources.ViewIds.audioLogo;
      ImageView audioLogo = ViewBindings.findChildViewById(rootView, id);
      if (audioLogo == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.exo_info_layout;
      LinearLayout exoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoInfoLayout == null) {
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

      id = AppResources.ViewIds.player_control_group;
      LinearLayout playerControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerControlGroup == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found. It throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new AudioMediaPlayerPlaybackControlBinding((ConstraintLayout) rootView, audioLogo,
          exoDuration, exoFfwd, exoInfoLayout, exoPause, exoPlay, exoPosition, exoProgressPlaceholder,
          exoRew, playerControlGroup);
    }
    // getResourceName yields the full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted playback control bar to typed fields: mute, play and pause
 * ImageButtons, position, divider and duration TextViews, and a plain View placeholder. Callers
 * inflate through either inflate overload or hand an existing hierarchy to bind. bind resolves all
 * seven IDs in a fixed order and returns a binding only when each is found. Otherwise it throws,
 * naming the first missing ID.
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

public final class ZmVideoPlayerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * This field is declared as a plain View, so any view class with this ID satisfies the lookup
   * and no narrowing cast can fail for it.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public static ZmVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params for the root while deferring
    // attachment to the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_video_player_control, parent, false);
    if (attachToParent) {
     parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmVideoPlayerControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMute, @NonNull TextView divider, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.divider = divider;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @NonNull
  public static ZmVideoPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the first null breaks out with id left on that
    // lookup's ID. For example, a layout lacking both exo_pause and exo_play reports only
    // exo_pause.
    missingId: {
      id = AppResources.ViewIds.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ZmVideoPlayerControlBinding((LinearLayout) rootView, btnMute, divider,
          exoDuration, exoPause, exoPlay, exoPosition, exoProgressPlaceholder);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

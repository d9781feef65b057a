/*
 * Binds the five required child views of the SIP video player control layout: two LinearLayout
 * groups, two text views and a play button. inflate adds the layout's views into the given parent
 * and bind then searches that parent, so the parent becomes the binding root. bind can also be
 * called on any existing view that holds these IDs. Lookups run in a fixed order and stop at the
 * first missing one, which the thrown exception names.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class SipVideoPlayerControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  private SipVideoPlayerControlBinding(@NonNull View rootView,
      @NonNull LinearLayout exoBottomBar, @NonNull LinearLayout exoCenterControls,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition) {
    this.rootView = rootView;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SipVideoPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on a break id holds the ID that was not found; for
    // example, if exo_bottom_bar and exo_center_controls are found but exo_duration is not, the
    // error names exo_duration, and exo_play and exo_position are never looked up.
    missingId: {
      id = AppResources.ViewIds.exo_bottom_bar;
      LinearLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      return new SipVideoPlayerControlBinding(rootView, exoBottomBar, exoCenterControls,
          exoDuration, exoPlay, exoPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SipVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is not enforced at run time; without it, a null
    // parent would reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, and the view it returns is not
    // used.
    inflater.inflate(AppResources.layout.sip_video_player_control, parent);
    return SipVideoPlayerControlBinding.bind(parent);
  }
}

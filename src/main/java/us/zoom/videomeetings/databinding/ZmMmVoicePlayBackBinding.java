/*
 * Wraps the zm_mm_voice_play_back layout, a LinearLayout holding pause and play buttons, a
 * ZMPrismSlider and a ZMPrismTextView, in an object whose final fields point at those views.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the four ids in order and builds the binding only when all are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.slider.ZMPrismSlider;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmVoicePlayBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pause;

  @NonNull
  public final Button play;

  @NonNull
  public final ZMPrismSlider slider;

  @NonNull
  public final ZMPrismTextView time;

  private ZmMmVoicePlayBackBinding(@NonNull LinearLayout rootView, @NonNull Button pause,
      @NonNull Button play, @NonNull ZMPrismSlider slider, @NonNull ZMPrismTextView time) {
    this.rootView = rootView;
    this.pause = pause;
    this.play = play;
    this.slider = slider;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmVoicePlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmVoicePlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, provides layout params only. Attaching happens afterwards through
    // addView, so bind receives the layout root, not the parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_voice_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmVoicePlayBackBinding bind(@NonNull View rootView) {
    // If pause is found but play is not, the block breaks with id set to
    // AppResources.ViewIds.play, and that id's resource name ends up in the exception message.
    int id;
    missingId: {
      id = AppResources.ViewIds.pause;
      Button pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = AppResources.ViewIds.slider;
      ZMPrismSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time;
      ZMPrismTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the bound root is the layout's LinearLayout; a root of another type
      // throws ClassCastException here.
      return new ZmMmVoicePlayBackBinding((LinearLayout) rootView, pause, play, slider, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

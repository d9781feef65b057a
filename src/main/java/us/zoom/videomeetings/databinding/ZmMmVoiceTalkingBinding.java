/*
 * Binds the talking layout, whose root is a LinearLayout holding a voice wave view. inflate builds
 * the layout detached, optionally adds it to a parent, and passes the new root to bind, which
 * casts the root and looks up the single required child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.VoiceWaveView;

public final class ZmMmVoiceTalkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the layout's root to both fields.
   */
  @NonNull
  public final LinearLayout talkLinear;

  @NonNull
  public final VoiceWaveView talkWave;

  private ZmMmVoiceTalkingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout talkLinear, @NonNull VoiceWaveView talkWave) {
    this.rootView = rootView;
    this.talkLinear = talkLinear;
    this.talkWave = talkWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmVoiceTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmVoiceTalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of parent, which bind
    // needs, while parent still supplies layout params; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_mm_voice_talking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmVoiceTalkingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException, not the missing-view error, if the root is not a
      // LinearLayout.
      LinearLayout talkLinear = (LinearLayout) rootView;

      id = AppResources.ViewIds.talkWave;
      VoiceWaveView talkWave = ViewBindings.findChildViewById(rootView, id);
      if (talkWave == null) {
        break missingId;
      }

      return new ZmMmVoiceTalkingBinding((LinearLayout) rootView, talkLinear, talkWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

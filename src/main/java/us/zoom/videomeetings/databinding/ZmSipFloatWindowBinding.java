/*
 * Binds the zm_sip_float_window layout, whose root is a CardView, to four typed fields: three
 * ImageViews and the TextView time. Both inflate overloads build the tree and defer to bind, which
 * finds each child by id in a fixed order and fails on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipFloatWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBackgroundState;

  @NonNull
  public final ImageView ivMeetingNoAudio;

  @NonNull
  public final ImageView ivUIState;

  @NonNull
  public final TextView time;

  private ZmSipFloatWindowBinding(@NonNull CardView rootView, @NonNull ImageView ivBackgroundState,
      @NonNull ImageView ivMeetingNoAudio, @NonNull ImageView ivUIState, @NonNull TextView time) {
    this.rootView = rootView;
    this.ivBackgroundState = ivBackgroundState;
    this.ivMeetingNoAudio = ivMeetingNoAudio;
    this.ivUIState = ivUIState;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int layoutResId = R.layout.zm_sip_float_window;
    // Inflating with the flag false and adding manually means the returned root is always the
    // CardView itself rather than the parent; a true attachToParent requires a non-null parent.
    final View root = inflater.inflate(layoutResId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the throw, with
    // id set to whichever lookup failed.
    missingId: {
      id = R.id.ivBackgroundState;
      ImageView ivBackgroundState = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundState == null) {
        break missingId;
      }

      id = R.id.ivMeetingNoAudio;
      ImageView ivMeetingNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingNoAudio == null) {
        break missingId;
      }

      id = R.id.ivUIState;
      ImageView ivUIState = ViewBindings.findChildViewById(rootView, id);
      if (ivUIState == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ZmSipFloatWindowBinding((CardView) rootView, ivBackgroundState, ivMeetingNoAudio,
          ivUIState, time);
    }
    // The exception names the view by resource name, so a layout that has the three images but
    // lacks time reports the id of time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

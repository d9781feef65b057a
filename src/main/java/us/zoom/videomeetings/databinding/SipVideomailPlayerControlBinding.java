/*
 * Binds the videomail player control layout, whose root must be a ConstraintLayout containing a
 * LinearLayout group and a play image button. The inflate overloads build the tree detached,
 * optionally add it to parent, and then pass the root to bind. bind looks up exo_center_controls
 * first and exo_play second, and throws a NullPointerException naming whichever one is missing
 * first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class SipVideomailPlayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final ImageButton exoPlay;

  private SipVideomailPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exoCenterControls, @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipVideomailPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipVideomailPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached from parent; parent only supplies
    // layout parameters and may be null when attachToParent is false.
    View root = inflater.inflate(AppResources.layout.sip_videomail_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SipVideomailPlayerControlBinding.bind(root);
  }

  @NonNull
  public static SipVideomailPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Both children have been found at this point; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SipVideomailPlayerControlBinding((ConstraintLayout) rootView,
          exoCenterControls, exoPlay);
    }
    // If exo_center_controls is missing, exo_play is never searched and the message names
    // exo_center_controls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the zm_im_reaction_label_view layout, whose root is itself the ReactionLabelView. bind
 * needs no id lookups. It checks for null, casts the root once, and stores it as both getRoot and
 * labelView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ReactionLabelView;

public final class ZmImReactionLabelViewBinding implements ViewBinding {
  @NonNull
  private final ReactionLabelView rootView;

  @NonNull
  public final ReactionLabelView labelView;

  private ZmImReactionLabelViewBinding(@NonNull ReactionLabelView rootView,
      @NonNull ReactionLabelView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ReactionLabelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_im_reaction_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImReactionLabelViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // labelView is the root under another name. The cast throws ClassCastException if the layout's
    // root is any other view type.
    ReactionLabelView labelView = (ReactionLabelView) rootView;

    return new ZmImReactionLabelViewBinding((ReactionLabelView) rootView, labelView);
  }
}

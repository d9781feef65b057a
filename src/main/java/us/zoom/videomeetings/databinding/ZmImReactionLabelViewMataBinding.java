/*
 * Binds the zm_im_reaction_label_view_mata layout. inflate builds the tree and passes its root
 * straight to bind, which only casts it, so there is no child lookup and no missing-id path. The
 * one failure modes are a null root and a root of the wrong type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.zmsg.view.ReactionLabelView;
import us.zoom.videomeetings.AppResources;

/**
 * This matches the other label binding but is bound to a different layout.
 * getRoot and labelView are one object.
 */
public final class ZmImReactionLabelViewMataBinding implements ViewBinding {
  @NonNull
  private final ReactionLabelView rootView;

  @NonNull
  public final ReactionLabelView labelView;

  private ZmImReactionLabelViewMataBinding(@NonNull ReactionLabelView rootView,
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
  public static ZmImReactionLabelViewMataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImReactionLabelViewMataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout id differs from the other label holder. Parent serves for layout params, and
    // when attachToParent is true it must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_im_reaction_label_view_mata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImReactionLabelViewMataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is needed, since the label is the root. A root of another type
    // throws ClassCastException here.
    ReactionLabelView labelView = (ReactionLabelView) rootView;

    return new ZmImReactionLabelViewMataBinding((ReactionLabelView) rootView, labelView);
  }
}

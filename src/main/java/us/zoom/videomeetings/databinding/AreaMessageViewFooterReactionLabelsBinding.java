/*
 * Wraps a layout whose root view is itself a ReactionLabelsView, so binding is a null check and a
 * cast with no child lookups. The inflate overloads inflate the layout detached, attach it to a
 * parent only on request, and bind the inflated root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.features.chat.UI.message.reaction.ReactionLabelsView;
import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewFooterReactionLabelsBinding implements ViewBinding {
  @NonNull
  private final ReactionLabelsView rootView;

  @NonNull
  public final ReactionLabelsView vsReactionLabel;

  private AreaMessageViewFooterReactionLabelsBinding(@NonNull ReactionLabelsView rootView,
      @NonNull ReactionLabelsView vsReactionLabel) {
    this.rootView = rootView;
    this.vsReactionLabel = vsReactionLabel;
  }

  @Override
  @NonNull
  public ReactionLabelsView getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming rootView for a null argument. A root of any other view
   * type fails with a ClassCastException.
   */
  @NonNull
  public static AreaMessageViewFooterReactionLabelsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vsReactionLabel is the same object as rootView.
    ReactionLabelsView vsReactionLabel = (ReactionLabelsView) rootView;

    return new AreaMessageViewFooterReactionLabelsBinding((ReactionLabelsView) rootView,
        vsReactionLabel);
  }

  @NonNull
  public static AreaMessageViewFooterReactionLabelsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The no-parent overload passes null and false here. Passing true needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static AreaMessageViewFooterReactionLabelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_footer_reaction_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

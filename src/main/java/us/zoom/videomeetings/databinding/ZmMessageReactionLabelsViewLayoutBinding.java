/*
 * Binds a layout whose root is a LinearLayout holding a single required reaction-labels child. The
 * root is exposed both as getRoot and as vsReactionLabel. inflate builds the layout under its own
 * root, optionally adds it to a parent, and then calls bind, which throws naming the ID if the
 * child is missing.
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

import us.zoom.component.features.chat.UI.message.reaction.ReactionLabelsView;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageReactionLabelsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReactionLabelsView reactionLabelsView;

  /**
   * The same object as rootView, cast from the view passed to bind; it is not a separate child.
   */
  @NonNull
  public final LinearLayout vsReactionLabel;

  private ZmMessageReactionLabelsViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ReactionLabelsView reactionLabelsView, @NonNull LinearLayout vsReactionLabel) {
    this.rootView = rootView;
    this.reactionLabelsView = reactionLabelsView;
    this.vsReactionLabel = vsReactionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when non-null, is passed with attachToRoot false, so the layout gets parent-typed
   * layout params but is added only by the explicit addView. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_message_reaction_labels_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.reaction_labels_view;
      ReactionLabelsView reactionLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionLabelsView == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a LinearLayout fails here with
      // ClassCastException, not through the missing-ID path.
      LinearLayout vsReactionLabel = (LinearLayout) rootView;

      return new ZmMessageReactionLabelsViewLayoutBinding((LinearLayout) rootView,
          reactionLabelsView, vsReactionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

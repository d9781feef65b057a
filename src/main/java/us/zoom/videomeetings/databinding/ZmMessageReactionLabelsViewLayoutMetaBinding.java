/*
 * Binds a layout whose LinearLayout root contains one required reaction-labels view, without the
 * extra root alias of the non-meta variant. inflate creates the layout detached, adds it to a
 * parent only on request, and hands the new root to bind. bind either returns the binding or
 * throws an exception naming the missing ID.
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

public final class ZmMessageReactionLabelsViewLayoutMetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReactionLabelsView reactionLabelsView;

  private ZmMessageReactionLabelsViewLayoutMetaBinding(@NonNull LinearLayout rootView,
      @NonNull ReactionLabelsView reactionLabelsView) {
    this.rootView = rootView;
    this.reactionLabelsView = reactionLabelsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutMetaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not resolved against any parent
    // type, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutMetaBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_message_reaction_labels_view_layout_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutMetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.reaction_labels_view;
      ReactionLabelsView reactionLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionLabelsView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ZmMessageReactionLabelsViewLayoutMetaBinding((LinearLayout) rootView,
          reactionLabelsView);
    }
    // Only reached when reaction_labels_view is absent. id still holds that ID, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

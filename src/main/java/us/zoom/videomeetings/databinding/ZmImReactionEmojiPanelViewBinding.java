/*
 * Wraps the zm_im_reaction_emoji_panel_view layout, whose root is a LinearLayout holding one
 * ZmIMEmojiPanelView. inflate builds the tree and defers to bind, which finds that one child by id
 * and fails loudly if it is absent. After that, the holder simply exposes the root and the panel.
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
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImReactionEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmIMEmojiPanelView reactionEmojiPanelView;

  private ZmImReactionEmojiPanelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZmIMEmojiPanelView reactionEmojiPanelView) {
    this.rootView = rootView;
    this.reactionEmojiPanelView = reactionEmojiPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches. Attaching, when
    // asked, happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_im_reaction_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.reaction_emoji_panel_view;
      ZmIMEmojiPanelView reactionEmojiPanelView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiPanelView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when the panel child was found.
      return new ZmImReactionEmojiPanelViewBinding((LinearLayout) rootView, reactionEmojiPanelView);
    }
    // Reached only through the break above, so id is always reaction_emoji_panel_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds one ZmMeetChatEmojiPanelView under the
 * reaction_emoji_panel_view id. inflate produces the root and passes it to bind, which finds the
 * panel below the root and either builds the binding or throws with the absent id's name.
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
import us.zoom.zmeetingmsg.emoji.ZmMeetChatEmojiPanelView;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetReactionEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmMeetChatEmojiPanelView reactionEmojiPanelView;

  @NonNull
  public static ZmMeetReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; parent, when given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(AppResources.layout.zm_meet_reaction_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMeetReactionEmojiPanelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZmMeetChatEmojiPanelView reactionEmojiPanelView) {
    this.rootView = rootView;
    this.reactionEmojiPanelView = reactionEmojiPanelView;
  }

  @NonNull
  public static ZmMeetReactionEmojiPanelViewBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    missingId: {
      // findChildViewById searches beneath rootView and skips rootView itself, so this id has to
      // sit on a descendant, not on the root.
      id = AppResources.ViewIds.reaction_emoji_panel_view;
      ZmMeetChatEmojiPanelView reactionEmojiPanelView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiPanelView == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ZmMeetReactionEmojiPanelViewBinding((LinearLayout) rootView, reactionEmojiPanelView);
    }
    // Reached only through the break, after missingId has been set to the full resource name of
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

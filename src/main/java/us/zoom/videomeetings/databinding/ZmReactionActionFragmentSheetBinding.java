/*
 * Binds the reaction action sheet layout, whose FrameLayout root holds an emoji panel, that
 * panel's parent frame, a menu view and a reaction sending panel. Both inflate overloads inflate
 * the layout, optionally attach it, and delegate to bind. bind casts the root, then looks up the
 * four children one after another and throws on the first one it cannot find. A successful bind
 * therefore yields a binding in which every view field is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reactionew.ZmMultitaskingEmojiReactionSendingPanel;
import com.belrozo.videobox.conference.ui.emojinew.ZmMeetingMultitaskEmojiPanelView;

import us.zoom.videomeetings.R;

public final class ZmReactionActionFragmentSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root view into this field as well.
   */
  @NonNull
  public final FrameLayout actionSheetContainer;

  @NonNull
  public final ZmMeetingMultitaskEmojiPanelView emojiView;

  @NonNull
  public final FrameLayout emojiViewParent;

  /**
   * Typed only as View, so a caller needing list or adapter methods must cast it to the concrete
   * class used in the layout.
   */
  @NonNull
  public final View menuList;

  @NonNull
  public final ZmMultitaskingEmojiReactionSendingPanel reactionEmojiSampleView;

  @NonNull
  public static ZmReactionActionFragmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionActionFragmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent only supplies layout params here.
    // Attachment happens below, and only when requested.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_reaction_action_fragment_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmReactionActionFragmentSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionSheetContainer,
      @NonNull ZmMeetingMultitaskEmojiPanelView emojiView,
      @NonNull FrameLayout emojiViewParent, @NonNull View menuList,
      @NonNull ZmMultitaskingEmojiReactionSendingPanel reactionEmojiSampleView) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.emojiView = emojiView;
    this.emojiViewParent = emojiViewParent;
    this.menuList = menuList;
    this.reactionEmojiSampleView = reactionEmojiSampleView;
  }

  @NonNull
  public static ZmReactionActionFragmentSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than the missing-view exception.
    FrameLayout actionSheetContainer = (FrameLayout) rootView;

    int id;
    // Lookups run in the order emojiView, emoji_view_parent, menu_list,
    // reaction_emoji_sample_view. Because id is updated before each search, a break leaves id on
    // the first absent view; if the second and fourth were both missing, only emoji_view_parent is
    // reported.
    missingId: {
      id = R.id.emojiView;
      ZmMeetingMultitaskEmojiPanelView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.emoji_view_parent;
      FrameLayout emojiViewParent = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewParent == null) {
        break missingId;
      }

      id = R.id.menu_list;
      View menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.reaction_emoji_sample_view;
      ZmMultitaskingEmojiReactionSendingPanel reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiSampleView == null) {
        break missingId;
      }

      return new ZmReactionActionFragmentSheetBinding((FrameLayout) rootView, actionSheetContainer,
          emojiView, emojiViewParent, menuList, reactionEmojiSampleView);
    }
    // Converts the failing id to its resource name for the exception text. Reaching this line
    // means at least one required view was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

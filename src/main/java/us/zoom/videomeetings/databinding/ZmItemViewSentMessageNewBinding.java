/*
 * Binds the newer sent-message item layout. inflate builds the tree and passes its root to bind.
 * bind looks up six children by ID in a fixed order and calls the private constructor only if all
 * are found. The public layout field and the private rootView both hold the root ConstraintLayout,
 * so getRoot() and layout return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.SimpleEmojiPrismTextView;

public final class ZmItemViewSentMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismTextView dateTimeText;

  @NonNull
  public final ZMPrismTextView editedText;

  /**
   * Not a child view: bind fills this with the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SimpleEmojiPrismTextView messageText;

  @NonNull
  public final ZMPrismTextView replyToTv;

  @NonNull
  public final ZMPrismTextView sessionListItemTitleView;

  @NonNull
  public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from that parent, while
    // inflate still returns the root that bind needs.
    View root = inflater.inflate(AppResources.layout.zm_item_view_sent_message_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmItemViewSentMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismTextView dateTimeText,
      @NonNull ZMPrismTextView editedText, @NonNull ConstraintLayout layout,
      @NonNull SimpleEmojiPrismTextView messageText, @NonNull ZMPrismTextView replyToTv,
      @NonNull ZMPrismTextView sessionListItemTitleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dateTimeText = dateTimeText;
    this.editedText = editedText;
    this.layout = layout;
    this.messageText = messageText;
    this.replyToTv = replyToTv;
    this.sessionListItemTitleView = sessionListItemTitleView;
  }

  @NonNull
  public static ZmItemViewSentMessageNewBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the error message.
    int id;
    // A failed lookup breaks out of this block at once; for example, if editedText is missing,
    // message_text and the later lookups never run.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dateTimeText;
      ZMPrismTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editedText;
      ZMPrismTextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      // The root cast happens between lookups and does not change id. A non-ConstraintLayout root
      // therefore throws ClassCastException here, before message_text is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.message_text;
      SimpleEmojiPrismTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reply_to_tv;
      ZMPrismTextView replyToTv = ViewBindings.findChildViewById(rootView, id);
      if (replyToTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemTitleView;
      // The generic lookup result is cast on assignment, so a view with this ID of another type
      // throws ClassCastException instead of breaking out of the block.
      ZMPrismTextView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      return new ZmItemViewSentMessageNewBinding((ConstraintLayout) rootView, avatarView,
          dateTimeText, editedText, layout, messageText, replyToTv, sessionListItemTitleView);
    }
    // getResourceName maps the stored ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seven required children of a text-message row layout that is inflated directly into a
 * caller-supplied parent, which then serves as the binding's root. bind resolves each child by id
 * in a fixed order, and a NullPointerException names the first one it cannot find. A binding is
 * only ever built after all seven lookups succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmFileTransferInReceiverDisableBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind; through inflate this is the parent passed in, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessageForBigEmoji;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  /**
   * Private, so bind is the only caller and every argument is already known to be non-null.
   */
  private ZmMmFileTransferInReceiverDisableBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout panelMessageBody,
      @NonNull LinearLayout panelTextMessage, @NonNull CommonEmojiTextView subtxtMessage,
      @NonNull CommonEmojiTextView subtxtMessageForBigEmoji, @NonNull TextView txtScreenName,
      @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelMessageBody = panelMessageBody;
    this.panelTextMessage = panelTextMessage;
    this.subtxtMessage = subtxtMessage;
    this.subtxtMessageForBigEmoji = subtxtMessageForBigEmoji;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFileTransferInReceiverDisableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      // The underscored ids map to camelCase fields: panel_textMessage becomes panelTextMessage,
      // and zm_message_list_item_title_linear below becomes zmMessageListItemTitleLinear.
      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      // Both emoji text views are required; if either one is absent from the tree, bind throws,
      // even though they are separate fields.
      id = R.id.subtxtMessageForBigEmoji;
      CommonEmojiTextView subtxtMessageForBigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessageForBigEmoji == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so any ViewGroup holding
      // these children works.
      return new ZmMmFileTransferInReceiverDisableBinding(rootView, avatarView, panelMessageBody,
          panelTextMessage, subtxtMessage, subtxtMessageForBigEmoji, txtScreenName,
          zmMessageListItemTitleLinear);
    }
    // Names the first id that failed. For example, if txtScreenName is missing, the message names
    // it and zm_message_list_item_title_linear is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMmFileTransferInReceiverDisableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at runtime, so this check fails early with a
    // message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent because a non-null root is given. bind then searches
    // parent, which becomes the binding's root, and any existing views in parent with matching ids
    // may be found first.
    inflater.inflate(R.layout.zm_mm_file_transfer_in_receiver_disable, parent);
    return bind(parent);
  }
}

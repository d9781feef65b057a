/*
 * Binds the sent mail message layout into a caller-supplied parent, which then serves as the
 * binding's root. The pattern matches the received variant, but there is no barrier or header stub
 * to find. `inflate` attaches the layout's views to the parent and binds the parent. `bind` looks
 * up each required view by ID in order and wraps the footer info panel in an
 * `AreaMessageViewFooterExtInfoBinding`. A missing view stops the search with a
 * `NullPointerException` naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMailSendViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMailView;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final TextView txtMessageEditTime;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageMailSendViewBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMailView, @NonNull LinearLayout panelMessageBody,
      @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTime,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.extInfoPanel = extInfoPanel;
    this.imgStatus = imgStatus;
    this.panelMailView = panelMailView;
    this.panelMessageBody = panelMessageBody;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.txtMessageEditTime = txtMessageEditTime;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to `parent`, so the caller's container receives the views
   * directly and is also returned as the root.
   */
  @NonNull
  public static ZmMessageMailSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is stopped here with the message
    // "parent" before `inflate` is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to the two-argument `inflate` attaches the views to `parent`. The
    // `bind` call below therefore searches `parent`.
    inflater.inflate(AppResources.layout.zm_message_mail_send_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageMailSendViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the throw, with `id` still holding the
    // failed ID. Because lookups run in this order, only the earliest missing view is reported.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.extInfoPanel;
      // The panel is found as a plain `View` and is then wrapped in its own binding on the next
      // line.
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMailView;
      LinearLayout panelMailView = ViewBindings.findChildViewById(rootView, id);
      if (panelMailView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage_edit_time;
      TextView txtMessageEditTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // No cast is applied to the root, so any `View` is accepted as the binding's root.
      return new ZmMessageMailSendViewBinding(rootView, avatarView, binding_extInfoPanel, imgStatus,
          panelMailView, panelMessageBody, progressBar1, subMsgMetaView, subtxtMessage,
          txtMessageEditTime, zmMmStarred);
    }
    // The failed ID is turned into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

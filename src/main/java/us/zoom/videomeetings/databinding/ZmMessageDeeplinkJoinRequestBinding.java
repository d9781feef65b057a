/*
 * Binds the views of the zm_message_deeplink_join_request layout to typed fields: an avatar,
 * approve and decline buttons, three LinearLayout containers, a TemplateMsgMetaInfoView and a
 * CommonEmojiTextView. inflate attaches the layout to a caller's parent and passes that parent to
 * bind. bind looks up all eight children by id and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

public final class ZmMessageDeeplinkJoinRequestBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, since the layout is attached to it and
   * the parent is what bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Only references are held; nothing in this class attaches a click listener, so callers wire
   * both buttons themselves.
   */
  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final LinearLayout panelButton;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final TemplateMsgMetaInfoView subTemplateMsgMetaInfoView;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  /**
   * The argument order must match the call at the end of bind; three LinearLayout parameters sit
   * side by side, so swapping two of them would compile without complaint.
   */
  private ZmMessageDeeplinkJoinRequestBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Button btnApprove, @NonNull Button btnDecline,
      @NonNull LinearLayout messageBody, @NonNull LinearLayout panelButton,
      @NonNull LinearLayout panelMessage,
      @NonNull TemplateMsgMetaInfoView subTemplateMsgMetaInfoView,
      @NonNull CommonEmojiTextView subtxtMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnApprove = btnApprove;
    this.btnDecline = btnDecline;
    this.messageBody = messageBody;
    this.panelButton = panelButton;
    this.panelMessage = panelMessage;
    this.subTemplateMsgMetaInfoView = subTemplateMsgMetaInfoView;
    this.subtxtMessage = subtxtMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageDeeplinkJoinRequestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent from Java is rejected here with a
    // message naming the argument, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes inflate attach the views to parent and return parent, which is why the
    // result is dropped and parent goes to bind.
    inflater.inflate(AppResources.layout.zm_message_deeplink_join_request, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageDeeplinkJoinRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Order matches the constructor; the first of these ids that fails to resolve is the one
      // reported.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_body;
      LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelButton;
      LinearLayout panelButton = ViewBindings.findChildViewById(rootView, id);
      if (panelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subTemplateMsgMetaInfoView;
      TemplateMsgMetaInfoView subTemplateMsgMetaInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subTemplateMsgMetaInfoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      // Only reached when all eight lookups found a view, so the binding is never partly filled.
      return new ZmMessageDeeplinkJoinRequestBinding(rootView, avatarView, btnApprove, btnDecline,
          messageBody, panelButton, panelMessage, subTemplateMsgMetaInfoView, subtxtMessage);
    }
    // Entered via a break with id set to the failed lookup; getResourceName yields the
    // package:type/entry name for the message, or throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

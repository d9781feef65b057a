/*
 * Wraps the meeting chat card item layout so callers reach its views through typed fields instead
 * of repeated lookups. inflate adds the layout's views to a given parent and then hands that
 * parent to bind. bind looks up each required child by id and stops at the first one absent,
 * throwing with that id's resource name. The result holds one reference per child, plus a nested
 * binding for the ext info panel, all fixed at construction and never reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMeetingChatCardItemBinding implements ViewBinding {
  /**
   * The view that was passed to bind; for a binding made by inflate this is the parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * Not a view but the binding built over the child found under extInfoPanel, so that child's own
   * fields are reached through it.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout panelAvatar;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMeetingChat;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ZMCommonTextView txtMeetingDate;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public final TextView viewMeetingChat;

  @NonNull
  public final ViewStub vsHeader;

  /**
   * Bound to the view whose id is zm_mm_starred; the field name differs from the id.
   */
  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ZmMessageMeetingChatCardItemBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus,
      @NonNull RelativeLayout panelAvatar, @NonNull LinearLayout panelAvatars,
      @NonNull LinearLayout panelMeetingChat, @NonNull LinearLayout panelMembers,
      @NonNull LinearLayout panelMessageBody, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ZMCommonTextView txtMeetingDate, @NonNull ZMCommonTextView txtMeetingTime,
      @NonNull ZMCommonTextView txtMeetingTitle, @NonNull ZMCommonTextView txtMoreCount,
      @NonNull TextView viewMeetingChat, @NonNull ViewStub vsHeader,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.extInfoPanel = extInfoPanel;
    this.imgStatus = imgStatus;
    this.panelAvatar = panelAvatar;
    this.panelAvatars = panelAvatars;
    this.panelMeetingChat = panelMeetingChat;
    this.panelMembers = panelMembers;
    this.panelMessageBody = panelMessageBody;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMeetingDate = txtMeetingDate;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.viewMeetingChat = viewMeetingChat;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate this returns that parent, so getRoot is a container that
    // may also hold children other than this layout's.
    return rootView;
  }

  @NonNull
  public static ZmMessageMeetingChatCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, and parent then becomes the binding's root, so
    // a null fails at once with the message parent rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView is needed and
    // the returned view is ignored.
    inflater.inflate(AppResources.layout.zm_message_meeting_chat_card_item, parent);
    // Binds the parent itself, so lookups run across everything under parent, including children
    // it had before.
    return bind(parent);
  }

  @NonNull
  public static ZmMessageMeetingChatCardItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order, so with both barrierBottom and imgStatus absent only
    // barrierBottom is named in the exception.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // findChildViewById searches only the descendants of rootView; a rootView that is not a
      // ViewGroup finds nothing and ends the block here.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.extInfoPanel;
      // Looked up as a plain View because its concrete type is only needed by the nested binding
      // created next.
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, using that view as the nested binding's root.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAvatar;
      RelativeLayout panelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMeetingChat;
      LinearLayout panelMeetingChat = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingDate;
      ZMCommonTextView txtMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMoreCount;
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewMeetingChat;
      TextView viewMeetingChat = ViewBindings.findChildViewById(rootView, id);
      if (viewMeetingChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every value passed here is non-null.
      return new ZmMessageMeetingChatCardItemBinding(rootView, avatarView, barrierBottom,
          binding_extInfoPanel, imgStatus, panelAvatar, panelAvatars, panelMeetingChat,
          panelMembers, panelMessageBody, subMsgMetaView, txtMeetingDate, txtMeetingTime,
          txtMeetingTitle, txtMoreCount, viewMeetingChat, vsHeader, zmMmStarred);
    }
    // Turns the failing integer id into its resource name, in package:type/entry form, for a
    // readable message; getResourceName throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a message-row layout that is inflated straight into a parent supplied by the caller, so
 * the binding's root is that parent and not a view of its own. inflate attaches the layout's views
 * to the parent and then runs bind on the parent. bind resolves eight children by id, three of
 * which are ViewStub placeholders that stay uninflated until a caller inflates them. bind stops at
 * the first id it cannot find and throws with that id's resource name, so a constructed binding
 * always holds every child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetingChatMessageItemViewBinding implements ViewBinding {
  /**
   * Plain View because it is whatever parent was passed to inflate or to bind; no particular type
   * is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessibilityTalkbackText;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final LinearLayout panelTextMessage;

  /**
   * Holds the placeholder reference. Once ViewStub.inflate swaps the stub out of the tree, this
   * field points at the detached stub, and the stub can be inflated only once.
   */
  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final ViewStub subtxtMessage;

  @NonNull
  public final ViewStub subtxtMessageForBigEmoji;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final PListNameRoleLayout zmMessageListItemTitleLinear;

  private ZmMeetingChatMessageItemViewBinding(@NonNull View rootView,
      @NonNull TextView accessibilityTalkbackText, @NonNull ZMPrismAvatarView avatarView,
      @NonNull LinearLayout panelTextMessage, @NonNull ViewStub subScreenName,
      @NonNull ViewStub subtxtMessage, @NonNull ViewStub subtxtMessageForBigEmoji,
      @NonNull TextView txtExternalUser,
      @NonNull PListNameRoleLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.accessibilityTalkbackText = accessibilityTalkbackText;
    this.avatarView = avatarView;
    this.panelTextMessage = panelTextMessage;
    this.subScreenName = subScreenName;
    this.subtxtMessage = subtxtMessage;
    this.subtxtMessageForBigEmoji = subtxtMessageForBigEmoji;
    this.txtExternalUser = txtExternalUser;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @NonNull
  public static ZmMeetingChatMessageItemViewBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // Lookups run in field order. For instance, if both avatarView and txtExternalUser are absent,
    // the exception names avatarView only.
    missingId: {
      id = AppResources.ViewIds.accessibility_talkback_text;
      TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackText == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.subtxtMessage;
      ViewStub subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.subtxtMessageForBigEmoji;
      ViewStub subtxtMessageForBigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessageForBigEmoji == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.zm_message_list_item_title_linear;
      PListNameRoleLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field, so any parent type is accepted.
      return new ZmMeetingChatMessageItemViewBinding(rootView, accessibilityTalkbackText, avatarView,
          panelTextMessage, subScreenName, subtxtMessage, subtxtMessageForBigEmoji, txtExternalUser,
          zmMessageListItemTitleLinear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this two-argument form exists, so the layout is always attached to parent; there is no
   * way to inflate it detached through this binding.
   */
  @NonNull
  public static ZmMeetingChatMessageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime. Without this guard, the two-argument inflate would build
    // the views detached, and bind would then run on a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to parent and returns parent, so its return
    // value is not needed; bind then searches the parent's subtree for the new children.
    inflater.inflate(AppResources.layout.zm_meeting_chat_message_item_view, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the layout was bound into, not a view created by this layout.
    return rootView;
  }
}

/*
 * Adapts the shared comments (thread reply) screen to meeting chat. It takes its messenger, chat
 * options and navigation from meeting-scoped providers, builds long-press and file menus for
 * messages in the thread, and sends emoji reactions through the messenger's thread data provider.
 * Reactions come in two ways: toggleEmojiReaction works out whether to add or remove, while
 * onMessageAction is told the direction. Both derive a plain-text body and an emoji key, call add
 * or remove, and set isChannelMode when the call returns a non-empty result. Several inherited
 * callbacks are overridden with empty bodies, so those events have no effect on this screen.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.LogFormatter;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.MessageOperationHelper;
import us.zoom.proguard.ThreadMenuHelperBase;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.MenuBuilderFactory;
import us.zoom.proguard.NavContextProvider;
import us.zoom.proguard.DeepLinkMatcher;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.FragmentReactionPolicy;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.MessageStatusListener;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.ChatappDataBinder;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.MenuBuilder;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ReactionListener2;
import us.zoom.proguard.ContextMenuFactory;
import us.zoom.proguard.ReminderListener;
import us.zoom.proguard.MenuConfig;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.TextFormatUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.view.mm.MeetingRemindMeSheetFragment;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.message.menus.MenuArgs;

public class MeetingCommentsFragment extends MMCommentsFragment {
  /**
   * When true, getContextMenuItems skips the chatapp items it would otherwise append for text
   * messages. Nothing in this class assigns it, so it stays false unless a subclass sets it.
   */
  protected boolean suppressExtraActions;

  /**
   * Static bridge for the action filter in buildMenuItemsForMessage. It gives the same answer as
   * isMessageVisible, since both delegate to canOperateOnMessage.
   */
  public static boolean canShowMessage(MeetingCommentsFragment meetingCommentsFragment, ChatMessageItem item) {
    return meetingCommentsFragment.canOperateOnMessage(item);
  }

  @Override
  public void onGroupActionResult(int groupAction, @NonNull GroupAction action, @Nullable String groupId) {
  }

  /**
   * Matches only action code 30. It is reached through isEditMenuItem, which getContextMenuItems
   * uses as a removal filter.
   */
  private static boolean isSpecialAction(ContextMenuItem item) {
    return item.getAction() == 30;
  }

  @Override
  public void onPreviewGroupInfo(@NonNull String sessionId, @NonNull String linkId, @NonNull IMProtos.PrevewGroupInfo groupInfo) {
  }

  public static boolean isMessageVisible(MeetingCommentsFragment meetingCommentsFragment, ChatMessageItem item) {
    return meetingCommentsFragment.canOperateOnMessage(item);
  }

  @Override
  public boolean canHandleMessageAction(@NonNull Fragment fragment, @Nullable ChatMessageItem item, @Nullable ChatItemExtra chatItemExtra) {
    // The decision is delegated entirely to FragmentReactionPolicy, which is given this fragment,
    // the item and its extra.
    return FragmentReactionPolicy.handleReaction(fragment, item, chatItemExtra);
  }

  /**
   * Adds the tapped emoji if isMentionedInMessage reports it absent, or removes it if present.
   * Nothing happens when emoji is null, when an attached input fragment refuses reactions, or
   * inside the debounce window. On success it refreshes only that message's row, calls
   * handleViewAction with the direction and sets isChannelMode.
   */
  @Override
  public void toggleEmojiReaction(@Nullable View view, int position, @NonNull ChatMessageItem chatMessageItem, @Nullable String customEmojiId, @Nullable CharSequence emoji) {
    if (emoji != null) {
      // A missing chatInputFragment does not block the reaction; only one that returns false from
      // canAddReaction does.
      if (chatInputFragment == null || chatInputFragment.canAddReaction(chatMessageItem)) {
        Long lastClickTime = lastEmojiClickTime.get(emoji);
        // ignore repeated taps on the same emoji within one second
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime >= 1000L) {
          // The timestamp is recorded before the limit and messenger checks. A tap that ends at
          // the limit dialog or a null messenger still starts the one-second window for that
          // emoji.
          lastEmojiClickTime.put(emoji, System.currentTimeMillis());
          // The result of isMentionedInMessage is treated as "already reacted with this emoji" and
          // picks remove over add; adding is simply its inverse.
          boolean reacted = isMentionedInMessage(chatMessageItem, emoji, customEmojiId);
          boolean adding = !reacted;
          // The limit check runs before the messenger is consulted and applies only when the tap
          // would add.
          if (adding && chatMessageItem.isReactionLimitReached()) {
            showReactionEmojiLimitDialog();
            return;
          }
          ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
          // Without a messenger, or while the stream is in conflict, the tap is dropped silently
          // after the debounce time has been stored.
          if (zoomMessenger != null && !zoomMessenger.isStreamConflict()) {
            ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
            if (threadDataProvider != null) {
              String body;
              // The note body uses the display text only when it is non-empty and hasDisplayBody
              // accepts the item. Otherwise it falls back to a plain-text conversion of the
              // message body, and then to an empty string.
              if (!TextUtils.isEmpty(chatMessageItem.displayText) && BuddyMetaHelper.hasDisplayBody(chatMessageItem)) {
                body = chatMessageItem.displayText.toString();
              } else if (chatMessageItem.getMessageBody() != null) {
                body = TextFormatUtils.toPlainText(chatMessageItem.getMessageBody());
              } else {
                body = "";
              }
              // Standard emoji are sent as the provider's key for the emoji string, with
              // customEmojiId passed alongside unchanged.
              String emojiKey = threadDataProvider.getEmojiStrKey(emoji.toString());
              String result;
              if (!reacted) {
                String note = BuddyMetaHelper.buildReactionNote(true, body, emojiKey, chatMessageItem.messageType);
                result = threadDataProvider.addEmojiForMessage(chatMessageItem.sessionId, chatMessageItem.serverMessageId, emojiKey, note, customEmojiId);
              } else {
                String note = BuddyMetaHelper.buildReactionNote(false, body, emojiKey, chatMessageItem.messageType);
                result = threadDataProvider.removeEmojiForMessage(chatMessageItem.sessionId, chatMessageItem.serverMessageId, emojiKey, note, customEmojiId);
              }
              // A null or empty result counts as failure: the row is not refreshed, no view action
              // runs and isChannelMode is left as it was.
              if (!StringUtils.isEmpty(result)) {
                if (this.commentsRecyclerView != null) {
                  this.commentsRecyclerView.refreshMessage(chatMessageItem.messageId);
                }
                handleViewAction(view, position, adding);
                isChannelMode = true;
              }
            }
          }
        }
      }
    }
  }

  /**
   * The add or remove direction comes from the caller rather than from the message's current
   * reactions. Unlike toggleEmojiReaction, there is no debounce, no reaction-limit check and no
   * row refresh. A null item or extra does nothing, and calls made before web sign-on are logged
   * and ignored.
   */
  @Override
  public void onMessageAction(@Nullable View view, @Nullable ChatMessageItem chatMessageItem, @Nullable ChatItemExtra chatItemExtra, boolean adding) {
    if (chatMessageItem != null && chatItemExtra != null) {
      if (!getMessengerInst().isWebSignedOn()) {
        Logger2.e(getLogTag(), "onClickReactionLabel before web sign on, ignore");
        return;
      }
      ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null && !zoomMessenger.isStreamConflict()) {
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider != null) {
          String body;
          if (!TextUtils.isEmpty(chatMessageItem.displayText) && BuddyMetaHelper.hasDisplayBody(chatMessageItem)) {
            body = chatMessageItem.displayText.toString();
          } else if (chatMessageItem.getMessageBody() != null) {
            body = TextFormatUtils.toPlainText(chatMessageItem.getMessageBody());
          } else {
            body = "";
          }
          // Standard emoji (empty custom ID) get their key from the provider; custom emoji use the
          // key already stored on the extra.
          String emojiKey = StringUtils.isEmpty(chatItemExtra.getCustomEmojiId())
              ? threadDataProvider.getEmojiStrKey(chatItemExtra.getEmoji()) : chatItemExtra.getEmojiKey();
          String result;
          if (adding) {
            String note = BuddyMetaHelper.buildReactionNote(true, body, emojiKey, chatMessageItem.messageType);
            result = threadDataProvider.addEmojiForMessage(chatMessageItem.sessionId, chatMessageItem.serverMessageId, emojiKey, note, chatItemExtra.getCustomEmojiId());
          } else {
            String note = BuddyMetaHelper.buildReactionNote(false, body, emojiKey, chatMessageItem.messageType);
            result = threadDataProvider.removeEmojiForMessage(chatMessageItem.sessionId, chatMessageItem.serverMessageId, emojiKey, note, chatItemExtra.getCustomEmojiId());
          }
          // Success here only sets isChannelMode; the list is not refreshed from this method.
          if (!StringUtils.isEmpty(result)) {
            isChannelMode = true;
          }
        }
      }
    }
  }

  /**
   * Returns null when there is no messenger or current user, when the message's session is
   * unavailable, or when the activity is not a ZMActivity. Otherwise it hands a MenuConfig and a
   * file-parameter source to MenuBuilder. Actions are enabled only if forwarding is possible, as
   * computed below.
   */
  @Override
  @Nullable
  public List<FileMenuItem> getFileContextMenuItems(@NonNull ChatMessageItem message, FragmentActivity activity, @NonNull MMZoomFile attachFile) {
    ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    if (zoomMessenger.getMyself() == null) {
      return null;
    }
    ZoomBuddy buddy;
    boolean isBuddyActive;
    // Only a one-to-one chat can mark the peer inactive, when the buddy exists and its account
    // status is nonzero. Group chats and unknown buddies count as active.
    if (!this.isGroupChat && (buddy = zoomMessenger.getBuddyWithJID(buddyJid)) != null && buddy.getAccountStatus() != 0) {
      isBuddyActive = false;
    } else {
      isBuddyActive = true;
    }
    if (!MeetingMessengerHolder.getInstance().isSessionAvailable(message.sessionId)) {
      return null;
    }
    // Blocking is checked only for one-to-one chats; in a group chat isBlocked is always false.
    boolean isBlocked = !this.isGroupChat && zoomMessenger.blockUserIsBlocked(buddyJid);
    boolean forwardEnabled = getChatOption().getSessionOption(sessionId, this.isGroupChat).isForwardEnabled();
    // All four conditions must hold. For example, an active, unblocked buddy and a forwardable
    // message still give false when the session option disables forwarding.
    boolean actionsEnabled = isBuddyActive && !isBlocked && message.canForward() && forwardEnabled;
    MenuConfig menuConfig = new MenuBuilderFactory(sessionId, this, message).setGroupChat(this.isGroupChat).setCanEdit(canEdit)
        .setStarred(isMessageStarred(message)).setPinned(isMessagePinned(message)).setWithoutAnchor(anchorInfo == null)
        .setActionFilter(new Function1<ChatMessageItem, Boolean>() {
          @Override
          @NonNull
          public Boolean invoke(ChatMessageItem item) {
            return MeetingCommentsFragment.isMessageVisible(MeetingCommentsFragment.this, item);
          }
        }).setActionsEnabled(actionsEnabled);
    if (activity instanceof ZMActivity) {
      return new MenuBuilder(menuConfig).withSource(new MenuArgs.FileParams(message, (ZMActivity) activity, attachFile)).get();
    }
    return null;
  }

  /**
   * Always has call (action 1) first and copy (action 2) last. Send-message (action 3) sits
   * between them only when AppContextBuilder does not flag the number as restricted, so the list
   * has two or three items. It is used by the thread menu helper for phone numbers.
   */
  @NonNull
  public ArrayList<ContextMenuItem> buildCallMenuItems(@NonNull Context context, @NonNull String phoneNumber) {
    ArrayList<ContextMenuItem> arrayList = new ArrayList<>();
    arrayList.add(new ContextMenuItem(context.getString(R.string.zm_btn_call), 1));
    if (!AppContextBuilder.isRestrictedNumber(phoneNumber)) {
      arrayList.add(new ContextMenuItem(context.getString(R.string.zm_sip_send_message_117773), 3));
    }
    arrayList.add(new ContextMenuItem(context.getString(R.string.zm_btn_copy), 2));
    return arrayList;
  }

  /**
   * Builds the long-press menu in three stages: items by message type and send state, session-wide
   * removals, then reminder, bookmark and task items, with the whole list sorted by action code.
   * Returns null if menus are disabled, any prerequisite is missing, or the type stage adds
   * nothing.
   */
  @Override
  @Nullable
  public ArrayList<ContextMenuItem> getContextMenuItems(@NonNull FragmentActivity activity, @Nullable ChatMessageItem message) {
    if (!ChatStringIds.isMenuEnabled()) {
      return null;
    }
    if (getContext() == null) {
      return null;
    }
    // A context that is not an Activity is reported to ErrorReporter as a ClassCastException
    // before the method returns null.
    if (!(getContext() instanceof Activity)) {
      ErrorReporter.report(new ClassCastException(getLogTag() + "-> showContextMenu: " + getContext()));
      return null;
    }
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    if (zoomMessenger.getMyself() == null) {
      return null;
    }
    if (message == null) {
      return null;
    }
    if (!getMessengerInst().isSessionAvailable(message.sessionId)) {
      return null;
    }
    new MessageOperationHelper<>(activity, getMessengerInst(), message);
    ArrayList<ContextMenuItem> list = new ArrayList<>();
    // These three state flags decide each branch: a message in any of them gets at most a plain
    // delete (action 78), never reply, edit or the coloured delete.
    int state = message.messageState;
    boolean isSendFailed = state == 4;
    boolean isSending = state == 1;
    boolean isPendingState = state == 6;
    if (isSendFailed) {
      int type = message.messageType;
      // Resend (action 72) is offered for failed sends of every message type except 44 and 91.
      if (type != 44 && type != 91) {
        list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_lbl_resend_message), 72));
      }
    }
    boolean canDelete = ChatStringIds.canDeleteMessage(message, getMessengerInst());
    boolean quoteDisabled = message.isQuoteDisabled();
    boolean copyEnabled = ChatStringIds.isCopyTextEnabled();
    boolean replyAllowed = getChatOption().isReplyAllowed(message.senderJid);
    // A message counts as E2E if it is flagged E2E itself or the account's E2E option equals 2.
    boolean isE2E = message.isE2E || zoomMessenger.e2eGetMyOption() == 2;
    boolean editable = ChatStringIds.canEditMessage(message);
    switch (message.messageType) {
      // text messages
      case 0:
      case 1:
      case 34:
      case 35:
      case 59:
      case 60:
        // Quote is only considered inside the copy check. It also needs quoting not disabled, rich
        // text on, no anchor and posting rights in groupId.
        if (copyEnabled && !TextUtils.isEmpty(message.getMessageBody())) {
          list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_lbl_copy_text_137127), 21));
          if (!quoteDisabled && getMessengerInst().isRichTextEnable() && anchorInfo == null
              && getMessengerInst().isCanPost(groupId)) {
            list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_lbl_quote_text_268214), 22));
          }
        }
        if (!message.isReadOnly()) {
          if (!isSendFailed && !isSending && !isPendingState) {
            if (replyAllowed && message.canReply) {
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
            }
            if (editable) {
              boolean e2eEditable;
              // For E2E messages, edit also needs the messenger's E2E edit permission and a
              // messageState of 7, 2 or 3. Non-E2E messages only need editable and no anchor.
              if (isE2E && zoomMessenger.e2eGetCanEditMessage()) {
                int messageState = message.messageState;
                e2eEditable = messageState == 7 || messageState == 2 || messageState == 3;
              } else {
                e2eEditable = false;
              }
              if ((!isE2E || e2eEditable) && anchorInfo == null) {
                list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_lbl_edit_message_19884), 24));
              }
            }
            if (canDelete) {
              // The normal delete (action 75) carries the destructive text colour; the delete for
              // unsent states (action 78) has none.
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 75,
                  getResources().getColor(R.color.zm_v2_txt_desctructive)));
            }
          } else {
            list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 78));
          }
        }
        // Chatapp items are added only in this text branch, after the other text items.
        if (ChatStringIds.supportsChatapp(message) && !suppressExtraActions) {
          appendChatappMenuItems(list, message);
        }
        break;
      // image messages
      case 4:
      case 5:
      case 27:
      case 28:
      case 32:
      case 33:
        // Unlike the text and file branches, the state check comes before the read-only check. A
        // sent read-only image still gets save image (action 27) whenever a save directory
        // resolves.
        if (!isSendFailed && !isSending && !isPendingState) {
          if (!message.isReadOnly()) {
            if (replyAllowed && message.canReply) {
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
            }
            if (canDelete) {
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 75,
                  getResources().getColor(R.color.zm_v2_txt_desctructive)));
            }
          }
          if (LogFormatter.getSaveDirectory(ConfContextHolder.context) != null) {
            list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_btn_save_image), 27));
          }
          break;
        }
        // An unsent image gets only delete (action 78), and only when it is not read-only.
        if (!message.isReadOnly()) {
          list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 78));
        }
        break;
      // file messages
      case 2:
      case 3:
      case 10:
      case 11:
      case 45:
      case 46:
      case 56:
      case 57:
      case 76:
      case 77:
        // File messages get reply and delete only: no copy, quote, edit, save or chatapp items.
        if (!message.isReadOnly()) {
          if (!isSendFailed && !isSending && !isPendingState) {
            if (replyAllowed && message.canReply) {
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
            }
            if (canDelete) {
              list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 75,
                  getResources().getColor(R.color.zm_v2_txt_desctructive)));
            }
          } else {
            list.add(new ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 78));
          }
        }
        break;
      // Other message types add nothing here, so the empty check below returns null for them.
      default:
        break;
    }
    // This return comes before the reminder, bookmark and task stages, so those items are never
    // offered on their own.
    if (list.isEmpty()) {
      return null;
    }
    // When the session is read-only and posting is not allowed there, items with actions 6, 75,
    // 22, 39 and 42 are removed.
    if (getMessengerInst().isReadOnlySession(sessionId) && !getMessengerInst().canPostInReadOnlySession()) {
      list.removeIf(MeetingCommentsFragment::isHighlightedMenuItem);
    }
    MessengerInstance messengerInst = getMessengerInst();
    ZoomMessenger currentMessenger = messengerInst.getZoomMessenger();
    // Items with action 30 are removed when a messenger exists and either chat emoji is disabled
    // or selected-chat-emoji mode is enabled.
    if (currentMessenger != null
        && (!messengerInst.isChatEmojiEnabled() || currentMessenger.isSelectedChatEmojiEnabled())) {
      list.removeIf(MeetingCommentsFragment::isEditMenuItem);
    }
    // Reminder eligibility is checked on the stored native message. An existing reminder for this
    // session and server time gives cancel (action 48); otherwise it gives remind-me (action 45).
    ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
    if (sessionById != null) {
      ChatMessage messageById = sessionById.getMessageById(message.messageId);
      if (messageViewModel.getDataSource().canSetReminder(messageById) && !message.isReminderDisabled()) {
        if (messageViewModel.getDataSource().getReminderInfo(StringUtils.safeString(message.sessionId), message.serverSideTime) != null) {
          list.add(messageViewModel.createMenuItem(requireContext(), R.string.zm_mm_lbl_group_reminders_cancel_285622, 48));
        } else {
          list.add(messageViewModel.createMenuItem(requireContext(), R.string.zm_mm_reminders_me_title_285622, 45));
        }
      }
    }
    // Bookmarking is never offered for E2E messages. The star state picks remove (action 54) over
    // add (action 51).
    if (ChatStringIds.canBookmark(message, getMessengerInst()) && !message.isE2E) {
      if (isMessageStarred(message)) {
        list.add(new ContextMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
      } else {
        list.add(new ContextMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_274700), 51));
      }
    }
    if (ChatStringIds.canCreateTask(message.sessionId, message.messageId)) {
      list.add(new ContextMenuItem(activity.getString(R.string.zm_mm_lbl_create_task_1001422), 69));
    }
    // Final order follows action codes, not insertion order. For example, copy 21, reply 6 and
    // delete 75 end up as 6, 21, 75.
    Collections.sort(list, MeetingCommentsFragment::compareMenuItems);
    return list;
  }

  private static boolean isHighlightedAction(ContextMenuItem item) {
    return item.getAction() == 6 || item.getAction() == 75 || item.getAction() == 22 || item.getAction() == 39
        || item.getAction() == 42;
  }

  /**
   * The difference of action codes gives ascending order. For example, comparing 75 with 6 yields
   * 69, so 6 sorts first.
   */
  private static int compareByAction(ContextMenuItem item, ContextMenuItem item2) {
    return item.getAction() - item2.getAction();
  }

  /**
   * The binder is told whether files and images can be sent (checked with empty argument arrays),
   * whether this is a group chat, and the current reply message ID, which is null when there is no
   * input fragment.
   */
  private void appendChatappMenuItems(List<ContextMenuItem> list, ChatMessageItem item) {
    Logger2.info(getLogTag(), androidx.core.content.a.q(new StringBuilder("CHATAPP bindChatappData begin: "), list));
    boolean canSendFile = fileHelper.canSendFile(new String[0]);
    boolean canSendImage = fileHelper.canSendImage(new String[0]);
    String replyMessageId = chatInputFragment != null ? chatInputFragment.getReplyMessageId() : null;
    list.addAll(ChatappDataBinder.buildMenuItems(getMessengerInst(), item,
        new ChatappDataBinder.Options(canSendFile, canSendImage, isGroupChat, replyMessageId)));
  }

  /**
   * Unlike getFileContextMenuItems, this returns an empty list when the activity is missing or not
   * a ZMActivity. It returns null when the messenger, current user or item is missing. Actions are
   * enabled from edit permission, and the menu source is built from the item's root with the
   * deep-link flag.
   */
  @Nullable
  private ArrayList<ContextMenuItem> buildMenuItemsForMessage(@Nullable ChatMessageItem item) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return new ArrayList<>();
    }
    ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    if (zoomMessenger.getMyself() == null) {
      return null;
    }
    if (item == null) {
      return null;
    }
    if (!isGroupChat) {
      ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
      if (buddy != null) {
        buddy.getAccountStatus();
      }
    }
    boolean editable = ChatStringIds.canEditMessage(item);
    MenuConfig menuConfig = new MenuBuilderFactory(sessionId, this, item).setGroupChat(isGroupChat).setCanEdit(canEdit)
        .setStarred(isMessageStarred(item)).setPinned(isMessagePinned(item)).setWithoutAnchor(anchorInfo == null)
        .setActionFilter(new Function1<ChatMessageItem, Boolean>() {
          @Override
          @NonNull
          public Boolean invoke(ChatMessageItem message) {
            return MeetingCommentsFragment.canShowMessage(MeetingCommentsFragment.this, message);
          }
        }).setActionsEnabled(editable);
    if (activity instanceof ZMActivity) {
      return new MenuBuilder(menuConfig).withSource(ContextMenuFactory.createMenuSource(item.getRoot(), item, (ZMActivity) activity,
          Boolean.valueOf(deepLinkViewModel.isDeepLinkEnabled()))).get();
    }
    return new ArrayList<>();
  }

  /**
   * Static bridges used as method references by getContextMenuItems for sorting and list
   * filtering.
   */
  public static int compareMenuItems(ContextMenuItem item, ContextMenuItem item2) {
    return MeetingCommentsFragment.compareByAction(item, item2);
  }

  public static boolean isHighlightedMenuItem(ContextMenuItem item) {
    return MeetingCommentsFragment.isHighlightedAction(item);
  }

  public static boolean isEditMenuItem(ContextMenuItem item) {
    return MeetingCommentsFragment.isSpecialAction(item);
  }

  /**
   * A non-null link is sent to the messenger as a meeting-chat deep-link sync request and the
   * boolean result is logged. A null link or messenger does nothing.
   */
  @Override
  public void onThreadInfoChanged(@Nullable String link) {
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (link != null && zoomMessenger != null) {
      boolean result = zoomMessenger.pmcSyncMeetChatDeepLinkReq(link);
      Logger2.e(getLogTag(), "jumpToTeamChatbyDeeplink, result: %b", result);
    }
  }

  @NonNull
  @Override
  public DeleteMessageConfirmDialog createDeleteConfirmDialog(@Nullable String messageId, @Nullable String sessionId) {
    // Supplies the meeting-specific confirm dialog in place of the inherited one.
    return MeetingDeleteMessageConfirmDialog.newInstance(messageId, sessionId);
  }

  @Override
  public void refreshCommentList() {
  }

  /**
   * Read-receipt callbacks are ignored on this screen.
   */
  @Override
  public void Indicate_OnGetReadReceiptCount(@Nullable String sessionId, long serverTime, long count) {
  }

  @Override
  public void Indicate_OnReadReceiptCountUpdate(@Nullable String sessionId, @Nullable String messageId, long serverTime, long count) {
  }

  @NonNull
  @Override
  public ConfChatUserListener createMessageFilter() {
    // The filter's click callback is empty, so message clicks routed through it have no effect.
    return new ConfChatUserListener(this) {
      @Override
      public void onMessageClicked(@Nullable ChatMessageItem chatMessageItem) {
      }
    };
  }

  @NonNull
  @Override
  public ThreadMenuHelperBase createCommentsMenuHelper() {
    // The menu helper is built with menu option false. Deep-link jumps are routed to
    // onThreadInfoChanged, phone numbers to buildCallMenuItems, and it reports itself as meeting
    // chat.
    return new ThreadMenuHelperBase(this, getThreadId(), BuddyMetaHelper.getMenuOption(false)) {
      @Override
      public void onJumpToDeepLink(@Nullable String link) {
        MeetingCommentsFragment.this.onThreadInfoChanged(link);
      }

      @Override
      public boolean onLinkClicked(@Nullable ChatMessageItem chatMessageItem, @Nullable String link) {
        // An empty link is reported as not handled; any other link is opened and reported as
        // handled.
        if (StringUtils.isEmpty(link)) {
          return false;
        }
        openLink(chatMessageItem, link);
        return true;
      }

      @Override
      public List<ContextMenuItem> getPhoneNumberMenuItems(@NonNull Context context, @NonNull String phoneNumber) {
        return MeetingCommentsFragment.this.buildCallMenuItems(context, phoneNumber);
      }

      @Override
      public boolean isMeetingChat() {
        return true;
      }
    };
  }

  /**
   * Opens the remind-me sheet only while the reminder count is below the data source's maximum.
   * The sheet preselects the existing reminder type, or 0 if there is none. At the cap, for
   * example 10 reminders with a maximum of 10, a message naming the limit is shown instead.
   */
  @Override
  public void onMessageSelected(@NonNull ChatMessageItem message) {
    if (messageViewModel.getDataSource().getReminders().size() < messageViewModel.getDataSource().getMaxCount()) {
      Integer reminderOption = messageViewModel.getDataSource().getReminderType(StringUtils.safeString(message.sessionId), message.serverSideTime);
      Integer option = reminderOption == null ? Integer.valueOf(0) : reminderOption;
      MeetingRemindMeSheetFragment.Companion.newInstance(StringUtils.safeString(message.sessionId), message.serverSideTime, option)
          .show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
      return;
    }
    DialogUtils.showMessage(requireActivity(),
        getString(R.string.zm_mm_reminders_max_limit_txt_285622, Integer.valueOf(messageViewModel.getDataSource().getMaxCount())));
  }

  @Override
  public void closeInputPanel() {
  }

  @Override
  public void onCommentsShown() {
  }

  @Override
  public void onCommentsHidden() {
  }

  /**
   * The keyboard is hidden between the two dismiss phases, while the view still exists, and the
   * fragment is finished last.
   */
  @Override
  public void dismiss() {
    prepareDismiss();
    KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
    completeDismiss();
    finishFragment(true);
  }

  @Override
  public void onHeaderClicked(@NonNull View view) {
  }

  @NonNull
  @Override
  public ChatOption getChatOption() {
    return ChatOptionProvider.getChatOption();
  }

  /**
   * Every getMessengerInst call resolves to the meeting singleton, the same instance
   * getFileContextMenuItems and buildMenuItemsForMessage fetch directly.
   */
  @NonNull
  @Override
  public MessengerInstance getMessengerInst() {
    return MeetingMessengerHolder.getInstance();
  }

  @NonNull
  @Override
  public NavContext getNavContext() {
    return NavContextProvider.getNavContext();
  }

  @NonNull
  @Override
  public String getLogTag() {
    return "MeetingCommentsFragment";
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * On resume, the input's enabled state is refreshed only if the input fragment exists and is
   * still attached.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (chatInputFragment != null && chatInputFragment.isAdded()) {
      chatInputFragment.refreshChatEnableState();
    }
  }

  /**
   * The star lookup uses this fragment's sessionId, not the item's, and returns false without a
   * messenger.
   */
  @Override
  public boolean isMessageStarred(@NonNull ChatMessageItem item) {
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    return zoomMessenger.isStarMessageWithMsgId(sessionId, item.messageId);
  }

  /**
   * The three listeners are added after the inherited ones and only when the registry exists; the
   * reminder listener is created with false.
   */
  @Override
  public void registerListeners() {
    super.registerListeners();
    if (listenerRegistry != null) {
      listenerRegistry.register(new MessageStatusListener(this));
      listenerRegistry.register(new ReactionListener2(this));
      listenerRegistry.register(new ReminderListener(this, false));
    }
  }

  /**
   * Despite its name, this opens the link. It returns openDeepLink's result for the first type
   * among 7, 4, 8 and 10 that matches, fetching a fresh matcher for each check. An empty or
   * unmatched link returns false without opening anything.
   */
  @Override
  public boolean canShowReplyPreview(@Nullable String link) {
    if (StringUtils.isEmpty(link)) {
      return false;
    }
    ServiceHub serviceHub = ServiceHub.INSTANCE;
    DeepLinkMatcher matcher = serviceHub.getServices().getLinkService().getMatcher();
    // first link type that matches, or 0 if none does
    int linkType = 7;
    if (!matcher.matches(7, link)) {
      DeepLinkMatcher matcher2 = serviceHub.getServices().getLinkService().getMatcher();
      linkType = 4;
      if (!matcher2.matches(4, link)) {
        DeepLinkMatcher matcher3 = serviceHub.getServices().getLinkService().getMatcher();
        linkType = 8;
        if (!matcher3.matches(8, link)) {
          DeepLinkMatcher matcher4 = serviceHub.getServices().getLinkService().getMatcher();
          linkType = 10;
          if (!matcher4.matches(10, link)) {
            linkType = 0;
          }
        }
      }
    }
    if (linkType != 0) {
      return getMessengerInst().openDeepLink(linkType, link);
    }
    return false;
  }
}

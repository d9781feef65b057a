/*
 * Base class for message-list pages that embed a chat input box, hold it in chatInputFragment, and
 * route row actions, navigation and translation through it. Most input methods do nothing until
 * chatInputFragment is set, and several also require it to be attached; closeChatInput removes it
 * and clears the field. Translation requests go to an activity-scoped TranslationManager view
 * model, and per-message language and shown state go to TranslationStore. Results come back as
 * text through the subclass's SendCallback. Row taps arrive in onMessageAction and are sent to the
 * reaction, click or context-menu paths; openMessage either scrolls within the page or opens
 * another page and dismisses this one.
 */
package us.zoom.zmsg.message.core;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import us.zoom.bridge.core.interfaces.service.PageWindowManager;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatEventTracker;
import us.zoom.proguard.ChatInputActionsBase;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageCallbacks;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageActionController;
import us.zoom.proguard.MessageActionParams;
import us.zoom.proguard.MessageBinder;
import us.zoom.proguard.MessageComponent;
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageInputBuilder;
import us.zoom.proguard.MessageInputCallbacks;
import us.zoom.proguard.MessageItemActionHandler;
import us.zoom.proguard.MessageOperationHandler;
import us.zoom.proguard.MessageRenderer;
import us.zoom.proguard.ReactionLabelEvent;
import us.zoom.proguard.RecyclerHelper;
import us.zoom.proguard.SideComponent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TrackingEvent;
import us.zoom.proguard.TranslationManager;
import us.zoom.proguard.TranslationRepositoryProvider;
import us.zoom.proguard.TranslationStore;
import us.zoom.proguard.TranslationViewModelFactory;
import us.zoom.proguard.ViewActionHandler;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.comm.ListBizContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.component.features.chat.UI.thread.input.CommandEditText;

/**
 * Subclasses supply the page-specific parts: opening and closing the input view, context menu
 * entries, message clicks and bounds, in-page scrolling, row text display and the SendCallback
 * that translation results go to.
 */
public abstract class MMCommMsgInputFragment
    extends MMCommonMsgFragment
    implements ChatMessageCallbacks {


    /**
     * The embedded input box. It is null before an input is opened and again after closeChatInput
     * removes it. Many callers also check isAdded so they never write to a detached fragment.
     */
    @Nullable
    protected MMChatInputFragment chatInputFragment;
    @Nullable
    protected MMCommMsgInputFragment.SendOptions sendOptions;

    /**
     * Set by bindRecyclerHelper. The highlight methods do nothing while it is still null.
     */
    @Nullable
    protected RecyclerHelper recyclerHelper;

    /**
     * Collects the comments of the anchor's thread: items flagged as comments whose threadId
     * equals the anchor's messageId. It returns null on any page that is not a comments page, and
     * also when that page has no list. Callers test the result with CollectionUtils.isEmpty, so
     * null and empty are handled the same way.
     */
    @Nullable
    private List<ChatMessageItem> getRelatedMessages(@NonNull ChatMessageItem anchorMsg) {
        ArrayList<ChatMessageItem> result = new ArrayList<>();
        if (this instanceof MMCommentsFragment) {
            List<ChatMessageItem> commentItems = ((MMCommentsFragment) this).getAllMessages();
            if (commentItems == null) {
                return null;
            }
            for (ChatMessageItem itemData : commentItems) {
                // Example: for an anchor with messageId "m1", a comment with threadId "m1" is
                // kept. A non-comment item with threadId "m1", or a comment on "m2", is skipped.
                if (itemData.isComment() && TextUtils.equals(itemData.threadId, anchorMsg.messageId)) {
                    result.add(itemData);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Receives text to show for a message. onTextSubmitted gets the translation manager's text,
     * onSessionSubmitted gets a translation stored in TranslationStore, and onMessageSubmitted
     * gets the message itself so its original body can be shown again.
     */
    public interface SendCallback {
        void onTextSubmitted(@Nullable CharSequence text, @Nullable String messageId);

        void onSessionSubmitted(@Nullable String text, @Nullable String messageId);

        void onMessageSubmitted(@NonNull ChatMessageItem messageItem);
    }

    /**
     * Plain holder of sending flags. The constructor does not set hasAttachment, so it starts
     * false.
     */
    public static class SendOptions {
        public boolean hasAttachment;
        public boolean replyToThread;
        public boolean markRead;
        @Nullable
        public String draftText;
        public long sendTime;

        public SendOptions(boolean replyToThread, boolean markRead, @Nullable String draftText, long sendTime) {
            this.replyToThread = replyToThread;
            this.markRead = markRead;
            this.draftText = draftText;
            this.sendTime = sendTime;
        }
    }


    /**
     * Completes the input fragment's pending performance event for a message and reports it, then
     * resets it so the same event is not reported twice. Nothing happens when there is no input
     * fragment or no pending event.
     */
    public void trackMessagePerformance(@NonNull ChatMessage message) {
        if (chatInputFragment != null && chatInputFragment.getPerformanceEvent() != null) {
            TrackingEvent event = chatInputFragment.getPerformanceEvent();
            // Any message state other than 1, 2 or 3 marks the event with code "1000" and records
            // the numeric state under the key "MessageState"; those three states leave the code
            // untouched.
            if (message.getMessageState() != 2
                && message.getMessageState() != 1
                && message.getMessageState() != 3) {
                event.setCode("1000");
                event.setExtraKey("MessageState");
                event.setExtraValue(String.valueOf(message.getMessageState()));
            }
            event.setMessageType(String.valueOf(message.getMessageType()));
            // The timestamp is the time of reporting, not the message's own time.
            event.setTimestamp(System.currentTimeMillis());
            ZoomLogEventTracking.eventTrackIMPerformance(event);
            chatInputFragment.resetPerformanceEvent();
        }
    }
    public abstract void openChatInput(@Nullable String sessionId, boolean isRequestFocus);

    /**
     * Acts only on an attached input fragment. The text is always forwarded with the fragment's
     * second flag set to false, whatever isEdit holds.
     */
    public void setInputText(@Nullable String text, boolean isEdit) {
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.setInputText(text, false);
        }
    }

    /**
     * Finds the page's ViewActionHandler component. If none is registered, or the found component
     * is some other type, the action is silently dropped.
     */
    public void handleViewAction(@Nullable View v, int action, boolean microActionToStoreUrl) {
        MessageComponent<?> businessHandler = findComponent(ViewActionHandler.class);
        if (businessHandler instanceof ViewActionHandler) {
            ((ViewActionHandler)businessHandler).onViewAction(v, action, microActionToStoreUrl);
        }
    }

    @Nullable
    public abstract ArrayList<ContextMenuItem> getContextMenuItems(@NonNull FragmentActivity activity,
                                                 @Nullable ChatMessageItem messageItem);

    public abstract void handleMessageClick(@Nullable View view, int index, @NonNull ChatMessageItem messageItem, @Nullable String threadId, @Nullable CharSequence content);

    @Nullable
    public abstract Rect getMessageBounds(@Nullable ChatMessageItem messageItem);

    public abstract void performMessageAction(@Nullable ChatMessageItem messageItem);



    public abstract boolean isInCurrentPage(@NonNull String sessionId, @NonNull String messageId, @Nullable String thrId);


    /**
     * Puts a message's text into the input box for editing, using its translation when one is
     * stored. It needs an attached input fragment and a non-empty body.
     */
    public void showTranslatedMessage(@NonNull ChatMessageItem messageItem) {
        ChatLogHelper.logMessageAction(getMessengerInst());
        if (chatInputFragment != null && chatInputFragment.isAdded()
            && !StringUtils.isEmpty(messageItem.getMessageBody())) {
            // A translation counts only if it exists for the language recorded for this message,
            // not for the manager's current target.
            boolean isTranslated = TranslationStore.hasTranslation(
                    StringUtils.safeString(getSessionId()),
                    StringUtils.safeString(messageItem.messageId),
                    TranslationStore.getTranslateLanguage(getSessionId(), messageItem.messageId));
            TranslationManager translationManager = getTranslationManager();
            if (translationManager.isTranslationEnabled() && isTranslated && messageItem.messageId != null) {
                // This overwrites the item's body in place, so the caller's item then holds the
                // translated text.
                messageItem.setMessageBody(getTranslationManager().getTranslatedText(messageItem.sessionId, messageItem.messageId));
            }
            if (messageItem.getMessageBody() != null) {
                chatInputFragment.editMessage(messageItem.getMessageBody());
            }
        }
    }

    /**
     * Shows the translated text the manager already holds for the message, then issues a new
     * translation request and registers it under a key made from the log tag and the request id.
     * For a thread message on a comments page with thread translation enabled, it also groups the
     * thread's comments under the same request. It stops early when either the session id or the
     * message id is missing.
     */
    private void translateMessage(@NonNull ChatMessageItem messageItem,
            @Nullable String originRequestId) {

        String sessionId = getSessionId();
        TranslationManager translationManager = getTranslationManager();
        if (sessionId == null || messageItem.messageId == null) {
            return;
        }
        CharSequence formatted = translationManager.getTranslatedText(sessionId, messageItem.messageId);

        // Runs before the request is made, so the row immediately shows whatever text the manager
        // has now, which may still be null.
        getSendCallback().onTextSubmitted(formatted, messageItem.messageId);
        String requestId;
        // With no origin value it makes the plain request. Otherwise the value is passed as
        // requestTranslationTo's second argument; updateTranslation passes its target language
        // here.
        if (StringUtils.isEmpty(originRequestId)) {
            requestId = translationManager.requestTranslation(sessionId, messageItem.messageId);
        } else {
            requestId = translationManager.requestTranslationTo("", originRequestId, sessionId, messageItem.messageId);
        }
        Logger2.info(getLogTag(), "translateMessage requestId=" + requestId);
        // The key is the log tag followed directly by the request id; for example, tag "X" and
        // request "r7" give "Xr7". Nothing is registered when the manager returns no id.
        if (requestId != null) {
            translationManager.registerRequest(getLogTag() + requestId, StringUtils.safeString(messageItem.sessionId), messageItem.messageId);
        }
        if (translationManager.isThreadTranslationEnabled() && messageItem.isThread) {
            if (this instanceof MMCommentsFragment) {
                List<ChatMessageItem> chatMessageItems = getRelatedMessages(messageItem);
                if (CollectionUtils.isEmpty(chatMessageItems)) {
                    return;
                }
                // Without a request id the comments have no group to join, so the thread part
                // stops there.
                if (requestId != null) {
                    translationManager.registerThreadRequest(getLogTag() + requestId);
                } else {
                    return;
                }
                LinkedList<ChatMessageItem> messageItems = new LinkedList<>();
                for (ChatMessageItem item : chatMessageItems) {
                    // Null items and comments with an empty body are left out of the thread
                    // request.
                    if (item == null || StringUtils.isEmpty(item.getMessageBody())) {
                        continue;
                    }
                    messageItems.add(item);
                }
                translationManager.addThreadRequestMessages(getLogTag() + requestId, messageItems);
            }
        }
    }

    /**
     * Switches a message to targetLangCode. If a translation in that language is already stored,
     * it is shown at once through onSessionSubmitted; otherwise a new request is made. On a
     * comments page, for a thread message, every related comment records the new language, and
     * those with a stored translation in it are shown. Comments without a stored translation are
     * not requested from here.
     */
    public void updateTranslation(@NonNull ChatMessageItem messageItem, @NonNull String targetLangCode) {
        String sessionId = StringUtils.safeString(getSessionId());
        String messageId = StringUtils.safeString(messageItem.messageId);

        boolean isMessageTranslated =
                TranslationStore.hasTranslation(sessionId, messageId, targetLangCode);
        // Whether a translation exists is checked before the new language is recorded, so the
        // check does not depend on that write.
        TranslationStore.setTranslateLanguage(sessionId, messageId, targetLangCode);
        TranslationManager translationManager = getTranslationManager();
        String translateLangCode = translationManager.getTargetLanguage();
        // Example: the manager targets "de" and the user picks "fr". The "de" translation of this
        // message is then marked hidden, so only the "fr" one can show as current.
        if (!StringUtils.isSameString(translateLangCode, targetLangCode)) {
            TranslationStore.setTranslationShown(sessionId, messageId, false, translateLangCode);
        }
        if (isMessageTranslated) {
            String translatedMessage = TranslationStore.getTranslation(sessionId, messageId, targetLangCode);
            TranslationStore.setTranslationShown(sessionId, messageId, true, targetLangCode);
            getSendCallback().onSessionSubmitted(translatedMessage, messageItem.messageId);
        } else {
            if (!StringUtils.isEmpty(targetLangCode)) {
                ChatLogHelper.logTranslateAction(getMessengerInst(), 3);
            }
            // The target code goes in as originRequestId, which makes translateMessage use
            // requestTranslationTo instead of the plain request.
            translateMessage(messageItem, targetLangCode);
        }
        if (this instanceof MMCommentsFragment) {
            if (messageItem.isThread) {
                List<ChatMessageItem> chatMessageItems = getRelatedMessages(messageItem);
                if (CollectionUtils.isEmpty(chatMessageItems)) {
                    return;
                }
                for (ChatMessageItem chatMessageItem : chatMessageItems) {
                    // The language is recorded before the id and body check, so every related
                    // comment gets it, even one that is then skipped.
                    TranslationStore.setTranslateLanguage(sessionId, chatMessageItem.messageId, targetLangCode);
                    if (chatMessageItem.messageId != null && !StringUtils.isEmpty(chatMessageItem.getMessageBody())) {
                        isMessageTranslated =
                                TranslationStore.hasTranslation(sessionId, chatMessageItem.messageId, targetLangCode);
                        if (isMessageTranslated) {
                            String translatedMessage = TranslationStore.getTranslation(sessionId, chatMessageItem.messageId, targetLangCode);
                            TranslationStore.setTranslationShown(sessionId, chatMessageItem.messageId, true, targetLangCode);
                            getSendCallback().onSessionSubmitted(translatedMessage, chatMessageItem.messageId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty hook. The handler from createMessageItemActionListener calls it with the selected
     * message and the selected item positions.
     */
    public void onMessageSelected(@Nullable ChatMessageItem messageItem,
                                  @Nullable List<Integer> itemList) {

    }

    /**
     * A null view leaves any earlier helper in place.
     */
    public void bindRecyclerHelper(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            this.recyclerHelper = new RecyclerHelper(recyclerView);
        }
    }

    /**
     * Sets up the transaction that removes the input fragment: state loss is allowed and the
     * commit runs immediately, and closeChatInput then clears the field.
     */
    private void applyMessageOptions(FragmentTransactionHelper transaction) {
        transaction.setAllowStateLoss(true);
        transaction.setCommitNow(true);
        transaction.remove(chatInputFragment);
    }

    /**
     * Returns false without sending when no input fragment is attached; otherwise it returns the
     * fragment's own result.
     */
    public boolean sendChatText(@Nullable CharSequence text, @Nullable String threadId, @NonNull CommandEditText.SendMsgType type) {
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            return chatInputFragment.sendText(text, threadId, type);
        }
        return false;
    }

    /**
     * Fills the proto builder from one message of this page's session, then refreshes the page's
     * copy of that message. Every lookup must succeed first: matching session, builder, page item,
     * messenger, chat session and chat message. Any miss returns without changing anything.
     */
    public void applyMessageInput(@Nullable ZMsgProtos.MessageInput.Builder inputBuilder, @Nullable String sessionId, @Nullable String messageId) {
        if (!isValidSession(sessionId) || inputBuilder == null) {
            return;
        }
        ChatMessageItem messageItem = findMessageItem(sessionId, messageId);
        if (messageItem == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session != null) {
                ChatMessage message = session.getMessageById(messageId);
                if (message != null) {
                    MessageInputBuilder.fillInput(getContext(), inputBuilder, messageItem, message);
                    // Runs only after fillInput, so the refresh reflects the message as it stands
                    // after the input is built.
                    onMessageChanged(messageId, messageItem.threadId, messageItem.serverSideTime);
                    updateMessageItem(messageItem, false);
                }
            }
        }
    }

    /**
     * Null content and a missing or detached input box are both ignored.
     */
    public void appendInputText(@Nullable CharSequence content) {
        if (content == null) {
            return;
        }
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.appendText(content);
        }
    }

    /**
     * A message already on this page is scrolled to with its reply time. Any other message is
     * opened through ChannelSessionUtils, and then this page is dismissed. Empty session or
     * message ids do nothing.
     */
    @Override
    public void openMessage(@Nullable String sessionId, @Nullable String messageId, @Nullable String threadId, long replyTs, long atPos) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (isInCurrentPage(sessionId, messageId, threadId)) {
            scrollToMessage(messageId, threadId, replyTs);
            return;
        }
        PageWindowManager pageWindowManager = us.zoom.bridge.core.ServiceLocator.getService(PageWindowManager.class);
        if (pageWindowManager != null) {
            // Updates the window cache strategy before navigating, and only when the service
            // locator provides a PageWindowManager.
            pageWindowManager.updateWindowCacheStratety(
                    new PageWindowManager.CacheStrategy(false, 5, false, true)
            );
        }
        ChannelSessionUtils.openMessage(getMessengerInst(), getNavContext(), getActivity(), sessionId, messageId, threadId, replyTs, atPos);
        dismiss();
    }

    /**
     * Unlike the setters that check isAdded, this returns the editable whenever a fragment is
     * held, attached or not.
     */
    @Nullable
    public Editable getInputEditable() {
        if (this.chatInputFragment != null) {
            return chatInputFragment.getEditable();
        }
        return null;
    }


    /**
     * The handler treats every item action the same way: it converts the action's message with
     * toMessageItem, which may yield null, passes it to onMessageSelected with the selected
     * positions, and returns true so the action counts as handled.
     */
    @NonNull
    public MessageItemActionHandler createMessageItemActionListener() {
        return new MessageItemActionHandler(null) {
            @Override
            public boolean handleItemAction(@NonNull Fragment fragment, @NonNull AbsMessageView.OnMessageActionListener actionListener, @NonNull MessageItemAction action, @NonNull MessageActionParams args) {
                MMCommMsgInputFragment.this.onMessageSelected(toMessageItem(args.getMessage()), args.getSelectedItems());
                return true;
            }
        };
    }



    @Nullable
    public String getSessionId() {
        // The id comes from the session model, not from the input fragment.
        return getSessionModel().getSessionId();
    }

    @NonNull
    public abstract SendCallback getSendCallback();

    /**
     * Needs both a held input fragment and input inside it.
     */
    public boolean hasChatInput() {
        return chatInputFragment != null && chatInputFragment.hasInput();
    }

    /**
     * Example: if this page is in session "s1", then "s1" is valid, while "s2", null and the empty
     * string are not.
     */
    public boolean isValidSession(@Nullable String sessionId) {
        return !StringUtils.isEmpty(sessionId) && StringUtils.isSameString(sessionId, getSessionId());
    }

    public void clearRecyclerHighlight() {
        if (recyclerHelper != null) {
            recyclerHelper.clearHighlight();
        }
    }

    /**
     * Highlighting is switched on before the message is highlighted, in case it was off.
     */
    public void setRecyclerHighlight(@Nullable String messageId) {
        if (recyclerHelper != null) {
            recyclerHelper.setHighlightEnabled(true);
            recyclerHelper.highlightMessage(messageId);
        }
    }

    /**
     * Writes straight to the fragment without checking isAdded.
     */
    public void setChatInputText(@Nullable String text) {
        if (chatInputFragment != null) {
            chatInputFragment.setText(text);
        }
    }

    /**
     * Returns true only when no input fragment was held and the subclass was asked to open one,
     * without requesting focus.
     */
    public boolean openChatInputIfNeeded() {
        if (chatInputFragment == null) {
            openChatInput(getSessionId(), false);
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever a fragment was held. If the fragment manager can't be found, the
     * fragment is neither removed nor cleared, but the result is still true.
     */
    public boolean closeChatInput() {
        if (chatInputFragment != null) {
            FragmentManager manager = getFragmentManagerByType(2);
            if (manager != null) {
                // The field is cleared only after the removal has run through the transaction
                // runner.
                new FragmentTransactionRunner(manager).run(transaction -> applyMessageOptions(transaction));
                chatInputFragment = null;
            }
            return true;
        }
        return false;
    }

    public abstract void closeChatInputView();

    /**
     * The callback reads chatInputFragment each time it runs, so it follows a fragment opened
     * later and ignores one that has been closed.
     */
    @Nullable
    public MessageInputCallbacks createTextCallbacks() {
        return new MessageInputCallbacks() {
            @Override
            public void onThreadSelected(@Nullable String threadId, @Nullable String messageId) {
                MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                if (fragment != null) {
                    fragment.setThreadInfo(threadId, messageId);
                }
            }
        };
    }

    /**
     * Closing the input goes to the subclass's closeChatInputView. The input text is read from the
     * current fragment, and is null when none is held.
     */
    @Nullable
    public ChatInputActionsBase createInputCallbacks() {
        return new ChatInputActionsBase(this) {
            @Override
            public void closeInput() {
                MMCommMsgInputFragment.this.closeChatInputView();
            }

            @Override
            @Nullable
            public Editable getInputText() {
                MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                if (fragment != null) {
                    return fragment.getEditable();
                }
                return null;
            }
        };
    }

    /**
     * Tapping a message adds its sender as a mention, but only while mentions are allowed. Senders
     * with no buddy info, or whose contact type equals the constant below, are skipped.
     */
    @NonNull
    public ConfChatUserListener createMessageFilter() {
        return new ConfChatUserListener(this) {
            @Override
            public void onMessageClicked(@Nullable ChatMessageItem messageItem) {
                if (isMentionAllowed()) {
                    ZmBuddyMetaInfo metaInfo = BuddyMetaHelper.getBuddyMetaInfo(messageItem, getMessengerInst());
                    if (metaInfo != null && metaInfo.getContactType() != 1073741824) {
                        MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                        if (fragment != null) {
                            fragment.addMention(metaInfo);
                        }
                    }
                }
            }
        };
    }

    /**
     * Every operation goes to the subclass's performMessageAction.
     */
    @NonNull
    public MessageOperationHandler createMessageActionHandler() {
        return new MessageOperationHandler(this) {
            @Override
            public void onMessageOperation(@Nullable ChatMessageItem messageItem) {
                MMCommMsgInputFragment.this.performMessageAction(messageItem);
            }
        };
    }

    /**
     * The header uses the same item-action handling as createMessageItemActionListener, wrapped as
     * its inner handler.
     */
    @Override
    @Nullable
    public MessageItemActionHandler createHeaderComponent() {
        return new MessageItemActionHandler(createMessageItemActionListener()) {
        };
    }

    /**
     * Pages built on this class show no side component.
     */
    @Nullable
    @Override
    public SideComponent createSideComponent() {
        return null;
    }

    /**
     * A failed task creation is only logged. Nothing happens when no messenger is available.
     */
    public void createTask(@NonNull ChatMessageItem chatMessageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && !zoomMessenger.createTaskByServiceHub(chatMessageItem.sessionId, chatMessageItem.messageId)){
            Logger2.error(getLogTag(), "onOpCreateTask failed!");
        }
    }

    /**
     * Ignores empty ids and the session already shown. Any other session opens its own page, and
     * this one is dismissed.
     */
    @Override
    public void openChat(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isSameString(getSessionId(), sessionId)) {
            return;
        }
        ChannelSessionUtils.openSession(getMessengerInst(), getActivity(), sessionId);
        dismiss();
    }

    /**
     * False when no input fragment is held; otherwise the fragment decides from the typing flag.
     */
    public boolean isInputVisible(boolean typing) {
        return chatInputFragment != null && !chatInputFragment.isInputHidden(typing);
    }

    /**
     * A null origin makes translateMessage use the plain request.
     */
    private void translateMessageDefault(@NonNull ChatMessageItem messageItem) {
        translateMessage(messageItem, null);
    }

    /**
     * Repeats a message's translation in the language already recorded for it, held here in
     * requestId. It logs only when that language is non-empty, writes the same value back, and
     * passes it as the origin of the request.
     */
    public void onMessageTranslated(@NonNull ChatMessageItem messageItem) {
        String requestId =
                TranslationStore.getTranslateLanguage(messageItem.sessionId, messageItem.messageId);
        if (!StringUtils.isEmpty(requestId)) {
            ChatLogHelper.logTranslateAction(getMessengerInst(), 3);
        }
        TranslationStore.setTranslateLanguage(messageItem.sessionId, messageItem.messageId, requestId);
        translateMessage(messageItem, requestId);
    }

    /**
     * Flips a message between original and translation. If the translation for its recorded
     * language is showing, the original is pushed through onMessageSubmitted and the translation
     * marked hidden. Otherwise the manager's target language is recorded and a plain request is
     * made. On a comments page with thread translation enabled, the shown translations of the
     * thread's comments are also hidden.
     */
    public void toggleTranslation(@NonNull ChatMessageItem messageItem) {
        String sessionId = StringUtils.safeString(getSessionId());
        String messageId = StringUtils.safeString(messageItem.messageId);
        ChatEventTracker.trackTranslate(getMessengerInst(),
                            sessionId);
        String requestId =
                TranslationStore.getTranslateLanguage(sessionId, messageId);
        boolean isTranslationContentShown =
                TranslationStore.isTranslationShown(sessionId, messageId, requestId);

        TranslationManager translationManager = getTranslationManager();
        if (isTranslationContentShown) {
            // The original is pushed only for a message with an id, but logging and the hidden
            // mark happen in either case.
            if (messageItem.messageId != null) {
                getSendCallback().onMessageSubmitted(messageItem);
            }
            ChatLogHelper.logShowOriginalAction(getMessengerInst(), 3);
            TranslationStore.setTranslationShown(sessionId, messageId, false, requestId);
        } else {
            String translateLangCode = translationManager.getTargetLanguage();
            if (!StringUtils.isEmpty(translateLangCode)) {
                ChatLogHelper.logTranslateAction(getMessengerInst(), 3);
            }
            // The language is recorded before the request, so later reads for this message find
            // the manager's target.
            TranslationStore.setTranslateLanguage(sessionId, messageId, translateLangCode);
            translateMessageDefault(messageItem);
        }
        if (this instanceof MMCommentsFragment) {
            if (messageItem.isThread && translationManager.isThreadTranslationEnabled()) {
                List<ChatMessageItem> chatMessageItems = getRelatedMessages(messageItem);
                if (CollectionUtils.isEmpty(chatMessageItems)) {
                    return;
                }
                for (ChatMessageItem chatMessageItem : chatMessageItems) {
                    if (chatMessageItem.messageId == null || StringUtils.isEmpty(chatMessageItem.getMessageBody())) {
                        continue;
                    }
                    requestId =
                            TranslationStore.getTranslateLanguage(sessionId, chatMessageItem.messageId);
                    isTranslationContentShown =
                            TranslationStore.isTranslationShown(sessionId, chatMessageItem.messageId, requestId);
                    // Comments are only switched back to their originals here. Translating them is
                    // left to translateMessage's thread request.
                    if (isTranslationContentShown) {
                        getSendCallback().onMessageSubmitted(chatMessageItem);
                        ChatLogHelper.logShowOriginalAction(getMessengerInst(), 3);
                        TranslationStore.setTranslationShown(sessionId, chatMessageItem.messageId, false, requestId);
                    }


                }
            }
        }
    }


    /** Scrolls the page's list to the message (in the thread of threadId) already shown on this page. */
    public abstract void scrollToMessage(@Nullable String messageId, @Nullable String threadId, long serverTime);

    /** Mentions are added while the page's chat box takes input. */
    private boolean isMentionAllowed() {
        // Both a held input fragment and chat being enabled in it are required.
        return chatInputFragment != null && chatInputFragment.isChatEnabled();
    }

    /** The activity's message translation state (shared with the translation sheet). */
    @NonNull
    private TranslationManager getTranslationManager() {
        // A new factory is built on each call, but ViewModelProvider returns the instance already
        // stored for this activity, so every call shares one manager. requireActivity throws when
        // the page is not attached.
        TranslationViewModelFactory factory = new TranslationViewModelFactory(
                TranslationRepositoryProvider.getRepository(getMessengerInst(), getNavContext()));
        return new ViewModelProvider(requireActivity(), factory).get(TranslationManager.class);
    }

    /** The row item of a row's message, read from the messenger; null when the session or message is gone. */
    @Nullable
    private ChatMessageItem toMessageItem(@Nullable ChatMessageData data) {
        // Returns null for null data, no messenger, an unknown session or an unknown message.
        // Otherwise the item is built fresh from the messenger's current message.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (data == null || zoomMessenger == null) {
            return null;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(data.sessionId);
        ChatMessage message = session == null ? null : session.getMessageById(data.messageId);
        return message == null ? null
                : ListBizContext.Companion.messageItemOf(getMessengerInst(), getNavContext(), message, getContext());
    }

    /**
     * A row's action: the reactions' limit reached, one of its reaction labels tapped (the user's reaction toggled), its
     * message tapped (as {@link #handleMessageClick}) or long-pressed (its menu).
     */
    @Override
    public boolean onMessageAction(@Nullable MessageItemAction action, @NonNull MessageEvent3 event) {
        FragmentActivity activity = getActivity();
        // The limit dialog is checked first, so it shows even when no activity or message item is
        // available.
        if (action == MessageItemAction.ReactionReachReactionLimit) {
            showReactionEmojiLimitDialog();
            return true;
        }
        // Without an activity no item is built, and every action below this point returns false.
        ChatMessageItem item = activity == null ? null
                : ListBizContext.Companion.messageItemOf(getMessengerInst(), getNavContext(), event, activity);
        if (item == null) {
            return false;
        }
        // A label tap counts only when the event carries the emoji; it is toggled with no view,
        // position or custom emoji id.
        if (action == MessageItemAction.ReactionClickReactionLabel && event instanceof ReactionLabelEvent) {
            toggleEmojiReaction(null, 0, item, null, ((ReactionLabelEvent) event).getEmoji());
            return true;
        }
        if (action == MessageItemAction.MessageItemClick) {
            handleMessageClick(null, 0, item, null, null);
            return true;
        }
        // Any other action, or a context menu that cannot show, returns false.
        return action == MessageItemAction.MessageItemShowContextMenu && showMessageMenu(activity, item);
    }

    /** Shows the message's menu ({@link #getContextMenuItems}), the picked entry run by the page's action controller; false when it has no entries. */
    protected boolean showMessageMenu(@Nullable FragmentActivity activity, @Nullable ChatMessageItem item) {
        // No activity, no item, no entries or no action controller all mean no menu is shown.
        ArrayList<ContextMenuItem> entries = activity == null || item == null ? null : getContextMenuItems(activity, item);
        MessageActionController controller = getMessageActionController();
        if (entries == null || entries.isEmpty() || controller == null) {
            return false;
        }
        ZMMenuAdapter<ContextMenuItem> adapter = new ZMMenuAdapter<>(activity, false);
        adapter.addAll(entries);
        // Picking row "which" runs that entry's action on the item through the page's action
        // controller.
        new ZmAlertDialog.AlertDialogBuilder(activity)
                .setAdapter(adapter, (dialog, which) -> controller.onAction(this, adapter.getItem(which).getAction(), item))
                .create().show();
        return true;
    }

    /** One of a row's reaction labels was tapped (emoji: the reaction); nothing here. */
    public void toggleEmojiReaction(@Nullable View view, int position, @NonNull ChatMessageItem item,
            @Nullable String customEmojiId, @Nullable CharSequence emoji) {
    }

    /** Whether the signed-in user reacted to the message with the emoji. */
    public boolean isMentionedInMessage(@NonNull ChatMessageItem item, @NonNull CharSequence emoji,
            @Nullable String customEmojiId) {
        // Example: with extras 👍 (mine) and ❤ (someone else's), asking about ❤ returns false and
        // asking about 👍 returns true. The custom emoji id is not compared.
        for (ChatItemExtra extra : item.getExtras()) {
            if (extra.isMyEmoji() && extra.getEmoji().contentEquals(emoji)) {
                return true;
            }
        }
        return false;
    }

    /** Tells the user the message has as many kinds of reactions as it may have. */
    public void showReactionEmojiLimitDialog() {
        // Uses the activity held at call time.
        DialogUtils.showMessage(getActivity(), R.string.zm_alert_select_count_reach_max_59554, R.string.zm_btn_ok);
    }

    /** The SendCallback of a page whose rows show a message's translation (or its original text again). */
    @NonNull
    protected SendCallback createRowTextCallback() {
        // All three paths write through showRowText. onMessageSubmitted shows the item's current
        // body, which is the original text when the toggle hides a translation.
        return new SendCallback() {
            @Override
            public void onTextSubmitted(@Nullable CharSequence text, @Nullable String messageId) {
                showRowText(messageId, text);
            }

            @Override
            public void onSessionSubmitted(@Nullable String text, @Nullable String messageId) {
                showRowText(messageId, text);
            }

            @Override
            public void onMessageSubmitted(@NonNull ChatMessageItem messageItem) {
                showRowText(messageItem.messageId, messageItem.getMessageBody());
            }
        };
    }

    /** Shows the text in the message's row, when the page's list holds it. */
    protected abstract void showRowText(@Nullable String messageId, @Nullable CharSequence text);

    @Nullable
    @Override
    public String getFragmentTitle() {
        // The log tag also serves as the page title.
        return getLogTag();
    }

    @Override
    public void onConnectResult(int errCode) {
    }

    /** The page's views are made in its onCreateView. */
    @Override
    public void setupViews() {
    }

    /** The page's rows report their actions to the page itself ({@link #onMessageAction}); no component takes them. */
    @NonNull
    @Override
    public MessageRenderer createMessageRenderer() {
        // A new PageActions on each call, so rows handle nothing themselves.
        return new PageActions();
    }

    @NonNull
    @Override
    public MessageBinder createMessageBinder() {
        return new PageActions();
    }

    /** Rows that report their actions to their page itself. */
    public static class PageActions implements MessageRenderer, MessageBinder {
        /**
         * An empty set means no row action is claimed here.
         */
        @NonNull
        @Override
        public Set<MessageItemAction> actions() {
            return Collections.emptySet();
        }

        @Override
        public boolean handleAction(@NonNull MMCommonMsgFragment fragment,
                @NonNull AbsMessageView.OnMessageActionListener listener, @NonNull MessageItemAction action,
                @NonNull MessageEvent3 event) {
            // Returning false leaves every action unhandled at this level.
            return false;
        }
    }

    /**
     * Pairs a message id with a time. toString prints both, e.g. MessageInfo{messageId='m1',
     * messageTime=5}.
     */
    public static class MessageInfo {
        @Nullable
        public String messageId;
        public long messageTime;

        public MessageInfo(@Nullable String messageId, long messageTime) {
            this.messageId = messageId;
            this.messageTime = messageTime;
        }

        @Override
        public String toString() {
            return "MessageInfo{" +
                    "messageId='" + messageId + '\'' +
                    ", messageTime=" + messageTime +
                    '}';
        }
    }

}

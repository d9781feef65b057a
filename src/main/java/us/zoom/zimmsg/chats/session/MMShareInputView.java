/*
 * Builds the note-and-send panel of a share or forward dialog. It previews the message or file
 * being passed on, lets the user type a note with @ and # mentions and stickers, and turns the
 * selection in a companion session list into a send request. The host must call setFragment,
 * setSessionsListView and setShareInputListener first, because most methods return early while
 * these are null. The share button calls ShareInputListener.onShare directly. Share-and-create
 * first looks for an existing group with the selected people plus the user and creates one if none
 * qualifies; the results arrive through messenger listeners that are registered only while the
 * view is attached.
 */
package us.zoom.zimmsg.chats.session;

import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BotActionHandler;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.E2EManager;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FileTypeUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.FragmentUtils;
import us.zoom.proguard.IMMentionPopupView;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.MentionPlaceholderSpan;
import us.zoom.proguard.MentionStyleSpan;
import us.zoom.proguard.MessageInputBuilder;
import us.zoom.proguard.MessageTextDecorator;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MyNoteUtils;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NoteContentChecker;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.StickerInputHandler;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.IMCommandEditText;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * Message window - forward message page
 */
public class MMShareInputView extends ScrollView
        implements View.OnClickListener, CommandEditText.OnCommandActionListener {

    /**
     * Values of panelMode. Keyboard mode hides the sticker fragment and shows the soft keyboard;
     * emoji mode does the reverse, as applied by setPanelMode.
     */
    private static final int MODE_KEYBOARD = 0;
    private static final int MODE_EMOJI = 1;

    /**
     * Container for the preview of the forwarded item and the note editor. Its visibility is
     * decided in updateShareInfo and showForwardFile, and it is hidden whenever the preview cannot
     * be built.
     */
    @Nullable
    private View panelNoteView; // share note panel
    /**
     * Holds the preview card. updateShareInfo shows it for a message or file forward and hides it
     * when only buttons are set up.
     */
    @Nullable
    private View panelShareView;
    @Nullable
    private ZMPrismAvatarView noteAvatar;
    @Nullable
    private TextView noteShareFromTxt;
    @Nullable
    private TextView noteShareGroupTxt;
    @Nullable
    private TextView noteShareTimeTxt;
    @Nullable
    private ZMTextView noteShareContentTxt;
    /**
     * Note input. Its text is the Editable passed to onShare, and its spans carry the mentions
     * inserted by insertAtMention and insertGroupMention.
     */
    @Nullable
    private IMCommandEditText noteEditView;
    @Nullable
    private View noteEditLayout;

    /**
     * Container that the sticker fragment is added into by the first toggleEmojiPanel call.
     */
    @Nullable
    private FrameLayout emojiPanel;
    @Nullable
    private StickerInputViewFragment stickerFragment;
    /**
     * Current input mode. It flips in toggleEmojiPanel and handleBackPressed, and is forced back
     * to MODE_KEYBOARD after any mention insert.
     */
    private int panelMode = MODE_KEYBOARD;
    @Nullable
    private ImageButton btnEmoji;
    @Nullable
    private Button btnShare;
    @Nullable
    private Button btnShareAndCreate;

    /**
     * Request id returned by makeGroup when the group is not yet valid. onMakeGroupResult acts
     * only on a GroupAction whose reqId matches it, then clears it so repeated callbacks are
     * ignored.
     */
    @Nullable
    private String pendingReqId;
    /**
     * Host dialog. It supplies the fragment managers for the sticker panel and the waiting dialog,
     * the activity for popups, and the event task manager used in handleGroupAction.
     */
    @Nullable
    private ZMDialogFragment dialogFragment;
    /**
     * Source of the selected session ids that drive button states, mention popups and the share
     * targets.
     */
    @Nullable
    private MMSelectSessionAndBuddyListView sessionsListView;

    @Nullable
    private ShareInputListener shareInputListener;

    /**
     * Mention or group popup that is open at the moment. The messenger search callbacks are
     * forwarded only while it is non-null, and it is cleared after an item is picked.
     */
    @Nullable
    protected MMSlashCommandPopupView commandPopup;
    /**
     * Text index just after the trigger character of the open popup, set from the popup's pos
     * before an insert. The insert methods check the character before it and reset it to 0
     * afterwards.
     */
    private int triggerPosition;
    @Nullable
    private ZoomChatSession currentSession;
    /**
     * Created lazily by ensureBotHandler on the first mention action; reused afterwards.
     */
    @Nullable
    private BotActionHandler botActionHandler;
    /**
     * Key returned by searchGroupByBuddyJids. onSearchGroupByBuddy ignores any response whose
     * reqId does not equal it, ignoring case.
     */
    @Nullable
    private String searchKey = null;

    /**
     * Set to true by showForwardFile. When true, updateShareButtons uses the share strings for the
     * share button; when false it uses the forward strings.
     */
    private boolean isForward = false;
    /**
     * Index reported by the popup with the picked item. It is passed unchanged to
     * insertMentionSpan.
     */
    private int triggerIndex = -1;

    @Nullable
    private View forwardAlertLinear;
    @Nullable
    private TextView forwardAlertText;
    @Nullable
    private ImageButton forwardAlertClose;
    /**
     * Starts true and is set to false after the first E2E-session toast in either popup method;
     * nothing here sets it back, so that toast appears at most once per view.
     */
    private boolean showMentionError = true;

    /**
     * Handles the action button on a mention row. It sends the buddy and session id to the shared
     * BotActionHandler. The handler is fetched twice, but ensureBotHandler caches it, so both
     * calls return the same instance or both return null.
     */
    @NonNull
    private MMChatInputFragment.OnMentionActionListener mentionActionListener =
            new MMChatInputFragment.OnMentionActionListener() {
                @Override
                public void onMentionAction(@Nullable String sessionId, @NonNull ZmBuddyMetaInfo buddyMetaInfo) {
                    if (MMShareInputView.getBotActionHandler(MMShareInputView.this, sessionId) != null) {
                        MMShareInputView.getBotActionHandler(MMShareInputView.this, sessionId)
                                .handleMentionAction(
                                        ZoomMessengerHolder.getInstance().getZoomMessenger(),
                                        buddyMetaInfo,
                                        sessionId);
                    }
                }
            };

    /**
     * Forwards contact, channel member and channel search responses from the IM callback layer to
     * the open popup through the static bridges below. It is registered in onAttachedToWindow and
     * removed in onDetachedFromWindow.
     */
    @NonNull
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener =
            new IMCallbackUI.SimpleIMCallbackUIListener() {

                // Exhaustive contact search results reach the popup only when status is 0; see
                // forwardExhaustiveSearch.
                @Override
                public void Indicate_ExhaustiveSearchContactResponse(
                        int status,
                        @Nullable String filter,
                        @Nullable String pageToken,
                        @Nullable List<String> buddyList,
                        @Nullable List<String> xmppResults) {
                    MMShareInputView.onExhaustiveSearchResponse(
                            MMShareInputView.this, status, filter, pageToken, buddyList, xmppResults);
                }

                @Override
                public void Indicate_LocalSearchContactResponse(
                        @Nullable String filter, List<String> byPageResult) {
                    MMShareInputView.onLocalSearchContact(MMShareInputView.this, filter, byPageResult);
                }

                @Override
                public void Indicate_SearchChannelMemberResponse(
                        @Nullable String sessionId,
                        int status,
                        IMProtos.ChannelMemberSearchResponse response) {
                    MMShareInputView.onChannelMemberSearch(MMShareInputView.this, sessionId, status, response);
                }

                @Override
                public void Indicate_SearchChannelResponse(
                        @Nullable String pageToken, int status, IMProtos.ChannelSearchResponse response) {
                    MMShareInputView.onChannelSearch(MMShareInputView.this, pageToken, status, response);
                }
            };

    /**
     * Carries the two results the share-and-create flow waits for: the group search by buddy JIDs
     * and group actions such as group creation or buddies being added. Registration follows the
     * same attach and detach cycle as imCallbackListener.
     */
    private IZoomMessengerUIListener messengerUIListener =
            new SimpleZoomMessengerUIListener() {
                @Override
                public void On_SearchGroupByBuddyJids(
                        IMProtos.SearchGroupResult result, String reqId) {
                    MMShareInputView.onSearchGroupByBuddy(MMShareInputView.this, result, reqId);
                }

                @Override
                public void onGroupAction(
                        int result,
                        GroupAction groupAction,
                        String sessionId,
                        @NonNull MessengerInstance messenger) {
                    MMShareInputView.onGroupAction(MMShareInputView.this, sessionId, result, groupAction);
                }
            };

    /**
     * Every constructor ends in initViews, so the child views exist as soon as construction
     * returns.
     */
    public MMShareInputView(Context context) {
        super(context);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs, int defStyle, int defResStyle) {
        super(context, attrs, defStyle, defResStyle);
        initViews(context);
    }

    /**
     * Inflates the layout into this ScrollView, looks up every child by id and wires click and
     * focus listeners. The children stay null when the layout lacks them, which is why almost
     * every method checks them for null.
     */
    private void initViews(@Nullable Context context) {
        // Without a context nothing is inflated, and every view field stays null.
        if (context == null) {
            return;
        }

        LayoutInflater.from(context)
                .inflate(
                        AppResources.layout.zm_share_input_view,
                        MMShareInputView.this,
                        true);

        panelNoteView = findViewById(AppResources.id.panelNoteView);
        panelShareView = findViewById(AppResources.id.panelShareView);
        noteAvatar = findViewById(AppResources.id.noteAvatar);
        noteShareFromTxt = findViewById(AppResources.id.noteShareFromTxt);
        noteShareGroupTxt = findViewById(AppResources.id.noteShareGroupTxt);
        noteShareTimeTxt = findViewById(AppResources.id.noteShareTimeTxt);
        noteShareContentTxt = findViewById(AppResources.id.noteShareContentTxt);
        noteEditView = findViewById(AppResources.id.noteEditView);
        noteEditLayout = findViewById(AppResources.id.noteEditLayout);
        emojiPanel = findViewById(AppResources.id.emojiPanel);
        btnEmoji = findViewById(AppResources.id.btnEmoji);
        btnShare = findViewById(AppResources.id.btnShare);
        btnShareAndCreate = findViewById(AppResources.id.btnShareAndCreate);
        forwardAlertLinear = findViewById(AppResources.id.forward_alert_linear);
        forwardAlertText = findViewById(AppResources.id.zm_sso_login_alert_textview);
        forwardAlertClose = findViewById(AppResources.id.forward_alert_close);
        if (btnEmoji != null) {
            btnEmoji.setOnClickListener(this);
        }
        if (btnShare != null) {
            btnShare.setOnClickListener(this);
        }
        if (btnShareAndCreate != null) {
            btnShareAndCreate.setOnClickListener(this);
        }
        if (forwardAlertClose != null) {
            forwardAlertClose.setOnClickListener(this);
        }

        // When the note loses focus, the keyboard is hidden and the host is told; this view is
        // also the command listener, so typing a trigger character reaches onCommandAction.
        if (noteEditView != null) {
            noteEditView.setOnFocusChangeListener(
                    new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                KeyboardUtils.hideSoftKeyboard(getContext(), noteEditView);
                                if (shareInputListener != null) {
                                    shareInputListener.onNoteFocusLost();
                                }
                            }
                        }
                    });
            noteEditView.setOnCommandActionListener(this);
        }

        // Runs last because it needs emojiPanel and noteEditView to be looked up already.
        initStickerFragment();
    }

    /**
     * Returns defaultName unless the group is a shared-space general channel with a shared space
     * id. In that case it returns the group's display name when the group has no name of its own,
     * or otherwise the localized general-channel label with the space name in parentheses, for
     * example "General (Design)". A null group also yields defaultName.
     */
    @Nullable
    private String getGroupDisplayNameOrShared(
            @Nullable ZoomGroup group, @Nullable String defaultName) {
        if (group == null) {
            return defaultName;
        }
        if (group.isSharedSpaceGeneralChannel() && group.getSharedSpaceID() != null) {
            if (StringUtils.isEmpty(group.getGroupName())) {
                return group.getGroupDisplayName(getContext());
            }
            return (getContext().getString(AppResources.string.zm_shared_spaces_general_channel_636397)
                    + " ("
                    + group.getSharedSpaceName()
                    + ")");
        }
        return defaultName;
    }

    /**
     * Must be set before most other calls; without it the sticker panel, popups, waiting dialog
     * and button updates do nothing.
     */
    public void setFragment(@Nullable ZMDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Replaces only the first LengthFilter whose limit differs from maxLen, keeping the other
     * filters in the same array. If the input has no LengthFilter, nothing is added and the limit
     * stays unchanged.
     */
    public void setInputMaxLength(int maxLen) {
        if (noteEditView != null) {
            InputFilter[] oldFilters = noteEditView.getFilters();
            for (int i = 0; i < oldFilters.length; i++) {
                InputFilter filter = oldFilters[i];
                if (filter instanceof InputFilter.LengthFilter) {
                    InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filter;
                    // A filter that already has maxLen is skipped and the loop continues to any
                    // later LengthFilter.
                    if (lengthFilter != null && lengthFilter.getMax() != maxLen) {
                        oldFilters[i] = new InputFilter.LengthFilter(maxLen);
                        noteEditView.setFilters(oldFilters);
                        return;
                    }
                }
            }
        }
    }

    public void setSessionsListView(@Nullable MMSelectSessionAndBuddyListView sessionsListView) {
        this.sessionsListView = sessionsListView;
    }

    public void setShareInputListener(ShareInputListener shareInputListener) {
        this.shareInputListener = shareInputListener;
    }

    private void setEmojiButtonVisibility(boolean isVisible) {
        if (btnEmoji != null) {
            btnEmoji.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates button labels, enabled states and mention spans after the selection changes. toJid
     * is the session the item is being forwarded from. When isShowAnyButton is true, the labels
     * switch to the separately wording when nothing or more than two chats are selected.
     */
    public void updateShareButtons(@Nullable String toJid, boolean isShowAnyButton) {
        // Needs an attached dialog because the mention toasts use dialogFragment.getText.
        if (dialogFragment == null || !dialogFragment.isAdded() || sessionsListView == null) {
            return;
        }
        List<String> selectedList = sessionsListView.getSelectedList();
        if (isShowAnyButton) {
            // Example: with isShowAnyButton true, a selection of 3 gets the separately wording and
            // a selection of 1 or 2 gets the single share or forward wording.
            if (CollectionUtils.isEmpty(selectedList) || selectedList.size() > 2) {
                if (btnShare != null) {
                    btnShare.setText(
                            isForward
                                    ? getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_btn_share_separately_611090)
                                    : getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_btn_forward_separately_716238));
                }
            } else if (btnShare != null) {
                btnShare.setText(
                        isForward
                                ? getContext().getString(AppResources.string.zm_btn_share)
                                : getContext()
                                .getString(AppResources.string.zm_btn_forward_716238));
            }

            // Drop mentions of the target and, with two chats selected, the @everyone mention
            if (!CollectionUtils.isEmpty(selectedList)
                    && selectedList.size() >= 2
                    && noteEditView != null
                    && noteEditView.hasSpanType(2)) {
                // Removes only the AtSpan objects and leaves their text in place. A span is
                // removed if it names toJid, or if it is the @everyone span while exactly two
                // chats are selected. The hasSpanType(2) test uses the span type that
                // insertAtMention uses for ordinary mentions.
                Editable text = noteEditView.getEditableText();
                if (text != null) {
                    AtSpan[] atArray = text.getSpans(0, text.length(), AtSpan.class);
                    for (AtSpan span : atArray) {
                        if (StringUtils.isSameString(span.jId, toJid)
                                || (selectedList.size() == 2
                                && StringUtils.isSameString(span.jId, "jid_select_everyone"))) {
                            text.removeSpan(span);
                        }
                    }
                }
            }

            // Selecting only the source chat disables Share. Any user, group or not-in-channel
            // mention is then cleared, with a toast explaining why.
            if (!CollectionUtils.isEmpty(selectedList)
                    && selectedList.size() == 1
                    && StringUtils.isSameString(selectedList.get(0), toJid)) {
                if (btnShare != null) {
                    btnShare.setEnabled(false);
                }
                // Span types 2, 3 and 5 are the types that insertAtMention and insertGroupMention
                // create, so this test asks whether the note holds any mention at all.
                if (noteEditView != null
                        && (noteEditView.hasSpanType(2)
                        || noteEditView.hasSpanType(3)
                        || noteEditView.hasSpanType(5))) {
                    noteEditView.removeAllMentions();
                    ToastHelper.Companion.show(dialogFragment.getText(
                            AppResources.string.zm_lbl_share_mention_error_members_870826),
                            android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
                }
            }

            if (btnShareAndCreate != null) {
                btnShareAndCreate.setEnabled(canShareWith(selectedList, toJid, isShowAnyButton));
            }
        } else {
            // When isShowAnyButton is false, any non-empty selection uses the separately wording,
            // and Share is always re-enabled at the end.
            if (CollectionUtils.isEmpty(selectedList)) {
                if (btnShare != null) {
                    btnShare.setText(
                            isForward
                                    ? getContext().getString(AppResources.string.zm_btn_share)
                                    : getContext()
                                    .getString(AppResources.string.zm_btn_forward_716238));
                }
            } else {
                if (btnShare != null) {
                    btnShare.setText(
                            isForward
                                    ? getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_btn_share_separately_611090)
                                    : getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_btn_forward_separately_716238));
                }
                // When the source is a channel and something is selected, mentions are cleared
                // with the same toast as above.
                if (ChannelSessionUtils.isChannelSession(toJid)) {
                    if (noteEditView != null
                            && (noteEditView.hasSpanType(2)
                            || noteEditView.hasSpanType(3)
                            || noteEditView.hasSpanType(5))) {
                        noteEditView.removeAllMentions();
                        ToastHelper.Companion.show(dialogFragment.getText(
                                AppResources.string.zm_lbl_share_mention_error_members_870826),
                                android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
                    }
                }
            }
            if (btnShareAndCreate != null) {
                btnShareAndCreate.setEnabled(canShareWith(selectedList, toJid, isShowAnyButton));
            }
            if (btnShare != null) {
                btnShare.setEnabled(true);
            }
        }
    }

    /**
     * Share is enabled exactly when something is selected. Share-and-create is evaluated with no
     * source JID, so it follows the first branch of canShareWith.
     */
    public void updateButtonStates() {
        if (sessionsListView == null) {
            return;
        }
        List<String> selectedList = sessionsListView.getSelectedList();
        if (btnShare != null) {
            btnShare.setEnabled(!CollectionUtils.isEmpty(selectedList));
        }
        updateForwardVisibility();
        if (btnShareAndCreate != null) {
            btnShareAndCreate.setEnabled(canShareWith(selectedList, null, false));
        }
    }

    /**
     * Decides whether share-and-create may be offered. It returns false when the messenger or the
     * user's own buddy is missing, or when nothing is selected. Example without tosJids: selecting
     * [me, a contact] returns false because of the two-item self rule, and selecting two contacts
     * returns true. Example with tosJids and isShowAnyButton: a 3-item selection that contains me,
     * where tosJids is not me, returns false.
     */
    public boolean canShareWith(
            @Nullable List<String> sessionIds, @Nullable String tosJids, boolean isShowAnyButton) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return false;
        }

        // Without a source JID, any group session in the selection blocks the button.
        if (StringUtils.isEmpty(tosJids)) {
            if (CollectionUtils.isEmpty(sessionIds)) {
                return false;
            }
            for (String sid : sessionIds) {
                ZoomChatSession session = zoomMessenger.findSessionById(sid);
                if (session != null && session.isGroup()) {
                    return false;
                }
            }
            // exclude share to self own only
            if (sessionIds.size() == 2 && sessionIds.contains(myself.getJid())) {
                return false;
            }
        } else {
            if (CollectionUtils.isEmpty(sessionIds)) {
                return false;
            }
            // With isShowAnyButton, at least three sessions must be selected. Exactly three that
            // include the user is refused unless the user is also the source.
            if (isShowAnyButton) {
                if (sessionIds.size() <= 2) {
                    return false;
                }
                if (sessionIds.size() == 3
                        && sessionIds.contains(myself.getJid())
                        && !TextUtils.equals(myself.getJid(), tosJids)) {
                    return false;
                }
            } else {
                // Without isShowAnyButton, a group source is refused, and so is a single selection
                // that is the user or comes from the user.
                ZoomChatSession session = zoomMessenger.findSessionById(tosJids);
                if (session != null && session.isGroup()) {
                    return false;
                }
                if (sessionIds.size() == 1
                        && (sessionIds.contains(myself.getJid())
                        || TextUtils.equals(myself.getJid(), tosJids))) {
                    return false;
                }
            }
            // if selected session contains a group, cannot forward
            for (String sessionId : sessionIds) {
                // The source session is skipped here, so only the other selected sessions are
                // checked for being groups.
                if (TextUtils.equals(tosJids, sessionId)) {
                    continue;
                }
                ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
                if (session != null && session.isGroup()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Adds the sticker fragment into emojiPanel. toggleEmojiPanel runs this once before the
     * fragment is first shown.
     */
    private void applyTransaction(FragmentTransactionHelper fragTransHelper) {
        fragTransHelper.setReorderingAllowed(true);
        fragTransHelper.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragTransHelper.add(AppResources.id.emojiPanel, stickerFragment);
    }

    /**
     * Shows or hides the already-added sticker fragment. If the fragment is not added yet, the
     * helper only gets reordering enabled and no show or hide step.
     */
    private void applyTransaction(boolean isShow, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        if (stickerFragment == null || !stickerFragment.isAdded()) {
            return;
        }
        if (!isShow) {
            transactionHelper.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transactionHelper.hide(stickerFragment);
            return;
        }

        transactionHelper.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transactionHelper.show(stickerFragment);
    }

    /**
     * On show, the container is made visible before the fragment transaction. On hide, only the
     * fragment is hidden and the container's visibility is left as it is.
     */
    private void setStickerVisibility(boolean isShow) {
        if (emojiPanel == null || stickerFragment == null || dialogFragment == null) {
            return;
        }
        // Uses the dialog's fragment manager of type 2, the same one that toggleEmojiPanel adds
        // the fragment with.
        FragmentManager fragmentManager = dialogFragment.getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        if (isShow) {
            emojiPanel.setVisibility(View.VISIBLE);
        }
        FragmentTransactionRunner fragmentTransactionRunner =
                new FragmentTransactionRunner(fragmentManager);
        fragmentTransactionRunner.run(
                transactionHelper -> applyTransaction(MMShareInputView.this, isShow, transactionHelper));
    }

    /**
     * Returns true only when leaving emoji mode, so the host's back handling stops there. In
     * keyboard mode a panel that is still shown is hidden, but false is returned so the back press
     * goes on to the host.
     */
    public boolean handleBackPressed() {
        if (panelMode == MODE_EMOJI) {
            panelMode = MODE_KEYBOARD;
            if (stickerFragment != null) {
                stickerFragment.hidePanel();
            }
            setPanelMode(panelMode);
            return true;
        }

        if (panelMode == MODE_KEYBOARD) {
            if (stickerFragment != null && stickerFragment.isPanelShown()) {
                stickerFragment.hidePanel();
                setPanelMode(panelMode);
            }
        }

        return false;
    }

    /**
     * The fragment is embedded and writes stickers into noteEditView through StickerInputHandler.
     * The emoji button is shown only when stickers are enabled for this messenger.
     */
    private void initStickerFragment() {
        stickerFragment = new IMStickerInputViewFragment();
        stickerFragment.setEmbedded(true);
        stickerFragment.setContainer(emojiPanel);
        // Without a note editor the fragment gets no input handler, so a picked sticker has no
        // editor to go into.
        if (noteEditView != null) {
            stickerFragment.setInputHandler(
                    new StickerInputHandler(getContext(), ChatInputFactory.getInstance(),
                            ZoomMessengerHolder.getInstance(), noteEditView));
        }
        setEmojiButtonVisibility(StickerInputViewFragment.isStickerEnabled(ZoomMessengerHolder.getInstance()));
    }

    /**
     * Switches between keyboard and sticker input. The fragment is added on first use, then focus
     * moves to the note so the keyboard or panel targets it, then the mode flips.
     */
    private void toggleEmojiPanel() {
        if (emojiPanel == null || noteEditView == null || stickerFragment == null || dialogFragment == null) {
            return;
        }

        // The add transaction runs before setPanelMode so that the later show step finds the
        // fragment added.
        if (!stickerFragment.isAdded()) {
            FragmentManager fragmentManager = dialogFragment.getFragmentManagerByType(2);
            if (fragmentManager != null) {
                FragmentTransactionRunner fragmentTransactionRunner =
                        new FragmentTransactionRunner(fragmentManager);
                fragmentTransactionRunner.run(
                        transactionHelper -> applyTransaction(MMShareInputView.this, transactionHelper));
            }
        }

        if (noteEditView.isShown()) {
            noteEditView.requestFocus();
        }

        if (panelMode == MODE_EMOJI) {
            panelMode = MODE_KEYBOARD;
            setPanelMode(panelMode);
        } else {
            panelMode = MODE_EMOJI;
            setPanelMode(panelMode);
        }
    }

    /**
     * Applies a mode to the keyboard, the sticker panel and the emoji button's icon and
     * description. The button then shows the mode a tap would switch to: the emoji icon while
     * typing, the keyboard icon while stickers are shown.
     */
    private void setPanelMode(int mode) {
        if (stickerFragment == null) {
            return;
        }

        // Keyboard mode hides stickers before showing the keyboard; emoji mode hides the keyboard
        // before showing the panel, so the two do not appear together.
        switch (mode) {
            case MODE_KEYBOARD:
                setStickerVisibility(false);
                KeyboardUtils.showSoftKeyboard(getContext(), noteEditView);
                if (btnEmoji != null) {
                    btnEmoji.setImageResource(AppResources.drawable.zm_mm_emoji_btn);
                    btnEmoji.setContentDescription(
                            getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_description_mm_btn_mode_emoji_307509));
                }
                break;
            case MODE_EMOJI:
                KeyboardUtils.hideSoftKeyboard(getContext(), noteEditView);
                stickerFragment.showPanel();
                setStickerVisibility(true);
                if (btnEmoji != null) {
                    btnEmoji.setImageResource(AppResources.drawable.zm_mm_setmode_keyboard_btn);
                    btnEmoji.setContentDescription(
                            getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_description_mm_btn_mode_keyboard_307509));
                }
                break;
        }
    }

    /**
     * Fills the preview for a forwarded file and sets the file-share button labels. It is also
     * called with an empty file id just to set isForward and those labels, returning right after
     * them.
     */
    private void showForwardFile(
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull MMFileContentMgr fileModel,
            @NonNull ZoomBuddy myself,
            @Nullable String webFileId,
            @Nullable String sessionId) {
        // From here on updateShareButtons uses the share strings.
        isForward = true;
        // The alert strip appears only when sessionId is a private room, with the private-message
        // text; for every other session it is hidden.
        ZoomGroup firstSession = zoomMessenger.getGroupById(sessionId);
        if (firstSession != null && firstSession.isRoom()) {
            if (firstSession.isPrivateRoom()) {
                if (forwardAlertText != null) {
                    forwardAlertText.setText(
                            AppResources.string.zm_mm_lbl_forward_private_message_info_1008631);
                }
                if (forwardAlertLinear != null) {
                    forwardAlertLinear.setVisibility(VISIBLE);
                }
            } else {
                if (forwardAlertLinear != null) {
                    forwardAlertLinear.setVisibility(GONE);
                }
            }
        } else {
            if (forwardAlertLinear != null) {
                forwardAlertLinear.setVisibility(GONE);
            }
        }

        if (btnShare != null) {
            btnShare.setText(getContext().getString(AppResources.string.zm_btn_share));
        }
        if (btnShareAndCreate != null) {
            btnShareAndCreate.setText(
                    getContext()
                            .getString(
                                    AppResources.string.zm_btn_share_to_group_chat_785550));
        }
        if (StringUtils.isEmpty(webFileId)) {
            return;
        }

        // Looks the file up by its web id; when it is unknown, the preview is hidden.
        ZoomFile fileObj = fileModel.getFileWithWebFileID(webFileId);
        if (fileObj == null) {
            if (panelNoteView != null) {
                panelNoteView.setVisibility(View.GONE);
            }
            return;
        }
        boolean isVideoFile = false,
                isThirdPartyFile = false,
                isNormalFile = false,
                noteEnabled = false,
                isGiphyLocalFile = false;
        isVideoFile = fileObj.getFileType() == 7;

        // Files kept in third-party storage are not treated as normal files, so they get no note
        // field.
        if (fileObj.getFileIntegrationShareInfo() != null) {
            isThirdPartyFile = fileObj.getFileIntegrationShareInfo().getThirdFileStorage();
        }

        // A normal file is one that is neither file type 7 nor in third-party storage. Only normal
        // files can get a note.
        isNormalFile = !isVideoFile && !isThirdPartyFile;
        String fileOwner = fileObj.getOwner();
        long fileDate = fileObj.getTimeStamp();
        String fileName = fileObj.getFileName();
        String filePath = fileObj.getLocalPath();

        // Giphy files are stored locally under a "/giphy/" folder
        if (!StringUtils.isEmpty(filePath) && filePath.contains("/giphy/")) {
            isGiphyLocalFile = true;
        }
        // Files owned by the user show the user's avatar and the localized "you" label. Files
        // owned by others show that buddy's avatar and screen name, or keep the previous header
        // when no buddy info is found.
        if (StringUtils.isSameString(myself.getJid(), fileOwner)) {
            ZmBuddyMetaInfo buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(myself, ZoomMessengerHolder.getInstance());
            if (buddyInfo != null) {
                if (noteAvatar != null) {
                    AvatarHelper.getAvatarController(noteAvatar).applyParamsBuilder(AvatarController.buildParamsBuilder(buddyInfo));
                }
            }
            if (noteShareFromTxt != null) {
                noteShareFromTxt.setText(
                        getContext()
                                .getString(
                                        AppResources.string.zm_mm_share_note_from_406646,
                                        getContext()
                                                .getString(
                                                        AppResources.string
                                                                .zm_lbl_content_you)));
            }
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(fileOwner);
            ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
            if (metaInfo != null) {
                if (noteAvatar != null) {
                    AvatarHelper.getAvatarController(noteAvatar).applyParamsBuilder(AvatarController.buildParamsBuilder(metaInfo));
                }
                if (noteShareFromTxt != null) {
                    noteShareFromTxt.setText(
                            getContext()
                                    .getString(
                                            AppResources.string
                                                    .zm_mm_share_note_from_406646,
                                            metaInfo.getScreenName()));
                }
            }
        }
        if (noteShareTimeTxt != null) {
            noteShareTimeTxt.setText(
                    TimeFormatUtil.formatDateTime(
                            getContext(), fileDate));
        }

        if (noteShareContentTxt != null) {
            // Images show a generic picture label instead of the file name.
            if (FileTypeUtils.isImage(fileObj.getFileType())) {
                String pictureText =
                        getContext()
                                .getString(
                                        AppResources.string.zm_mm_lbl_message_picture_137127);
                noteShareContentTxt.setText(pictureText);
            } else {
                noteShareContentTxt.setText(fileName);
            }
        }
        // The note field needs forwarding to be enabled, and the file must not be a whiteboard
        // preview or a local file under a "/giphy/" path.
        if (zoomMessenger.isForwardMessageEnabled()
                && !fileObj.isWhiteboardPreview()
                && !isGiphyLocalFile
                && isNormalFile) {
            noteEnabled = true;
        }

        if (noteEnabled) {
            if (noteEditLayout != null) {
                noteEditLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (noteEditLayout != null) {
                noteEditLayout.setVisibility(View.GONE);
            }
        }
        // Releases the file object looked up above once the preview has been filled; the earlier
        // return happens only when no object was found.
        fileModel.destroyFileObject(fileObj);
    }

    /**
     * Fills the preview for the item being forwarded. With both tosJid and a message key, the
     * message is resolved and shown, and file-link messages go through showForwardFile. With only
     * a file key, the file is shown. With neither, only buttons are set up and the panels are
     * hidden. Any missing dependency hides the note panel and stops.
     */
    public void updateShareInfo(
            @Nullable String tosJid,
            @Nullable String sForwardMsgKey,
            @Nullable String sForwardFileKey) {

        // All preview views must exist; otherwise nothing is changed, not even visibility.
        if (getContext() == null
                || panelNoteView == null
                || panelShareView == null
                || noteShareGroupTxt == null
                || noteEditView == null
                || noteAvatar == null
                || noteShareFromTxt == null
                || noteShareTimeTxt == null
                || noteShareContentTxt == null) {
            return;
        }
        // The panel is made visible here only when NotificationBlockHelper is enabled; the failure
        // paths below hide it in either case.
        if (NotificationBlockHelper.isEnabled()) {
            panelNoteView.setVisibility(View.VISIBLE);
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            panelNoteView.setVisibility(View.GONE);
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            panelNoteView.setVisibility(View.GONE);
            return;
        }

        MMFileContentMgr fileModel = ZoomMessengerHolder.getInstance().getFileContentMgr();
        if (fileModel == null) {
            panelNoteView.setVisibility(View.GONE);
            return;
        }

        if (!StringUtils.isEmpty(tosJid) && !StringUtils.isEmpty(sForwardMsgKey)) {
            panelShareView.setVisibility(View.VISIBLE);
            // tosJid is the session that holds the message; the message key is looked up by its
            // XMPP guid inside that session.
            ZoomChatSession sessionObj = zoomMessenger.getSessionById(tosJid);
            if (sessionObj == null) {
                panelNoteView.setVisibility(View.GONE);
                return;
            }

            ChatMessage msgObj = sessionObj.getMessageByXMPPGuid(sForwardMsgKey);
            if (msgObj == null) {
                panelNoteView.setVisibility(View.GONE);
                return;
            }
            // A note message attached to a forwarded message, or forwarded bot message, with an
            // empty body is replaced by the message behind its first link unfurling. The
            // replacement is used only if that guid resolves in the same session.
            boolean isNoteMsgForward =
                    (msgObj.isNoteMsgForForwardedMsg()
                            || msgObj.isNoteMsgForForwardedBotMsg());
            if (isNoteMsgForward && StringUtils.isEmpty(msgObj.getBody())) {
                List<String> linkMsgs = msgObj.getLinkUnfurlings();
                if (!CollectionUtils.isEmpty(linkMsgs)) {
                    ChatMessage forwardMsgObj = sessionObj.getMessageByXMPPGuid(linkMsgs.get(0));
                    if (forwardMsgObj != null) {
                        msgObj = forwardMsgObj;
                    }
                }
            }
            // For a forwarded message the sender is hidden behind a group or direct-message
            // placeholder. When attribution is allowed, the time and the original message come
            // from the brief info. isForwardDeletedMsg marks that the original could not be
            // resolved, which later suppresses the group line and the sender header.
            boolean isForwardedMessage = msgObj.isForwardedMessage();
            boolean isForwardDeletedMsg = false;
            if (isForwardedMessage) {
                ZMsgProtos.OriginalMessageInfo originalMessageInfo =
                        msgObj.getOriginalMessageInfo();
                if (originalMessageInfo != null) {
                    // Decided by where the original message was posted, not by the current
                    // session.
                    if (originalMessageInfo.getIsGroup()) {
                        noteShareFromTxt.setText(
                                AppResources.string.zm_mm_lbl_forward_name_hidden_801492);
                    } else {
                        noteShareFromTxt.setText(
                                AppResources.string
                                        .zm_mm_lbl_forward_direct_message_name_hidden_870826);
                    }

                    // Without attribution the time is hidden and the message counts as deleted. An
                    // attributed message whose brief info is missing keeps the flag false.
                    if (originalMessageInfo.getIsShowAttribute()) {
                        ZMsgProtos.MessageBriefInfo messageBriefInfo =
                                originalMessageInfo.getMsgInfo();
                        if (messageBriefInfo == null) {
                            isForwardDeletedMsg = false;
                        } else {
                            // A timestamp of 0 or less hides the time line instead of showing an
                            // epoch date.
                            if (messageBriefInfo.getTimestamp() > 0) {
                                noteShareTimeTxt.setVisibility(View.VISIBLE);
                                noteShareTimeTxt.setText(
                                        TimeFormatUtil
                                                .formatDateTime(getContext(), messageBriefInfo.getTimestamp()));
                            } else {
                                noteShareTimeTxt.setVisibility(View.GONE);
                            }
                            // On success, msgObj and sessionObj point at the original message from
                            // here on, so the sender, group and body below describe the original.
                            ZoomChatSession originalSession =
                                    zoomMessenger.findSessionById(messageBriefInfo.getSessionId());
                            if (originalSession != null) {
                                ChatMessage originalMessage =
                                        originalSession.getMessageById(messageBriefInfo.getMsgId());
                                if (originalMessage != null) {
                                    msgObj = originalMessage;
                                    sessionObj = originalSession;
                                } else {
                                    isForwardDeletedMsg = true;
                                }
                            } else {
                                isForwardDeletedMsg = true;
                            }
                        }
                    } else {
                        noteShareTimeTxt.setVisibility(View.GONE);
                        isForwardDeletedMsg = true;
                    }
                }
            }
            // isGroup and the group lookup use the session in effect now, which may be the
            // original's session.
            boolean isMyMsg = TextUtils.equals(msgObj.getSenderID(), myself.getJid());
            boolean isGroup = sessionObj.isGroup();

            ZmBuddyMetaInfo metaInfo = null;
            ZoomGroup group = zoomMessenger.getGroupById(sessionObj.getSessionId());

            // The alert strip starts visible. It is hidden for public rooms and for the my-note
            // buddy, and gets the private-message text for private rooms; other groups keep it
            // visible with whatever text it already has.
            if (forwardAlertLinear != null) {
                forwardAlertLinear.setVisibility(VISIBLE);
            }
            if (isGroup) {
                if (group != null) {
                    // The "from group" line is filled only when the original is known;
                    // shared-space general channels get the special name from
                    // getGroupDisplayNameOrShared.
                    if (!isForwardDeletedMsg) {
                        String groupName =
                                getGroupDisplayNameOrShared(
                                        group, group.getGroupDisplayName(getContext()));
                        if (StringUtils.isEmpty(groupName)) {
                            groupName = "";
                        }
                        noteShareGroupTxt.setText(
                                getContext()
                                        .getString(
                                                AppResources.string
                                                        .zm_mm_share_note_from_group_name_406646,
                                                groupName));
                    }
                    if (group.isRoom()) {
                        if (group.isPublicRoom()) {
                            if (forwardAlertLinear != null) {
                                forwardAlertLinear.setVisibility(GONE);
                            }
                        } else {
                            if (forwardAlertText != null) {
                                forwardAlertText.setText(
                                        AppResources.string
                                                .zm_mm_lbl_forward_private_message_info_1008631);
                            }
                        }
                    }
                }

            } else {
                // For one-to-one sessions the buddy is looked up from tosJid, not from the
                // possibly replaced original session. Its meta info also goes into
                // ChatMessageItem.create.
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(tosJid);
                if (buddy != null) {
                    metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
                    if (metaInfo != null) {
                        if (metaInfo.isMyNote()) {
                            if (forwardAlertLinear != null) {
                                forwardAlertLinear.setVisibility(GONE);
                            }
                        }
                    }
                }
            }

            final ChatMessageItem messageItem =
                    ChatMessageItem.create(
                            ZoomMessengerHolder.getInstance(),
                            ChatInputFactory.getInstance(),
                            msgObj,
                            tosJid,
                            zoomMessenger,
                            isGroup,
                            isMyMsg,
                            getContext(),
                            metaInfo,
                            fileModel,
                            msgObj.isForwardedMessage());
            // If no display item can be built, the preview is hidden.
            if (messageItem == null) {
                panelNoteView.setVisibility(View.GONE);
                return;
            }
            boolean isForwardLinkMsg = false;
            // Message types 59 and 60 that carry files, together with a file key, are previewed as
            // a file. showForwardFile then sets its own note visibility and buttons, and the rest
            // of this method is skipped.
            if (messageItem.getMessageType() == 60 || messageItem.getMessageType() == 59) {
                if (!messageItem.getFiles().isEmpty() && !StringUtils.isEmpty(sForwardFileKey)) {
                    noteShareGroupTxt.setText(null);
                    showForwardFile(zoomMessenger, fileModel, myself, sForwardFileKey, tosJid);
                    isForwardLinkMsg = true;
                }
            }

            if (isForwardLinkMsg) {
                return;
            }

            // The note field needs forwarding enabled, a tosJid that is not the my-note session, a
            // message that is not E2E, and no third-party file storage.
            boolean noteEnabled = false;
            if (zoomMessenger.isForwardMessageEnabled()
                    && !MyNoteUtils.isMyNoteSession(tosJid, ZoomMessengerHolder.getInstance())
                    && !msgObj.isE2EMessage()) {
                if (msgObj.getFileIntegrationShareInfo() == null
                        || !msgObj.getFileIntegrationShareInfo().getThirdFileStorage()) {
                    noteEnabled = true;
                }
            }
            if (noteEnabled) {
                if (noteEditLayout != null) {
                    noteEditLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (noteEditLayout != null) {
                    noteEditLayout.setVisibility(View.GONE);
                }
            }

            // Sender header. A known contact shows their avatar and screen name, or the
            // shared-space channel name when the group is a shared-space general channel. A
            // message from the user shows the user's avatar and "you". Otherwise the header is
            // left as it was.
            if (!isForwardDeletedMsg) {
                if (messageItem.fromContact != null) {
                    String groupName =
                            getGroupDisplayNameOrShared(group, messageItem.fromContact.getScreenName());
                    if (StringUtils.isEmpty(groupName)) {
                        groupName = messageItem.fromContact.getScreenName();
                    }
                    if (noteAvatar != null) {
                        AvatarHelper.getAvatarController(noteAvatar).applyParamsBuilder(AvatarController.buildParamsBuilder(messageItem.fromContact));
                    }
                    if (noteShareFromTxt != null) {
                        noteShareFromTxt.setText(
                                getContext()
                                        .getString(
                                                AppResources.string
                                                        .zm_mm_forward_note_from_716238,
                                                groupName));
                    }
                } else {
                    boolean isMe = StringUtils.isSameString(myself.getJid(), messageItem.fromJid);
                    if (isMe) {
                        ZmBuddyMetaInfo metaInfo1 =
                                ZmBuddyMetaInfo.fromZoomBuddy(myself, ZoomMessengerHolder.getInstance());
                        if (metaInfo1 != null) {
                            if (noteAvatar != null) {
                                AvatarHelper.getAvatarController(noteAvatar).applyParamsBuilder(AvatarController.buildParamsBuilder(metaInfo1));
                            }
                        }

                        String sName =
                                getContext()
                                        .getString(
                                                AppResources.string.zm_lbl_content_you);
                        if (noteShareFromTxt != null) {
                            noteShareFromTxt.setText(
                                    getContext()
                                            .getString(
                                                    AppResources.string
                                                            .zm_mm_forward_note_from_716238,
                                                    sName));
                        }
                    }
                }
            }

            // Forwarded messages already set or hid the time from the brief info above, so only
            // other messages take the item's timestamp.
            if (!isForwardedMessage) {
                noteShareTimeTxt.setText(
                        TimeFormatUtil.formatDateTime(
                                getContext(), messageItem.timestamp));
            }

            NavContext navContext = ChatInputFactory.getInstance();
            MessengerInstance mZoomMessenger = ZoomMessengerHolder.getInstance();
            // isVisible is the inverse of the message checker's result and is passed to the body
            // builder.
            boolean isVisible = !navContext.getMessageChecker()
                    .check(StringUtils.safeString(sessionObj.getSessionId()), msgObj, mZoomMessenger);
            CharSequence messageBody =
                    MessageInputBuilder.buildMessageBody(
                            getContext(),
                            sessionObj,
                            msgObj,
                            zoomMessenger,
                            isVisible,
                            mZoomMessenger,
                            navContext);
            // The item's display text is preferred when it is flagged and non-empty; otherwise the
            // built message body is shown. MessageTextDecorator then runs over the TextView that
            // holds it.
            noteShareContentTxt.setText(
                    messageItem.hasDisplayText && !StringUtils.isEmpty(messageItem.displayText)
                            ? messageItem.displayText
                            : messageBody);
            MessageTextDecorator.apply(mZoomMessenger, noteShareContentTxt);
        } else {
            // File-only forward: the preview card is shown and filled from the file key.
            if (!StringUtils.isEmpty(sForwardFileKey)) {
                panelShareView.setVisibility(View.VISIBLE);
                showForwardFile(zoomMessenger, fileModel, myself, sForwardFileKey, tosJid);
            } else {
                // Neither a message nor a file key: showForwardFile is still called to set
                // isForward and the button labels, and returns early on the empty key. Then the
                // preview and the note field are hidden.
                showForwardFile(zoomMessenger, fileModel, myself, sForwardFileKey, tosJid);
                panelShareView.setVisibility(View.GONE);
                if (noteEditLayout != null) {
                    noteEditLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The live Editable of the note, not a copy, so later edits are visible to whoever holds it.
     */
    @Nullable
    private Editable getNote() {
        if (noteEditView == null) {
            return null;
        }
        return noteEditView.getText();
    }

    /**
     * True only for a known group whose MUC type has bit 0x4000 set. An empty id, a missing
     * messenger or an unknown group yields false. onSearchGroupByBuddy keeps only groups for which
     * this is true.
     */
    private boolean isRestrictedGroup(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return false;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group == null) {
            return false;
        }

        return (group.getMucType() & 0x4000L) != 0L;
    }

    /**
     * Error 8 shows the too-many-buddies toast. Error 40 with a positive max from the GroupAction
     * shows that limit. Every other code, including 1 from makeGroupFromList, shows the generic
     * message with the code filled in.
     */
    private void showMakeGroupError(int error, @Nullable GroupAction groupAction) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (error == 8) {
            ToastUtils.show(
                    AppResources.string.zm_mm_msg_make_group_failed_too_many_buddies_59554,
                    android.widget.Toast.LENGTH_LONG);
            return;
        }
        String errorMessage =
                context.getString(AppResources.string.zm_mm_msg_make_group_failed_59554, error);
        if (error == 40
                && groupAction != null
                && groupAction.getMaxAllowed() > 0) {
            errorMessage =
                    context.getString(
                            AppResources.string.zm_mm_msg_max_allowed_buddies_50731,
                            groupAction.getMaxAllowed());
        }
        ToastUtils.show(errorMessage, android.widget.Toast.LENGTH_LONG);
    }

    /**
     * Host callbacks. onShare receives the target session ids and the note Editable, which may be
     * null when the editor is missing.
     */
    public interface ShareInputListener {
        void onNoteFocusLost();

        void onShare(@Nullable ArrayList<String> tosJids, @Nullable Editable input);
    }

    /**
     * Settings flag 13 hides the share-and-create button (8 is View.GONE); otherwise it is shown
     * (0 is View.VISIBLE).
     */
    private void updateForwardVisibility() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.isSettingsEnabled(13)) {
            ZmViewWrapper.setVisibility(btnShareAndCreate, 8);
        } else {
            ZmViewWrapper.setVisibility(btnShareAndCreate, 0);
        }
    }

    /**
     * Inserts a # group mention as span type 3. The label is "#" plus the group's display name
     * when the group is known locally, or the given name otherwise, followed by a space. It
     * returns when neither is available.
     */
    public void insertGroupMention(@Nullable String groupId, @Nullable String groupName) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (noteEditView == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null && StringUtils.isEmpty(groupName)) {
            return;
        }
        String mention =
                "#"
                        + (zoomGroup != null
                        ? zoomGroup.getGroupDisplayName(getContext())
                        : StringUtils.safeString(groupName))
                        + " ";
        // If the character before triggerPosition is '#', the typed trigger and filter text up to
        // the cursor are deleted first and the mention goes where the '#' was. Example: "see #pro"
        // with '#' at 4, triggerPosition 5 and cursor 8 deletes 4 to 8 and inserts at 4. Otherwise
        // the mention goes in at the cursor.
        int startTypePosition = noteEditView.getSelectionStart();
        if (triggerPosition > 0
                && noteEditView.getEditableText().length() > triggerPosition - 1
                && noteEditView.getEditableText().charAt(triggerPosition - 1) == '#') {
            noteEditView.setUpdating(true);
            noteEditView.getEditableText().delete(triggerPosition - 1, startTypePosition);
            triggerPosition--;
            noteEditView.setUpdating(false);
            noteEditView.insertCommandSpan(3, mention, groupId, triggerPosition);
        } else {
            noteEditView.insertCommandSpan(3, mention, groupId, startTypePosition);
        }
        // Reset so a later insert that did not come from a popup is placed at the cursor.
        triggerPosition = 0;
        // Leaves sticker mode after an insert so the user can keep typing; this expects
        // dialogFragment to be set.
        if (panelMode != MODE_KEYBOARD) {
            panelMode = MODE_KEYBOARD;
            setPanelMode(panelMode);
            noteEditView.requestFocus();
            KeyboardUtils.showSoftKeyboard(dialogFragment.getActivity(), noteEditView);
        }
    }

    /**
     * Inserts an @ mention for metaInfo; sessionObj is not read. Mentions are refused when the
     * messenger, the user or either JID is missing, and for account status 1 or 2.
     */
    public void insertAtMention(@Nullable ZoomChatSession sessionObj, @Nullable ZmBuddyMetaInfo metaInfo) {
        if (dialogFragment == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (noteEditView == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        if (metaInfo == null
                || TextUtils.isEmpty(myself.getJid())
                || TextUtils.isEmpty(metaInfo.getJid())) {
            return;
        }
        if (metaInfo.getAccountStatus() == 2
                || metaInfo.getAccountStatus() == 1) {
            return;
        }

        // Members outside the channel get span type 5 and no '@' prefix; everyone else gets type 2
        // with '@', for example "@Ann ".
        int mentionType = 2;
        if (metaInfo.isNotInChannelMember()) {
            mentionType = 5;
        }
        String displayName =
                (!metaInfo.isNotInChannelMember() ? '@' : "")
                        + metaInfo.getScreenName()
                        + " ";
        int currentPosition = noteEditView.getSelectionStart();
        // Same trigger handling as insertGroupMention, keyed on '@'. Example: "hi @an" with
        // triggerPosition 4 and cursor 6 deletes 3 to 6, and "@Ann " is inserted at 3.
        if (triggerPosition > 0
                && noteEditView.getEditableText().length() > triggerPosition - 1
                && noteEditView.getEditableText().charAt(triggerPosition - 1) == '@') {
            noteEditView.setUpdating(true);
            noteEditView.getEditableText().delete(triggerPosition - 1, currentPosition);
            triggerPosition--;
            noteEditView.setUpdating(false);
            noteEditView.insertMentionSpan(mentionType, displayName, metaInfo.getJid(), triggerPosition,
                    Integer.valueOf(triggerIndex));
        } else {
            noteEditView.insertMentionSpan(mentionType, displayName, metaInfo.getJid(), currentPosition,
                    Integer.valueOf(triggerIndex));
        }
        triggerPosition = 0;
        if (panelMode != MODE_KEYBOARD) {
            panelMode = MODE_KEYBOARD;
            setPanelMode(panelMode);
            noteEditView.requestFocus();
            KeyboardUtils.showSoftKeyboard(dialogFragment.getActivity(), noteEditView);
        }
    }

    /**
     * Passes an empty name, so nothing is inserted unless the group is found locally.
     */
    public void onGroupTagSelected(@Nullable String sessionJid) {
        insertGroupMention(sessionJid, "");
    }

    /**
     * Routes the emoji toggle, share, share-and-create and alert-close buttons.
     */
    @Override
    public void onClick(View v) {
        if (v == btnEmoji) {
            toggleEmojiPanel();
        } else if (v == btnShare) {
            // Share needs the session list, the editor and the dialog, and an active front
            // activity for any warning dialog.
            if (sessionsListView == null
                    || noteEditView == null
                    || dialogFragment == null) {
                return;
            }

            final ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null || !activity.isActive()) {
                return;
            }

            List<String> selectedList = sessionsListView.getSelectedList();
            if (!CollectionUtils.isEmpty((Collection<?>) selectedList)) {
                // With more than one target, all mentions are stripped from the note before the
                // content check and the share.
                if (selectedList.size() > 1) {
                    noteEditView.removeAllMentions();
                }
            }
            // The checker may show a dialog first; sharing then continues from its callback
            Editable note = getNote();
            // showWarningIfNeeded returning true means a warning is showing; sharing then happens
            // only from its confirm callback, with the same note and a fresh read of the
            // selection.
            if (!StringUtils.isEmpty(note)
                    && NoteContentChecker.showWarningIfNeeded(
                    activity,
                    note.toString(),
                    ZoomMessengerHolder.getInstance(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (shareInputListener != null) {
                                shareInputListener.onShare(
                                        (ArrayList<String>)
                                                sessionsListView.getSelectedList(),
                                        note);
                            }
                        }
                    })) {
                return;
            }

            // In a group chosen through the mention popup, an @everyone mention, or one using the
            // session's own mention JID, triggers a confirmation when the group has more than 200
            // members. Example: 250 members shows the dialog with 250; 150 members shares
            // directly.
            boolean isDoAtAll = false;
            int count = 0;
            if (currentSession != null && currentSession.isGroup()) {
                ZoomGroup sessionGroup = currentSession.getSessionGroup();
                if (sessionGroup != null) {
                    List<AtMentionInfo> mentions =
                            noteEditView.getMentions(2);
                    if (!CollectionUtils.isEmpty(mentions)) {
                        for (AtMentionInfo mention : mentions) {
                            if (StringUtils.isSameString(
                                    mention.getJid(), "jid_select_everyone")
                                    || TextUtils.equals(
                                    mention.getJid(),
                                    AppContextBuilder.getSessionMentionJid(
                                            currentSession.getSessionId()))) {
                                if (sessionGroup.getBuddyCount() > 200) {
                                    count = sessionGroup.getBuddyCount();
                                    isDoAtAll = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // The confirm dialog is shown only when the host activity is a ZMActivity; otherwise
            // this click does nothing.
            if (isDoAtAll) {
                if (dialogFragment.getActivity() instanceof ZMActivity) {
                    DialogUtils.showConfirmDialog(
                            (ZMActivity) dialogFragment.getActivity(),
                            dialogFragment.getString(
                                    AppResources.string.zm_mm_atall_notify_title_113595),
                            dialogFragment.getString(
                                    AppResources.string.zm_mm_atall_notify_message_419749,
                                    count),
                            isForward
                                    ? AppResources.string.zm_btn_share
                                    : AppResources.string.zm_btn_forward_716238,
                            AppResources.string.zm_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChatLogHelper.logShare(ZoomMessengerHolder.getInstance());
                                    if (shareInputListener != null) {
                                        shareInputListener.onShare(
                                                (ArrayList<String>)
                                                        sessionsListView.getSelectedList(),
                                                getNoteText(MMShareInputView.this));
                                    }
                                }
                            });
                }
            } else {
                // Logs the share, then hands the current selection and note to the host.
                ChatLogHelper.logShare(ZoomMessengerHolder.getInstance());
                if (shareInputListener != null) {
                    shareInputListener.onShare(
                            (ArrayList<String>) sessionsListView.getSelectedList(),
                            getNote());
                }
            }
        } else if (v == btnShareAndCreate) {
            // make group and callback to forward page
            final ZMActivity activity = ZMActivity.getFrontActivity();
            // Share-and-create runs the same content check. Its confirm callback restarts the
            // group search through refreshSelection instead of sharing directly.
            if (activity == null || !activity.isActive()) {
                return;
            }

            Editable note = getNote();
            if (!StringUtils.isEmpty(note)
                    && NoteContentChecker.showWarningIfNeeded(
                    activity,
                    note.toString(),
                    ZoomMessengerHolder.getInstance(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshSelection(MMShareInputView.this);
                        }
                    })) {
                return;
            }

            // The result comes back asynchronously through onSearchGroupByBuddy.
            makeGroupFromSelection();
        } else if (v == forwardAlertClose) {
            if (forwardAlertLinear != null) {
                forwardAlertLinear.setVisibility(GONE);
            }
        }
    }

    /**
     * Starts the search for an existing group with the selected members plus the user. Its result
     * arrives in onSearchGroupByBuddy, matched through searchKey.
     */
    private void makeGroupFromSelection() {

        if (sessionsListView == null) {
            return;
        }

        List<String> selectedList = sessionsListView.getSelectedList();
        if (CollectionUtils.isEmpty(selectedList)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null) {
                // Appends the user's own JID to the list returned by getSelectedList, only when it
                // is missing.
                if (selectedList != null
                        && selectedList.size() > 0
                        && !selectedList.contains(myself.getJid())) {
                    selectedList.add(myself.getJid());
                }
                // Only a non-empty search key shows the waiting dialog; the search's result and
                // the make-group path later dismiss it by tag.
                searchKey = zoomMessenger.searchGroupByBuddyJids(1, selectedList, 100);
                if (!StringUtils.isEmpty(searchKey)) {
                    showWaitingDialog();
                }
            }
        }
    }

    /**
     * Opens the @ mention popup. It clears currentSession, refuses an empty selection with a
     * toast, and refuses a multi-selection containing any E2E session with a one-time toast. A
     * single selection must be a known, non-announcement session, and for groups the user must be
     * a member.
     */
    private void showMentionPopup() {
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            return;
        }
        if (sessionsListView == null) {
            return;
        }

        List<String> selectedList = sessionsListView.getSelectedList();
        currentSession = null;
        if (CollectionUtils.isEmpty(selectedList)) {
            commandPopup = null;
            ToastHelper.Companion.show(
                    dialogFragment.getText(
                            AppResources.string
                                    .zm_lbl_share_mention_empty_870826),
                    android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
            return;
        }
        if (selectedList.size() > 1) {
            for (String sessionId : selectedList) {
                if (E2EManager.isE2ESession(sessionId)) {
                    commandPopup = null;
                    if (showMentionError) {
                        showMentionError = false;
                        ToastHelper.Companion.show(
                                dialogFragment.getText(
                                        AppResources.string
                                                .zm_lbl_share_mention_error_members_870826),
                                android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
                    }

                    return;
                }
            }
        }

        // b is true for a multi-selection; then no toJid is set, the popup receives the whole
        // selected list, and isGroup stays false.
        boolean b = false;
        String toJid = null;
        boolean isGroup = false;
        if (selectedList.size() > 1) {
            b = true;
        }
        MessengerInstance mZoomMessenger = ZoomMessengerHolder.getInstance();
        ZoomMessenger zoomMessenger = mZoomMessenger.getZoomMessenger();
        if (zoomMessenger != null) {
            if (!b) {
                toJid = selectedList.get(0);
                if (StringUtils.isEmpty(toJid)) {
                    return;
                }
                ZoomChatSession sessionObj = zoomMessenger.getSessionById(toJid);
                if (sessionObj == null) {
                    return;
                }
                // currentSession is set before the announcement check, so it stays set even when
                // no popup opens.
                currentSession = sessionObj;
                if (mZoomMessenger.isAnnouncement(toJid)) {
                    return;
                }
                isGroup = sessionObj.isGroup();
            }
            if (dialogFragment == null || dialogFragment.getActivity() == null) {
                return;
            }
            // Any earlier popup is dismissed before a new one replaces it.
            if (commandPopup != null) {
                commandPopup.dismiss();
            }
            if (isGroup) {
                ZoomGroup group = zoomMessenger.getGroupById(toJid);
                if (group == null || !group.amIInGroup()) {
                    return;
                }
            }
            if (b) {
                commandPopup =
                        new IMMentionPopupView(
                                dialogFragment.getActivity(),
                                noteEditView,
                                2,
                                toJid,
                                null,
                                isGroup,
                                false,
                                selectedList,
                                mZoomMessenger,
                                ChatInputFactory.getInstance());
            } else {
                commandPopup =
                        new IMMentionPopupView(
                                dialogFragment.getActivity(),
                                noteEditView,
                                2,
                                toJid,
                                null,
                                isGroup,
                                mZoomMessenger,
                                ChatInputFactory.getInstance());
            }
            // Picking a buddy records where the trigger was and the popup's index before
            // inserting, so insertAtMention can replace the typed "@filter".
            commandPopup.setOnCommandClickListener(
                    new MMSlashCommandPopupView.OnCommandClickListener() {
                        @Override
                        public void onCommandClick(
                                @Nullable Object item, int pos, int triggerIndex) {
                            if (item instanceof ZmBuddyMetaInfo) {
                                ZmBuddyMetaInfo peerObj = (ZmBuddyMetaInfo) item;
                                MMShareInputView.setTriggerPosition(MMShareInputView.this, pos);
                                MMShareInputView.setTriggerIndex(MMShareInputView.this, triggerIndex);
                                insertAtMention(null, peerObj);
                                commandPopup = null;
                            }
                        }
                    });
            // Effectively-final copies for the listener; for a multi-selection finalGroupId is
            // null and finalIsGroup false.
            String finalGroupId = toJid;
            boolean finalIsGroup = isGroup;
            commandPopup.setOnActionClickListener(
                    new MMSlashCommandPopupView.OnActionClickListener() {
                        @Override
                        public void onActionClick(@Nullable Object item) {
                            if (item instanceof ZmBuddyMetaInfo) {
                                ZmBuddyMetaInfo mentionItem = (ZmBuddyMetaInfo) item;
                                MMChatInputFragment.OnMentionActionListener listener =
                                        MMShareInputView.getMentionListener(MMShareInputView.this);
                                listener.onMentionAction(finalGroupId, mentionItem);
                            }
                        }

                        // The action button is handled only in a group session, with the dialog's
                        // activity present, when the buddy is not a member of that channel; the
                        // action then goes through mentionActionListener to the bot handler.
                        @Override
                        public boolean shouldHandleAction(@Nullable Object item) {
                            if (!(item instanceof ZmBuddyMetaInfo)) {
                                return false;
                            }
                            ZmBuddyMetaInfo mentionItem = (ZmBuddyMetaInfo) item;
                            return dialogFragment != null
                                    && dialogFragment.getActivity() != null
                                    && currentSession != null
                                    && finalIsGroup
                                    && !ChannelSessionUtils.isMemberOfChannel(
                                    ZoomMessengerHolder.getInstance()
                                            .getZoomMessenger(),
                                    mentionItem,
                                    finalGroupId);
                        }
                    });
            // scheduleShow opens the popup, and the dialog's root view gives haptic feedback.
            commandPopup.scheduleShow();
            if (dialogFragment.getView() != null) {
                dialogFragment.getView().performHapticFeedback(0);
            }
        }
    }

    /**
     * Opens the # group popup for the first selected session. It uses the same empty and E2E
     * checks as showMentionPopup, and a one-to-one chat must be with a known buddy who is not a
     * robot.
     */
    public void showContactPopup() {
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            return;
        }

        if (sessionsListView == null) {
            return;
        }

        List<String> selectedList = sessionsListView.getSelectedList();
        currentSession = null;
        if (CollectionUtils.isEmpty(selectedList)) {
            commandPopup = null;
            ToastHelper.Companion.show(
                    dialogFragment.getText(
                            AppResources.string
                                    .zm_lbl_share_mention_empty_870826),
                    android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
            return;
        }
        if (selectedList.size() > 1) {
            for (String sessionId : selectedList) {
                if (E2EManager.isE2ESession(sessionId)) {
                    commandPopup = null;
                    if (showMentionError) {
                        showMentionError = false;
                        ToastHelper.Companion.show(
                                dialogFragment.getText(
                                        AppResources.string
                                                .zm_lbl_share_mention_error_members_870826),
                                android.widget.Toast.LENGTH_LONG, AppResources.drawable.zm_mm_msg_state_fail);
                    }

                    return;
                }
            }
        }
        // Any multi-selection that passes the E2E check also uses only the first session.
        String sessionId = selectedList.get(0);
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        MessengerInstance mZoomMessenger = ZoomMessengerHolder.getInstance();
        ZoomMessenger zoomMessenger = mZoomMessenger.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionObj = zoomMessenger.getSessionById(sessionId);
            if (sessionObj == null) {
                return;
            }
            currentSession = sessionObj;
            boolean isGroup = sessionObj.isGroup();
            if (!isGroup) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
                if (buddy == null || buddy.isRobot()) {
                    return;
                }
            }
            if (StringUtils.isEmpty(sessionId)) {
                return;
            }
            if (dialogFragment == null || dialogFragment.getActivity() == null) {
                return;
            }
            if (commandPopup != null) {
                commandPopup.dismiss();
            }
            commandPopup =
                    new IMMentionPopupView(
                            dialogFragment.getActivity(),
                            noteEditView,
                            3,
                            sessionId,
                            isGroup,
                            mZoomMessenger,
                            ChatInputFactory.getInstance());
            // Only items with a non-empty group id are inserted, but the popup reference is
            // cleared for any picked group.
            commandPopup.setOnCommandClickListener(
                    new MMSlashCommandPopupView.OnCommandClickListener() {
                        @Override
                        public void onCommandClick(
                                @Nullable Object item, int pos, int triggerIndex) {
                            if (item instanceof MMZoomGroup) {
                                MMZoomGroup zoomGroup = (MMZoomGroup) item;
                                if (!StringUtils.isEmpty(zoomGroup.getGroupId())) {
                                    MMShareInputView.setTriggerPosition(MMShareInputView.this, pos);
                                    insertGroupMention(zoomGroup.getGroupId(),
                                            zoomGroup.getGroupName());
                                }
                                commandPopup = null;
                            }
                        }
                    });
            commandPopup.scheduleShow();
            if (dialogFragment.getView() != null) {
                dialogFragment.getView().performHapticFeedback(0);
            }
        }
    }

    /**
     * Lazily creates the bot handler bound to the dialog's view lifecycle, so it must first run
     * while the dialog has a view. sessionId is not used; every session shares one handler.
     */
    @Nullable
    private BotActionHandler ensureBotHandler(@Nullable String sessionId) {
        if (dialogFragment == null) {
            return null;
        }
        if (botActionHandler == null) {
            botActionHandler = new BotActionHandler();
            botActionHandler.init(dialogFragment, new ListBizContext(dialogFragment.getViewLifecycleOwner(), null));
        }
        return botActionHandler;
    }

    /**
     * True only for a group session whose group exists and is not a room; a missing session,
     * messenger or group yields false.
     */
    public boolean isGroupNotRoom(@Nullable ZoomChatSession sessionObj) {

        if (sessionObj == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (sessionObj.isGroup()) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionObj.getSessionId());
            if (group != null) {
                return !group.isRoom();
            }
        }
        return false;
    }

    private void updateFilterFromText(final int endPosition) {
        if (noteEditView == null || commandPopup == null) {
            return;
        }
        final Editable text = noteEditView.getText();
        if (text == null) {
            commandPopup.updateFilter("", 0, null);
            return;
        }
        String textStr = text.toString();
        if (StringUtils.isEmpty(textStr)) {
            commandPopup.updateFilter("", 0, null);
            return;
        }
        if (endPosition > textStr.length()) {
            commandPopup.updateFilter("", 0, null);
            return;
        }

        String filter = textStr.substring(0, endPosition);
        commandPopup.updateFilter(filter, endPosition, noteEditView);
    }

    /**
     * Content commits and URL inserts from the editor are ignored in this view.
     */
    @Override
    public void onCommitContent(@NonNull Uri contentUri, @NonNull ClipDescription imageType) {}

    @Override
    public void onInsertUrl(
            @NonNull String url, boolean ttSourceOnly, @Nullable String replaceEmojiInfo) {
    }

    /**
     * Only a collapsed cursor refreshes the popup filter; a range selection leaves it unchanged.
     */
    @Override
    public void onSelectionChanged(int start, int end) {
        if (start == end) {
            updateFilterFromText(start);
        }
    }

    /**
     * Action 2 opens the mention popup and action 3 the group popup. Any other action drops the
     * popup reference without dismissing it.
     */
    @Override
    public void onCommandAction(int actionType) {
        if (actionType == 2) {
            showMentionPopup();
        } else if (actionType == 3) {
            showContactPopup();
        } else {
            commandPopup = null;
        }
    }

    /**
     * The static bridges below let the anonymous listeners and lambdas reach this view's private
     * members.
     */
    public static BotActionHandler getBotActionHandler(
            MMShareInputView self, String threadId) {
        return self.ensureBotHandler(threadId);
    }

    public static void onExhaustiveSearchResponse(
            MMShareInputView self,
            int status,
            String filter,
            String pageToken,
            List<String> buddyList,
            List<String> xmppResults) {
        self.forwardExhaustiveSearch(status, filter, pageToken, buddyList, xmppResults);
    }

    /**
     * Only status 0 reaches the popup; other statuses are dropped.
     */
    private void forwardExhaustiveSearch(
            int status,
            @Nullable String filter,
            @Nullable String pageToken,
            @Nullable List<String> buddyList,
            @Nullable List<String> xmppResults) {
        if (status == 0 && commandPopup != null) {
            commandPopup.onSearchResult(filter, pageToken, buddyList, xmppResults);
        }
    }

    public static void runGroupAction(
            MMShareInputView self, int result, GroupAction groupAction) {
        self.onMakeGroupResult(result, groupAction);
    }

    public static void onSearchGroupByBuddy(
            MMShareInputView self, IMProtos.SearchGroupResult groupResult, String reqId) {
        self.onSearchGroupByBuddy(groupResult, reqId);
    }

    public static void onChannelMemberSearch(
            MMShareInputView self,
            String filter,
            int status,
            IMProtos.ChannelMemberSearchResponse res) {
        self.forwardChannelMemberSearch(filter, status, res);
    }

    public static void onChannelSearch(
            MMShareInputView self, String filter, int status, IMProtos.ChannelSearchResponse res) {
        self.forwardChannelSearch(filter, status, res);
    }

    public static void onGroupAction(
            MMShareInputView self, String sessionId, int result, GroupAction groupAction) {
        self.handleGroupAction(result, groupAction, sessionId);
    }

    public static void onLocalSearchContact(
            MMShareInputView self, String filter, List<String> byPageResult) {
        self.forwardLocalSearch(filter, byPageResult);
    }

    public static void applyGroupAtSpans(MMShareInputView self, GroupAction groupAction) {
        self.applyAtSpansForGroup(groupAction);
    }

    public static void refreshSelection(MMShareInputView self) {
        self.makeGroupFromSelection();
    }

    private void forwardLocalSearch(@Nullable String filter, @Nullable List<String> byPageResult) {
        if (commandPopup != null) {
            commandPopup.onGroupSearchResponse(filter, byPageResult);
        }
    }

    /**
     * Type 0 results are handled only when the user owns the action, or when the user's buddy is
     * missing, and are posted to this view's thread before onMakeGroupResult runs. Type 3 is
     * queued on the dialog's event task manager: the bot handler processes it, and then
     * not-in-channel mentions of the newly added members are turned into ordinary mentions.
     */
    private void handleGroupAction(
            int result, @Nullable GroupAction groupAction, String sessionId) {
        if (groupAction == null) {
            return;
        }
        if (groupAction.getActionType() == 0) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null
                    && !StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())) {
                return;
            }
            post(
                    new Runnable() {
                        @Override
                        public void run() {
                            MMShareInputView.runGroupAction(MMShareInputView.this, result, groupAction);
                        }
                    });
        } else if (groupAction.getActionType() == 3) {
            if (dialogFragment == null) {
                return;
            }
            // The event task manager must exist; as its name says, it throws otherwise.
            dialogFragment
                    .getNonNullEventTaskManagerOrThrowException()
                    .push(
                            new EventTask(
                                    "GroupAction.ACTION_ADD_BUDDIES") {
                                @Override
                                public void run(@NonNull EventTarget target) {
                                    BotActionHandler handler =
                                            MMShareInputView.getBotHandler(MMShareInputView.this);
                                    if (handler != null) {
                                        handler.handleGroupAction(
                                                result,
                                                groupAction,
                                                ZoomMessengerHolder.getInstance().getZoomMessenger());
                                    }
                                    MMShareInputView.applyGroupAtSpans(MMShareInputView.this, groupAction);
                                }
                            });
        }
    }

    /**
     * Finds the dialog opened by showWaitingDialog through the shared "WaitingMakeGroupDialog"
     * tag; returns whether one was dismissed.
     */
    private boolean dismissWaitingDialog() {
        if (dialogFragment == null) {
            return false;
        }
        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(dialogFragment);
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingMakeGroupDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * The waiting dialog is dismissed for every group action result, even one that does not match
     * pendingReqId. A matching failure shows the error; a matching success shares the note to the
     * new group id alone.
     */
    private void onMakeGroupResult(int result, @NonNull GroupAction groupAction) {
        dismissWaitingDialog();
        if (StringUtils.isSameString(pendingReqId, groupAction.getReqId())) {
            pendingReqId = "";
            if (result != 0) {
                showMakeGroupError(result, groupAction);
                return;
            }
            String groupId = groupAction.getGroupId();
            if (dialogFragment != null && !StringUtils.isEmpty(groupId)) {
                ArrayList<String> selectedList = new ArrayList<>();
                selectedList.add(groupId);
                if (shareInputListener != null) {
                    shareInputListener.onShare(selectedList, getNote());
                }
            }
        }
    }

    /**
     * After buddies are added to currentSession's group, each span type 5 mention whose JID is
     * among the added buddies loses its placeholder, not-in-channel and style spans, and gets a
     * plain AtSpan over the same range. Mentions of other JIDs are left untouched.
     */
    private void applyAtSpansForGroup(@Nullable GroupAction groupAction) {
        if (noteEditView == null || noteEditView.getEditableText() == null) {
            return;
        }
        if (groupAction == null || currentSession == null) {
            return;
        }
        if (!StringUtils.isSameString(groupAction.getGroupId(), currentSession.getSessionId())) {
            return;
        }

        List<AtMentionInfo> atMentionInfos =
                noteEditView.getMentions(5);
        if (CollectionUtils.isEmpty(atMentionInfos)) {
            return;
        }

        String[] newlyJids = groupAction.getBuddyJids();
        if (newlyJids == null || newlyJids.length <= 0) {
            return;
        }

        List<String> list = Arrays.asList(newlyJids);
        for (AtMentionInfo atMentionInfo : atMentionInfos) {
            if (list.contains(atMentionInfo.getJid())) {
                Editable text = noteEditView.getEditableText();
                // Newly added members turn from not-in-channel mentions into regular @ mentions
                MentionPlaceholderSpan[] spans1 =
                        text.getSpans(
                                atMentionInfo.getStart(),
                                atMentionInfo.getEnd(),
                                MentionPlaceholderSpan.class);
                for (MentionPlaceholderSpan span : spans1) {
                    text.removeSpan(span);
                }
                AtNotInChannelSpan[] spans2 =
                        text.getSpans(
                                atMentionInfo.getStart(),
                                atMentionInfo.getEnd(),
                                AtNotInChannelSpan.class);
                for (AtNotInChannelSpan span : spans2) {
                    text.removeSpan(span);
                }

                MentionStyleSpan[] currentSpans =
                        text.getSpans(
                                atMentionInfo.getStart(),
                                atMentionInfo.getEnd(),
                                MentionStyleSpan.class);
                for (MentionStyleSpan span : currentSpans) {
                    text.removeSpan(span);
                }
                AtSpan atSpan = new AtSpan();
                atSpan.jId = atMentionInfo.getJid();
                atSpan.label = atMentionInfo.getLabel();
                text.setSpan(atSpan, atMentionInfo.getStart(), atMentionInfo.getEnd(),
                        Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Handles the reply to makeGroupFromSelection's search; a reply without a reqId, or without a
     * pending search, is ignored.
     */
    private void onSearchGroupByBuddy(IMProtos.SearchGroupResult result, String reqId) {
        if (StringUtils.isEmpty(reqId) || StringUtils.isEmpty(searchKey)) {
            return;
        }
        if (!reqId.equalsIgnoreCase(searchKey)) {
            return;
        }
        // The kept groups exclude the my-note group, PMC groups and sub-CMC groups, and include
        // only groups for which isRestrictedGroup is true.
        List<String> list = new ArrayList<>();
        if (result != null && result.getGroupIdsCount() > 0) {
            for (int index = 0; index < result.getGroupIdsCount(); ++index) {
                String groupId = result.getGroupIds(index);
                if (MyNoteUtils.isMyNoteGroup(groupId, ZoomMessengerHolder.getInstance())) {
                    continue;
                }
                if (ZoomMessengerHolder.getInstance().isPMCGroup(groupId)) {
                    continue;
                }
                if (ZoomMessengerHolder.getInstance().isSubCmcGroup(groupId)) {
                    continue;
                }
                if (!isRestrictedGroup(groupId)) {
                    continue;
                }
                list.add(groupId);
            }
        }

        // When a matching group exists, the note is shared to the first group id in the sorted
        // list. An empty sorted list aborts with the waiting dialog already dismissed.
        if (!CollectionUtils.isEmpty(list)) {
            dismissWaitingDialog();
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // When several groups qualify, sorting by message time with an empty key picks which
            // one receives the note.
            List<String> sortSessionList = zoomMessenger.sortSessionsByKeyAndMsgTime("", list);
            if (CollectionUtils.isEmpty(sortSessionList)) {
                return;
            }
            ArrayList<String> selectedList = new ArrayList<>();
            selectedList.add(sortSessionList.get(0));
            if (shareInputListener != null) {
                shareInputListener.onShare(selectedList, getNote());
            }
        } else {
            // no reusable group found, create a new one
            if (sessionsListView != null) {
                // No qualifying group: a new one is made from the current selection, which after
                // makeGroupFromSelection also contains the user's JID. The waiting dialog stays
                // open until makeGroupFromList or onMakeGroupResult dismisses it.
                List<String> arrayList = sessionsListView.getSelectedList();
                if (CollectionUtils.isEmpty(arrayList)) {
                    return;
                }
                makeGroupFromList(arrayList);
            }
        }
    }

    /**
     * Asks the messenger to make a group from the list, with type 80. A null or failed result
     * dismisses the dialog and shows error 1. A result that is not yet valid stores the request id
     * and waits for onGroupAction. A valid result shares at once to the reusable group id,
     * provided the dialog is still added.
     */
    private void makeGroupFromList(@NonNull List<String> sessionidList) {
        // make group
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        PTAppProtos.MakeGroupResult makeGroupResult =
                zoomMessenger.makeGroup(sessionidList, null, 80L, null, null, null);
        if (makeGroupResult == null || !makeGroupResult.getResult()) {
            dismissWaitingDialog();
            showMakeGroupError(1, null);
        } else {
            if (!makeGroupResult.getValid()) {
                pendingReqId = makeGroupResult.getReqID();
            } else {
                dismissWaitingDialog();
                String groupId = makeGroupResult.getReusableGroupId();
                if (dialogFragment != null
                        && dialogFragment.isAdded()
                        && !StringUtils.isEmpty(groupId)) {
                    ArrayList<String> selectedList = new ArrayList<>();
                    selectedList.add(groupId);
                    if (shareInputListener != null) {
                        shareInputListener.onShare(selectedList, getNote());
                    }
                }
            }
        }
    }

    private void forwardChannelSearch(
            @Nullable String filter, int status, @Nullable IMProtos.ChannelSearchResponse response) {
        if (commandPopup != null) {
            commandPopup.onChannelSearchResponse(filter, status, response);
        }
    }

    /**
     * Reports whether the input method manager is active for the dialog's activity; false when no
     * activity is available.
     */
    private boolean isKeyboardActive() {
        if (dialogFragment == null || dialogFragment.getActivity() == null) {
            return false;
        }
        InputMethodManager imm =
                (InputMethodManager)
                        dialogFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    private void forwardChannelMemberSearch(
            @Nullable String filter, int status, @NonNull IMProtos.ChannelMemberSearchResponse res) {
        if (commandPopup != null) {
            commandPopup.onChannelMemberSearchResponse(filter, status, res);
        }
    }

    /**
     * The waiting dialog is shown with the "WaitingMakeGroupDialog" tag so that
     * dismissWaitingDialog can find it later.
     */
    private void showWaitingDialog() {
        if (dialogFragment != null) {
            FragmentManager fragmentManager = FragmentUtils.getFragmentManager(dialogFragment);
            if (fragmentManager != null) {
                AppHelper.showWaitingDialog(
                        fragmentManager, AppResources.string.zm_msg_waiting, "WaitingMakeGroupDialog", true);
            }
        }
    }

    public static ZMDialogFragment getDialogFragment(MMShareInputView view) {
        return view.dialogFragment;
    }

    public static MMChatInputFragment.OnMentionActionListener getMentionListener(MMShareInputView view) {
        return view.mentionActionListener;
    }

    public static IMCommandEditText getNoteEditView(MMShareInputView view) {
        return view.noteEditView;
    }

    public static ShareInputListener getShareListener(MMShareInputView view) {
        return view.shareInputListener;
    }

    public static ZoomChatSession getCurrentSession(MMShareInputView view) {
        return view.currentSession;
    }

    public static BotActionHandler getBotHandler(MMShareInputView view) {
        return view.botActionHandler;
    }

    public static MMSelectSessionAndBuddyListView getSessionsList(MMShareInputView view) {
        return view.sessionsListView;
    }

    public static void applyTransaction(
            MMShareInputView view,
            FragmentTransactionHelper transactionHelper) {
        view.applyTransaction(transactionHelper);
    }

    public static void applyTransaction(
            MMShareInputView view,
            boolean isShow,
            FragmentTransactionHelper transactionHelper) {
        view.applyTransaction(isShow, transactionHelper);
    }

    /**
     * Called from the popup listeners just before an insert, so the insert methods can find the
     * trigger character.
     */
    public static void setTriggerPosition(MMShareInputView view, int position) {
        view.triggerPosition = position;
    }

    public static void setTriggerIndex(MMShareInputView view, int index) {
        view.triggerIndex = index;
    }

    public static Editable getNoteText(MMShareInputView view) {
        return view.getNote();
    }

    /**
     * Listener registration follows the window attachment, so search and group results arrive only
     * while the view is on screen; results that come in after detach are not received.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(imCallbackListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(imCallbackListener);
    }
}

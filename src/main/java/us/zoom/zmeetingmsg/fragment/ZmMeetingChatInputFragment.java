/*
 * Drives the text, file, image and command input of an in-meeting chat, and builds each outgoing
 * message from the inherited compose state and the chat target held in selectedAttendee. The send
 * paths end in the messenger's sendMessage, each filling a SendMessageParams with session, thread,
 * E2E and target fields; the chat type comes from selectedAttendee and the silent mode of sender
 * and recipient. Meeting events arrive through ChatUiCommandListener, registered in onViewCreated
 * and removed in onDestroyView, and most are queued on the event task manager before they refresh
 * panels, the legal notice or the target. Subclasses supply refreshChatState, refreshAttendeeView,
 * onUserStatus and onConfContextReady.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.sdk.LogFormatter;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BOUserMatcher;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.BooleanActionData;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChatEventInfo;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ChatMessagesDeletedEvent;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatSessionHelper;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DlpPolicyReporter;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FileItemUtils;
import us.zoom.proguard.FileLimitHelper;
import us.zoom.proguard.FileShareItemComparator;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.FontStyleHelper;
import us.zoom.proguard.ImageFileItem;
import us.zoom.proguard.InputSourceHandler;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingChatInputListener;
import us.zoom.proguard.MeetingSlashCommandPopupView;
import us.zoom.proguard.MentionBuddyItem;
import us.zoom.proguard.MessageActionParser;
import us.zoom.proguard.MessageInputBuilder;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.VideoThumbnailUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingGiphyFragment;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingStickerInputViewFragment;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.SelfEmojiGif;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.view.mm.thread.SessionBaseController;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public abstract class ZmMeetingChatInputFragment extends MMChatInputFragment implements MeetingChatInputListener {
    private static final String TAG = "ZmMeetingChatInputFragment";
    public static final int DEFAULT_DELAY = 1000;
    public static final long DEFAULT_DELAY_MS = 1000L;
    /**
     * Upper bound on files sent in one action; sendInput and sendFileList show the count-limit tip
     * and send nothing when more are selected, so 11 selected files fail while 10 go through.
     */
    private static final int MAX_SHARE_COUNT = 10;
    /**
     * Command types this fragment subscribes to in registerUiListener and drops in
     * unregisterUiListener; filled once in the static block near the end of the class.
     */
    private static final HashSet<ZmConfUICmdType> CHAT_UI_CMD_TYPES;
    /**
     * Sentinel for setPanelVisibility meaning leave that panel as it is; it has to stay outside
     * the View visibility constants 0, 4 and 8.
     */
    protected static final int VISIBILITY_UNCHANGED = -1;
    @Nullable
    protected View buddyView;
    protected View buddyPanel;
    protected View disabledAlertView;
    protected TextView disabledAlertText;
    protected View sendToView;
    @Nullable
    protected TextView topPanelText;
    protected TextView currentItemText;
    /**
     * Current chat target. A non-empty guid marks a specific participant, while node IDs 0 to 3
     * are used as group targets, for example 0 with the everyone label in selectDefaultAttendee.
     * With a non-silent sender, a null target and a node-0 target without GUID both end with chat
     * type 0 in the text send path.
     */
    protected ConfChatAttendeeItem selectedAttendee;
    @Nullable
    protected ZmLegelNoticeQuestionPanel legalNoticePanel;
    @Nullable
    protected View legalNoticeView;
    protected boolean chatEnabledFlag = true;
    /**
     * When true, the sender's own silent mode makes isSendAllowed return false and isInputDisabled
     * return true; when false, silent mode alone blocks neither.
     */
    protected boolean silentModeBlocks = true;
    protected boolean e2eEnabledFlag = false;
    /**
     * Created on the first registerUiListener and reused afterwards, so registering again after
     * the view is recreated retargets the same listener object.
     */
    @Nullable
    private ChatUiCommandListener uiCommandListener;
    private boolean pendingFlag = true;
    /**
     * Time in ms of the last action let through by checkActionCooldown; 0 means none yet, which
     * lets the very first call pass.
     */
    private long lastActionTime = 0L;

    /**
     * Marks the input as meeting chat and copies the recipient into it. A participant target needs
     * a non-empty guid and a sender not in silent mode, and is resolved by GUID so the JID and
     * node ID are current. When the GUID no longer resolves no chat type is set at all; without a
     * participant target the chat type is 0.
     */
    @Override
    public void applyInputParams(ZMsgProtos.MessageInput.Builder builder) {
        ZMsgProtos.MeetChatInputParam.Builder paramBuilder = ZMsgProtos.MeetChatInputParam.newBuilder();
        paramBuilder.setIsUseMeetChat(true);

        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        CmmUser myself = holder.getConfManager().getUserMgr().getMyself();

        if (selectedAttendee != null && !StringUtils.isEmptyOrNull(selectedAttendee.guid) && myself != null && !myself.inSilentMode()) {
            CmmUserList confMgr = AbstractResultBase.getUserList(holder);
            if (confMgr != null) {
                CmmUser toUser = confMgr.getUserByGuid(selectedAttendee.guid);
                ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (messenger != null && toUser != null) {
                    // Chat type 3 is paired with the recipient's meeting JID and node ID; the long
                    // node ID is narrowed to int for the proto field.
                    paramBuilder.setChatMsgType(3);
                    paramBuilder.setDirectMsgRecvJid(messenger.getZoomMeetUserJid(toUser.getConfUserID()));
                    paramBuilder.setDirectMsgRecvNodeId((int) toUser.getNodeId());
                }
            }
        } else {
            paramBuilder.setChatMsgType(0);
        }

        builder.setMeetChatInputParam(paramBuilder.build());
    }

    /**
     * Guest users are the only ones rejected; handleUsersJoined and handleUsersLeft post a local
     * system notice for exactly the users this returns false for.
     */
    public boolean isValidAttendeeUser(@NonNull CmmUser user) {
        if (ChatStringIds.isGuestUser(user)) {
            return false;
        } else {
            return true;
        }
    }

    public void setSelectedAttendee(@Nullable ConfChatAttendeeItem buddyItem) {
        this.selectedAttendee = buddyItem;
    }

    /**
     * Builds a chat target from a stored message: the receiver for outgoing messages, the sender
     * for incoming ones. The GUID is searched among current users first and then among users who
     * have left, so a thread with a departed participant still resolves. Returns null when the
     * item, messenger, GUID, user list or user is missing.
     */
    @Nullable
    public ConfChatAttendeeItem getAttendeeItem(@Nullable ChatMessageItem messageItem) {
        if (messageItem == null) {
            return null;
        } else if (MeetingMessengerHolder.getInstance().getZoomMessenger() == null) {
            return null;
        } else {
            String attendeeName;
            long buddyNodeId;
            String buddyName;
            CmmUser buddy;
            if (messageItem.isOutgoing()) {
                CmmUserList userList = LogFormatter.getUserList(ServiceHub.AccountHelper);
                String uGuid = messageItem.getReceiverGuid();
                if (StringUtils.isEmptyOrNull(uGuid)) {
                    return null;
                }

                if (userList == null) {
                    return null;
                }

                buddy = userList.getUserByGuid(uGuid);
                if (buddy == null) {
                    List<CmmUser> listLeftUser = userList.getLeftUsers();
                    if (listLeftUser != null) {
                        // The loop has no break, so if several left users share the GUID the last
                        // one in the list wins.
                        for (CmmUser user : listLeftUser) {
                            if (StringUtils.isSameString(user.getUserGUID(), uGuid)) {
                                buddy = user;
                            }
                        }
                    }
                }

                if (buddy == null) {
                    return null;
                }

                attendeeName = buddy.getScreenName();
                buddyNodeId = buddy.getNodeId();
                buddyName = buddy.getUserGUID();
                // Group meet-chat types replace the resolved person's name and node ID with a
                // group label and a reserved ID: type 0 gives node 0, type 1 gives node 1, type 7
                // gives node 3. The resolved receiver's GUID is still kept in the returned item.
                switch (messageItem.getMeetChatType()) {
                    case 0:
                        attendeeName = this.getString(ChatStringIds.getEveryoneStringRes());
                        buddyNodeId = 0L;
                        break;
                    case 1:
                        attendeeName = this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                        buddyNodeId = 1L;
                        break;
                    case 7:
                        attendeeName = this.getString(R.string.zm_mi_everyone_chat_gr_267913);
                        buddyNodeId = 3L;
                }
            } else {
                CmmUserList userList = LogFormatter.getUserList(ServiceHub.AccountHelper);
                buddyName = messageItem.getSenderGuid();
                if (StringUtils.isEmptyOrNull(buddyName)) {
                    return null;
                }

                if (userList == null) {
                    return null;
                }

                buddy = userList.getUserByGuid(buddyName);
                if (buddy == null) {
                    List<CmmUser> listLeftUser = userList.getLeftUsers();
                    if (listLeftUser != null) {
                        for (CmmUser user : listLeftUser) {
                            if (StringUtils.isSameString(user.getUserGUID(), buddyName)) {
                                buddy = user;
                            }
                        }
                    }
                }

                if (buddy == null) {
                    return null;
                }

                attendeeName = buddy.getScreenName();
                buddyNodeId = buddy.getNodeId();
            }

            return new ConfChatAttendeeItem(attendeeName, null, buddyNodeId, buddyName, -1);
        }
    }

    /**
     * Copies name, node ID and GUID of a live user into a target item; null in gives null out.
     */
    @Nullable
    public ConfChatAttendeeItem toAttendeeItem(@Nullable CmmUser user) {
        if (user == null) {
            return null;
        } else {
            String name = user.getScreenName();
            long nodeId = user.getNodeId();
            String guId = user.getUserGUID();
            return new ConfChatAttendeeItem(name, null, nodeId, guId, -1);
        }
    }

    /**
     * Handles join and leave batches from the UI listener. Event type 4 is ignored; action 0 runs
     * the join handling now, action 1 queues the leave handling as a task that runs against the
     * fragment when delivered, and any other action returns false.
     */
    public boolean onUserEvents(int eventType, boolean b, int action, @NonNull final List<ChatMessageItem2> users) {
        Logger2.debug("ZmMeetingChatInputFragment", "onUserEvents");
        if (eventType == 4) {
            return false;
        } else if (action == 0) {
            this.handleUsersJoined(users);
            return true;
        } else if (action == 1) {
            getNonNullEventTaskManagerOrThrowException().pushTask("sinkConfChatUserLeft", new EventTask() {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmMeetingChatInputFragment) {
                        ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) target;
                        // An empty leave batch skips the per-user notices but still refreshes the
                        // chat state.
                        if (users.size() > 0) {
                            fragment.handleUsersLeft(users);
                        }

                        fragment.refreshChatState();
                    } else {
                        ErrorReporter.reportError("ZmMeetingChatInputFragment onUserEvents");
                    }

                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps conference status command codes onto refreshes: 30, 31 and 196 refresh chat state, 98,
     * 216 and 286 refresh the legal notice, 252 queues the E2EE archive change and 254, 255, 318
     * the disable change. It returns true only for the refresh and legal-notice groups; 156, 238
     * and the queued changes return false.
     */
    public boolean onConfStatusChanged(@NonNull ConfStatusEvent confStatus) {
        Logger2.info("ZmMeetingChatInputFragment", "onConfStatusChanged2---- CMA == " + confStatus);
        int status = confStatus.getCmd();
        switch (status) {
            case 30:
            case 31:
                this.refreshChatState();
                return true;
            case 98:
            case 286:
                this.sinkRefreshChatLegalNotice();
                return true;
            case 156:
            case 238:
                this.onChatPrivilegeStatusChanged();
                return false;
            case 196:
                // Code 196 matters only when flag bit 2 is set; flags 6 pass the mask test, flags
                // 5 do not.
                if ((confStatus.getFlags() & 2L) == 2L) {
                    this.refreshChatState();
                }

                return true;
            case 216:
                this.sinkRefreshChatLegalNotice();
                return true;
            case 252:
                this.sinkE2eeArchiveChange();
                return false;
            case 254:
            case 255:
            case 318:
                this.sinkChatDisableChange();
                return false;
            default:
                return false;
        }
    }

    /**
     * A participant target is any item whose node ID is outside the reserved group IDs 0 to 3;
     * null is never valid. getAttendeeChatStatus relies on this to skip the per-user lookup for
     * group targets.
     */
    public boolean isValidAttendee(@Nullable ConfChatAttendeeItem buddyItem) {
        if (buddyItem != null) {
            long nodeId = buddyItem.nodeID;
            return nodeId != 1L && nodeId != 3L && nodeId != 2L && nodeId != 0L;
        } else {
            return false;
        }
    }

    /**
     * Applies three visibilities in one call, skipping any argument equal to VISIBILITY_UNCHANGED
     * (-1) and any panel not inflated yet. For example (8, -1, -1) hides only the disabled alert,
     * as handleActivityResult does after a new target is picked.
     */
    public void setPanelVisibility(int disabledPanelVisibility, int textPanelVisibility, int buddyPanelVisibility) {
        View panel = this.disabledAlertView;
        if (panel != null && disabledPanelVisibility != -1) {
            panel.setVisibility(disabledPanelVisibility);
        }

        panel = this.textInputPanel;
        if (panel != null && textPanelVisibility != -1) {
            panel.setVisibility(textPanelVisibility);
        }

        panel = this.buddyPanel;
        if (panel != null && buddyPanelVisibility != -1) {
            panel.setVisibility(buddyPanelVisibility);
        }

    }

    /**
     * When the selected target's node ID equals userId its name is replaced in place and the
     * attendee view redrawn; the threads panel is then asked to refresh the user's meeting JID.
     * The first parameter is not read, the user is found by userId.
     */
    public void onUserRenamed(long userNodeId, long userId) {
        CmmUser user = ServiceHub.AccountHelper.getMeetingService().getUserService().getUserById(userId);
        if (user != null) {
            if (this.selectedAttendee != null && this.selectedAttendee.nodeID == userId) {
                this.selectedAttendee.name = user.getScreenName();
                this.refreshAttendeeView(true);
            }

            ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                String toUserJid = zoomMessenger.getZoomMeetUserJid(user.getConfUserID());
                ThreadsBodyPresenter<? extends SessionBaseController> panel = this.getThreadsPanel();
                if (panel != null) {
                    panel.refreshUser(toUserJid);
                }
            }

        }
    }

    /**
     * Statuses 1, 54 and 55 go to the subclass's onUserStatus and report true. Status 50 queues a
     * rename so it runs through the task manager; every other status goes to onNodeStatus and
     * reports false.
     */
    public boolean onUserStatusChanged(int statusChangeAction, int status, long userId, int userNodeId) {
        Logger2.debug("ZmMeetingChatInputFragment", "onUserStatusChanged");
        switch (status) {
            case 1:
            case 54:
            case 55:
                this.onUserStatus(userId);
                return true;
            case 50:
                getNonNullEventTaskManagerOrThrowException().pushTask("sinkOnUserRenamed", new EventTask() {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmMeetingChatInputFragment) {
                            ((ZmMeetingChatInputFragment) target).onUserRenamed(statusChangeAction, userId);
                        } else {
                            ErrorReporter.reportError("ConfChatFragment onUserEvents");
                        }

                    }
                });
                return true;
            default:
                this.onNodeStatus(userId);
                return false;
        }
    }

    /**
     * Queues a named task that, when delivered, updates moderation visibility on a
     * MeetingThreadsFragment parent and then refreshes chat state. The body works on the enclosing
     * instance and uses target only for the type check.
     */
    private void sinkChatDisableChange() {
        Logger2.info("ZmMeetingChatInputFragment", "sinkChatDisableChange");
        getNonNullEventTaskManagerOrThrowException().postNamed("sinkChatDisableChange", new EventTask("sinkChatDisableChange") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmMeetingChatInputFragment) {
                    if (ZmMeetingChatInputFragment.this.getParentFragment() instanceof MeetingThreadsFragment) {
                        ((MeetingThreadsFragment) ZmMeetingChatInputFragment.this.getParentFragment()).updateModerationVisibility();
                    }
                    ZmMeetingChatInputFragment.this.refreshChatState();
                }
            }
        });
    }

    /**
     * Acts only in an end-to-end encrypted meeting; elsewhere, and when no conference context is
     * available, nothing is queued.
     */
    private void sinkE2eeArchiveChange() {
        Logger2.info("ZmMeetingChatInputFragment", "sinkE2EEArchiveChange");
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        if (confContext != null) {
            if (confContext.isE2EEncMeeting()) {
                getNonNullEventTaskManagerOrThrowException().postNamed("sinkE2eeArchiveChange", new EventTask("sinkE2eeArchiveChange") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmMeetingChatInputFragment) {
                            ((ZmMeetingChatInputFragment) target).refreshChatState();
                        }
                    }
                });
            }
        }
    }

    /**
     * The panel text is updated at once while the dialog refresh is queued;
     * refreshLegalNoticeDialog re-shows only a legal notice dialog that is already present.
     */
    public void sinkRefreshChatLegalNotice() {
        Logger2.debug("ZmMeetingChatInputFragment", "sinkRefreshChatLegalNotice ---CMA");
        this.updateLegalNoticePanel();
        this.getNonNullEventTaskManagerOrThrowException().postNamed("sinkRefreshChatLegalNotice", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmMeetingChatInputFragment) {
                    ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) target;
                    fragment.refreshLegalNoticeDialog();
                }

            }
        });
    }

    private void onChatPrivilegeStatusChanged() {
    }

    /**
     * Collapses the attachment and file preview panels to View.GONE (8) before refreshPanels, so
     * the refresh lays out the compose area without them; both parameters are ignored.
     */
    @Override
    public void onNoticeHidden(boolean visible, boolean waitingNotice) {
        if (this.attachmentPanel != null && this.attachmentPanel.getVisibility() != 8) {
            this.attachmentPanel.setVisibility(8);
        }

        if (this.filePreviewPanel != null && this.filePreviewPanel.getVisibility() != 8) {
            this.filePreviewPanel.setVisibility(8);
        }

        this.refreshPanels();
    }

    @Override
    public void onInputTextChanged(@NonNull CharSequence sequence) {
        this.updateHintText();
    }

    /**
     * Sends one local image. It needs checkCanSend and a context, rejects an empty path, applies
     * GIF, type and size limits to an existing file, fills target and thread fields, picks the
     * message type from the MIME type and, in third-party storage sessions, swaps the file for a
     * share-info card. A non-empty message ID counts as success for the listener and onSendResult.
     */
    @Override
    public void sendImage(String path, boolean isPreviewCard) {
        if (this.checkCanSend() && this.getContext() != null) {
            Logger2.debug("ZmMeetingChatInputFragment", "sendImage, filePath=%s", path);
            if (StringUtils.isEmptyOrNull(path)) {
                Logger2.error("ZmMeetingChatInputFragment", "sendImage, failed");
            } else {
                ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMsger != null) {
                    String mime = BitmapFileUtil.getMimeType(path);
                    File imgFile = new File(path);
                    if (imgFile.exists() && imgFile.isFile()) {
                        // GIFs above 8 MiB (8388608 bytes) are refused with a dialog before any
                        // other limit runs; a 9,000,000-byte GIF stops here.
                        if ("image/gif".equals(mime) && imgFile.length() > 8388608L) {
                            DialogUtils.showSimpleDialog((Activity) this.getActivity(), (String) null, this.getString(R.string.zm_msg_img_too_large));
                            return;
                        }

                        String ex = FileUtils.getFileExtension(imgFile.getName()) != null ? FileUtils.getFileExtension(imgFile.getName()) : "";

                        // Extension, size and, for one-to-one sessions, the peer JID go to the
                        // file policy check; a group session passes an empty JID.
                        if (!FileLimitHelper.getInstance().isFileAllowedToSend(this.getActivity(), ex, imgFile.length(), !isGroup && this.buddyMetaInfo != null ? this.buddyMetaInfo.getJid() : "")) {
                            return;
                        }

                        // Group sessions, sessions without buddy info and internal peers use the
                        // normal size limit; only an external one-to-one peer uses the external
                        // limit, and each failure shows its own dialog.
                        if (isGroup || this.buddyMetaInfo == null || !this.buddyMetaInfo.isExternalUser()) {
                            if (!FileLimitHelper.getInstance().isSizeAllowed(imgFile.length())) {
                                FileLimitHelper.getInstance().showSizeLimitDialog(this.getActivity());
                                return;
                            }
                        } else if (!FileLimitHelper.getInstance().isExternalSizeAllowed(imgFile.length())) {
                            FileLimitHelper.getInstance().showExternalLimitDialog(this.getActivity());
                            return;
                        }
                    }

                    SendMessageParams params = new SendMessageParams();
                    params.setMeetChat(true);
                    // Here chat type 3 is set only for a GUID target found in the user list;
                    // silent mode is not consulted, unlike the text path.
                    if ((selectedAttendee != null) && !TextUtils.isEmpty(selectedAttendee.guid)) {
                        CmmUserList confMgr = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
                        if (confMgr != null) {
                            String guid = selectedAttendee.guid;
                            if (guid != null) {
                                CmmUser toUser = confMgr.getUserByGuid(guid);
                                ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                                if (messenger != null && toUser != null) {
                                    params.setToJid(messenger.getZoomMeetUserJid(toUser.getConfUserID()));
                                    params.setToNodeId(toUser.getNodeId());
                                    params.setChatType(3);
                                }
                            }
                        }
                    } else {
                        params.setChatType(0);
                    }

                    // Thread type 1 is top-level and 2 a reply, chosen by whether threadRootItem
                    // is set; a reply also carries the root's ID, time and owner JID in
                    // CommentInfo.
                    params.setThreadType(threadRootItem == null ? 1 : 2);
                    params.setE2EMessage(isE2EChatMode);
                    params.setSessionId(sessionId);
                    params.setFilePath(path);
                    params.setE2EFakeMessage(getString(R.string.zm_msg_e2e_fake_message));
                    if (threadRootItem != null) {
                        ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
                        commentInfo.setThrId(threadRootItem.messageId);
                        commentInfo.setThrTime(threadRootItem.threadTime);
                        commentInfo.setThrOwnerJid(threadRootItem.ownerJid);
                        params.setCommentInfo(commentInfo.build());
                    }
                    params.setRestricted(isRestrictedSession);
                    // GIF maps to message type 6, PNG to 5 and every other MIME type to 1.
                    boolean isGif = "image/gif".equals(mime);
                    if (isGif) {
                        params.setMessageType(6);
                    } else if ("image/png".equals(mime)) {
                        params.setMessageType(5);
                    } else {
                        params.setMessageType(1);
                    }

                    // Third-party file storage sessions only receive a share-info card instead of the file itself
                    if (!isPreviewCard && fileStorageViewModel != null && fileStorageViewModel.isThirdPartyStorage(sessionId)) {
                        EmbeddedFileIntegrationMgr fileMgr = getMessengerInst().getEmbeddedFileIntegrationMgr();
                        if (fileMgr == null) {
                            return;
                        }

                        if (StringUtils.isEmptyOrNull(sessionId)) {
                            return;
                        }

                        // When the storage root node is not cached it is requested and the image
                        // is not sent; the user has to send again once the info has arrived.
                        if (fileMgr.getRootNodeInfoFromCache(sessionId) == null) {
                            fileMgr.getRootNodeInfo(sessionId);
                            return;
                        }

                        ZoomBuddy myself = zoomMsger.getMyself();
                        if (myself == null) {
                            return;
                        }

                        // The body becomes a localized notice naming the sender and storage; the
                        // card's integration type is 5 when groupFileStorageType returns 2 and 4
                        // otherwise, and the file size is narrowed to int.
                        String messot = this.getString(R.string.zm_msg_share_file_unsupported_68764, new Object[]{com.google.android.gms.internal.mlkit_common.a.n(myself, ServiceHub.AccountHelper.getMeetingService().getDisplayContext(), myself, null), this.getStorageTypeName(5), this.getString(R.string.zm_app_name_in_app_675433)});
                        int integrationType = zoomMsger.groupFileStorageType(sessionId) == 2 ? 5 : 4;
                        params.setBody((CharSequence) messot);
                        ZMsgProtos.FileIntegrationShareInfo fileInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(integrationType).setFileSize((int) imgFile.length()).setFileName(imgFile.getName()).build();
                        params.setMessageType(85);
                        params.setFileIntegrationInfo(fileInfo);
                    }

                    String msgId = zoomMsger.sendMessage(params, true);
                    Logger2.info("ZmMeetingChatInputFragment", "sendImage, sendPicture msgId=%s", new Object[]{msgId});
                    if (!StringUtils.isEmptyOrNull(msgId)) {
                        if (sendListener != null) {
                            sendListener.onMessageSent(sessionId, msgId);
                        }

                        this.onSendResult(true);
                    } else {
                        this.onSendResult(false);
                    }
                }

            }
        }
    }

    /**
     * Switches the target to the sender of an incoming private message only when the message is in
     * this session, the input box is empty, meet chat type is 3, the sender is not me, auto-switch
     * is enabled and the current target has node ID 0. A typed draft keeps the current choice.
     */
    @Override
    public void onNewMessageReceived(@Nullable ZoomMessage message, @Nullable String sessionJid) {
        if (sessionJid != null && StringUtils.isSameString(sessionJid, sessionId) && message != null) {
            if (this.inputEditText != null && StringUtils.isEmptyOrNull(this.inputEditText.getText().toString()) && message.getMeetChatMsgType() == 3
                    && !ChatStringIds.isMyself(message.getSenderID(), getMessengerInst()) && ChatStringIds.isAutoSwitchPrivateChatEnabled()) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    String zoomMeetUserId = zoomMessenger.getZoomMeetUserId(message.getSenderID());
                    ConfChatAttendeeItem item = toAttendeeItem(ServiceHub.AccountHelper.getMeetingService().getUserService().getUserByMeetUserId(zoomMeetUserId));
                    if (item != null) {
                        // A null target does not switch either, since the check needs an existing
                        // item with node ID 0.
                        if (selectedAttendee != null && selectedAttendee.nodeID == 0L) {
                            setSelectedAttendee(item);
                            refreshAttendeeView(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain entry point that sends text with no attachments, previews or callback through
     * sendTextInternal.
     */
    @Override
    public boolean sendText(CharSequence text, String jid, CommandEditText.SendMsgType type) {
        return this.sendTextInternal(text, jid, type, (List) null, (List) null, (MMChatInputFragment.SendCallback) null, (List) null, (LinkedHashMap) null);
    }

    @Override
    public boolean sendTextWithCallback(CharSequence text, String jid, CommandEditText.SendMsgType type, @Nullable List<String> intercepterResultPathList, @Nullable List<String> intercepterResultUriList, @Nullable MMChatInputFragment.SendCallback callback, @Nullable LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        return this.sendTextInternal(text, jid, type, intercepterResultPathList, intercepterResultUriList, callback, (List) null, locationImageInfos);
    }

    /**
     * Gatekeeper for text sends. Replies must pass checkCanReplyThread and other sends
     * checkCanSend; a send with no text, paths, URIs or previews is refused. With DLP on, level 2
     * defers to a confirmation prompt and level 3 blocks, both returning false without calling
     * onSendResult; otherwise onSendResult receives the send outcome.
     */
    private boolean sendTextInternal(CharSequence text, String jid, CommandEditText.SendMsgType type, @Nullable List<String> intercepterResultPathList, @Nullable List<String> intercepterResultUriList, @Nullable MMChatInputFragment.SendCallback callback, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> dataList, @Nullable LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        if (isThreadReply) {
            if (!this.checkCanReplyThread(threadRootItem)) {
                return false;
            }
        } else if (!this.checkCanSend()) {
            return false;
        }

        if (this.getContext() == null) {
            return false;
        } else if (StringUtils.isEmptyText(text) && CollectionUtils.isEmpty((Collection) intercepterResultPathList) && CollectionUtils.isEmpty((Collection) intercepterResultUriList) && (dataList == null || dataList.isEmpty())) {
            return false;
        } else {
            boolean ret = false;
            ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMsger == null) {
                return false;
            } else {
                ConfContextHolder holder = ConfContextHolder.INSTANCE;
                if (holder.getConfManager().getConfInstMgr().getConfChatStatus().isMyDlpEnabled()) {
                    String userName = selectedAttendee != null ? selectedAttendee.name : "";
                    // The DLP check gets the text and the target's name, or an empty name without
                    // a target; a null result aborts the send.
                    ConfAppProtos.DLPCheckResult checkResult = holder.getConfManager().getConfInstMgr().getConfChatStatus().dlpCheckAndReport(text.toString(), userName);
                    if (checkResult == null) {
                        return false;
                    }

                    int sendFlag = checkResult.getLevel();
                    if (sendFlag == 2) {
                        // The prompt resends through onDlpSendConfirmed; previews in dataList are
                        // not carried along.
                        this.showDlpSendPrompt(text, jid, type, intercepterResultPathList, intercepterResultUriList, locationImageInfos);
                        return false;
                    }

                    if (sendFlag == 3) {
                        this.showDlpBlockDialog();
                        return false;
                    }

                    ret = this.sendWithMessenger(text, jid, type, intercepterResultPathList, intercepterResultUriList, zoomMsger, dataList, locationImageInfos);
                } else {
                    ret = this.sendWithMessenger(text, jid, type, intercepterResultPathList, intercepterResultUriList, zoomMsger, dataList, locationImageInfos);
                }

                this.onSendResult(ret);
                return ret;
            }
        }
    }

    /**
     * Parameters are passed by position to onDlpSendConfirmed as text, jid, send type, path list,
     * URI list and location images. Confirming sends, cancelling does nothing, and nothing appears
     * unless the activity is a ZMActivity.
     */
    private void showDlpSendPrompt(final CharSequence confContext, final String userName, final CommandEditText.SendMsgType checkResult, final List<String> sendFlag, final List<String> msgType, final LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        Activity activity = this.getActivity();
        if (activity instanceof ZMActivity) {
            String message = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils.showPromptDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991), message, R.string.zm_btn_send, R.string.zm_btn_cancel, true, (dialog, which) -> {
                this.onDlpSendConfirmed(confContext, userName, checkResult, sendFlag, msgType, locationImageInfos, dialog, which);
            }, (dialog, which) -> {
            });
        }

    }

    /**
     * Sends without another DLP check and clears the input box only when the messenger accepted
     * the message.
     */
    private void onDlpSendConfirmed(CharSequence text, String jid, CommandEditText.SendMsgType type, List<String> intercepterResultPathList, List<String> intercepterResultUriList, LinkedHashMap<String, ImageFileItem> locationImageInfos, DialogInterface dialog, int which) {
        ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMsger != null) {
            boolean sent = this.sendWithMessenger(text, jid, type, intercepterResultPathList, intercepterResultUriList, zoomMsger, (List) null, locationImageInfos);
            if (sent && this.inputEditText != null) {
                this.inputEditText.setText("");
            }
        }

    }

    /**
     * Passes no DLP policy builder, so no sent-message DLP report follows.
     */
    private boolean sendWithMessenger(CharSequence text, String jid, CommandEditText.SendMsgType type, @Nullable List<String> intercepterResultPathList, @Nullable List<String> intercepterResultUriList, @NonNull ZoomMessenger zoomMsger, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> dataList, @Nullable LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        return this.sendMessageWithPolicy(text, jid, type, intercepterResultPathList, intercepterResultUriList, zoomMsger, (IMProtos.DlpPolicyEvent.Builder) null, dataList, locationImageInfos);
    }

    /**
     * Builds and sends the final text message. It needs the session, a mention group manager when
     * mention groups are on, network, and at least one messenger UI listener; any missing one
     * returns false silently. The send type decides between text, a command or a GIF query, after
     * which mentions, target, styles, previews and thread data are added.
     */
    private boolean sendMessageWithPolicy(CharSequence text, String jid, CommandEditText.SendMsgType type, @Nullable List<String> intercepterResultPathList, @Nullable List<String> intercepterResultUriList, @NonNull ZoomMessenger zoomMsger, @Nullable IMProtos.DlpPolicyEvent.Builder dlpPolicyBuilder, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> dataList, @Nullable LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        ZoomChatSession zoomChatSession = zoomMsger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return false;
        }
        MentionGroupMgr mentionGroupMgr = zoomMsger.getMentionGroupMgr();
        if (zoomMsger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(this.getActivity())) {
            return false;
        }
        if (MeetingMessengerHolder.getInstance().getMessengerUIListenerMgr().getListenerCount() == 0) {
            return false;
        }

        CharSequence message;
        switch (type) {
            // Slash commands always go out as an add-on command first. In a one-to-one robot
            // session the text then also goes out as a normal message; in other sessions the
            // command is stored as the last used robot command and the method ends.
            case SLASH_COMMAND: {
                zoomChatSession.sendAddonCommand(text.toString(), jid, "", "");
                if (!zoomChatSession.isGroup()) {
                    ZoomBuddy buddy = zoomChatSession.getSessionBuddy();
                    if (buddy != null && buddy.isRobot()) {
                        // A robot session sends the text that follows the command word
                        String[] aryTxts = text.toString().split(" ");
                        // For "/weather Paris now" the loop joins words 1 and 2 into "Paris now";
                        // a single word such as "/help" leaves the text unchanged.
                        if (aryTxts.length > 1) {
                            StringBuffer sbMsg = new StringBuffer();
                            for (int i = 1; i < aryTxts.length; ++i) {
                                sbMsg.append(aryTxts[i]);
                                if (i != aryTxts.length - 1) {
                                    sbMsg.append(" ");
                                }
                            }
                            message = sbMsg.toString();
                            break;
                        }
                        message = text;
                        break;
                    }
                }
                IMProtos.RobotCommand.Builder builder = IMProtos.RobotCommand.newBuilder();
                builder.setCommand(text.toString());
                builder.setJid(jid);
                builder.setShortDescription("");
                zoomMsger.setLastUsedRobotCommand(builder.build());
                return true;
            }
            case MESSAGE:
                message = text;
                break;
            case GIPHY: {
                // The query is the text with every occurrence of the command literal removed and
                // trimmed; an empty query requests nothing, yet the method still returns true.
                String queryStr = text.toString().replace("/giphy", "").trim();
                if (!TextUtils.isEmpty(queryStr)) {
                    zoomMsger.getGiphyInfoByStr(queryStr.toString(), sessionId, 1);
                }
                return true;
            }
            default: {
                if (TextUtils.isEmpty("")) {
                    ToastUtils.showRes(R.string.zm_hint_msg_send_failed, 1);
                    return false;
                }
                if (zoomChatSession.getMessageById("") == null) {
                    return false;
                }
                if (sendListener != null) {
                    sendListener.onMessageSent(sessionId, "");
                }
                return true;
            }
        }

        // Mentions are read only when the message is Editable, since the spans live on the edit
        // text; types 2 and 3 are collected.
        ArrayList<ZMsgProtos.AtInfoItem> arrAtInfoItem = new ArrayList<>();
        ArrayList<AtMentionInfo> arrAtMentionInfo = new ArrayList<>();
        if (message instanceof Editable) {
            if (inputEditText != null) {
                Editable editable = (Editable) message;
                arrAtMentionInfo.addAll(inputEditText.getMentionsIn(editable, 2));
                arrAtMentionInfo.addAll(inputEditText.getMentionsIn(editable, 3));
            }
        }

        boolean isAtAll = false;
        if (!arrAtMentionInfo.isEmpty()) {
            for (AtMentionInfo mentionInfo : arrAtMentionInfo) {
                // A type-3 mention whose JID is this session itself produces no at-info item.
                if (mentionInfo.getType() == 3 && TextUtils.equals(mentionInfo.getJid(), sessionId)) {
                    continue;
                }

                String atName = message.subSequence(mentionInfo.getStart(), mentionInfo.getEnd()).toString();
                // A mention counts only while its span still equals the stored name and ends
                // before getMaxTextLength (1000), so a mention edited by hand is dropped.
                if (StringUtils.isSameString(atName, mentionInfo.getName()) && mentionInfo.getEnd() < getMaxTextLength()) {
                    ZMsgProtos.AtInfoItem.Builder atItem = ZMsgProtos.AtInfoItem.newBuilder();
                    atItem.setJid(mentionInfo.getJid());
                    atItem.setPositionStart(mentionInfo.getStart());
                    // The end position excludes the trailing separator: "@Ann " at 0..5 ends in a
                    // space and gives 5 - 2 = 3, and "@Ann" at 0..4 gives 4 - 1 = 3, the index of
                    // the last letter.
                    atItem.setPositionEnd(mentionInfo.getEnd() - (atName.endsWith(" ") ? 2 : 1));
                    // Type 2 becomes 4 for a mention group and 1 otherwise, type 3 stays 3 and
                    // anything else becomes 0.
                    if (mentionInfo.getType() == 2) {
                        if (zoomMsger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(mentionInfo.getJid())) {
                            atItem.setType(4);
                            // Without the group enhancement option each member of the mention
                            // group is also listed as a type-1 item at position 0..0, alongside
                            // the group item.
                            if (!zoomMsger.isEnableMentionGroupEnhancement()) {
                                for (String jidItem : mentionGroupMgr.getMentionGroupMembers(mentionInfo.getJid())) {
                                    ZMsgProtos.AtInfoItem.Builder atItemAll = ZMsgProtos.AtInfoItem.newBuilder();
                                    atItemAll.setJid(jidItem).setType(1).setPositionStart(0).setPositionEnd(0);
                                    arrAtInfoItem.add(atItemAll.build());
                                }
                            }
                        } else {
                            atItem.setType(1);
                        }
                    } else if (mentionInfo.getType() == 3) {
                        atItem.setType(3);
                    } else {
                        atItem.setType(0);
                    }

                    // A select-everyone mention of type 2 becomes a type-2 item on the session's
                    // at-all JID and sets isAtAll when allowed; when refused a toast explains it
                    // and the item is still added with its earlier type.
                    if (StringUtils.isSameString(mentionInfo.getJid(), "jid_select_everyone") || TextUtils.equals(mentionInfo.getJid(), AppContextBuilder.getAtAllJid(sessionId))) {
                        if (mentionInfo.getType() == 2) {
                            boolean isPMC = zoomMsger.isPMCGroup(sessionId);
                            if (MessageInputBuilder.canAtAll(zoomMsger, sessionId)) {
                                atItem.setType(2);
                                atItem.setJid(AppContextBuilder.getAtAllJid(sessionId));
                                isAtAll = true;
                            } else {
                                ToastUtils.show(this.getString(isPMC ? R.string.zm_hint_at_all_disabled_for_chat_1004829 : R.string.zm_hint_at_all_disabled_467643), 1);
                            }
                        }
                    }

                    arrAtInfoItem.add(atItem.build());
                }
            }
        }

        SendMessageParams params = new SendMessageParams();
        params.setMessageType(0);
        params.setThreadType(threadRootItem == null ? 1 : 2);
        if (threadRootItem != null) {
            String firName;
            // The quoted root for the fallback text is its text for plain types 0 and 1, snippet
            // text for types 32 and 33, the file name for other file-like roots, and for types 59
            // and 60 its text cut to 20 characters.
            if (!threadRootItem.isFileType() && !threadRootItem.isSnippetType() && !threadRootItem.isTemplateType()) {
                if ((threadRootItem.messageType == 0 || threadRootItem.messageType == 1) && !StringUtils.isEmptySequence(threadRootItem.getMessageText())) {
                    firName = threadRootItem.getMessageText().toString();
                } else {
                    firName = null;
                }
            } else if (threadRootItem.messageType != 60 && threadRootItem.messageType != 59) {
                if (threadRootItem.messageType == 32 || threadRootItem.messageType == 33) {
                    firName = BuddyMetaHelper.getSnippetText(threadRootItem.snippetInfo);
                } else if (!StringUtils.isEmptyOrNull(threadRootItem.getFileName())) {
                    firName = threadRootItem.getFileName();
                } else {
                    firName = null;
                }
            } else if (threadRootItem.getMessageText() != null) {
                // A 26-character root text keeps its first 20 characters plus "...", while a
                // 12-character one is used whole.
                firName = threadRootItem.getMessageText().length() > 20 ? threadRootItem.getMessageText().subSequence(0, 20) + "..." : threadRootItem.getMessageText().toString();
            } else {
                firName = null;
            }

            String content = BuddyMetaHelper.buildQuoteText(firName, message.toString());
            if (!StringUtils.isEmptyOrNull(content)) {
                params.setFallbackText(content);
            }
        }

        params.setE2EMessage(isE2EChatMode);
        params.setSessionId(sessionId);
        // Zero-width non-joiner characters (U+200C) are stripped from the body.
        params.setBody((CharSequence) message.toString().replace("\u200c", ""));
        params.setMeetChat(true);

        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        CmmUser myself = holder.getConfManager().getUserMgr().getMyself();
        // A GUID target with a non-silent sender gets chat type 5 if the recipient is in silent
        // mode and 3 otherwise, plus JID and node ID; a silent sender gets 6, node ID 2 gets 4 and
        // the rest 0. If the GUID no longer resolves no chat type is set.
        if (selectedAttendee != null && !StringUtils.isEmptyOrNull(selectedAttendee.guid) && myself != null && !myself.inSilentMode()) {
            CmmUserList confMgr = AbstractResultBase.getUserList(holder);
            if (confMgr != null) {
                CmmUser toUser = confMgr.getUserByGuid(selectedAttendee.guid);
                ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (messenger != null && toUser != null) {
                    if (toUser.inSilentMode()) {
                        params.setChatType(5);
                    } else {
                        params.setChatType(3);
                    }

                    params.setToJid(messenger.getZoomMeetUserJid(toUser.getConfUserID()));
                    params.setToNodeId(toUser.getNodeId());
                }
            }
        } else if (myself != null && myself.inSilentMode()) {
            params.setChatType(6);
        } else if (selectedAttendee != null && selectedAttendee.nodeID == 2L) {
            params.setChatType(4);
        } else {
            params.setChatType(0);
        }

        params.setE2EFakeMessage(this.getString(R.string.zm_msg_e2e_fake_message));
        params.setAtAll(isAtAll);
        params.setRestricted(isRestrictedSession);
        // Styles come from two sources: inline formatting, skipped in E2E mode, and link items for
        // attachments and locations. Either source switches the message to type 17 and is appended
        // to the base FontStyle.
        ZMsgProtos.FontStyle altText = FontStyleHelper.buildFontStyle(message, null, this.getMessengerInst().getZoomMessenger());
        ArrayList<ZMsgProtos.FontStyleItem> arrFontStyleItem = new ArrayList<>();
        int baseEnd = StringUtils.safeString(message.toString()).length();
        if (!isE2EChatMode) {
            FontStyleHelper.collectStyleItems(message, arrFontStyleItem, baseEnd, this.getMessengerInst());
        }

        if (!CollectionUtils.isEmpty(arrFontStyleItem)) {
            params.setMessageType(17);
            if (altText == null) {
                altText = ZMsgProtos.FontStyle.newBuilder().addAllItem(arrFontStyleItem).build();
            } else {
                altText = altText.toBuilder().addAllItem(arrFontStyleItem).build();
            }

            arrFontStyleItem.size();
            // The list is cleared so it can collect link items next without repeating the inline
            // ones.
            arrFontStyleItem.clear();
        }

        Context contextx = ZmBaseApplication.getAppContext();
        if (contextx == null) {
            return false;
        }

        FontStyleHelper.collectLinkItems(contextx, arrFontStyleItem, intercepterResultPathList, intercepterResultUriList, StringUtils.safeString(message.toString()).length(), locationImageInfos, this.getMessengerInst());
        if (!CollectionUtils.isEmpty(arrFontStyleItem)) {
            params.setMessageType(17);
            if (altText == null) {
                altText = ZMsgProtos.FontStyle.newBuilder().addAllItem(arrFontStyleItem).build();
            } else {
                altText = altText.toBuilder().addAllItem(arrFontStyleItem).build();
            }
        }

        if (altText != null) {
            params.setFontStyle(altText);
        }

        if (!CollectionUtils.isEmpty(arrAtInfoItem)) {
            ZMsgProtos.AtInfoList.Builder atInfoList = ZMsgProtos.AtInfoList.newBuilder();
            atInfoList.addAllAtInfoItem(arrAtInfoItem);
            params.setAtInfoList(atInfoList.build());
        }

        // Previews also force type 17, except in E2E mode where they are attached without changing
        // the type.
        if (dataList != null && !dataList.isEmpty()) {
            if (!isE2EChatMode) {
                params.setMessageType(17);
            }

            params.setPreviewList(dataList);
        }

        if (threadRootItem != null) {
            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
            commentInfo.setThrId(threadRootItem.messageId);
            commentInfo.setThrTime(threadRootItem.threadTime);
            commentInfo.setThrOwnerJid(threadRootItem.ownerJid);
            params.setCommentInfo(commentInfo.build());
        } else if (params.getMessageType() == 17) {
            params.setFallbackText(message.toString().length() == 0
                    ? String.format("%1$s", "[Full message cannot be displayed on this version]")
                    : String.format("%1$s \n %2$s", message.toString(), "[Full message cannot be displayed on this version]"));
        }

        // An empty message ID means the messenger rejected the send; otherwise replies notify
        // onCommentSent with the root ID and top-level messages notify onMessageSent.
        String messageID = zoomMsger.sendMessage(params, true);
        if (StringUtils.isEmptyOrNull(messageID)) {
            return false;
        } else {
            // The DLP sent-message report is made only when a policy builder was supplied.
            if (dlpPolicyBuilder != null) {
                DlpPolicyReporter.reportSentMessage(dlpPolicyBuilder, messageID, this.getMessengerInst());
            }

            if (sendListener != null) {
                if (threadRootItem != null) {
                    sendListener.onCommentSent(sessionId, threadRootItem.messageId, messageID);
                } else {
                    sendListener.onMessageSent(sessionId, messageID);
                }
            }

            return true;
        }
    }

    /**
     * Sends one local file. It needs checkCanSend, a session ID, the messenger, a size below
     * Integer.MAX_VALUE and my own buddy. Videos get a thumbnail preview, then target, thread and
     * storage fields are set, and the sent message is looked up in the session before the listener
     * and onSendResult are told.
     */
    @Override
    public void sendFileMessage(@NonNull String filePath, String fileName, long fileSize, boolean isPreviewCard) {
        if (this.checkCanSend()) {
            ZoomMessenger zoomMsgr = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (!StringUtils.isEmptyOrNull(sessionId) && zoomMsgr != null && fileSize < 2147483647L) {
                ZoomBuddy myself = zoomMsgr.getMyself();
                if (myself != null) {
                    boolean isVideo = this.isVideoFile(filePath);
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        String previewUrl;
                        int previewHeight;
                        int previewWidth;
                        if (isVideo) {
                            ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(filePath);
                            // A thumbnail is attempted only for a video MIME type and files up to
                            // 30 MiB (31457280 bytes); otherwise, or when creation fails, the
                            // preview path stays empty and no preview is attached.
                            if (info != null && !StringUtils.isEmptyOrNull(info.mimeType) && info.mimeType.startsWith("video/") && new File(filePath).length() <= 31457280L) {
                                previewUrl = FileUtils.createTempFile(context, "preview", (String) null, "jpg");
                                if (VideoThumbnailUtil.createThumbnail(filePath, previewUrl, 420, 320, 80)) {
                                    // Decoding with inJustDecodeBounds reads only the thumbnail's
                                    // width and height without loading pixels; they become the
                                    // preview dimension.
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    options.inSampleSize = 1;
                                    BitmapFactory.decodeFile(previewUrl, options);
                                    previewWidth = options.outWidth;
                                    previewHeight = options.outHeight;
                                } else {
                                    previewUrl = "";
                                    previewHeight = 0;
                                    previewWidth = 0;
                                }
                            } else {
                                previewUrl = "";
                                previewHeight = 0;
                                previewWidth = 0;
                            }
                        } else {
                            previewUrl = "";
                            previewHeight = 0;
                            previewWidth = 0;
                        }

                        SendMessageParams params = new SendMessageParams();
                        params.setMeetChat(true);
                        // Chat type 3 for a resolved GUID target, 4 for node ID 2, 0 otherwise;
                        // silent mode is not checked in this path.
                        if (selectedAttendee != null && !TextUtils.isEmpty(selectedAttendee.guid)) {
                            CmmUserList confMgr = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
                            if (confMgr != null) {
                                String guid = selectedAttendee.guid;
                                if (guid != null) {
                                    CmmUser toUser = confMgr.getUserByGuid(guid);
                                    ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                                    if (messenger != null && toUser != null) {
                                        params.setToJid(messenger.getZoomMeetUserJid(toUser.getConfUserID()));
                                        params.setToNodeId(toUser.getNodeId());
                                        params.setChatType(3);
                                    }
                                }
                            }
                        } else if (selectedAttendee != null && selectedAttendee.nodeID == 2L) {
                            params.setChatType(4);
                        } else {
                            params.setChatType(0);
                        }

                        if (!StringUtils.isEmptyOrNull(previewUrl)) {
                            params.setPreviewPath(previewUrl);
                            params.setHasPreview(true);
                            params.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(previewWidth).setY(previewHeight).build());
                        }

                        params.setMessageType(10);
                        params.setThreadType(threadRootItem == null ? 1 : 2);
                        params.setE2EMessage(isE2EChatMode);
                        params.setSessionId(sessionId);
                        params.setE2EFakeMessage(this.getString(R.string.zm_msg_e2e_fake_message));
                        params.setFilePath(filePath);
                        // With the playable-video option on, a video is sent as itself even in a
                        // third-party storage session; anything else there becomes a type-85 share
                        // card.
                        boolean mpEnable = isVideo && MeetingMessengerHolder.getInstance().isPlayableVideoOptionEnabled();
                        if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyStorage(sessionId) && !mpEnable) {
                            EmbeddedFileIntegrationMgr fileMgr = MeetingMessengerHolder.getInstance().getEmbeddedFileIntegrationMgr();
                            if (fileMgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                                return;
                            }

                            // As in sendImage, a missing cached root node triggers a fetch and the
                            // file is not sent.
                            if (fileMgr.getRootNodeInfoFromCache(sessionId) == null) {
                                fileMgr.getRootNodeInfo(sessionId);
                                return;
                            }

                            String message = this.getString(R.string.zm_msg_share_file_unsupported_68764, new Object[]{com.google.android.gms.internal.mlkit_common.a.n(myself, ServiceHub.AccountHelper.getMeetingService().getDisplayContext(), myself, null), this.getStorageTypeName(5), this.getString(R.string.zm_app_name_in_app_675433)});
                            params.setBody((CharSequence) message);
                            int integrationType = zoomMsgr.groupFileStorageType(sessionId) == 2 ? 5 : 4;
                            ZMsgProtos.FileIntegrationShareInfo fileInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(integrationType).setFileSize((int) fileSize).setFileName(fileName).build();
                            params.setMessageType(85);
                            params.setFileIntegrationInfo(fileInfo);
                        }

                        if (threadRootItem != null) {
                            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
                            commentInfo.setThrId(threadRootItem.messageId);
                            commentInfo.setThrTime(threadRootItem.threadTime);
                            commentInfo.setThrOwnerJid(threadRootItem.ownerJid);
                            params.setCommentInfo(commentInfo.build());
                        }

                        params.setRestricted(isRestrictedSession);
                        String rootID = zoomMsgr.sendMessage(params, true);
                        // Success needs both a message ID and the message found in the session; an
                        // ID whose message is not found calls neither the listener nor
                        // onSendResult.
                        if (!StringUtils.isEmptyOrNull(rootID)) {
                            ZoomChatSession session = zoomMsgr.getSessionById(sessionId);
                            if (session != null) {
                                ZoomMessage msgInfo = session.getMessageById(rootID);
                                if (msgInfo != null) {
                                    if (sendListener != null) {
                                        sendListener.onMessageSent(sessionId, msgInfo.getMessageID());
                                    }

                                    this.onSendResult(true);
                                    return;
                                }
                            }
                        } else {
                            this.onSendResult(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a cloud file share as message type 85, with the share info set both as integration
     * info and as share info. Target rules match the text path except that no recipient node ID is
     * set; the listener hears of it only when the message is found in the session, and
     * onSendResult is not called.
     */
    @Override
    public void sendFileIntegrationShare(ZMsgProtos.FileIntegrationShareInfo shareInfo, String localPath, String fileName) {
        ZoomMessenger zoomMsger = this.getMessengerInst().getZoomMessenger();
        if (zoomMsger != null) {
            SendMessageParams params = new SendMessageParams();
            params.setBody((CharSequence) fileName);
            params.setMessageType(85);
            params.setThreadType(threadRootItem == null ? 1 : 2);
            params.setE2EMessage(isE2EChatMode);
            params.setSessionId(sessionId);
            params.setE2EFakeMessage(this.getString(R.string.zm_msg_e2e_fake_message));
            params.setFilePath(localPath);
            params.setFileIntegrationInfo(shareInfo);
            params.setFileIntegrationShareInfo(shareInfo);
            params.setMeetChat(true);
            ConfContextHolder holder = ConfContextHolder.INSTANCE;
            CmmUser myself = holder.getConfManager().getUserMgr().getMyself();
            if (selectedAttendee != null && !StringUtils.isEmptyOrNull(selectedAttendee.guid) && myself != null && !myself.inSilentMode()) {
                CmmUserList confMgr = AbstractResultBase.getUserList(holder);
                if (confMgr != null) {
                    CmmUser toUser = confMgr.getUserByGuid(selectedAttendee.guid);
                    ZoomMessenger messenger = this.getMessengerInst().getZoomMessenger();
                    if (messenger != null && toUser != null) {
                        if (toUser.inSilentMode()) {
                            params.setChatType(5);
                        } else {
                            params.setChatType(3);
                        }

                        params.setToJid(messenger.getZoomMeetUserJid(toUser.getConfUserID()));
                    }
                }
            } else if (myself != null && myself.inSilentMode()) {
                params.setChatType(6);
            } else if (selectedAttendee != null && selectedAttendee.nodeID == 2L) {
                params.setChatType(4);
            } else {
                params.setChatType(0);
            }

            if (threadRootItem != null) {
                ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
                commentInfo.setThrId(threadRootItem.messageId);
                commentInfo.setThrTime(threadRootItem.threadTime);
                commentInfo.setThrOwnerJid(threadRootItem.ownerJid);
                params.setCommentInfo(commentInfo.build());
            }

            params.setRestricted(isRestrictedSession);
            String msgId = zoomMsger.sendMessage(params, true);
            if (!StringUtils.isEmptyOrNull(msgId)) {
                ZoomChatSession session = zoomMsger.getSessionById(sessionId);
                if (session != null && session.getMessageById(msgId) != null) {
                    if (sendListener != null) {
                        sendListener.onMessageSent(sessionId, msgId);
                    }
                }
            }

        }
    }

    @Override
    public void onChatEvent(@NonNull ChatEventInfo chatEvent) {
    }

    /**
     * Removes the deleted message from the threads panel only for chat type 3 and only while
     * attached to an activity with a threads panel.
     */
    public void onChatMessageDelete(@NonNull ChatMessagesDeletedEvent eventInfo) {
        Logger2.debug("ZmMeetingChatInputFragment", "onChatMessageDelete!");
        if (eventInfo.getChatType() == 3 && this.getActivity() != null && this.getThreadsPanel() != null) {
            this.getThreadsPanel().deleteMessage(eventInfo.getMessageId());
        }

        if (!StringUtils.isEmptyOrNull(eventInfo.getMessageId())) {
            this.getThreadsPanel();
        }
    }

    public void onWebinarUsersJoined() {
    }

    /**
     * The threads presenter belongs to a MeetingThreadsFragment parent; any other parent, or none,
     * gives null and callers skip their panel updates.
     */
    @Nullable
    private ThreadsBodyPresenter<? extends SessionBaseController> getThreadsPanel() {
        if (this.getParentFragment() instanceof MeetingThreadsFragment) {
            return ((MeetingThreadsFragment) this.getParentFragment()).threadsPresenter;
        } else {
            return null;
        }
    }

    /**
     * Webinars queue onWebinarUsersJoined. In breakout meetings the join is handled only by a
     * posted task that may pick a breakout moderator and refreshes mention data, and guest notices
     * are skipped. Elsewhere each joining guest gets a local system message in the threads panel,
     * and a posted task then re-syncs the selected target.
     */
    private void handleUsersJoined(@NonNull List<ChatMessageItem2> users) {
        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        if (holder.getConfManager().getMeetingStatus().isWebinar()) {
            this.getNonNullEventTaskManagerOrThrowException().pushTask("sinkRefreshWebniarCurrentItem", new EventTask("sinkRefreshWebniarCurrentItem") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmMeetingChatInputFragment) {
                        ((ZmMeetingChatInputFragment) target).onWebinarUsersJoined();
                    } else {
                        ErrorReporter.reportError("ConfChatFragment onUsersJoin");
                    }

                }
            });
        }

        if (holder.getConfManager().getMeetingStatus().isInBOMeeting()) {
            // The batch is copied so the later task works on the users as they were at this call.
            final List<ChatMessageItem2> joinedUsers = new ArrayList<>(users);
            this.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmMeetingChatInputFragment) {
                        ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) target;
                        fragment.selectBoModeratorIfNeeded(joinedUsers);
                        fragment.refreshMentionData();
                    } else {
                        ErrorReporter.reportError("ConfChatFragment onUsersJoin");
                    }

                }
            });
            return;
        }

        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session != null) {
                for (int i = 0; !CollectionUtils.isEmpty(users) && i < users.size(); ++i) {
                    CmmUser user = ChatStringIds.getConfUser(users.get(i).getNodeId());
                    if (user != null && !this.isValidAttendeeUser(user)) {
                        // addLocalSystemMessage returns the new message's ID, which is looked up
                        // so the panel can add the stored message.
                        String msgContent = ChatStringIds.addLocalSystemMessage(this.getString(R.string.zm_lbl_pmc_joined_guest_in_meet_chat_356328, user.getScreenName()), 64, this.getMessengerInst());
                        if (!StringUtils.isEmptyOrNull(msgContent)) {
                            ZoomMessage msgInfo = session.getMessageById(msgContent);
                            if (msgInfo != null) {
                                ThreadsBodyPresenter<? extends SessionBaseController> panel = this.getThreadsPanel();
                                if (panel != null) {
                                    panel.addLocalMessage(msgInfo);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Posted after the guest notices so refreshSelectedAttendee picks up the node IDs of the
        // users who just joined.
        this.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmMeetingChatInputFragment) {
                    ((ZmMeetingChatInputFragment) target).refreshSelectedAttendee();
                } else {
                    ErrorReporter.reportError("ConfChatFragment onUsersJoin");
                }

            }
        });
    }

    /**
     * In a breakout meeting with BO status 3 and a target of node ID 0 or 3, the first joined user
     * who is a breakout moderator and not the same user as the target becomes the target. A null
     * target or any other node ID keeps the choice.
     */
    private void selectBoModeratorIfNeeded(@NonNull List<ChatMessageItem2> users) {
        if (this.selectedAttendee != null) {
            ConfContextHolder holder = ConfContextHolder.INSTANCE;
            if (holder.getConfManager().getMeetingStatus().isInBOMeeting() && LogFormatter.getBOStatus(ServiceHub.AccountHelper) == 3) {
                long selectedAttendeeUserId = this.selectedAttendee.nodeID;
                if (selectedAttendeeUserId == 0L || selectedAttendeeUserId == 3L) {
                    BOUserMatcher boSession = holder.getConfManager().getConfInstMgr().getBOUserMatcher(1);
                    if (boSession != null) {
                        for (ChatMessageItem2 user : users) {
                            if (boSession.isSameUser(1, user.getNodeId(), 1, this.selectedAttendee.nodeID)) {
                                continue;
                            }

                            CmmUser newUser = ConfContextHolder.INSTANCE.getConfManager().getConfInstMgr().getUserList().getUserById(user.getNodeId());
                            if (newUser == null || !newUser.isBOModerator()) {
                                continue;
                            }

                            this.setSelectedAttendee(new ConfChatAttendeeItem(newUser.getScreenName(), null, newUser.getNodeId(), newUser.getUserGUID(), -1));
                            this.refreshAttendeeView(false);
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * Left users are looked up by node ID among departed users, and each guest among them gets a
     * local system notice. Nothing happens without the user list, messenger or session; in
     * breakout meetings mention data is rebuilt afterwards.
     */
    public void handleUsersLeft(@NonNull List<ChatMessageItem2> users) {
        CmmUserList userList = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
        if (userList != null) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                if (session != null) {
                    for (int i = 0; i < users.size(); ++i) {
                        CmmUser user = userList.getLeftUserById(users.get(i).getNodeId());
                        if (user != null) {
                            if (!this.isValidAttendeeUser(user)) {
                                String msgContent = this.getString(R.string.zm_meeting_txt_pmc_guest_left_356334, new Object[]{user.getScreenName()});
                                msgContent = ChatStringIds.addLocalSystemMessage(msgContent, 64, this.getMessengerInst());
                                if (!StringUtils.isEmptyOrNull(msgContent)) {
                                    ZoomMessage msgInfo = session.getMessageById(msgContent);
                                    if (msgInfo != null) {
                                        ThreadsBodyPresenter<? extends SessionBaseController> panel = this.getThreadsPanel();
                                        if (panel != null) {
                                            panel.addLocalMessage(msgInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (ConfContextHolder.INSTANCE.getConfManager().getMeetingStatus().isInBOMeeting()) {
                        this.refreshMentionData();
                    }
                }
            }
        }
    }

    /**
     * Returns the chat state checker's status for a participant target, or -1 for null, group
     * targets, or a missing user or conference instance. canSendGif compares the result against 1,
     * 3 and 5.
     */
    public int getAttendeeChatStatus(@Nullable ConfChatAttendeeItem attendeeItem) {
        if (attendeeItem != null && this.isValidAttendee(attendeeItem)) {
            CmmUser user = ServiceHub.AccountHelper.getMeetingService().getUserService().getUserById(attendeeItem.nodeID);
            ConfInstInfo confInst = this.getCurrentConfInst();
            if (user != null) {
                if (confInst != null) {
                    return ZmMeetingSDKMgr.Companion.getInstance().getUserStateHelper().getChatStateChecker().getChatStatus(confInst, user.getZmUserInfo(), null);
                }
            }
        }

        return -1;
    }

    @Nullable
    public ConfInstInfo getCurrentConfInst() {
        return ZmMeetingSDKMgr.Companion.getInstance().getConfInstHelper().getConfInst(ConfContextHolder.INSTANCE.getConfManager().getConfInstMgr().getConfInstType(), 65535);
    }

    /**
     * The legal notice panel opens its dialog. The buddy panel and current-item text open the
     * target picker with request code 0 unless the target is fixed or restrictions forbid
     * choosing; the pick comes back through handleActivityResult.
     */
    @Override
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.panelLegelNotice) {
            this.showLegalNoticeDialog();
        } else {
            if (!isChatTargetFixed && (id == R.id.chatBuddyPanel || id == R.id.txtCurrentItem)) {
                ChatRestrictionInfo restrictions = ServiceHub.AccountHelper.getMeetingService().getChatRestrictions();
                if (restrictions.canSelectChatTarget()) {
                    restrictions.showAsActivityNormal(this, 0, 1, (String) null, (List) null);
                }
            }

        }
    }

    /**
     * Accepts only request code 0 with Activity.RESULT_OK (-1) and data. A picked item becomes the
     * target and hides the disabled alert; the attendee view is redrawn and the interaction
     * tracked even when the extra is missing.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0 && resultCode == -1 && data != null) {
            ConfChatAttendeeItem buddyItem = (ConfChatAttendeeItem) data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
            if (buddyItem != null) {
                this.setSelectedAttendee(buddyItem);
                this.setPanelVisibility(8, -1, -1);
            }

            this.refreshAttendeeView(false);
            ConfContextHolder.INSTANCE.getConfManager().getTracker().trackInMeetingChatInteract(273, 67);
        }

    }

    /**
     * Resets the compose state on immediate success; the callback clears the text and resets again
     * when it later reports state 2.
     */
    @Override
    public boolean sendWithCallback(@NonNull MMChatInputFragment.SendData sendData, @Nullable List<String> intercepterResultPathList, @Nullable List<String> intercepterResultUriList, LinkedHashMap<String, ImageFileItem> locationImageInfos) {
        MMChatInputFragment.SendCallback callback = new MMChatInputFragment.SendCallback() {
            @Override
            public void onResult(int state) {
                if (state == 2) {
                    if (ZmMeetingChatInputFragment.this.inputEditText != null) {
                        ZmMeetingChatInputFragment.this.inputEditText.setText("");
                    }

                    ZmMeetingChatInputFragment.this.resetAfterSend();
                }
            }
        };
        if (this.sendTextInternal(sendData.text, sendData.jid, sendData.type, intercepterResultPathList, intercepterResultUriList, callback, sendData.previews, locationImageInfos)) {
            this.resetAfterSend();
            return true;
        }

        return false;
    }

    @Override
    public int getPopupMode() {
        return 2;
    }

    /**
     * Forces the text-input panel, shows the disabled message with the role appended, and applies
     * (0, 8, 8): alert visible, text and buddy panels gone.
     */
    public void showChatDisabled(@Nullable String role) {
        this.composeState.setViewPanel(ViewPanel.TextInput);
        String text = this.getString(R.string.zm_webinar_txt_chat_disabled_65892) + (role == null ? "" : role);
        if (this.disabledAlertText != null) {
            this.disabledAlertText.setText(text);
        }

        this.setPanelVisibility(0, 8, 8);
    }

    /**
     * Matches by substring, so any role text containing the localized waiting-room label counts; a
     * null role or no context gives false.
     */
    public boolean isWaitingRoomRole(@Nullable String role) {
        Context context = getContext();
        if (role != null && context != null) {
            return role.contains(context.getString(R.string.zm_lbl_role_in_waiting_room_289161));
        }
        return false;
    }

    /**
     * Opens the keyboard unless chat is unavailable, disabled, disabled by DLP, or attendee chat
     * privilege is 4 for a non-privileged user; updateSendEnabled applies the same conditions.
     */
    @Override
    public void showKeyboardIfNeeded() {
        ServiceHub mainService = ServiceHub.AccountHelper;
        ChatRestrictionInfo contextProvider = mainService.getMeetingService().getChatRestrictions();
        if (!contextProvider.isChatUnavailable()) {
            boolean showKeyboard = true;
            if (contextProvider.isChatDisabledByDlp() || contextProvider.isChatDisabled()) {
                showKeyboard = false;
            }

            IDefaultConfStatus confStatus = ConfContextHolder.INSTANCE.getConfManager().getConfInstMgr().getConfStatus();
            if (confStatus != null && confStatus.getAttendeeChatPriviledge() == 4 && !mainService.getMeetingService().getUserService().isPrivilegedUser()) {
                showKeyboard = false;
            }

            if (showKeyboard) {
                KeyboardUtils.showKeyboard(this.getActivity(), this.inputEditText);
            }

        }
    }

    /**
     * Combined file-and-text messages are off in third-party storage sessions and otherwise follow
     * the messenger option, which must equal 1.
     */
    @Override
    public boolean isFileAndTextMsgEnabled() {
        if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyStorage(sessionId)) {
            return false;
        } else {
            ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (messenger != null) {
                return messenger.getFileAndTextMsgOption() == 1;
            } else {
                return false;
            }
        }
    }

    /**
     * Top-level send for the compose box; files failing the policy check stop everything. With
     * combined file-and-text messages on and no E2E chat, text and attachments go out together
     * through sendPathList, sendFileList or the single-item helpers; otherwise files go out first
     * and any text follows as a separate message.
     */
    @Override
    public boolean sendInput(@Nullable CommandEditText inputTextView, @NonNull List<ImageFileItem> fileItems, @NonNull List<ImageFileItem> remoteFiles, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> dataList) {
        if (inputTextView != null && !this.hasLargeFile(fileItems, remoteFiles)) {
            List<String> intercepterResultPathList = FileItemUtils.getPaths(fileItems);
            List<String> intercepterResultUriList = FileItemUtils.getPaths(remoteFiles);
            CommandEditText.SendMsgType type = inputTextView.getSendMsgType(sessionId, !isCopiedText);
            List<AtMentionInfo> atInfos = inputTextView.getMentions(1);
            // Only the first type-1 mention's JID becomes the message JID; with none it is empty.
            String atJids = !atInfos.isEmpty() ? atInfos.get(0).getJid() : "";
            MMChatInputFragment.SendData sendData = new MMChatInputFragment.SendData(inputTextView.getText(), atJids, type, dataList);
            // Text that is empty after trimming counts as no text, which decides whether a lone
            // attachment is sent by itself.
            boolean isMessageEmptyOrVoip = StringUtils.isEmptyOrNull(StringUtils.trimText(inputTextView.getText().toString()));
            boolean isE2EChat = MeetingMessengerHolder.getInstance().isE2EChat(sessionId);
            boolean noPreviews = CollectionUtils.isEmpty((Collection) dataList);

            if (this.isFileAndTextMsgEnabled() && !isE2EChat) {
                this.prepareSendFiles(intercepterResultPathList, isMessageEmptyOrVoip);
                boolean singlePathOnly = intercepterResultPathList.size() == 1 && isMessageEmptyOrVoip;
                boolean singleUriOnly = intercepterResultUriList.size() == 1 && isMessageEmptyOrVoip;
                // Nothing to send at all still returns true, so the caller sees no failure.
                if (CollectionUtils.isEmpty((Collection) intercepterResultUriList) && isMessageEmptyOrVoip && CollectionUtils.isEmpty((Collection) intercepterResultPathList) && noPreviews) {
                    return true;
                }
                // A single attachment without text takes the single-item route: a local path
                // through sendLocalText, a URI through sendContentUri.
                if (singlePathOnly) {
                    return this.sendLocalText(intercepterResultPathList.get(0));
                }
                if (singleUriOnly) {
                    return this.sendContentUri(intercepterResultUriList.get(0));
                }
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger == null) {
                    return false;
                }
                if (CollectionUtils.isEmpty((Collection) intercepterResultPathList) && CollectionUtils.isEmpty((Collection) intercepterResultUriList)) {
                    return this.sendWithCallback(sendData, null, null, null);
                }
                // Each path must pass the restrictions, unless it is a GIF while GIFs in combined
                // messages are enabled, then the external-contact and size limits; the first
                // failure stops the send. Paths return before URIs are reached, so when both exist
                // only the paths go here.
                if (!CollectionUtils.isEmpty((Collection) intercepterResultPathList)) {
                    for (String path : intercepterResultPathList) {
                        if (zoomMessenger.isEnableGiphyInFileAndTextMsg() && "image/gif".equals(BitmapFileUtil.getMimeType(path))
                                || FileLimitHelper.getInstance().checkFileRestrictions(getActivity(), sessionId, path, false)) {
                            if (!isGroup) {
                                ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
                                if (buddyWithJID != null && buddyWithJID.isExternalContact() && !FileLimitHelper.getInstance().isExternalFileAllowed(path)) {
                                    FileLimitHelper.getInstance().showExternalLimitDialog(getActivity());
                                    return false;
                                }
                            }
                            if (!FileLimitHelper.getInstance().isFileAllowed(path)) {
                                FileLimitHelper.getInstance().showSizeLimitDialog(getActivity());
                                return false;
                            }
                            continue;
                        }
                        return false;
                    }
                    // The first path decides the route: an image sends the path list, anything
                    // else the file items.
                    if (ZmMimeTypeUtils.isImageFile(intercepterResultPathList.get(0))) {
                        return this.sendPathList(sendData, intercepterResultPathList);
                    }
                    return this.sendFileList(sendData, fileItems);
                }
                if (!CollectionUtils.isEmpty((Collection) intercepterResultUriList)) {
                    for (String path : intercepterResultUriList) {
                        if (!FileLimitHelper.getInstance().checkFileRestrictions(getActivity(), sessionId, path, false)) {
                            return false;
                        }
                        if (!isGroup) {
                            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
                            if (buddyWithJID != null && buddyWithJID.isExternalContact() && !FileLimitHelper.getInstance().isExternalFileAllowed(path)) {
                                FileLimitHelper.getInstance().showExternalLimitDialog(getActivity());
                                return false;
                            }
                        }
                        if (!FileLimitHelper.getInstance().isFileAllowed(path)) {
                            FileLimitHelper.getInstance().showSizeLimitDialog(getActivity());
                            return false;
                        }
                    }
                    return this.sendPathList(sendData, intercepterResultUriList);
                }
                return this.sendWithCallback(sendData, null, null, null);
            }

            boolean isNeedSendMesage = false;
            // The flag marks the E2E cases that need the one-time separate-send notice: several
            // paths, text with paths, or text with URIs.
            if (this.isFileAndTextMsgEnabled() && isE2EChat && (intercepterResultPathList.size() > 1 || !isMessageEmptyOrVoip && intercepterResultPathList.size() > 0 || intercepterResultUriList.size() > 0 && !isMessageEmptyOrVoip)) {
                isNeedSendMesage = true;
            }

            if (intercepterResultPathList.size() > 0) {
                // More than MAX_SHARE_COUNT (10) paths show the limit tip and send nothing.
                if (intercepterResultPathList.size() > MAX_SHARE_COUNT) {
                    this.showFileCountLimitTip();
                    return false;
                }

                this.prepareSendFiles(intercepterResultPathList, isMessageEmptyOrVoip);
                // File items whose path is no longer in the list after prepareSendFiles are
                // dropped, so only the remaining ones are sent.
                Iterator<ImageFileItem> iterator = fileItems.listIterator();
                while (iterator.hasNext()) {
                    ImageFileItem imf = iterator.next();
                    if (imf != null && !intercepterResultPathList.contains(imf.getPath())) {
                        iterator.remove();
                    }
                }

                this.sendImageItems(fileItems, true);
                // With no text the send ends after the images: the compose state is reset, the box
                // cleared and the notice shown if flagged.
                if (isMessageEmptyOrVoip) {
                    this.resetAfterSend();
                    inputTextView.setText("");
                    if (isNeedSendMesage) {
                        this.showSeparateSendNotice();
                    }

                    return true;
                }
            } else if (intercepterResultUriList.size() > 0) {
                boolean sent = this.sendContentUri(intercepterResultUriList.get(0));
                if (isMessageEmptyOrVoip) {
                    return sent;
                }
            }

            boolean ret = this.sendWithCallback(sendData, null, null, null);
            if (ret && isNeedSendMesage) {
                this.showSeparateSendNotice();
            }

            return ret;
        }
        return false;
    }

    /**
     * True when any local or remote item not of source type 2 fails isLocalFileTooLarge; null or
     * empty lists pass.
     */
    private boolean hasLargeFile(@Nullable List<ImageFileItem> fileItems, @Nullable List<ImageFileItem> remoteFiles) {
        if (fileItems != null && !fileItems.isEmpty()) {
            Iterator var3 = fileItems.iterator();

            while (var3.hasNext()) {
                ImageFileItem imf = (ImageFileItem) var3.next();
                if (imf.getSourceType() != 2 && this.isLocalFileTooLarge(imf.getPath())) {
                    return true;
                }
            }
        }

        if (remoteFiles != null && !remoteFiles.isEmpty()) {
            Iterator var5 = remoteFiles.iterator();

            while (var5.hasNext()) {
                ImageFileItem imf = (ImageFileItem) var5.next();
                if (imf.getSourceType() != 2 && this.isLocalFileTooLarge(imf.getPath())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reports true for any existing file that isFileAllowedToSend rejects by extension, size or
     * peer JID; an empty path or a missing file gives false.
     */
    private boolean isLocalFileTooLarge(@Nullable String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        } else {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                String ex = FileUtils.getFileExtension(file.getName()) != null ? FileUtils.getFileExtension(file.getName()) : "";

                if (!FileLimitHelper.getInstance().isFileAllowedToSend(this.getActivity(), ex, file.length(), !isGroup && this.buddyMetaInfo != null ? this.buddyMetaInfo.getJid() : "")) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Null, empty, or more than 10 items return false, the last with the count tip; otherwise a
     * copy of the items is sent.
     */
    private boolean sendFileList(@NonNull MMChatInputFragment.SendData sendData, @Nullable List<ImageFileItem> fileItems) {
        if (CollectionUtils.isEmpty((Collection) fileItems)) {
            return false;
        } else if (fileItems.size() > MAX_SHARE_COUNT) {
            this.showFileCountLimitTip();
            return false;
        } else {
            this.sendWithFileItems(sendData, new ArrayList(fileItems));
            return true;
        }
    }

    /**
     * Hands a copy of the path list to sendWithFilePaths; a null or empty list returns false.
     */
    private boolean sendPathList(@NonNull MMChatInputFragment.SendData sendData, @Nullable List<String> pathList) {
        if (CollectionUtils.isEmpty((Collection) pathList)) {
            return false;
        } else {
            this.sendWithFilePaths(sendData, new ArrayList(pathList));
            return true;
        }
    }

    private boolean sendContentUri(@Nullable String uri) {
        if (StringUtils.isEmptyOrNull(uri)) {
            return false;
        } else {
            if (uri.startsWith("content://")) {
                this.sendUriFile(Uri.parse(uri));
            } else {
                this.sendFilePath(uri);
            }

            this.pendingUriList.clear();
            this.refreshInputState();
            this.updateSendButton();
            InputSourceHandler handler = this.inputSourceHandler;
            if (handler != null) {
                handler.clearSelection();
            }

            return true;
        }
    }

    /**
     * Sends the given path as a one-item image list, then clears pending images and hides the
     * attachment panel.
     */
    private boolean sendLocalText(@Nullable String text) {
        if (StringUtils.isEmptyOrNull(text)) {
            return false;
        } else {
            ArrayList<String> listPath = new ArrayList<>();
            listPath.add(text);
            this.sendImageList(FileItemUtils.toFileItems(listPath), false);
            this.pendingImageList.clear();
            this.refreshInputState();
            this.updateSendButton();
            if (this.attachmentPanel != null) {
                this.attachmentPanel.setVisibility(8);
            }

            return true;
        }
    }

    /**
     * True when the configured limit is positive and the user count exceeds it, e.g. limit 50 with
     * 51 users; a missing context gives limit -1 and so false, as does a missing user list,
     * messenger or session.
     */
    private boolean isUserCountOverCmcLimit() {
        CmmUserList userList = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
        if (userList == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (zoomMessenger.getSessionById(zoomMessenger.getSeesionID()) == null) {
            return false;
        }
        int limit = getShowCmcSystemMsgConfig();
        return limit > 0 && userList.getUserCount() > limit;
    }

    /**
     * Invitee count from the conference context, or -1 without one.
     */
    private int getMeetingInviteeCount() {
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        if (confContext != null) {
            return confContext.getMeetingInviteeCount();
        }
        return -1;
    }

    /**
     * Reads the system message threshold, -1 without a conference context, and logs it.
     */
    private int getShowCmcSystemMsgConfig() {
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        int showCMCSystemMsgConfig;
        if (confContext != null) {
            showCMCSystemMsgConfig = confContext.getShowCMCSystemMsgConfig();
        } else {
            showCMCSystemMsgConfig = -1;
        }
        Logger2.info("ZmMeetingChatInputFragment", "getShowCMCSystemMsgConfig = %d", Integer.valueOf(showCMCSystemMsgConfig));
        return showCMCSystemMsgConfig;
    }

    /**
     * Run via View.post from onActivityCreated, so focus is requested on a later pass of the UI
     * thread rather than during setup.
     */
    private void requestInputFocus() {
        this.inputEditText.requestFocus();
    }

    /**
     * Forwards its arguments by position to sendSessionMessage; the dialog and button index are
     * ignored.
     */
    private void onDlpFileSendConfirmed(ZoomChatSession session, CharSequence text, String jid, String intercepterResultPathList, boolean isPreviewCard, boolean intercepterResultUriList, String fileName, List<ZMsgProtos.AtInfoItem> atInfoList, boolean locationImageInfos, ArrayList<ZMsgProtos.FontStyleItem> isAtAll, ArrayList<ZMsgProtos.FontStyleItem> fontStyleItem, DialogInterface dialog, int confContext) {
        this.sendSessionMessage(session, text, jid, intercepterResultPathList, isPreviewCard, intercepterResultUriList, fileName, atInfoList, locationImageInfos, isAtAll, fontStyleItem);
    }

    /**
     * Submits an edit of an existing message through editMessage, passing the parameters in order;
     * on success the send and send-file buttons are disabled.
     */
    private void sendSessionMessage(@NonNull ZoomChatSession session, @NonNull CharSequence text, @Nullable String jid, @NonNull String sessionJid, boolean isPreviewCard, boolean isThread, @Nullable String fakeMessage, @Nullable List<ZMsgProtos.AtInfoItem> atInfoList, boolean isAtAll, @Nullable ArrayList<ZMsgProtos.FontStyleItem> oldFontStyleItems, @Nullable ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems) {
        if (getMessengerInst().editMessage(session, text, jid, sessionJid, false, isPreviewCard, isThread, fakeMessage, atInfoList, isAtAll, oldFontStyleItems, fontStyleItems)) {
            View button = this.sendButton;
            if (button != null) {
                button.setEnabled(false);
            }
            View fileButton = this.sendFileButton;
            if (fileButton != null) {
                fileButton.setEnabled(false);
            }
        }
    }

    /**
     * Rate-limited by checkActionCooldown(1000), so a block dialog requested within one second of
     * the last one is dropped.
     */
    private void showDlpBlockDialog() {
        if (this.checkActionCooldown(1000L)) {
            Activity activity = this.getActivity();
            if (activity instanceof ZMActivity) {
                String message = activity.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
                DialogUtils.showAlertDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991), message, R.string.zm_btn_ok, true, (dialog, which) -> {
                });
            }
        }

    }

    /**
     * Confirmation for an edited message flagged by DLP; confirming forwards every argument by
     * position to sendSessionMessage.
     */
    private void showDlpFileSendPrompt(@NonNull CharSequence text, @NonNull ZoomChatSession session, String jid, String intercepterResultPathList, boolean isPreviewCard, boolean intercepterResultUriList, String fileName, @Nullable List<ZMsgProtos.AtInfoItem> atInfoList, boolean locationImageInfos, @Nullable ArrayList<ZMsgProtos.FontStyleItem> isAtAll, @Nullable ArrayList<ZMsgProtos.FontStyleItem> fontStyleItem) {
        Activity activity = this.getActivity();
        if (activity instanceof ZMActivity) {
            String localizedMessage = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils.showPromptDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991), localizedMessage, R.string.zm_btn_send, R.string.zm_btn_cancel, true, (dialog, which) -> {
                this.onDlpFileSendConfirmed(session, text, jid, intercepterResultPathList, isPreviewCard, intercepterResultUriList, fileName, atInfoList, locationImageInfos, isAtAll, fontStyleItem, dialog, which);
            }, (dialog, which) -> {
            });
        }

    }

    /**
     * Shows the separate-send notice once, remembered in preferences: the flag is checked first
     * and saved just before showing. Room groups get the channel wording, everything else the chat
     * wording; a finishing activity shows nothing and leaves the flag unset.
     */
    private void showSeparateSendNotice() {
        if (!PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            Activity activity = this.getActivity();
            if (activity != null) {
                int titleResId = 0;
                if (isGroup) {
                    ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                        if (group != null && group.isRoom()) {
                            titleResId = 1;
                        }
                    }
                }

                ZmAlertDialog dialog = (new ZmAlertDialog.AlertDialogBuilder(activity)).setMessage(titleResId != 0 ? R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127 : R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
                dialog.setCanceledOnTouchOutside(true);
                if (!activity.isFinishing()) {
                    PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
                    dialog.show();
                }
            }
        }

    }

    /**
     * Passes when no action was recorded or more than cooldownTime ms have passed, and records the
     * time only then. With last 5000 and cooldown 1000, a call at 6000 fails and one at 6100
     * passes and stores 6100.
     */
    private boolean checkActionCooldown(long cooldownTime) {
        long currentTime = System.currentTimeMillis();
        if (this.lastActionTime != 0L && currentTime - this.lastActionTime <= cooldownTime) {
            return false;
        } else {
            this.lastActionTime = currentTime;
            return true;
        }
    }

    /**
     * Commits an edit of an existing message. Under a MeetingThreadsFragment parent whose last
     * item cannot be replied in thread it stops, with a toast when the counterpart is in silent
     * mode. Otherwise it needs the messenger, a mention group manager when groups are on, the
     * session and editingMessage; it rebuilds mentions and styles, runs DLP and submits the edit.
     */
    @Override
    public void sendCurrentInput() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof MeetingThreadsFragment) {
            ChatMessageItem messageItem = ((MeetingThreadsFragment) parentFragment).getLastItem();
            if (!ChatStringIds.canReplyInThread(messageItem)) {
                if (messageItem != null) {
                    CmmUserList userList = LogFormatter.getUserList(ServiceHub.AccountHelper);
                    String senduserJid;
                    if (ChatStringIds.isMyself(messageItem.ownerJid, this.getMessengerInst())) {
                        senduserJid = messageItem.getReceiverUserId();
                    } else {
                        senduserJid = messageItem.getSenderUserId();
                    }

                    if (!StringUtils.isEmptyOrNull(senduserJid) && userList != null) {
                        CmmUser user = userList.getUserByUserId(senduserJid);
                        if (user != null && user.inSilentMode()) {
                            ToastUtils.show(this.getString(R.string.zm_meeting_txt_wr_msg_tip_467015, new Object[]{user.getScreenName()}), 1);
                            return;
                        }

                        return;
                    }
                }
                return;
            }
        }

        if (this.getContext() != null && this.inputEditText != null) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
                if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
                    return;
                }

                this.commitInputText((EditText) this.inputEditText);
                if (!StringUtils.isEmptyOrNull(sessionId)) {
                    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                    if (session != null && this.editingMessage != null) {
                        // Here the type mapping is applied before the span check, mention groups
                        // are not expanded into members, and items failing the span or length
                        // check are dropped.
                        ArrayList<ZMsgProtos.AtInfoItem> arrAtInfoItem = new ArrayList<>();
                        List<AtMentionInfo> mentions = new ArrayList<>();
                        mentions.addAll(this.inputEditText.getMentions(2));
                        mentions.addAll(this.inputEditText.getMentions(3));
                        if (!mentions.isEmpty()) {
                            for (AtMentionInfo info : mentions) {
                                ZMsgProtos.AtInfoItem.Builder atItem = ZMsgProtos.AtInfoItem.newBuilder();
                                String atName = this.inputEditText.getText().subSequence(info.getStart(), info.getEnd()).toString();
                                atItem.setJid(info.getJid());
                                atItem.setPositionStart(info.getStart());
                                atItem.setPositionEnd(info.getEnd() - (atName.endsWith(" ") ? 2 : 1));
                                if (info.getType() == 2) {
                                    if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(info.getJid())) {
                                        atItem.setType(4);
                                    } else {
                                        atItem.setType(1);
                                    }
                                } else if (info.getType() == 3) {
                                    atItem.setType(3);
                                } else {
                                    atItem.setType(0);
                                }

                                if (StringUtils.isSameString(atName, info.getName()) && info.getEnd() < getMaxTextLength()) {
                                    if (StringUtils.isSameString(info.getJid(), "jid_select_everyone") || TextUtils.equals(info.getJid(), AppContextBuilder.getAtAllJid(sessionId))) {
                                        boolean isPMC = zoomMessenger.isPMCGroup(sessionId);
                                        if (MessageInputBuilder.canAtAll(zoomMessenger, sessionId)) {
                                            isEditAtAll = true;
                                            atItem.setType(2);
                                            atItem.setJid(AppContextBuilder.getAtAllJid(sessionId));
                                        } else {
                                            ToastUtils.show(this.getString(isPMC ? R.string.zm_hint_at_all_disabled_for_chat_1004829 : R.string.zm_hint_at_all_disabled_467643), 1);
                                        }
                                    }

                                    arrAtInfoItem.add(atItem.build());
                                }
                            }
                        }

                        // Carried items go after the text and the newly collected style items:
                        // with 10 characters and 2 new items the first carried item sits at 12,
                        // the next at 13.
                        int mergeFontItemStartPos = this.inputEditText.getText().length();
                        ArrayList<ZMsgProtos.FontStyleItem> fontList = new ArrayList<>();
                        FontStyleHelper.collectStyleItems(this.inputEditText.getText(), fontList, mergeFontItemStartPos, this.getMessengerInst());
                        mergeFontItemStartPos += fontList.size();
                        ArrayList<ZMsgProtos.FontStyleItem> arrFontStyleItemqm = new ArrayList<>();
                        if (this.editingMessage.getMessageType() == 17) {
                            long fontStyleVersion = zoomMessenger.getFontStyleVersion();
                            ZMsgProtos.FontStyle fontStyleqm = this.editingMessage.getFontStyte();
                            if (fontStyleqm != null && fontStyleqm.getItemList() != null) {
                                // Carry over the non-text style items of the edited message to the end of the new text
                                for (ZMsgProtos.FontStyleItem fontStyleItemqm : fontStyleqm.getItemList()) {
                                    if (!fontStyleItemqm.hasType()) {
                                        continue;
                                    }

                                    long mask = fontStyleItemqm.getType();
                                    // Only types from 1048576 up to below 549755813888 are
                                    // carried, excluding 1073741824; each becomes a zero-length
                                    // item stamped with the current font style version.
                                    if (1073741824L == mask || mask < 1048576L || mask >= 549755813888L) {
                                        continue;
                                    }

                                    arrFontStyleItemqm.add(ZMsgProtos.FontStyleItem.newBuilder(fontStyleItemqm).setStartpos(mergeFontItemStartPos).setEndpos(mergeFontItemStartPos).setVersion(fontStyleVersion).build());
                                    ++mergeFontItemStartPos;
                                }
                            }
                        }

                        CharSequence message;
                        if (this.inputEditText.getText() == null) {
                            message = "";
                        } else {
                            message = this.inputEditText.getText();
                        }

                        ConfContextHolder holder = ConfContextHolder.INSTANCE;
                        if (holder.getConfManager().getConfInstMgr().getConfChatStatus().isMyDlpEnabled()) {
                            String userName = selectedAttendee != null ? selectedAttendee.name : "";
                            ConfAppProtos.DLPCheckResult checkResult = holder.getConfManager().getConfInstMgr().getConfChatStatus().dlpCheckAndReport(message.toString(), userName);
                            if (checkResult == null) {
                                return;
                            }

                            int sendFlag = checkResult.getLevel();
                            if (sendFlag == 2) {
                                // A DLP prompt returns before exitEditMode, so edit mode stays
                                // active until the user answers.
                                this.showDlpFileSendPrompt(message, session, editingMessageId, sessionId, isEditingThreadReply, false, this.getString(R.string.zm_msg_e2e_fake_message), arrAtInfoItem, isEditAtAll, arrFontStyleItemqm, fontList);
                                return;
                            }

                            if (sendFlag == 3) {
                                this.showDlpBlockDialog();
                                return;
                            }

                            this.sendSessionMessage(session, message, editingMessageId, sessionId, isEditingThreadReply, false, this.getString(R.string.zm_msg_e2e_fake_message), arrAtInfoItem, isEditAtAll, arrFontStyleItemqm, fontList);
                        } else {
                            this.sendSessionMessage(session, message, editingMessageId, sessionId, isEditingThreadReply, false, this.getString(R.string.zm_msg_e2e_fake_message), arrAtInfoItem, isEditAtAll, arrFontStyleItemqm, fontList);
                        }

                        // Edit mode ends and the keyboard hides whatever editMessage returned.
                        this.exitEditMode();
                        if (this.getActivity() != null) {
                            KeyboardUtils.hideKeyboard(this.getActivity(), this.inputEditText);
                        }
                    }
                }
            }
        }
    }

    /**
     * The hint comes from getSendHint; refreshHintText, refreshHintOnFocus and refreshHintOnResume
     * all route here.
     */
    @Override
    public void updateHintText() {
        if (this.inputEditText != null) {
            this.inputEditText.setHint(this.getSendHint());
        }

    }

    @Override
    public void refreshHintText() {
        this.updateHintText();
    }

    @Override
    public void refreshHintOnFocus() {
        this.updateHintText();
    }

    /**
     * Re-shows the chat legal notice (dialog type 3) only when one is already present, refreshing
     * it with the current strings instead of opening a new one.
     */
    private void refreshLegalNoticeDialog() {
        if (this.getActivity() == null || ZMLegalNoticeAlertDialog.findByType(this.getActivity().getSupportFragmentManager(), 3) == null) {
            return;
        }
        this.showLegalNoticeDialog();
    }

    public void dismissLegalNotice() {
        if (this.getActivity() != null) {
            ZMDialogFragment dlg = ZMLegalNoticeAlertDialog.findByType(this.getActivity().getSupportFragmentManager(), 3);
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }

        }
    }

    /**
     * Offers file sources in a context menu: local files when file transfer is enabled, plus each
     * cloud storage the user service reports enabled while file integration is on. Items are
     * sorted by FileShareItemComparator and labelled through AvatarUtils; a pick goes to
     * onFileShareItemSelected. A host that is not a ZMActivity is reported as a ClassCastException
     * and nothing is shown.
     */
    @Override
    public void onClickBtnSendFile() {
        if (canSendFile() && verifyCanSend(true) && MeetingMessengerHolder.getInstance().getZoomMessenger() != null && getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.reportException(new ClassCastException("ZmMeetingChatInputFragment-> onClickBtnSendFile: " + getActivity()));
                return;
            }
            ZMActivity activity = (ZMActivity) getActivity();
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                ArrayList items = new ArrayList<>();
                IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
                if (confContext != null && confContext.isFileTransferEnabled()) {
                    items.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_all_file), 0, 0));
                }
                new ArrayList<>();
                if (ChatStringIds.isFileIntegrationEnabled()) {
                    ServiceHub hub = ServiceHub.AccountHelper;
                    if (hub.getMeetingService().getUserService().isOneDriveEnabled()) {
                        items.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_one_drive), 2, 2));
                    }
                    if (hub.getMeetingService().getUserService().isSharePointEnabled()) {
                        items.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_share_point_139850), 3, 5));
                    }
                    if (hub.getMeetingService().getUserService().isGoogleDriveEnabled()) {
                        items.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_google_drive), 4, 3));
                    }
                    if (hub.getMeetingService().getUserService().isBoxEnabled()) {
                        items.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_box), 5, 4));
                    }
                }
                Collections.sort(items, new FileShareItemComparator());
                BaseListAdapter2 adapter = new BaseListAdapter2(activity) {
                    @Override
                    @NonNull
                    public String getItemText(@Nullable Object item) {
                        return AvatarUtils.getItemLabel(MeetingMessengerHolder.getInstance(), item);
                    }
                };
                adapter.addAll(items);
                SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(activity)
                        .setTitleView(DialogFactory.createTitleView(activity, null, getString(R.string.zm_lbl_content_send_a_file_256640)))
                        .setAdapter(adapter, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                MMChatInputFragment.FileShareItem item = (MMChatInputFragment.FileShareItem) adapter.getItem(position);
                                if (item == null) {
                                    return;
                                }
                                ZmMeetingChatInputFragment.this.onFileShareItemSelected(item);
                            }
                        }).build();
                dialog.setMode(2);
                dialog.show(fragmentManager);
            }
        }
    }

    /**
     * The GIF panel opens only when files may be sent to the current target and verifyCanSend
     * passes.
     */
    @Override
    public void onClickBtnGiphy() {
        if (!canSendFile() || !verifyCanSend(true)) {
            return;
        }
        showGiphyPanel();
    }

    /**
     * Waiting-room users and inputs without a session never see the slash command popup.
     */
    @Override
    public void showSlashCommandIfAllowed() {
        if (!AbstractResultBase.isInWaitingRoom(ConfContextHolder.INSTANCE) && !StringUtils.isEmptyOrNull(sessionId)) {
            this.showSlashCommandPopup();
        }

    }

    /**
     * Opens popup mode 2, replacing any open popup, only when the session's group or buddy exists.
     * A picked ZmBuddyMetaInfo is inserted as a mention with its action type and pending index;
     * the listener is told of popup type 1 and a long-press haptic plays.
     */
    public void showSlashCommandPopup() {
        ZoomMessenger zoomMsger = this.getMessengerInst().getZoomMessenger();
        if (zoomMsger != null) {
            if (this.getActivity() != null) {
                if (this.slashCommandPopup != null) {
                    this.slashCommandPopup.dismiss();
                }

                if (isGroup) {
                    ZoomGroup group = zoomMsger.getGroupById(sessionId);
                    if (group == null) {
                        return;
                    }
                } else {
                    ZoomBuddy buddy = zoomMsger.getBuddyWithJID(sessionId);
                    if (buddy == null) {
                        return;
                    }
                }

                this.slashCommandPopup = new MeetingSlashCommandPopupView(this.getActivity(), this.popupAnchorView, 2, sessionId, threadId, isGroup, this.getMessengerInst(), this.getNavContext());
                this.slashCommandPopup.setOnCommandClickListener(new MMSlashCommandPopupView.OnCommandClickListener() {
                    @Override
                    public void onCommandClick(@Nullable Object item, int actionType, int pendingIndex) {
                        if (item instanceof ZmBuddyMetaInfo) {
                            ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) item;
                            ZmMeetingChatInputFragment.this.commandActionType = actionType;
                            ZmMeetingChatInputFragment.this.commandPendingIndex = pendingIndex;
                            ZmMeetingChatInputFragment.this.insertBuddyMention(buddy);
                            ZmMeetingChatInputFragment.this.slashCommandPopup = null;
                        }

                    }
                });
                if (this.sendListener != null) {
                    this.sendListener.onPopupShown(sessionId, 1);
                }

                this.slashCommandPopup.show();
                if (this.getView() != null) {
                    this.getView().performHapticFeedback(0);
                }

            }
        }
    }

    /**
     * Mode 1 popup for robot commands, not offered in restricted sessions; a picked command with a
     * prefix is inserted as prefix plus argument.
     */
    @Override
    public void showRobotCommandPopup() {
        if (this.isAdded()) {
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                ZoomMessenger zoomMsger = this.getMessengerInst().getZoomMessenger();
                if (zoomMsger == null) {
                    return;
                }

                if (isGroup || zoomMsger.getBuddyWithJID(sessionId) != null) {
                    if (isRestrictedSession) {
                        return;
                    }

                    if (this.slashCommandPopup != null) {
                        this.slashCommandPopup.dismiss();
                    }

                    this.slashCommandPopup = new MeetingSlashCommandPopupView(this.requireContext(), this.popupAnchorView, 1, sessionId, threadId, isGroup, this.getMessengerInst(), this.getNavContext());
                    this.slashCommandPopup.setOnCommandClickListener(new MMSlashCommandPopupView.OnCommandClickListener() {
                        @Override
                        public void onCommandClick(@Nullable Object item, int actionType, int pendingIndex) {
                            if (item instanceof MMSlashCommandPopupView.SlashCommandItem) {
                                MMSlashCommandPopupView.SlashCommandItem slashItem = (MMSlashCommandPopupView.SlashCommandItem) item;
                                IMProtos.RobotCommand command2 = slashItem.getCommand2();
                                if (command2 != null) {
                                    if (slashItem.getRobotCmdPrefix() != null) {
                                        ZmMeetingChatInputFragment.this.commandActionType = actionType;
                                        // For item type 5 the prefix is removed: prefix "/bot"
                                        // with command "/bot help" inserts "help", and a command
                                        // equal to the prefix inserts an empty argument.
                                        if (slashItem.getItemType() == 5) {
                                            String realContent = slashItem.getCommand2().getCommand().trim();
                                            if (TextUtils.equals(realContent, slashItem.getRobotCmdPrefix().trim())) {
                                                realContent = "";
                                            } else if (realContent.startsWith(slashItem.getRobotCmdPrefix())) {
                                                realContent = realContent.replace(slashItem.getRobotCmdPrefix(), "").trim();
                                            }

                                            ZmMeetingChatInputFragment.this.insertRobotCommand(slashItem.getRobotCmdPrefix(), realContent, slashItem.getJid2(), command2.getAction());
                                        } else {
                                            ZmMeetingChatInputFragment.this.insertRobotCommand(slashItem.getRobotCmdPrefix(), slashItem.getCommand2().getCommand().trim(), slashItem.getJid2(), command2.getAction());
                                        }
                                    }
                                }

                                ZmMeetingChatInputFragment.this.slashCommandPopup = null;
                            }

                        }
                    });
                    if (this.sendListener != null) {
                        this.sendListener.onPopupShown(sessionId, 1);
                    }

                    this.slashCommandPopup.show();
                    if (this.getView() != null) {
                        this.getView().performHapticFeedback(0);
                    }

                }
            }
        }
    }

    /**
     * Mode 3 popup for group mentions; in one-to-one sessions it needs a buddy that is not a
     * robot, and a picked group with an ID is inserted as a group mention.
     */
    @Override
    public void showGroupCommandPopup() {
        if (!isGroup) {
            ZoomMessenger zoomMsger = this.getMessengerInst().getZoomMessenger();
            if (zoomMsger == null) {
                return;
            }

            ZoomBuddy buddy = zoomMsger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }

        if (this.getMessengerInst().getZoomMessenger() != null) {
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                if (this.getActivity() != null) {
                    if (this.slashCommandPopup != null) {
                        this.slashCommandPopup.dismiss();
                    }

                    this.slashCommandPopup = new MeetingSlashCommandPopupView(this.getActivity(), this.popupAnchorView, 3, sessionId, isGroup, this.getMessengerInst(), this.getNavContext());
                    this.slashCommandPopup.setOnCommandClickListener(new MMSlashCommandPopupView.OnCommandClickListener() {
                        @Override
                        public void onCommandClick(@Nullable Object item, int actionType, int pendingIndex) {
                            if (item instanceof MMZoomGroup) {
                                MMZoomGroup group = (MMZoomGroup) item;
                                if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
                                    ZmMeetingChatInputFragment.this.commandActionType = actionType;
                                    ZmMeetingChatInputFragment.this.insertGroupMention(group.getGroupId());
                                }

                                ZmMeetingChatInputFragment.this.slashCommandPopup = null;
                            }

                        }
                    });
                    if (this.sendListener != null) {
                        this.sendListener.onPopupShown(sessionId, 1);
                    }

                    this.slashCommandPopup.show();
                    if (this.getView() != null) {
                        this.getView().performHapticFeedback(0);
                    }

                }
            }
        }
    }

    @Override
    public boolean canSendSequence(@NonNull CharSequence seq) {
        return false;
    }

    /**
     * Mode 4 popup for mentions. It does not replace a popup already showing and plays no haptic;
     * a pick is inserted only while the edit text exists.
     */
    @Override
    public void showMentionPopup() {
        ZoomMessenger zoomMsger = this.getMessengerInst().getZoomMessenger();
        if (zoomMsger != null) {
            if (!isGroup) {
                ZoomBuddy buddy = zoomMsger.getBuddyWithJID(sessionId);
                if (buddy == null || buddy.isRobot()) {
                    return;
                }
            }

            if (!StringUtils.isEmptyOrNull(sessionId)) {
                if (this.getActivity() != null) {
                    if (this.slashCommandPopup == null || !this.slashCommandPopup.isShowing()) {
                        this.slashCommandPopup = new MeetingSlashCommandPopupView(this.getActivity(), this.popupAnchorView, 4, sessionId, isGroup, this.getMessengerInst(), this.getNavContext());
                        this.slashCommandPopup.setOnCommandClickListener(new MMSlashCommandPopupView.OnCommandClickListener() {
                            @Override
                            public void onCommandClick(@Nullable Object item, int actionType, int pendingIndex) {
                                if (item instanceof MentionBuddyItem) {
                                    MentionBuddyItem mentionBuddy = (MentionBuddyItem) item;
                                    if (ZmMeetingChatInputFragment.this.inputEditText != null) {
                                        ZmMeetingChatInputFragment.this.commandActionType = actionType;
                                        ZmMeetingChatInputFragment.this.insertMentionItem(mentionBuddy);
                                        ZmMeetingChatInputFragment.this.slashCommandPopup = null;
                                    }
                                }

                            }
                        });
                        if (this.sendListener != null) {
                            this.sendListener.onPopupShown(sessionId, 1);
                        }

                        this.slashCommandPopup.show();

                    }
                }
            }
        }
    }

    public abstract void refreshChatState();

    /**
     * Chat state is refreshed on every resume so the panels match current restrictions whenever
     * the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refreshChatState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("ZmMeetingChatInputFragment", "onViewCreated");
        this.registerUiListener();
    }

    /**
     * The listener is removed and the GIF panel closed before super tears the views down.
     */
    @Override
    public void onDestroyView() {
        this.unregisterUiListener();
        this.composeState.sendActionWithData(Action.ShowGiphy, new BooleanActionData(false));
        super.onDestroyView();
    }

    /**
     * Reads session and thread from the arguments. For a thread reply the root message becomes
     * threadRootItem and, for meet chat type 3, its counterpart is preselected as target. The
     * session is then initialised, the voice view bound, focus requested, and once a conference
     * context exists the subclass is notified and any default message placed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String sessionIdArg = bundle.getString("sessionId");
            sessionId = sessionIdArg;
            isAnnouncement = bundle.getBoolean("isAnnounceMent");
            if (!TextUtils.isEmpty(sessionIdArg)) {
                String commentId = bundle.getString("threadId");
                threadId = commentId;
                ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMsger != null) {
                    ZoomChatSession session = zoomMsger.getSessionById(sessionId);
                    if (session != null) {
                        if (!TextUtils.isEmpty(commentId)) {
                            // Without my own buddy the whole setup stops here, including
                            // initSession.
                            if (zoomMsger.getMyself() == null) {
                                return;
                            }

                            ZoomMessage rootMsgInfo = session.getMessageById(commentId);
                            if (rootMsgInfo != null) {
                                boolean isSystemMessage = this.getMessengerInst().getSystemMessageHelper().isSystemMessage(rootMsgInfo);
                                ChatMessageItem rootChatMessageItem = ChatMessageItem.fromZoomMessage(this.getMessengerInst(), this.getNavContext(), rootMsgInfo, sessionId, zoomMsger, isGroup, isSystemMessage, this.getContext(), this.buddyMetaInfo, null);
                                threadRootItem = rootChatMessageItem;
                                if (rootChatMessageItem != null) {
                                    isThreadReply = true;
                                    if (rootChatMessageItem.getMeetChatType() != 0 && threadRootItem.getMeetChatType() == 3) {
                                        this.setSelectedAttendee(this.getAttendeeItem(threadRootItem));
                                        this.refreshSelectedAttendee();
                                    }
                                }
                            }
                        }

                        this.initSession(sessionId, session.isGroup(), ChatSessionHelper.getSessionFlag(sessionId, this.getMessengerInst()));
                        VoiceTalkView voiceTalkView = this.voiceTalkView;
                        if (voiceTalkView != null) {
                            voiceTalkView.bindSession(this.getMessengerType(), sessionId, isGroup, isThreadReply);
                        }

                        if (this.inputEditText != null) {
                            this.inputEditText.post(() -> requestInputFocus());
                        }

                        this.initInputPanel();
                        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
                        if (confContext != null) {
                            this.onConfContextReady(confContext);
                            // The default message is applied only when a conference context is
                            // available.
                            String defaultMessageArg = bundle.getString("defaultMessage", null);
                            defaultMessage = defaultMessageArg;
                            if (!StringUtils.isEmptyOrNull(defaultMessageArg)) {
                                this.setDefaultText(defaultMessage);
                            }
                        }

                    }
                }
            }
        }
    }

    public abstract void onConfContextReady(IDefaultConfContext confContext);

    /**
     * Raises canShowKeyboard when chat is usable; it never lowers it, so an earlier true survives
     * a later restriction.
     */
    @Override
    public void updateSendEnabled() {
        boolean canSend = true;
        ServiceHub mainService = ServiceHub.AccountHelper;
        ChatRestrictionInfo contextProvider = mainService.getMeetingService().getChatRestrictions();
        if (!contextProvider.isChatUnavailable()) {
            if (contextProvider.isChatDisabledByDlp() || contextProvider.isChatDisabled()) {
                canSend = false;
            }

            IDefaultConfStatus confStatus = ConfContextHolder.INSTANCE.getConfManager().getConfInstMgr().getConfStatus();
            if (confStatus != null && confStatus.getAttendeeChatPriviledge() == 4 && !mainService.getMeetingService().getUserService().isPrivilegedUser()) {
                canSend = false;
            }

            if (canSend) {
                this.canShowKeyboard = true;
            }

        }
    }

    /**
     * Blocked means node ID 2 or a GUID target in silent mode; no target is never blocked.
     */
    public boolean isAttendeeBlocked() {
        if (this.selectedAttendee == null) {
            return false;
        } else if (this.selectedAttendee.nodeID == 2L) {
            return true;
        } else {
            CmmUserList confMgr = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
            if (confMgr != null) {
                String guid = this.selectedAttendee.guid;
                if (guid != null) {
                    CmmUser toUser = confMgr.getUserByGuid(guid);
                    if (toUser != null && toUser.inSilentMode()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Needs the messenger, no E2E mode, the GIF option equal to 1 and canSendFile, which may show
     * a toast.
     */
    @Override
    public boolean canShowGiphy() {
        ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMsger == null) {
            return false;
        } else if (!this.isE2EChatMode && zoomMsger.getGiphyOption() == 1) {
            if (!this.canSendFile()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same option checks as canShowGiphy but without toasts, refusing only silent-mode GUID
     * targets and node ID 2.
     */
    public boolean canUseGiphy() {
        ZoomMessenger zoomMsger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMsger == null) {
            return false;
        }
        if (!this.isE2EChatMode && zoomMsger.getGiphyOption() == 1) {
            if (this.selectedAttendee != null && !TextUtils.isEmpty(this.selectedAttendee.guid)) {
                CmmUserList confMgr = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
                if (confMgr != null) {
                    String guid = this.selectedAttendee.guid;
                    if (guid != null) {
                        CmmUser toUser = confMgr.getUserByGuid(guid);
                        if (toUser != null && toUser.inSilentMode()) {
                            return false;
                        }
                    }
                }
            } else if (this.selectedAttendee != null && this.selectedAttendee.nodeID == 2L) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Refuses silent-mode GUID targets and node ID 2 with a toast, then defers to the user
     * service's chat restriction without one.
     */
    @Override
    public boolean canSendFile() {
        if (this.selectedAttendee != null && !TextUtils.isEmpty(this.selectedAttendee.guid)) {
            CmmUserList confMgr = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
            if (confMgr != null) {
                String guid = this.selectedAttendee.guid;
                if (guid != null) {
                    CmmUser toUser = confMgr.getUserByGuid(guid);
                    if (toUser != null && toUser.inSilentMode()) {
                        ToastUtils.show(this.getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180), 1);
                        return false;
                    }
                }
            }
        } else if (this.selectedAttendee != null && this.selectedAttendee.nodeID == 2L) {
            ToastUtils.show(this.getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180), 1);
            return false;
        }

        return !ServiceHub.AccountHelper.getMeetingService().getUserService().isChatRestricted();
    }

    /**
     * Chat-app files are refused with a centred toast whenever isAttendeeBlocked holds.
     */
    @Override
    public boolean checkChatAppFile() {
        if (this.isAttendeeBlocked()) {
            ToastUtils.showWithGravity(this.getString(R.string.zm_meeting_txt_wr_chatapp_msg_file_tip_986274), 1, Integer.valueOf(17));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Statuses 1, 5 and 3 each show a centred toast (Gravity.CENTER, 17) naming the target and
     * refuse; a null target, a group target (status -1) or any other status allows the GIF.
     */
    @Override
    public boolean canSendGif(@NonNull SelfEmojiGif info) {
        int status = this.getAttendeeChatStatus(this.selectedAttendee);
        Integer gravity = 17;
        if (this.selectedAttendee != null && status == 1) {
            ToastUtils.showWithGravity(this.getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, new Object[]{this.selectedAttendee.name}), 1, gravity);
            return false;
        } else if (this.selectedAttendee != null && status == 5) {
            ToastUtils.showWithGravity(this.getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, new Object[]{this.selectedAttendee.name}), 1, gravity);
            return false;
        } else if (this.selectedAttendee != null && status == 3) {
            ToastUtils.showWithGravity(this.getString(R.string.zm_meetingchat_audio_only_user_cannot_chat_862502, new Object[]{this.selectedAttendee.name}), 1, gravity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checked in order: own silent mode when silentModeBlocks is on, then the waiting room, then
     * the inherited input restriction.
     */
    @Override
    public boolean isSendAllowed() {
        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        CmmUser myself = holder.getConfManager().getConfInstMgr().getUserList().getMyself();
        if (myself != null && myself.inSilentMode() && this.silentModeBlocks) {
            return false;
        } else if (AbstractResultBase.isInWaitingRoom(holder)) {
            return false;
        } else {
            return !this.isInputRestricted();
        }
    }

    @Override
    public boolean isChatEnabledForMe() {
        return !AbstractResultBase.isInWaitingRoom(ConfContextHolder.INSTANCE) && !this.isRestrictedSession;
    }

    /**
     * Checked in order: own silent mode with silentModeBlocks, chat restriction, waiting room;
     * after that usable GIFs mean enabled, and otherwise the result is the negation of
     * isNotZoomRoomContact.
     */
    @Override
    public boolean isInputDisabled() {
        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        CmmUser myself = holder.getConfManager().getConfInstMgr().getUserList().getMyself();
        if (myself != null && myself.inSilentMode() && this.silentModeBlocks) {
            return true;
        } else if (ServiceHub.AccountHelper.getMeetingService().getUserService().isChatRestricted()) {
            return true;
        } else if (AbstractResultBase.isInWaitingRoom(holder)) {
            return true;
        } else if (this.canUseGiphy()) {
            return false;
        } else {
            return !this.isNotZoomRoomContact();
        }
    }

    /**
     * Drops a target no longer allowed: node ID 2 without permission to chat with silent-mode
     * people, and node ID 3 when chat permission is off and the user is not privileged. Nothing
     * changes when chat is unavailable.
     */
    public void resetInvalidAttendee() {
        if (this.selectedAttendee != null) {
            ServiceHub hub = ServiceHub.AccountHelper;
            ChatRestrictionInfo restrictions = hub.getMeetingService().getChatRestrictions();
            if (!restrictions.isChatUnavailable()) {
                if (this.selectedAttendee.nodeID == 2L && !restrictions.canChatWithSilentModePeople()) {
                    this.setSelectedAttendee((ConfChatAttendeeItem) null);
                }
                ConfChatAttendeeItem item = this.selectedAttendee;
                if (item != null && item.nodeID == 3L && !ConfContextHolder.INSTANCE.getConfManager().getChatPermission().isAllowed() && !hub.getMeetingService().getUserService().isPrivilegedUser()) {
                    this.setSelectedAttendee((ConfChatAttendeeItem) null);
                }
            }
        }
    }

    /**
     * Clears text and mention spans, resets the compose state and requests an input panel reset;
     * without an edit text nothing happens.
     */
    @Override
    public void clearInput() {
        if (this.inputEditText == null) {
            return;
        }
        this.inputEditText.setText("");
        this.inputEditText.clearMentions();
        this.resetAfterSend();
        this.composeState.sendAction(Action.ResetInputPanel);
    }

    @Override
    public void refreshHintOnResume() {
        this.updateHintText();
    }

    @Override
    public boolean isNotZoomRoomContact() {
        return !this.getMessengerInst().isInZoomRoom() && (this.buddyMetaInfo == null || !this.buddyMetaInfo.isZoomRoomContact());
    }

    /**
     * After the base refresh, forces the text-input panel when attendees or waiting-room users may
     * chat, then refreshes chat state.
     */
    @Override
    public void refreshInputPanel() {
        super.refreshInputPanel();
        if (ConfContextHolder.INSTANCE.getConfManager().getConfInstMgr().getConfChatStatus().isAllowAttendeeOrWaitingRoomerChat()) {
            this.composeState.setViewPanel(ViewPanel.TextInput);
        }
        this.refreshChatState();
    }

    @Override
    public void dismissSelectPanel() {
    }

    /**
     * Prefers findChatTargetUser and falls back to an everyone item with node ID 0 and no GUID.
     */
    public void selectDefaultAttendee() {
        CmmUser user = this.findChatTargetUser();
        if (user != null) {
            this.setSelectedAttendee(new ConfChatAttendeeItem(user.getScreenName(), (String) null, user.getNodeId(), user.getUserGUID(), -1));
        } else {
            this.setSelectedAttendee(new ConfChatAttendeeItem(this.getString(ChatStringIds.getEveryoneStringRes()), (String) null, 0L, (String) null, -1));
        }

    }

    /**
     * Keeps the current target if it is a live host or co-host. Otherwise the user list is
     * scanned: the first host returns at once, and failing that the last host-or-co-host seen is
     * returned, or null when there is none.
     */
    @Nullable
    public CmmUser findChatTargetUser() {
        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        CmmUserList userList = AbstractResultBase.getUserList(holder);
        if (userList == null) {
            return null;
        } else if (this.selectedAttendee != null) {
            CmmUser attendeeItem = userList.getUserById(this.selectedAttendee.nodeID);
            if (attendeeItem != null && holder.getConfManager().getMeetingStatus().isHostOrCoHost(1, this.selectedAttendee.nodeID)) {
                return attendeeItem;
            }
        }

        int count = userList.getUserCount();
        CmmUser firstModerator = null;
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                CmmUser curUser = userList.getUserAt(i);
                if (curUser != null) {
                    ConfContextHolder current = ConfContextHolder.INSTANCE;
                    if (current.getConfManager().getMeetingStatus().isHost(1, curUser.getNodeId())) {
                        return curUser;
                    }

                    if (current.getConfManager().getMeetingStatus().isHostOrCoHost(1, curUser.getNodeId())) {
                        firstModerator = curUser;
                    }
                }
            }
        }

        return firstModerator;
    }

    @Override
    public void updateHintOnAttendeeChange() {
    }

    /**
     * Waiting-room users get the waiting-room hint and others the attendee hint; a detached
     * fragment gets an empty hint.
     */
    @NonNull
    public CharSequence getSendHint() {
        if (isAdded() && getContext() != null && getResources() != null) {
            if (AbstractResultBase.isInWaitingRoom(ConfContextHolder.INSTANCE)) {
                return getContext().getResources().getText(R.string.zm_waitingroom_send_hint_289161);
            }
            return getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
        }
        return "";
    }

    /**
     * Retargets the existing listener instead of creating another, then subscribes it to
     * CHAT_UI_CMD_TYPES for the dialog session type.
     */
    public void registerUiListener() {
        ChatUiCommandListener listener = this.uiCommandListener;
        if (listener == null) {
            this.uiCommandListener = new ChatUiCommandListener(this);
        } else {
            listener.setTarget(this);
        }
        ServiceHub.AccountHelper.getMeetingService().getUICmdDispatcher().addListener(this, ZmUISessionType.Dialog, this.uiCommandListener, CHAT_UI_CMD_TYPES);
    }

    public void unregisterUiListener() {
        if (this.uiCommandListener != null) {
            ServiceHub.AccountHelper.getMeetingService().getUICmdDispatcher().removeListener(this, ZmUISessionType.Dialog, this.uiCommandListener, CHAT_UI_CMD_TYPES, true);
        }
    }

    @Override
    public boolean isMeetingChat() {
        return true;
    }

    /**
     * The dialog appears only when both the button and notice strings are non-empty and chat is
     * available.
     */
    public void showLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ChatRestrictionInfo restrictions = ServiceHub.AccountHelper.getMeetingService().getChatRestrictions();
            if (!restrictions.isChatUnavailable()) {
                String chatLegalBtnStr = restrictions.getChatLegalBtnStr(false);
                String chatLegalNoticeStr = restrictions.getChatLegalNoticeStr(false);
                if (!StringUtils.isEmptyOrNull(chatLegalBtnStr) && !StringUtils.isEmptyOrNull(chatLegalNoticeStr)) {
                    ZMLegalNoticeAlertDialog.showDialog(activity.getSupportFragmentManager(), 3, chatLegalBtnStr, chatLegalNoticeStr);
                }
            }
        }
    }

    /**
     * When the target's GUID now belongs to a user with a different node ID, the target is rebuilt
     * from that user and redrawn; matching node IDs leave it alone.
     */
    public void refreshSelectedAttendee() {
        if (this.selectedAttendee != null && !StringUtils.isEmptyOrNull(this.selectedAttendee.guid)) {
            CmmUserList userList = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
            if (userList != null) {
                CmmUser userByGuid = userList.getUserByGuid(this.selectedAttendee.guid);
                if (userByGuid != null) {
                    long nodeId = userByGuid.getNodeId();
                    if (this.selectedAttendee.nodeID != nodeId) {
                        this.setSelectedAttendee(new ConfChatAttendeeItem(userByGuid.getScreenName(), null, userByGuid.getNodeId(), userByGuid.getUserGUID(), -1));
                        this.refreshAttendeeView(false);
                    }
                }
            }
        }
    }

    @Override
    public String getShortcutsFragmentClassName() {
        return MeetingCustomizeComposeShortcutsFragment.class.getName();
    }

    @Override
    public boolean isReadOnlySession() {
        return false;
    }

    /**
     * An empty button string hides the panel; a non-empty one sets its text, and visibility is not
     * raised again here.
     */
    public void updateLegalNoticePanel() {
        if (this.legalNoticePanel != null) {
            ChatRestrictionInfo restrictions = ServiceHub.AccountHelper.getMeetingService().getChatRestrictions();
            if (!restrictions.isChatUnavailable()) {
                String chatLegalBtnStr = restrictions.getChatLegalBtnStr(false);
                if (StringUtils.isEmptyOrNull(chatLegalBtnStr)) {
                    this.legalNoticePanel.setVisibility(8);
                    return;
                }
                this.legalNoticePanel.setLegalText(chatLegalBtnStr);
            }
        }
    }

    /**
     * Maps storage type to integration type 1→1, 2→2, 3→5, 4→3 and 5→4 and fetches that storage's
     * share URL. The session data, with the thread root identity or an empty one, is cached with
     * the URL's nonce first, and the browser opens only when caching succeeds.
     */
    @Override
    public void openBrowserForFileIntegration(int storageType) {
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        if (confContext != null) {
            int integrationType;
            ConfAppProtos.ShareUrlInChatItem item;
            if (storageType == 1) {
                item = confContext.getShareDropboxFileInChatUrl();
                integrationType = 1;
            } else if (storageType == 2) {
                item = confContext.getShareOneDriveFileInChatUrl();
                integrationType = 2;
            } else if (storageType == 3) {
                item = confContext.getSharePointFileInChatUrl();
                integrationType = 5;
            } else if (storageType == 4) {
                item = confContext.getShareGoogleDriveFileInChatUrl();
                integrationType = 3;
            } else if (storageType == 5) {
                item = confContext.getShareBoxFileInChatUrl();
                integrationType = 4;
            } else {
                item = null;
                integrationType = 0;
            }
            if (item != null && !StringUtils.isEmptyOrNull(item.getUrl())) {
                Logger2.debug("ZmMeetingChatInputFragment", "openBrowserForFileIntegration: url = " + item.getUrl());
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                    if (zoomMessenger != null) {
                        IMProtos.FileIntegrationSessionData.Builder builder = IMProtos.FileIntegrationSessionData.newBuilder()
                                .setType(integrationType).setSessionID(sessionId);
                        ChatMessageItem rootItem = threadRootItem;
                        IMProtos.FileIntegrationSessionData data = builder.setIdentity(rootItem != null ? StringUtils.safeString(rootItem.identity) : "").build();
                        Logger2.debug("ZmMeetingChatInputFragment", "openBrowserForFileIntegration: sessionData = " + data.toString());
                        if (zoomMessenger.cacheFileIntegrationShareInfo(data, item.getNonce())) {
                            AppSettingsOpener.openUrl(activity, item.getUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * ACTION_DOWN (masked action 0) marks the input focused, and every touch switches to the text
     * panel. With scroll input enabled the parent is told not to intercept, so the edit text keeps
     * its own scrolling; returning false leaves normal EditText handling in place.
     */
    @Override
    @NonNull
    public View.OnTouchListener getInputTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((event.getAction() & 0xff) == 0) {
                    ZmMeetingChatInputFragment.this.inputState.setFocused(true);
                }
                ZmMeetingChatInputFragment.this.composeState.setViewPanel(ViewPanel.TextInput);
                ZmMeetingChatInputFragment.this.composeState.sendAction(Action.UpdateInputPanel);
                if (ZmMeetingChatInputFragment.this.getMessengerInst().isScrollInputEnabled()
                        && ZmMeetingChatInputFragment.this.inputEditText != null
                        && ZmMeetingChatInputFragment.this.inputEditText.getParent() != null) {
                    ZmMeetingChatInputFragment.this.inputEditText.getParent().requestDisallowInterceptTouchEvent(true);
                }
                ZmMeetingChatInputFragment.this.onInputTouched();
                return false;
            }
        };
    }

    @Override
    public GiphyFragment createGiphyFragment() {
        return new MeetingGiphyFragment();
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.create();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }

    @Override
    public void updateInputFocus(boolean active) {
        // The sticker panel is refreshed after the base focus update whenever it exists.
        super.updateInputFocus(active);
        if (this.stickerPanel != null) {
            this.refreshStickerPanel(true);
        }
    }

    @Override
    public boolean showChatAppShortcuts() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return !AbstractResultBase.isInWaitingRoom(ConfContextHolder.INSTANCE) && zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled();
    }

    /**
     * This 1000-character limit also bounds mention positions in sendMessageWithPolicy and
     * sendCurrentInput.
     */
    @Override
    public int getMaxTextLength() {
        return 1000;
    }

    public void onNodeStatus(long userId) {
    }

    public abstract void onUserStatus(long userId);

    @Override
    @NonNull
    public StickerInputViewFragment createStickerInputFragment() {
        MeetingStickerInputViewFragment fragment = new MeetingStickerInputViewFragment();
        fragment.setMeetingMode(true);
        return fragment;
    }

    /**
     * Runs actions attached to chat messages. HTTP sends are debounced for one second. SENDMSG
     * sends the message as a slash command when type is missing or "2" and as plain text when "1";
     * COPYMSG fills the box as plain text for "1" and as a command from its first two words for a
     * missing type or "2".
     */
    @Override
    public void onMessageActionClicked(String jid, String action) {
        MessageActionType type = MessageActionType.parseType(action);
        if (type != null) {
            Map<String, String> map = MessageActionParser.parseParams(action);
            switch (type) {
                case SENDHTTPMSG:
                    if (!isSendingHttpMessage && map != null) {
                        isSendingHttpMessage = true;
                        // The Timer clears the flag on its own thread after 1000 ms; a second tap
                        // within that time is ignored.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ZmMeetingChatInputFragment.this.isSendingHttpMessage = false;
                            }
                        }, 1000L);
                        MessageActionParser.sendHttpMessage(map, getMessengerInst());
                    }
                    break;
                case SENDMSG:
                    if (map != null && map.containsKey("message")) {
                        String msgType = map.get("type");
                        if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                            if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                                sendText((CharSequence) map.get("message"), jid, CommandEditText.SendMsgType.MESSAGE);
                                return;
                            }
                            break;
                        }
                        sendText((CharSequence) map.get("message"), jid, CommandEditText.SendMsgType.SLASH_COMMAND);
                        return;
                    }
                    break;
                case COPYMSG:
                    if (map != null && map.containsKey("type")) {
                        String msgType = map.get("type");
                        if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                            if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                                if (this.inputEditText != null) {
                                    isCopiedText = true;
                                    this.inputEditText.setText(map.get("message"));
                                    this.inputEditText.setSelection(this.inputEditText.getText().length());
                                    return;
                                }
                            }
                            break;
                        }
                        String message = map.get("message");
                        if (!TextUtils.isEmpty(message)) {
                            // For "/poll start now" the command is "/poll" and the argument
                            // "start"; words after the second are not passed to insertCommand.
                            String[] parts = message.split(" ");
                            if (parts.length > 0) {
                                if (this.inputEditText != null) {
                                    this.inputEditText.setText(message);
                                    String command = parts[0];
                                    this.inputEditText.insertCommand(1, command, parts.length > 1 ? parts[1] : "", jid, 0);
                                    this.inputEditText.setSelection(this.inputEditText.getText().length());
                                    return;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates the target chooser into the top row at index 0 and the disabled alert and legal
     * notice into the bottom row, wiring clicks to onViewClicked. Both rows must exist; without an
     * image the whole action container is hidden.
     */
    @Override
    public void addPanels(ViewGroup panelConferenceActions, boolean hasText, boolean hasImage) {
        if (panelConferenceActions != null) {
            ViewGroup panelActionsTop = (ViewGroup) panelConferenceActions.findViewById(R.id.panelActionsTop);
            ViewGroup panelActionsBottom = (ViewGroup) panelConferenceActions.findViewById(R.id.panelActionsBottom);
            if (panelActionsTop != null) {
                if (panelActionsBottom != null) {
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    this.buddyView = inflater.inflate(R.layout.zm_meeting_channel_buddy, (ViewGroup) null);
                    this.buddyPanel = this.buddyView.findViewById(R.id.chatBuddyPanel);
                    this.currentItemText = (TextView) this.buddyView.findViewById(R.id.txtCurrentItem);
                    this.sendToView = this.buddyView.findViewById(R.id.sendto);
                    this.currentItemText.setTextColor(this.getResources().getColorStateList(R.color.zm_button_text_no_disable_meeting_chat));
                    panelActionsTop.addView(this.buddyView, 0);
                    this.currentItemText.setOnClickListener(this);
                    this.buddyPanel.setOnClickListener(this);
                    View disabledAlertViewTmp = inflater.inflate(R.layout.zm_meeting_disabled_alert_view, (ViewGroup) null);
                    this.disabledAlertView = disabledAlertViewTmp.findViewById(R.id.llDisabledAlert);
                    this.disabledAlertText = (TextView) disabledAlertViewTmp.findViewById(R.id.txtDisabledAlert);
                    panelActionsBottom.addView(disabledAlertViewTmp);
                    this.legalNoticeView = inflater.inflate(R.layout.zm_meeting_legel_notice_question_view, (ViewGroup) null);
                    this.legalNoticePanel = (ZmLegelNoticeQuestionPanel) this.legalNoticeView.findViewById(R.id.panelLegelNotice);
                    if (this.legalNoticePanel != null) {
                        this.updateLegalNoticePanel();
                        this.legalNoticePanel.setOnClickListener(this);
                    }

                    panelActionsBottom.addView(this.legalNoticeView);
                    if (!hasImage) {
                        panelConferenceActions.setVisibility(8);
                    }

                }
            }
        }
    }

    /**
     * The buddy info is ignored; the name comes from the default name alone.
     */
    @Override
    public String getBuddyDisplayName(@Nullable ZmBuddyMetaInfo buddyInfo, @Nullable String defaultName) {
        return BuddyMetaHelper.getDisplayName(defaultName);
    }

    public abstract void refreshAttendeeView(boolean animate);

    /**
     * Centred toast naming the target, or an empty name when there is none.
     */
    public void showNoPermissionToast() {
        String userName = this.selectedAttendee != null ? this.selectedAttendee.name : "";
        if (this.getContext() != null) {
            ToastUtils.showWithGravity(this.getString(R.string.zm_webinar_msg_no_permisson_11380, new Object[]{userName}), 1, Integer.valueOf(17));
        }

    }

    static {
        // USER_EVENTS and USER_STATUS_CHANGED reach ChatUiCommandListener through its dedicated
        // callbacks rather than handleUICommand.
        CHAT_UI_CMD_TYPES = new HashSet<>();
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED);
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        CHAT_UI_CMD_TYPES.add(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
    }

    /**
     * Bridges meeting UI commands to the fragment held in mRef; each callback returns false once
     * the reference is empty or the fragment is not added.
     */
    public static class ChatUiCommandListener extends UICmdListenerBase<ZmMeetingChatInputFragment> {
        public ChatUiCommandListener(@NonNull ZmMeetingChatInputFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean onUserEvents(int userChatType, boolean isP2PChat, int action, @NonNull List<ChatMessageItem2> users) {
            if (this.mRef == null) {
                return false;
            } else {
                ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) this.mRef.get();
                return fragment != null && fragment.isAdded() ? fragment.onUserEvents(userChatType, isP2PChat, action, users) : false;
            }
        }

        /**
         * Routes status changes, message deletions and CMA region changes; other types, including
         * backstage results, return false.
         */
        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> command) {
            Logger2.debug("ZmMeetingChatInputFragment", "handleUICommand cmd=%s", command.toString());
            if (this.mRef == null) {
                return false;
            } else {
                ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) this.mRef.get();
                if (fragment != null) {
                    if (!fragment.isAdded()) {
                        return false;
                    } else {
                        ZmConfUICmdType type = command.getInfo().getCmdType();
                        T data = command.getData();
                        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                            if (data instanceof ConfStatusEvent) {
                                return fragment.onConfStatusChanged((ConfStatusEvent) data);
                            }

                            return false;
                        }

                        if (type == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                            if (data instanceof ChatMessagesDeletedEvent) {
                                fragment.onChatMessageDelete((ChatMessagesDeletedEvent) data);
                            }

                            return true;
                        }

                        if (type == ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED) {
                            fragment.sinkRefreshChatLegalNotice();
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public boolean onUserStatusChanged(int statusChangeAction, int status, long userId, int userNodeId) {
            Logger2.debug("ZmMeetingChatInputFragment", "onUserStatusChanged");
            if (this.mRef == null) {
                return false;
            } else {
                ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) this.mRef.get();
                return fragment != null && fragment.isAdded() ? fragment.onUserStatusChanged(statusChangeAction, status, userId, userNodeId) : false;
            }
        }

        /**
         * Received chat messages are acknowledged with true without being forwarded.
         */
        @Override
        public boolean onChatMessagesReceived(int reqID, boolean sl, @NonNull List<ChatMessageInfo> msgList) {
            return true;
        }
    }
}

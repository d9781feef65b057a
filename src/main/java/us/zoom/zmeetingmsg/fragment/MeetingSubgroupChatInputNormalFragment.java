/*
 * Drives the chat compose box for an in-meeting chat that targets either the main chat, a
 * subgroup, or a two-person private subgroup. It reads the subgroup flags from the fragment
 * arguments in onCreateView, then loads group type, the other member's join index, status and role
 * in loadSubgroupInfo. From these, getChatEnableState ranks global restrictions and chat privilege
 * into one state. refreshChatState turns that state into panel visibility and disabled text, and
 * updateSendButton picks the chat target and sets the target label and send-button descriptions.
 * Meeting callbacks for role, user and member-status changes update the cached flags and then run
 * refreshChatState again.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.List;

import app.sdk.LogFormatter;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.MeetingSlashCommandPopupView;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.QAComponent;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;

/**
 * Works in three modes set by isSubgroup and isPrivateGroup: main chat (neither flag), subgroup,
 * and private subgroup (both flags, once loadSubgroupInfo has seen group type 2).
 */
public class  MeetingSubgroupChatInputNormalFragment extends ZmMeetingNormalChatInputFragment {
    private static final String LOG_TAG = "MeetingSubgroupChatInputNormalFragment";
    @Nullable
    protected String subgroupId;
    /**
     * Not read anywhere in this class; subclasses or the base class may use it.
     */
    protected ZmMultitaskingContainerStateEnum containerState = ZmMultitaskingContainerStateEnum.HALF_SCREEN;
    /**
     * Read from the fragment arguments in onCreateView, so it is false until the view is created.
     */
    protected boolean isSubgroup = false;
    /**
     * Set only by loadSubgroupInfo, and only when the subgroup's group type is 2.
     */
    protected boolean isPrivateGroup = false;
    /**
     * Holds the role of the private subgroup's other member, not the local user's role. The local
     * user's role is checked through isMyselfHostOrCoHost in getChatEnableState.
     */
    protected boolean isHostOrCoHost = false;
    /**
     * Stays -1 until loadSubgroupInfo finds the other member. canSendInPrivateSubgroup allows
     * sending only when it is 0, so a private group with no member found (-1) is blocked.
     */
    protected int memberStatus = -1;
    /**
     * Join index of the private subgroup's other member. While it is 0, buildAttendeeFromUser and
     * findUserByJoinIndex return null.
     */
    protected long joinIndex = 0;

    // Accessors used by the slash command click listener.
    public static int setCommandIndex(MeetingSubgroupChatInputNormalFragment fragment, int index) {
        // Static setter for the anonymous slash-command listener. It returns the value it stores
        // so the caller can use it as an expression.
        fragment.commandIndex = index;
        return index;
    }

    public static int setCommandOffset(MeetingSubgroupChatInputNormalFragment fragment, int offset) {
        fragment.commandOffset = offset;
        return offset;
    }

    /**
     * Ignores every user except the tracked other member, so role changes of unrelated
     * participants never flip isHostOrCoHost.
     */
    private void refreshHostCoHostState(@NonNull CmmUser user) {
        if (user.getUniqueJoinIndex() == this.joinIndex) {
            this.isHostOrCoHost = user.isHostCoHost();
        }
    }

    public static MMSlashCommandPopupView setCommandPopup(MeetingSubgroupChatInputNormalFragment fragment,
            MMSlashCommandPopupView popupView) {
        fragment.slashCommandPopup = popupView;
        return popupView;
    }

    /**
     * Inside a subgroup every user is selectable. In main chat, users that ChatStringIds reports
     * as excluded are filtered out.
     */
    @Override
    public boolean isUserSelectable(@NonNull CmmUser user) {
        return !ChatStringIds.isExcludedFromChat(user) || this.isSubgroup;
    }

    @Override
    public void adjustInputLayout(ViewGroup viewGroup, boolean z, boolean z2) {
        super.adjustInputLayout(viewGroup, z, z2);
    }

    /**
     * Handles only request code 10, the code onViewClick passes to the attendee picker, and only
     * the result -1 (Activity.RESULT_OK).
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != 10) {
            return;
        }
        if (resultCode == -1) {
            if (data != null) {
                // When the extra is missing, the selection is left as it was, but updateSendButton
                // and the tracking call below still run because data is non-null.
                ConfChatAttendeeItem confChatAttendeeItem = (ConfChatAttendeeItem) data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
                if (confChatAttendeeItem != null) {
                    setSelectedAttendee(confChatAttendeeItem);
                    // The third panel is shown only when canSendMessage2 allows sending to the
                    // newly picked attendee. The first argument 8 is View.GONE.
                    if (canSendMessage2()) {
                        setPanelsVisibility(8, -1, View.VISIBLE);
                    } else {
                        setPanelsVisibility(8, -1, View.GONE);
                    }

                }
                // Runs after setSelectedAttendee so that resolveChatAttendee in updateSendButton
                // sees the new pick.
                updateSendButton(false);
                ConfContextHolder.INSTANCE.getInst().getTracker().trackInMeetingChatInteract(273, 67);
            }

        }
    }

    /**
     * Always returns false after delegating. Subgroups skip the send-state refresh because
     * canSendMessage2 is false for them anyway.
     */
    @Override
    public boolean onMessagesUpdated(int requestCode, boolean isAllow, int i, @NonNull List<ChatMessageItem2> messages) {
        super.onMessagesUpdated(requestCode, isAllow, i, messages);
        if (!this.isSubgroup) {
            updateSendButtonState();
        }
        return false;
    }

    /**
     * Returns false whenever chat is unavailable, even if silent-mode chat would be permitted.
     * canSendMessage2 then requires a specific, non-everyone target.
     */
    private boolean canChatWithSilentPeople() {
        ChatRestrictionInfo chatRestrictionInfo = ServiceHub.INSTANCE.getInst().getChatRestrictionInfo();
        if (chatRestrictionInfo.isChatAvailable()) {
            return chatRestrictionInfo.canChatWithSilentModePeople();
        }
        return false;

    }


    /**
     * Public groups always pass. A private group passes only with memberStatus 0, so the default
     * -1 blocks it.
     */
    private boolean canSendInPrivateSubgroup() {
        return !this.isPrivateGroup || this.memberStatus == 0;
    }


    /**
     * Normal attendees never get the third panel. Hosts, co-hosts and moderators get it only when
     * canSendMessage2 is true. The button state is refreshed in both cases.
     */
    private void updateSendButtonState() {
        if (!this.isNormalAttendee) {
            int sendButtonVisivility = canSendMessage2() ? View.VISIBLE : View.GONE;
            setPanelsVisibility(-1, -1, sendButtonVisivility);
        } else {
            setPanelsVisibility(-1, -1, View.GONE);
        }
        updateSendButton(false);
    }


    /**
     * Falls back to the stored chatSessionId when the messenger is absent. isSessionValid then
     * compares chatSessionId with itself and returns true.
     */
    private String getSessionId() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return this.chatSessionId;
        }
        return zoomMessenger.getSeesionID();
    }

    private boolean isTargetUserRestricted() {
        CmmUserList userList = LogFormatter.getUserList(ServiceHub.INSTANCE);
        if (userList != null) {
            CmmUser cmmUser = userList.getUserByUniqueJoinIndex(this.joinIndex);
            if (cmmUser != null && ChatStringIds.isUserRestricted(cmmUser)) {
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean isSessionValid() {
        return StringUtils.isSameString(getSessionId(), this.chatSessionId);
    }


    @Override
    public void refreshInputHint() {
        if (this.commandEditText != null) {
            this.commandEditText.setSingleLineHint(getInputHint());
        }
    }

    /**
     * Returns an empty string when the fragment is detached, because the resource lookups below
     * need a context.
     */
    @Override
    @NonNull
    public CharSequence getInputHint() {
        if (!isAdded() || getContext() == null) {
            return "";
        }
        CharSequence defaultText = getResources().getText(AppResources.string.zm_webinar_txt_attendee_send_hint_11380);
        // In main chat the hint depends on the selected attendee's nodeID. Node 2 uses the
        // waiting-room participants label, node 0 uses the everyone label, and a non-zero node in
        // silent mode uses the attendee's name. Any other target, or no target, gets the default
        // hint.
        if (!this.isSubgroup) {
            ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
            if (confChatAttendeeItem == null) {
                return getContext().getResources().getText(AppResources.string.zm_webinar_txt_attendee_send_hint_11380);
            }
            if (confChatAttendeeItem.nodeID == 2L) {
                return StringUtils.formatStyled(getContext(), AppResources.string.zm_subgroup_message_to_group_756906, new CharSequence[]{getString(AppResources.string.zm_mi_waiting_room_participants_289161)});
            }
            if (confChatAttendeeItem.nodeID != 0 && confChatAttendeeItem.getIsInSilentMode()) {
                return StringUtils.formatStyled(getContext(), AppResources.string.zm_subgroup_message_to_group_756906, new CharSequence[]{this.selectedAttendee.name});
            }
            if (this.selectedAttendee.nodeID == 0) {
                return StringUtils.formatStyled(getContext(), AppResources.string.zm_subgroup_message_to_group_756906, new CharSequence[]{getString(AppResources.string.zm_mi_everyone_122046)});
            }
            return getContext().getResources().getText(AppResources.string.zm_webinar_txt_attendee_send_hint_11380);
        }
        // In a subgroup, a public group is named by its display name and a private group by the
        // other member's name. If the group or the member cannot be found, the default hint is
        // used.
        ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
        if (subChatGroupById != null) {
            if (!this.isPrivateGroup) {
                return StringUtils.formatStyled(getContext(), AppResources.string.zm_subgroup_message_to_group_756906, new CharSequence[]{ChatStringIds.getSubgroupDisplayName(this.subgroupId, subChatGroupById.getGroupName())});
            }
            ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = ChatStringIds.getOtherMember(subChatGroupById);
            if (memberInfo != null) {
                return StringUtils.formatStyled(getContext(), AppResources.string.zm_subgroup_message_to_group_756906, new CharSequence[]{getString(AppResources.string.zm_subgroup_subchat_private_message_hint, memberInfo.getName())});
            }
        }
        return defaultText;
    }


    /**
     * Enabled states hide the first panel and show the second. Disabled states show the first
     * panel with an explanation and hide the other two. States with no case, such as CHAT_ENABLED,
     * change no panels but still reach the final dispatch.
     */
    @Override
    public void refreshChatState() {
        CHAT_ENABLE_STATE chatEnableState = getChatEnableState();
        String disabledText = "";
        switch (chatEnableState) {
            case CHAT_ENABLED_BY_ALLOW_SUBGRPUP:
                setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
                updateSendButton(false);
                break;
            // Reached when a plain subgroup's chat privilege is anything other than 1.
            case CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT:
                if (this.chatDisabledText != null) {
                    this.chatDisabledText.setText(AppResources.string.zm_subgroup_unable_to_create_group_chat_795398);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                updateSendButton(false);
                break;
            case CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP:
                setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
                updateSendButton(false);
                break;
            // With no selected attendee the text describes the host-level restriction. Otherwise
            // it names the attendee who cannot be messaged.
            case CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT:
                if (this.chatDisabledText != null) {
                    if (this.selectedAttendee == null) {
                        disabledText = getString(AppResources.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
                    } else {
                        disabledText = getString(AppResources.string.zm_webinar_msg_no_permisson_11380, this.selectedAttendee.name);
                    }
                    this.chatDisabledText.setText(disabledText);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                updateSendButton(false);
                break;
            case CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP:
                setPanelsVisibility(View.GONE, View.VISIBLE, View.GONE);
                updateSendButton(false);
                break;

            case CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT:
                if (this.chatDisabledText != null) {
                    if (this.selectedAttendee == null) {
                        disabledText = getString(AppResources.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
                    } else {
                        disabledText = getString(AppResources.string.zm_webinar_msg_no_permisson_11380, this.selectedAttendee.name);
                    }
                    this.chatDisabledText.setText(disabledText);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                updateSendButton(false);
                break;

            // Reached for chat privilege 4 before any subgroup checks. Unlike most cases it does
            // not call updateSendButton.
            case CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT:
                if (this.chatDisabledText != null) {
                    this.chatDisabledText.setText(AppResources.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;

            // The local user is host or co-host. Even so, the third panel stays hidden in a
            // subgroup, or whenever canSendMessage2 rejects the current target.
            case CHAT_ENABLED_BY_HOST_OR_COHOST:
                setPanelsVisibility(View.GONE, View.VISIBLE, (this.isSubgroup || !canSendMessage2()) ? View.GONE : View.VISIBLE);
                updateSendButton(false);
                break;
            // Switches the compose box back to the text-input panel before showing the disabled
            // text, so no other panel stays open over it.
            case CHAT_DISABLED_BY_CHATDISABLED:
                this.composeBox.dispatch(ViewPanel.TextInput);
                if (this.chatDisabledText != null) {
                    this.chatDisabledText.setText(AppResources.string.zm_disable_in_meeting_93170);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;

            case CHAT_DISABLED_BY_DLP_OR_CMA:
                this.composeBox.dispatch(ViewPanel.TextInput);
                if (this.chatDisabledText != null) {
                    this.chatDisabledText.setText(AppResources.string.zm_chat_dlp_disable_chat_344217);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);

                break;
            // Only produced when the private group's memberStatus is not 0. The inner else is kept
            // for safety. When the other member can still be found, the text says that member
            // left; otherwise a generic disabled text is used.
            case CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT:
                if (this.memberStatus != 0) {
                    ConfAppProtos.CmmSubChatGroupMemberInfo otherMemberInfo = ChatStringIds.getOtherMember(SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId));
                    if (otherMemberInfo != null) {
                        disabledText = getString(AppResources.string.zm_msg_user_left_41162, otherMemberInfo.getName());
                    } else {
                        disabledText = getString(AppResources.string.zm_webinar_txt_chat_disabled_65892);
                    }
                } else {
                    disabledText = getString(AppResources.string.zm_webinar_txt_chat_disabled_65892);
                }
                if (this.chatDisabledText != null && !StringUtils.isEmptyOrNull(disabledText)) {
                    this.chatDisabledText.setText(disabledText);
                }
                setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            // Returns without dispatching UpdateInputPanel, because the restriction data is
            // invalid and no panel state was chosen.
            case CHAT_DISABLED_BY_INVALID_CODE:
                return;
            default:
                break;
        }
        // Lets the compose box apply the visibility changes made above.
        this.composeBox.dispatch(Action.UpdateInputPanel);
    }

    /**
     * Needs an attached activity, valid restriction info, and both a non-empty button text and a
     * non-empty notice text. If any is missing, nothing is shown.
     */
    @Override
    public void showLegalNotice() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ChatRestrictionInfo chatRestrictionInfo = ServiceHub.INSTANCE.getInst().getChatRestrictionInfo();
            if (!chatRestrictionInfo.isInvalid()) {
                String legalNoticeBtnStr = chatRestrictionInfo.getChatLegalBtnStr(this.isSubgroup);
                String legalNoticeDetail = chatRestrictionInfo.getChatLegalNoticeStr(this.isSubgroup);
                if (!StringUtils.isEmptyOrNull(legalNoticeBtnStr) && !StringUtils.isEmptyOrNull(legalNoticeDetail)) {
                    ZMLegalNoticeAlertDialog.showWithMessage(activity.getSupportFragmentManager(), 3, legalNoticeBtnStr, legalNoticeDetail);
                }
            }
        }
    }


    @Override
    public void refreshBottomPanel() {
    }


    /**
     * When the button text is empty the panel is hidden. When restriction info is invalid the
     * panel is left untouched.
     */
    @Override
    public void refreshLegalNotice() {
        if (this.legalNoticePanel != null) {
            ChatRestrictionInfo chatRestrictionInfo = ServiceHub.INSTANCE.getInst().getChatRestrictionInfo();
            if (!chatRestrictionInfo.isInvalid()) {
                String legalNoticeBtnStr = chatRestrictionInfo.getChatLegalBtnStr(this.isSubgroup);
                if (StringUtils.isEmptyOrNull(legalNoticeBtnStr)) {
                    this.legalNoticePanel.setVisibility(View.GONE);
                } else {
                    this.legalNoticePanel.setLegalNoticeText(legalNoticeBtnStr);
                }
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.panelLegelNotice) {
            showLegalNotice();
        } else if (!this.isChatTargetFixed && !this.isSubgroup && (id == AppResources.ViewIds.chatBuddyPanel || id == AppResources.ViewIds.txtCurrentItem)) {
            ChatRestrictionInfo info = ServiceHub.INSTANCE.getInst().getChatRestrictionInfo();
            if (info.isChatAvailable()) {
                info.showAsActivityNormal(this, 10, 11, null, null);
            }
        }
    }

    /**
     * Only private groups react. The selection is cleared first, so the updateSendButton call
     * inside refreshChatState rebuilds the target from joinIndex through resolveChatAttendee.
     */
    @Override
    public void onMemberStatusChanged(int status) {

        if (!this.isPrivateGroup) {
            return;
        }
        setSelectedAttendee((ConfChatAttendeeItem) null);
        this.memberStatus = status;
        refreshChatState();
    }

    /**
     * Any open popup is dismissed before a new one is built, so at most one slash-command popup is
     * referenced by slashCommandPopup.
     */
    @Override
    public void showSlashCommandPopup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && getActivity() != null) {
            if (this.slashCommandPopup != null) {
                this.slashCommandPopup.dismiss();
            }
            String sessionId = this.chatSessionId;
            // A popup is shown when isSessionValid is false, or when the messenger knows the
            // session as a group (for group sessions) or as a buddy (otherwise). Every other case
            // shows nothing.
            if (!isSessionValid() || (this.isGroupSession ? zoomMessenger.getGroupById(sessionId) != null : zoomMessenger.getBuddyWithJID(sessionId) != null)) {
                MMSlashCommandPopupView temComandPopup = new MeetingSlashCommandPopupView(getActivity(), this.slashCommandAnchor, 2, sessionId, this.threadId, this.isGroupSession, getMessengerInst(), this.getNavContext());
                this.slashCommandPopup = temComandPopup;
                this.slashCommandPopup.setOnCommandClickListener(new MMSlashCommandPopupView.OnCommandClickListener() {


                    @Override
                    public void onCommandClick(@Nullable Object item, int startIndex, int offset) {
                        // Only buddy picks are handled. The insert position and length are stored
                        // before onBuddySelected runs, and the popup reference is cleared
                        // afterwards. Other item types are ignored and leave the popup referenced.
                        if (item instanceof ZmBuddyMetaInfo) {
                            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) item;
                            MeetingSubgroupChatInputNormalFragment.setCommandIndex(MeetingSubgroupChatInputNormalFragment.this, startIndex);
                            MeetingSubgroupChatInputNormalFragment.setCommandOffset(MeetingSubgroupChatInputNormalFragment.this, offset);
                            MeetingSubgroupChatInputNormalFragment.this.onBuddySelected(zmBuddyMetaInfo);
                            MeetingSubgroupChatInputNormalFragment.setCommandPopup(MeetingSubgroupChatInputNormalFragment.this, (MMSlashCommandPopupView) null);
                        }
                    }
                });

                if (this.emojiPanelController != null) {
                    this.emojiPanelController.onSlashCommandShown(sessionId, 1);
                }

                this.slashCommandPopup.showPopup();
                if (getView() != null) {
                    getView().performHapticFeedback(0);
                }
            }
        }
    }


    @Override
    public void handleMessageItem(ChatMessageItem message) {
        super.handleMessageItem(message);
    }

    /**
     * All four conditions must hold: main chat, a meeting that is not view-only, a messenger
     * present, and shortcuts enabled on it.
     */
    @Override
    public boolean isChatAppsShortcutEnabled() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return !this.isSubgroup && !AbstractResultBase.isViewOnlyMeeting(ConfContextHolder.INSTANCE) && zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled();
    }

    /**
     * Returns null unless this is a private group with a non-zero joinIndex, the QA component is
     * ready and the user is found. The JID is looked up from the user's node ID through that
     * component.
     */
    @Nullable
    public ConfChatAttendeeItem buildAttendeeFromUser() {
        QAComponent component = ConfContextHolder.INSTANCE.getInst().getConfModule().getDefaultInst().getQAComponent();
        ConfChatAttendeeItem confChatAttendeeItem = null;
        if (this.isPrivateGroup && this.joinIndex != 0 && component.isReady()) {
            CmmUser user = findUserByJoinIndex();
            if (user == null) {
                return null;
            }
            confChatAttendeeItem = new ConfChatAttendeeItem(user.getScreenName(), component.getJidByNodeId(user.getNodeId()), user.getNodeId(), user.getUserGUID(), -1, this.joinIndex);
        }
        return confChatAttendeeItem;
    }

    @Nullable
    public CmmUser findUserByJoinIndex() {
        CmmUserList userList = LogFormatter.getUserList(ServiceHub.INSTANCE);
        CmmUser user = null;
        if (this.isPrivateGroup && this.joinIndex != 0 && userList != null) {
            user = userList.getUserByUniqueJoinIndex(this.joinIndex);
        }
        return user;
    }


    /**
     * Resolves the target first and falls back to an everyone item with nodeID 0. Both target
     * views are disabled up front; only the main-chat branch below enables them again, depending
     * on canSendMessage2.
     */
    @Override
    public void updateSendButton(boolean refreshSS) {

        this.selectedAttendee = resolveChatAttendee();
        if (this.selectedAttendee == null) {
            this.selectedAttendee = new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneLabelRes()), null, 0, (String) null, -1);
        }
        if (this.currentItemText != null) {
            this.currentItemText.setEnabled(false);
        }
        if (this.chatBuddyPanel != null) {
            this.chatBuddyPanel.setEnabled(false);
        }
        // This branch is checked before the subgroup and main-chat branches. When the other member
        // is host or co-host, the descriptions name the selected target through
        // getSubgroupDisplayName.
        if (this.isHostOrCoHost || this.isPrivateGroup) {
            String stringLabel = getString(AppResources.string.zm_lbl_content_send_to, ChatStringIds.getSubgroupDisplayName(this.subgroupId, this.selectedAttendee.name));
            if (this.sendButton != null) {
                this.sendButton.setContentDescription(stringLabel);
            }
            if (this.textMenusGroupView != null) {
                this.textMenusGroupView.setSendButtonDescription(stringLabel);
            }

        } else if (!this.isSubgroup) {
            boolean canSend = canSendMessage2();
            if (this.currentItemText != null) {
                this.currentItemText.setEnabled(canSend);
                this.currentItemText.setText(this.selectedAttendee.name);
            }
            if (this.chatBuddyPanel != null) {
                this.chatBuddyPanel.setEnabled(canSend);
                // Reads currentItemText without a null check, so in this branch chatBuddyPanel
                // being present also requires currentItemText.
                this.chatBuddyPanel.setContentDescription(getString(AppResources.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            }
            ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
            if (confChatAttendeeItem != null) {
                String contentDescription = confChatAttendeeItem.getSendContentDescription(getActivity());
                if (this.sendButton != null) {
                    this.sendButton.setContentDescription(contentDescription);
                }
                if (this.textMenusGroupView != null) {
                    this.textMenusGroupView.setSendButtonDescription(contentDescription);
                }

            }
            // The label width can change with the new name, so the parent is asked to lay out and
            // redraw again.
            if (this.currentItemText != null && (this.currentItemText.getParent() instanceof ViewGroup)) {
                ((ViewGroup) this.currentItemText.getParent()).requestLayout();
                ((ViewGroup) this.currentItemText.getParent()).invalidate();
            }
            refreshInputHint();
        } else {
            // Subgroup branch: the label and descriptions use the group's display name. If the
            // group cannot be found, nothing is updated and the views stay disabled.
            ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
            if (subChatGroupById != null) {
                String subgroupName = subChatGroupById.getGroupName();
                String stringLabel2 = getString(AppResources.string.zm_lbl_content_send_to, ChatStringIds.getSubgroupDisplayName(this.subgroupId, subgroupName));
                if (this.sendButton != null) {
                    this.sendButton.setContentDescription(stringLabel2);
                }
                if (this.currentItemText != null) {
                    this.currentItemText.setText(ChatStringIds.getSubgroupDisplayName(subChatGroupById.getGroupId(), subChatGroupById.getGroupName()));
                }
                if (this.textMenusGroupView != null) {
                    this.textMenusGroupView.setSendButtonDescription(stringLabel2);
                }

            }

        }


    }


    /**
     * For example, with silent-mode chat not allowed and the everyone item (nodeID 0) selected,
     * this returns false even when the state is enabled. Subgroups always get false.
     */
    public boolean canSendMessage2() {

        CHAT_ENABLE_STATE chatEnableState = getChatEnableState();

        if (this.isSubgroup || !chatEnableState.isEnable()) {
            return false;
        }
        if (!canChatWithSilentPeople()) {
            ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
            if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks run in a fixed order, and the first match wins. An invalid restriction comes first,
     * then the private-member block, DLP or CMA, a chat that is turned off, and the local user
     * being host or co-host. After a null-status check, privilege 4, and only then the
     * target-specific privilege rules. So a host still sees a DLP block, and a private group with
     * the member gone is blocked before privilege matters.
     */
    @Override
    public CHAT_ENABLE_STATE getChatEnableState() {
        IDefaultConfStatus status = ConfContextHolder.INSTANCE.getInst().getConfModule().getConfStatus();
        ChatRestrictionInfo chatRestrictionInfo = ServiceHub.INSTANCE.getInst().getChatRestrictionInfo();
        if (chatRestrictionInfo.isInvalid()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
        }
        if (!canSendInPrivateSubgroup()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT;
        }
        if (chatRestrictionInfo.isChatDisabledByDlp() || chatRestrictionInfo.isChatDisabledByCMA()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DLP_OR_CMA;
        }
        if (ServiceHub.INSTANCE.getInst().getConfInstance().isChatDisabled()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
        }
        if (ServiceHub.INSTANCE.getInst().getConfInstance().isMyselfHostOrCoHost()) {
            return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_HOST_OR_COHOST;
        }
        if (status == null) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
        }
        int chatPrivilege = LogFormatter.getChatPrivilege(ServiceHub.INSTANCE);
        if (chatPrivilege == 4) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT;
        }
        // The other member is host or co-host, so privilege 1, 3 or 5 allows sending. For example,
        // privilege 3 is accepted here but leads to the main-chat limit state further down.
        if (this.isHostOrCoHost) {
            if (chatPrivilege == 1 || chatPrivilege == 3 || chatPrivilege == 5) {
                return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP;
            }
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT;
        } else if (this.isPrivateGroup) {
            if (chatPrivilege == 1) {
                return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP;
            }
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT;
        } else if (this.isSubgroup) {
            if (chatPrivilege == 1) {
                return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLOW_SUBGRPUP;
            }
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT;
        } else if (chatPrivilege == 1 || chatPrivilege == 5) {
            return CHAT_ENABLE_STATE.CHAT_ENABLED;
        } else {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_MAIN_CHAT_PRIVILEDGE_LIMIT;
        }

    }


    /**
     * Runs only for a subgroup with a non-empty ID. A group type other than 2 sets isPrivateGroup
     * to false and leaves memberStatus at -1 and joinIndex at 0.
     */
    public void loadSubgroupInfo() {
        if (this.isSubgroup && !StringUtils.isEmptyOrNull(this.subgroupId)) {
            ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(this.subgroupId);
            if (subChatGroupById != null) {
                boolean isPrivate = true;
                if (subChatGroupById.getGroupType() != 2) {
                    isPrivate = false;
                }
                this.isPrivateGroup = isPrivate;

                if (this.isPrivateGroup) {
                    ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = ChatStringIds.getOtherMember(subChatGroupById);
                    if (memberInfo != null) {
                        // If the other member is missing, memberStatus keeps -1, and
                        // getChatEnableState then returns CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT.
                        this.memberStatus = memberInfo.getMemberStatus();
                        this.joinIndex = memberInfo.getJoinIndex();
                    }

                    CmmUser user = ChatStringIds.getOtherUser(subChatGroupById);
                    if (user != null) {
                        this.isHostOrCoHost = user.isHostCoHost();
                    }
                }
            }
        }
    }

    /**
     * In private or host-targeted chats the current pick is kept only if its join index still
     * matches; otherwise it is rebuilt, possibly as null. Main chat keeps whatever is selected. A
     * subgroup keeps an everyone pick (nodeID 0) and replaces any other pick with a new everyone
     * item.
     */
    public ConfChatAttendeeItem resolveChatAttendee() {
        ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
        if (this.isPrivateGroup || this.isHostOrCoHost) {
            return (confChatAttendeeItem == null || confChatAttendeeItem.getUniqueJoinIndex() != this.joinIndex) ? buildAttendeeFromUser() : confChatAttendeeItem;
        }
        if (!this.isSubgroup || (confChatAttendeeItem != null && confChatAttendeeItem.nodeID == 0)) {
            return confChatAttendeeItem;
        }
        return new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneLabelRes()), null, 0, (String) null, -1);
    }

    /**
     * Refreshes only when the changed user is the private group's other member, matched by unique
     * join index.
     */
    @Override
    public void onUserStatusChanged(long userID) {
        if (this.isPrivateGroup) {
            CmmUser user = ServiceHub.INSTANCE.getInst().getConfInstance().getUserById(userID);
            if (user != null && user.getUniqueJoinIndex() == this.joinIndex) {
                refreshChatState();
            }
        }
    }

    @Override
    @Nullable
    public ConfChatAttendeeItem getDefaultChatItem() {
        return null;
    }

    /**
     * loadSubgroupInfo runs before super so the flags it sets are ready for the base setup and for
     * updateSendButton. onCreateView has already filled isSubgroup and subgroupId, since Android
     * creates the view before onActivityCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        loadSubgroupInfo();
        super.onActivityCreated(savedInstanceState);
        updateSendButton(false);
        refreshLegalNotice();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The arguments are read before super inflates the view, so the flags are set before any view
     * setup.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isSubgroup = arguments.getBoolean("isSubgoup");
            this.subgroupId = arguments.getString("subgroupId");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Listeners are removed before the base view teardown. Subgroups also run their own
        // cleanup.
        unregisterListeners();
        if (this.isSubgroup) {
            onSubgroupViewDestroyed();
        }
        super.onDestroyView();
    }


    @Override
    public void onUserRoleChanged(long userID) {
        ConfContextHolder confContextHolder = ConfContextHolder.INSTANCE;
        CmmUser selfUser = confContextHolder.getInst().getUserModule().getMyself();
        if (selfUser != null) {
            // Being host, co-host or BO moderator makes the local user not a normal attendee. If
            // the self user is missing, the previous value is kept.
            this.isNormalAttendee = !selfUser.isHost() && !selfUser.isCoHost() && !selfUser.isBOModerator();
        }

        IDefaultConfContext cfgCtx = LogFormatter.getConfContext(confContextHolder);
        // Without a conference context, this returns before refreshChatState, so the chat state is
        // not refreshed on this change.
        if (cfgCtx == null) {
            return;
        }
        if (this.isNormalAttendee) {
            if (cfgCtx.isPrivateChatOFF()) {
                // These two views are used here without null checks. With private chat off, the
                // picker is disabled and its drawables are removed.
                this.chatBuddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            }

            CmmUser userById = ServiceHub.INSTANCE.getInst().getConfInstance().getUserById(userID);
            if (userById != null && this.isPrivateGroup) {
                // For a normal attendee, a role change of the private group's other member updates
                // isHostOrCoHost. This moves getChatEnableState into the host-targeted privilege
                // rules.
                refreshHostCoHostState(userById);

            }
        } else {
            refreshInputHint();
        }
        // Runs for both kinds of attendee, so panels and the send button follow the updated role
        // flags.
        refreshChatState();
    }

}

/*
 * Runs one deep-link bridge action for each instance: opening a public channel, previewing one,
 * leaving one, creating a folder or starting a new chat. The static handle* methods pack the
 * action name and its inputs into a Bundle, and openFragment swaps that into a freshly added
 * instance. onActivityCreated reads the Bundle and posts a dispatch on the main thread. Each
 * action then starts a messenger operation whose result comes back later through listeners
 * (registered in onCreateView, removed in onDestroyView), through onActivityResult for the contact
 * pickers (request codes 99 and 101), or through the "join_from_chat" fragment result. Fields such
 * as mPublicChannelId, mMakeGroupReqId and mAssignAdminType carry state between starting an
 * operation and handling its callback, and join outcomes are sent back to the bridge as a JSON
 * payload before the fragment removes itself.
 */
package com.belrozo.videobox.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.unify.webview.UnifyWebViewUtil;
import us.zoom.proguard.AppBridgeRegistry;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FolderNameValidator;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TabSwitchEvent;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmActionResult;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment;
import us.zoom.zimmsg.folder.MMFolderCreateFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * This class is here to handle the io events triggered from the bridge service
 *
 */
public class ZmGenericAppBridgeServiceHelperFragment extends ZMFragment {

    /**
     * Used only as the logging tag; the fragment manager tag used by openFragment is the class's
     * full name, not this value.
     */
    public static final String TAG = "ZmGenericAppBridgeServiceHelperFragment";

    /**
     * Bundle keys written by the static handle* entry points and read back in onActivityCreated;
     * both sides must use the same constants.
     */
    private static final String PARAMS_SESSION_ID = "params_session_id";
    private static final String PARAMS_ACTION = "params_action";
    private static final String PARAMS_GROUP_NAME = "params_group_name";
    private static final String PARAMS_OPERATION_JIDS = "params_jids";
    /**
     * Request code of the single-choice admin picker opened before leaving a group. It is also
     * copied into mAssignAdminType, so On_AssignGroupAdmins knows to quit the group once the new
     * admin is in place. The new-chat picker uses the literal 99 instead.
     */
    private static final int REQUEST_SELECT_ADMIN_AND_LEAVE = 101;

    /**
     * Bound to the main looper so the action dispatch in onActivityCreated runs as a separate
     * message after that lifecycle callback returns.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Group or channel id taken from the arguments, or "" when absent. transferAdmin also uses it
     * as the group whose admins are reassigned.
     */
    @Nullable
    private String mSessionId;
    /**
     * Action name from the arguments that selects the branch in the dispatch switch; an empty
     * value dispatches nothing.
     */
    @Nullable
    private String mBridgeAction;
    /**
     * Group name passed on to the channel preview sheet; "" when the caller supplied none.
     */
    @Nullable
    private String mGroupName;
    /**
     * Jid list for the create-folder action; null when the key was not set. doCreateFolder only
     * checks whether it is empty.
     */
    @Nullable
    private ArrayList<String> mJids;
    /**
     * Stays 0 until onClickBtnTransferAdmin stores the picker's request code. On_AssignGroupAdmins
     * quits the group only when this equals REQUEST_SELECT_ADMIN_AND_LEAVE.
     */
    private int mAssignAdminType = 0;

    /**
     * Kept so dismissWaitingDialog can still close the dialog when it cannot be found by its
     * "WaitingDialog" tag.
     */
    @Nullable
    private ZMDialogFragment mWaitingDialog;
    /**
     * Request id of a group creation that is still pending. handleGroupActionMakeGroup acts only
     * on the event with the same id, then resets this to "" so a repeated event is ignored.
     */
    @Nullable
    private String mMakeGroupReqId;

    @NonNull
    private String mJsCallId;

    /**
     * Channel this instance is joining. Both join listeners drop callbacks whose group id does not
     * match it, so it must be set before joinRoom is called.
     */
    @Nullable
    private String mPublicChannelId;

    /**
     * Replaces any existing instance in the given manager with a new one holding args. The lookup,
     * removal and add run in one transaction, and the new fragment is added under the class name
     * tag with no container view.
     */
    public static void openFragment(@NonNull FragmentManager fragmentManager, @NonNull Bundle args) {
        String fragName = ZmGenericAppBridgeServiceHelperFragment.class.getName();
        // Looked up before the transaction so the lambda removes whichever instance existed when
        // the call was made.
        Fragment fragment = fragmentManager.findFragmentByTag(fragName);

        new FragmentTransactionRunner(fragmentManager).run(fragmentTransactionHelper -> {
            fragmentTransactionHelper.setReorderingAllowed(true);
            if (fragment != null) {
                fragmentTransactionHelper.remove(fragment);
            }
            Fragment newFragment = new ZmGenericAppBridgeServiceHelperFragment();
            newFragment.setArguments(args);
            fragmentTransactionHelper.add(newFragment, fragName);
        });
    }

    /**
     * Same replacement as the overload above, but on the calling fragment's parent manager, so the
     * helper is added beside the caller.
     */
    public static void openFragment(@NonNull Fragment parentFragment, @NonNull Bundle args) {
        String fragName = ZmGenericAppBridgeServiceHelperFragment.class.getName();
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragName);

        new FragmentTransactionRunner(fragmentManager).run(fragmentTransactionHelper -> {
            fragmentTransactionHelper.setReorderingAllowed(true);
            if (fragment != null) {
                fragmentTransactionHelper.remove(fragment);
            }
            Fragment newFragment = new ZmGenericAppBridgeServiceHelperFragment();
            newFragment.setArguments(args);
            fragmentTransactionHelper.add(newFragment, fragName);
        });
    }

    /**
     * Handles the admin-assignment callback forwarded by mZoomMessengerUIListener. It returns
     * before touching the waiting dialog if there is no messenger or no own buddy. Type 2 only
     * shows a toast. Otherwise it acts only when adminId is the current user's jid, result is 0
     * and the pending request was the leave flow; then it quits groupId.
     */
    private void On_AssignGroupAdmins(int result, @Nullable String adminId, @Nullable String groupId, @Nullable List<String> adminIdList, long option, int type) {
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return;
        }
        dismissWaitingDialog();
        if (type == 2) {
            ToastUtils.showToast(AppResources.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_600490, 1);
        } else if (StringUtils.isSameString(adminId, buddy.getJid())) {
            if (result == 0) {
                // success
                if (mAssignAdminType == REQUEST_SELECT_ADMIN_AND_LEAVE) {
                    quitGroup(groupId);
                }
            }
        }
    }

    /**
     * handle action event either make or delete group
     */
    private void onGroupAction(int action, GroupAction groupAction, @Nullable String GroupId) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return;
        }
        if (groupAction.getActionType() == 2 || groupAction.getActionType() == 5) {
            if (StringUtils.isSameString(buddy.getJid(), groupAction.getActionOwnerId())) {
                handleGroupActionDeleteGroup(action, groupAction);
            }
        } else if (groupAction.getActionType() == 0) {
            if (StringUtils.isSameString(buddy.getJid(), groupAction.getActionOwnerId())) {
                getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
                    @Override
                    public void run(@NonNull EventTarget bridgeFragment) {
                        if (bridgeFragment instanceof ZmGenericAppBridgeServiceHelperFragment) {
                            ((ZmGenericAppBridgeServiceHelperFragment) bridgeFragment).handleGroupActionMakeGroup(action, groupAction);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes this helper from its parent manager. State loss is allowed so the removal can still
     * be committed from listener callbacks after the host has saved its state; any exception is
     * logged instead of thrown.
     */
    private void dismiss() {
        try {
            new FragmentTransactionRunner(getParentFragmentManager()).run(fragmentTransactionHelper -> {
                fragmentTransactionHelper.setAllowStateLoss(true);
                fragmentTransactionHelper.setReorderingAllowed(true);
                fragmentTransactionHelper.remove(ZmGenericAppBridgeServiceHelperFragment.this);
            });
        } catch (Exception e) {
            Logger2.error(TAG, "dismiss error", e);
        }
    }

    /**
     * Closes the progress dialog opened by showWaitingDialog. The dialog found by its
     * "WaitingDialog" tag is preferred and the held reference is the fallback. The reference is
     * cleared in every case that gets past the null-manager check.
     */
    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        Fragment dialog = fragmentManager.findFragmentByTag("WaitingDialog");
        if (dialog instanceof ZMDialogFragment) {
            ZMDialogFragment zaDialog = (ZMDialogFragment) dialog;
            zaDialog.dismissAllowingStateLoss();
        } else if (mWaitingDialog != null) {
            try {
                mWaitingDialog.dismissAllowingStateLoss();
            } catch (Exception exception) {
                // won't handle
            }
        }
        mWaitingDialog = null;
    }

    /**
     * Closes the dialog from showWaitingMakeGroupDialog by its tag, looking in the same manager
     * UnifyWebViewUtil returns there. Returns true only when such a dialog was found and
     * dismissed.
     */
    private boolean dismissWaitingMakeGroupDialog() {
        FragmentManager fragmentManager = UnifyWebViewUtil.INSTANCE.getFragmentManager(this);
        if (fragmentManager == null) {
            return false;
        }

        Fragment dialog = fragmentManager.findFragmentByTag("WaitingMakeGroupDialog");
        if (dialog instanceof ZMDialogFragment) {
            ZMDialogFragment zaDialog = (ZMDialogFragment) dialog;
            zaDialog.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * create folder with jids
     */
    private void doCreateFolder(@Nullable ArrayList<String> jidArrayList) {
        if (CollectionUtils.isEmpty(jidArrayList)) {
            return;
        }
        final int folderId = FolderNameValidator.generateId();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            MMFolderCreateDialogFragment.show(fragmentManager, getFragmentResultTargetId(), folderId, mSessionId, 0);
        } else {
            MMFolderCreateFragment.showFragment(this, folderId, mSessionId, 0);
        }
    }

    /**
     * Requires a ZMActivity host, since the strings come from it. Clears chat log state, then
     * opens one of two pickers depending on whether inviting channels into a new channel is
     * enabled. Both pickers report back under request code 99, which onActivityResult turns into a
     * one-to-one chat, an existing group or a new group.
     */
    private void doJoinCreateNewChat() {
        if (getActivity() == null || !(getActivity() instanceof ZMActivity)) {
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        ChatLogHelper.clearChatLog(ZoomMessengerHolder.getInstance());

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // open the contact fragment for create new chat
        String editHintText = getString(AppResources.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
        String titleText = activity.getString(AppResources.string.zm_msg_chat_notification);
        String okText = activity.getString(AppResources.string.ok);
        String instructionText = activity.getString(AppResources.string.zm_msg_select_buddies_to_chat_instructions);
        if (!zoomMessenger.isEnableInviteChannelToNewChannel()) {
            SelectContactsParamter paramter = new SelectContactsParamter();
            paramter.title = titleText;
            paramter.btnOkText = okText;
            paramter.instructionMessage = instructionText;
            // show in bottom
            paramter.isAnimBottomTop = true;
            paramter.isOnlySameOrganization = false;
            // One slot is left for the current user, whom makeGroup adds later; if the group limit
            // were 500, at most 499 contacts could be picked.
            paramter.maxSelectCount = zoomMessenger.getGroupLimitCount(false) - 1;
            paramter.minSelectCount = 1;
            paramter.isContainsAllInGroup = false;
            paramter.includeRobot = false;
            paramter.editHint = editHintText;
            paramter.isNotReturnSelectedData = true;
            paramter.isNewChat = true;
            paramter.isCreateMUC = true;
            paramter.isContainBlock = true;
            paramter.isInvitingMember = true;
            Bundle extra = null;
            // The selected data itself is not returned (isNotReturnSelectedData); the result
            // arrives in onActivityResult under request code 99.
            BuddyMetaHelper.openSelectContacts(this, paramter, extra,
                    getFragmentResultTargetId(), 99);
        } else {
            // Picker used when inviting channels is enabled; it lists recent sessions, buddies,
            // groups and external contacts in multi-choice mode.
            SelectRecentSessionParameter selectRecentSessionParameter = new SelectRecentSessionParameter();
            selectRecentSessionParameter.isNewChat = true;
            // Same request code 99, with at most 5000 and at least one pick. Nothing is shown if
            // no contacts service is found.
            SelectSessionParamsBuilder builder = (new SelectSessionParamsBuilder(this)).setSingleChoice(false).setShowRecent(true).setShowBuddies(true).setRequestCode(99).setMaxSelectCount(5000).setMinSelectCount(1).setHint(editHintText).setTitle(titleText).setOkText(okText).setIncludeGroups(true).setShowExternalContacts(true).setSessionParameter(selectRecentSessionParameter);
            IContactsService contactsService = ServiceLocator2.getInstance().getService(IContactsService.class);
            if (contactsService != null) {
                contactsService.showSelectRecentSessionAndBuddy(this, this.getFragmentResultTargetId(), builder, 1, false);
            }
        }

    }

    /**
     * join public channel directly without preview
     */
    private void doJoinPublicChannel(@Nullable String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            ToastUtils.showToast(AppResources.string.zm_msg_disconnected_try_again, 1);
            return;
        }
        ZoomPublicRoomSearchData publicData = zoomMessenger.getPublicRoomSearchData();
        if (publicData == null) {
            return;
        }
        // join the channel
        mPublicChannelId = groupId;
        publicData.joinRoom(mPublicChannelId);
    }

    /**
     * Does nothing if the id is empty or the group or own buddy cannot be resolved. A group the
     * user can operate on gets a prompt whose only action is transferring admin first (request
     * 101), after which On_AssignGroupAdmins finishes the leave. Otherwise a confirmation is shown
     * whose positive button calls quitGroup. Spot channels get their own message, their own button
     * label and a destructive button color.
     */
    private void doLeaveChannel(@Nullable String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return;
        }
        if (group.isGroupOperatorable()) {
            ZmAlertDialog.AlertDialogBuilder messageBuilder = new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setMessage(group.isRoom() ? AppResources.string.zm_msg_admin_leave_channel_358252
                            : AppResources.string.zm_msg_admin_leave_chat_358252)
                    .setCancelable(true)
                    .setPositiveButton(AppResources.string.zm_mm_lbl_transfer_admin_358252, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onClickBtnTransferAdmin(REQUEST_SELECT_ADMIN_AND_LEAVE, groupId);
                        }
                    })
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null);
            ZmAlertDialog alertDialog = messageBuilder.build();
            alertDialog.show();
        } else {
            boolean isChannel = group.isRoom();
            boolean isSpotChannel = group.isSpotChannel();
            int leaveHintText = AppResources.string.zm_msg_leave_chat_268796;
            if (isChannel) {
                leaveHintText = isSpotChannel ? AppResources.string.zm_msg_leave_spot_channel_508692 : AppResources.string.zm_msg_leave_channel_268796;
            }
            int buttonTextResId = AppResources.string.zm_btn_ok;

            // Stays 0 unless the group is a spot channel, and is passed to setPositiveButtonColor
            // either way.
            int buttonTextColor = 0;
            if (isSpotChannel) {
                buttonTextColor = getResources().getColor(AppResources.color.zm_v2_txt_desctructive);
                buttonTextResId = AppResources.string.zm_mm_btn_leave_channel_508692;
            }
            new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setMessage(leaveHintText)
                    .setCancelable(true)
                    .setPositiveButton(buttonTextResId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            quitGroup(groupId);
                        }
                    })
                    .setPositiveButtonColor(buttonTextColor)
                    .setDestructive(isSpotChannel)
                    .setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).build().show();
        }
    }

    /**
     * open the channel preview to join by preview page
     */
    private void doPreviewChannel(@Nullable String groupId, @Nullable String groupName) {
        // The E2E flag comes from the locally known group record, so an unknown group counts as
        // not E2E and goes to the preview sheet.
        joinPublicChannel(groupId, groupName, isE2EGroup(groupId));
    }

    /**
     * mPublicChannelId is stored first so the join listeners accept callbacks for this group. If
     * the user is already a member, the session is opened and nothing else happens. E2E groups are
     * joined directly. Other groups show the preview sheet, which reports under "join_from_chat";
     * the listener registered in onCreate then calls joinChannel.
     */
    public void joinPublicChannel(@Nullable String groupId, @Nullable String groupName, boolean isE2EGroup) {
        mPublicChannelId = groupId;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = null;
        ZoomBuddy myself = null;
        if (zoomMessenger != null) {
            group = zoomMessenger.getGroupById(groupId);
        }
        if (zoomMessenger != null) {
            myself = zoomMessenger.getMyself();
        }
        if (group != null && myself != null && group.isJidInGroup(myself.getJid())) {
            ChatNavigator.openSession(groupId);
            return;
        }
        if (isE2EGroup) {
            joinChannel(groupId);
        } else {
            // Shown on the manager whose "join_from_chat" result onCreate listens for.
            FragmentManager fm = getFragmentManagerByType(2);
            if (fm == null) {
                return;
            }
            ZMChannelPreviewSheetFragment.show(fm, groupId, groupName, "join_from_chat", 29);
        }
    }

    /**
     * Continuation of ChannelSessionUtils.fetchSessionInfo from onActivityResult. An empty groupID
     * means no existing session was found for the selected members, so a new group is made;
     * otherwise the existing chat is opened.
     */
    private void handleContactsResult(final ZoomMessenger zoomMessenger,
                                      final ArrayList<ZmBuddyMetaInfo> items,
                                      final String chatTopic,
                                      final ArrayList<String> fallbackJids,
                                      final ArrayList<String> fallbackGroups,
                                      final ArrayList<String> fallbackEmails,
                                      final String groupID) {
        if (StringUtils.isEmpty(groupID)) {
            makeGroup(zoomMessenger, items, chatTopic, fallbackJids, fallbackGroups, fallbackEmails);
        } else {
            ChatNavigator.openChat(this, groupID, null, false);
        }
    }

    /**
     * Builds the member list and requests a group. Example: items are A (jid a) and B (an email
     * contact with email e), fallbackJids is [a, ""] and fallbackEmails is [f]. Then emailList
     * becomes [f, e] and jidList becomes [a, a], and the current user is appended only after the
     * emptiness check. Duplicates other than the user's own jid are not removed. A failed request
     * shows failure code 1. A valid result reuses an existing group and opens it at once;
     * otherwise the request id is stored and a waiting dialog is shown until onGroupAction reports
     * back.
     */
    public void makeGroup(@Nullable ZoomMessenger zoomMessenger,
                          @Nullable ArrayList<ZmBuddyMetaInfo> items,
                          String chatTopic,
                          @Nullable ArrayList<String> fallbackJids,
                          @Nullable ArrayList<String> fallbackGroups,
                          @Nullable ArrayList<String> fallbackEmails) {

        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        String myJid = myself.getJid();
        if (StringUtils.isEmpty(myJid)) {
            return;
        }
        ArrayList<String> jidList = new ArrayList<>();
        ArrayList<String> emailList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(fallbackEmails)) {
            emailList.addAll(fallbackEmails);
        }
        if (!CollectionUtils.isEmpty(items)) {
            // Items without a jid are logged and skipped. Email-extended contacts contribute their
            // account email instead of their jid.
            for (int count = 0; count < items.size(); ++count) {
                ZmBuddyMetaInfo item = items.get(count);
                String jid = item.getJid();
                if (StringUtils.isEmpty(jid)) {
                    Logger2.w(TAG, "makeGroup, selected item has no jid. name=%s", item.getScreenName());
                } else {
                    if (item.ismIsExtendEmailContact()) {
                        emailList.add(item.getAccountEmail());
                    } else {
                        jidList.add(jid);
                    }
                }
            }
        }

        if (fallbackJids != null) {
            for (String jid : fallbackJids) {
                if (StringUtils.isEmpty(jid)) {
                    continue;
                }

                jidList.add(jid);
            }
        }
        // Checked before the current user is added, so a selection made only of email contacts
        // creates nothing.
        if (jidList.isEmpty()) {
            return;
        }
        // require myself
        if (!jidList.contains(myJid)) {
            jidList.add(myJid);
        }
        // Connection is checked only after the lists are built, so invalid input returns without a
        // toast.
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(
                jidList,
                chatTopic,
                80L,
                null,
                fallbackGroups,
                emailList);
        if (makeGroupResult == null || !makeGroupResult.getResult()) {
            Logger2.w(TAG, "makeGroup, selected item has no jid. groupName=%s", chatTopic);
            showMakeGroupFailureMessage(1, null);
            return;
        }
        // A valid result means an existing group can be reused, so there is no asynchronous create
        // to wait for.
        if (makeGroupResult.getValid()) {
            String groupID = makeGroupResult.getReusableGroupId();
            if (getActivity() == null || StringUtils.isEmpty(groupID)) {
                return;
            }
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("ZmGenericAppBridgeServiceHelperFragment-> makeGroup: " + getActivity()));
                return;
            }
            ChatNavigator.openChat(this, groupID, null, false);
        } else {
            // Matched later in handleGroupActionMakeGroup against the reqId of the type 0 group
            // action.
            mMakeGroupReqId = makeGroupResult.getReqID();
            showWaitingMakeGroupDialog();
        }
    }

    /**
     * handle the result of a pending make group request
     */
    private void handleGroupActionMakeGroup(int action, @NonNull GroupAction groupAction) {
        dismissWaitingMakeGroupDialog();
        if (!StringUtils.isSameString(mMakeGroupReqId, groupAction.getReqId())) {
            return;
        }
        // reset the reqId for check
        mMakeGroupReqId = "";

        if (action != 0) {
            showMakeGroupFailureMessage(action, groupAction);
            return;
        }
        String groupId = groupAction.getGroupId();
        if (getActivity() == null || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ZmGenericAppBridgeServiceHelperFragment-> handleGroupActionMakeGroup: " + getActivity()));
            return;
        }
        // on tablets, switch the tab before opening the chat
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            ZmEventBus.getInstance().post(new TabSwitchEvent(TabSwitchEvent.Type.create()));
        }
        ChatNavigator.openChat(this, groupId, null, false);
    }

    /**
     * Success removes this helper fragment, ending the leave flow; any other code goes to
     * showQuitGroupFailureMessage.
     */
    private void handleGroupActionDeleteGroup(int action, GroupAction groupAction) {
        dismissWaitingDialog();
        if (action == 0) {
            dismiss();
        } else {
            showQuitGroupFailureMessage(action);
        }
    }

    /**
     * Each static entry point puts only the keys its action reads into a new Bundle and replaces
     * any running instance with a new one.
     */
    public static void handleCreateFolder(@NonNull Fragment fragment, @NonNull ArrayList<String> jids, @NonNull String bridgeAction) {
        Bundle args = new Bundle();
        args.putStringArrayList(PARAMS_OPERATION_JIDS, jids);
        args.putString(PARAMS_ACTION, bridgeAction);

        openFragment(fragment, args);
    }

    /**
     * Unlike the other entry points, this one takes a FragmentManager and adds the helper directly
     * to it instead of to a parent fragment's manager.
     */
    public static void handleCreateNewChat(@NonNull FragmentManager fragmentManager, @NonNull String bridgeAction) {
        Bundle args = new Bundle();
        args.putString(PARAMS_ACTION, bridgeAction);

        openFragment(fragmentManager, args);
    }

    /**
     * dispatch the actions from js call
     */
    public static void handleJoinPublicChannel(@NonNull Fragment fragment, @NonNull String sessionId, @NonNull String bridgeAction) {
        Bundle args = new Bundle();
        args.putString(PARAMS_SESSION_ID, sessionId);
        args.putString(PARAMS_ACTION, bridgeAction);

        openFragment(fragment, args);
    }

    public static void handleLeaveChannel(@NonNull Fragment fragment, @NonNull String sessionId, @NonNull String bridgeAction) {
        Bundle args = new Bundle();
        args.putString(PARAMS_SESSION_ID, sessionId);
        args.putString(PARAMS_ACTION, bridgeAction);

        openFragment(fragment, args);
    }

    /**
     * The name is stored only when non-empty; otherwise onActivityCreated falls back to "".
     */
    public static void handlePreviewChannel(@NonNull Fragment fragment, @NonNull String sessionId, @Nullable String groupName, @NonNull String bridgeAction) {
        Bundle args = new Bundle();
        args.putString(PARAMS_SESSION_ID, sessionId);
        args.putString(PARAMS_ACTION, bridgeAction);
        if (!TextUtils.isEmpty(groupName)) {
            args.putString(PARAMS_GROUP_NAME, groupName);
        }
        openFragment(fragment, args);
    }

    /**
     * Returns false when there is no messenger or the group is not known locally.
     */
    private boolean isE2EGroup(@NonNull String groupId) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group != null) {
            return group.isForceE2EGroup();
        }
        return false;
    }

    /**
     * mPublicChannelId is left unchanged here, so the join listeners match against the id
     * joinPublicChannel stored earlier. The waiting dialog is shown only if joinRoom accepted the
     * request; otherwise the generic failure message with code 1 is shown.
     */
    private void joinChannel(@Nullable String groupId) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPublicRoomSearchData publicData = zoomMessenger.getPublicRoomSearchData();
        if (publicData == null) {
            return;
        }
        // join the channel
        if (publicData.joinRoom(groupId)) {
            showWaitingDialog();
        } else {
            showMakeGroupFailureMessage(1, null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Missing strings default to "" rather than null; mJids can still be null.
        mSessionId = args.getString(PARAMS_SESSION_ID, "");
        mBridgeAction = args.getString(PARAMS_ACTION, "");
        mGroupName = args.getString(PARAMS_GROUP_NAME, "");
        mJids = args.getStringArrayList(PARAMS_OPERATION_JIDS);

        // An action name outside the five listed cases does nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mBridgeAction)) {
                    return;
                }

                switch (mBridgeAction) {
                    case "DLAct_JoinPublicChannel":
                        doJoinPublicChannel(mSessionId);
                        break;
                    case "DLAct_LeaveChannel":
                        doLeaveChannel(mSessionId);
                        break;
                    case "DLAct_ChannelPreviewPage":
                        doPreviewChannel(mSessionId, mGroupName);
                        break;
                    case "DLAct_CreateFolder":
                        doCreateFolder(mJids);
                        break;
                    case "DLAct_CreateNewChat":
                        doJoinCreateNewChat();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADMIN_AND_LEAVE) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ZmBuddyMetaInfo> items = data == null ? null : (ArrayList<ZmBuddyMetaInfo>) data.getSerializableExtra("selectedItems");
                if (CollectionUtils.isEmpty(items)) {
                    return;
                }
                MessengerHelper.refreshSelection(ZoomMessengerHolder.getInstance());
                ArrayList<String> adminIdList = new ArrayList<>();
                for (ZmBuddyMetaInfo item : items) {
                    adminIdList.add(item.getJid());
                }
                // The request code was already checked to be REQUEST_SELECT_ADMIN_AND_LEAVE in
                // this branch, so isLeave is true and assignGroupAdmins is used.
                transferAdmin(adminIdList, requestCode == REQUEST_SELECT_ADMIN_AND_LEAVE);
            }
        } else if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                ArrayList<String> fallbackGroups = data.getStringArrayListExtra("selectedGroups");
                ArrayList<String> fallbackJids = data.getStringArrayListExtra("selectedContacts");
                ArrayList<String> fallbackEmails = data.getStringArrayListExtra("selectedEmails");
                ArrayList<ZmBuddyMetaInfo> items = (ArrayList<ZmBuddyMetaInfo>) data.getSerializableExtra("selectedItems");

                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof ZMActivity)) {
                    ErrorReporter.report(new ClassCastException("ZmGenericAppBridgeServiceHelperFragment-> onActivityResult: " + getActivity()));
                    return;
                }

                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                // Example: fallbackGroups is [g] and fallbackJids is [x, y]; chat g opens and the
                // contacts are ignored.
                if (fallbackGroups != null && fallbackGroups.size() == 1) {
                    // group, must open
                    ChatNavigator.openChat(this, fallbackGroups.get(0), null, false);
                } else if ((items != null && items.size() == 1 && !items.get(0).ismIsExtendEmailContact()) ||
                        (CollectionUtils.isEmpty(fallbackGroups) && CollectionUtils.isEmpty(fallbackEmails) && !CollectionUtils.isEmpty(fallbackJids) && fallbackJids.size() == 1)) {
                    //one to one
                    ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(!CollectionUtils.isEmpty(items) ? items.get(0).getJid() : !CollectionUtils.isEmpty(fallbackJids) ? fallbackJids.get(0) : null);
                    if (zoomBuddy != null) {
                        ChatNavigator.openChat(this, null, zoomBuddy, false);
                    }
                } else {
                    String chatTopic = data.getStringExtra("chatTopic");
                    if (StringUtils.isEmpty(chatTopic) && fallbackJids != null) {
                        String myJid = null;
                        ZoomBuddy myself = zoomMessenger.getMyself();
                        if (myself != null) {
                            myJid = myself.getJid();
                        }
                        // create chat pre conditional check
                        ArrayList<String> jidList = new ArrayList<>(fallbackJids);
                        if (!StringUtils.isEmpty(myJid)) {
                            jidList.add(myJid);
                        }
                        ChannelSessionUtils.fetchSessionInfo(ZoomMessengerHolder.getInstance(), jidList,
                                groupID -> handleContactsResult(zoomMessenger, items, chatTopic, fallbackJids, fallbackGroups, fallbackEmails, groupID));
                        // Returns so makeGroup is not also called here; the callback decides
                        // whether to open an existing chat or create a group.
                        return;
                    }
                    makeGroup(zoomMessenger, items, chatTopic, fallbackJids, fallbackGroups, fallbackEmails);
                }
            }
        }

    }

    /**
     * Reassigns admins of the mSessionId group, using assignGroupAdmins for the leave flow and
     * assignGroupAdminsV2 otherwise. The waiting dialog shown afterwards is closed in
     * On_AssignGroupAdmins.
     */
    private void transferAdmin(List<String> adminIdList, boolean isLeave) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        if (isLeave) {
            zoomMessenger.assignGroupAdmins(mSessionId, adminIdList);
        } else {
            zoomMessenger.assignGroupAdminsV2(mSessionId, adminIdList);
        }
        showWaitingDialog();
    }

    /**
     * Stores requestCode in mAssignAdminType before the picker opens, so the later admin callback
     * can tell whether to leave. It opens a single-choice picker over groupId's members. The owner
     * notice is added only for channels that are not shared-space or archive channels, and only
     * outside the leave flow; the E2E notice is added for force-E2E groups. The note may be an
     * empty string.
     */
    private void onClickBtnTransferAdmin(int requestCode, @NonNull String groupId) {
        // click transfer admin
        mAssignAdminType = requestCode;
        SelectContactsParamter paramter = new SelectContactsParamter();
        paramter.title = getString(AppResources.string.zm_mm_lbl_transfer_admin_358252);
        paramter.btnOkText = getString(AppResources.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252);
        paramter.groupId = groupId;
        paramter.isContainsAllInGroup = false;
        paramter.includeRobot = false;
        paramter.isSingleChoice = true;
        boolean isChat = false;
        boolean isSharedSpace = false;
        boolean isArchiveChanel = false;

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
                paramter.isE2EAssignOwner = group.isForceE2EGroup();
                isChat = !group.isRoom();
                isSharedSpace = group.isSyncedSharedSpaceChannel();
                isArchiveChanel = group.isArchiveChannel();
            }
        }
        Bundle extra = new Bundle();
        StringBuilder messageSB = new StringBuilder();

        if (!isChat && !isSharedSpace && !isArchiveChanel && requestCode != REQUEST_SELECT_ADMIN_AND_LEAVE) {
            messageSB.append(getString(AppResources.string.zm_mm_lbl_assign_owner_notice_776535));
        }
        if (paramter.isE2EAssignOwner) {
            messageSB.append(getString(AppResources.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_644481));
        }
        extra.putString("seePreviousMessage", messageSB.toString());
        BuddyMetaHelper.openSelectContacts(this, paramter, extra,
                getFragmentResultTargetId(), requestCode);

    }

    /**
     * A false return from deleteGroup shows the quit failure with code 1. A successful delete is
     * reported later as a group action of type 2 or 5, which handleGroupActionDeleteGroup
     * finishes.
     */
    private void quitGroup(@NonNull String groupId) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        if (!zoomMessenger.deleteGroup(groupId)) {
            showQuitGroupFailureMessage(1);
        }
    }

    /**
     * show toast for network in connection error
     */
    private void showConnectionError() {
        ToastUtils.showToast(AppResources.string.zm_msg_disconnected_try_again, 1);
    }

    /**
     * Code 10 shows the connection toast and code 8 the too-many-members toast. Every other code
     * appears in the generic message. Code 40 switches to the maximum-members text only when
     * groupAction reports a positive limit; with 40 and a limit of 0, the generic text with 40 is
     * shown.
     */
    private void showMakeGroupFailureMessage(int errorCode, @Nullable GroupAction groupAction) {
        if (errorCode == 10) {
            showConnectionError();
            return;
        } else if (errorCode == 8) {
            ToastUtils.showToast(AppResources.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
            return;
        }
        String errMsg = getString(AppResources.string.zm_mm_msg_make_group_failed_59554, errorCode);
        if (errorCode == 40 && groupAction != null) {
            if (groupAction.getMaxAllowed() > 0) {
                errMsg = getString(AppResources.string.zm_mm_msg_max_allowed_buddies_50731, groupAction.getMaxAllowed());
            }
        }
        ToastUtils.showToast(errMsg, 1);
    }

    /**
     * Code 10 reuses the connection toast; every other code is shown in the quit failure text.
     */
    private void showQuitGroupFailureMessage(int errorCode) {
        if (errorCode == 10) {
            showConnectionError();
            return;
        }
        ToastUtils.showToast(getString(AppResources.string.zm_mm_msg_quit_group_failed_59554, errorCode), 1);
    }

    /**
     * Shown on getFragmentManager under the "WaitingDialog" tag, the same tag dismissWaitingDialog
     * looks up first.
     */
    private void showWaitingDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        mWaitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting);
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.show(getFragmentManager(), "WaitingDialog");
    }

    /**
     * Uses a separate tag and the manager from UnifyWebViewUtil, so dismissWaitingDialog cannot
     * close this dialog; dismissWaitingMakeGroupDialog does.
     */
    private void showWaitingMakeGroupDialog() {
        FragmentManager fragmentManager = UnifyWebViewUtil.INSTANCE.getFragmentManager(this);
        if (fragmentManager == null) {
            return;
        }

        AppHelper.showWaitingDialog(fragmentManager, AppResources.string.zm_msg_waiting, "WaitingMakeGroupDialog", true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentResultHelper.register(this, getFragmentResultTargetId());

        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }

        // A "room" result under "join_from_chat" (the preview sheet's key) triggers joinChannel
        // with that room's jid. The listener is tied to this fragment's lifecycle.
        fragmentManager.setFragmentResultListener("join_from_chat", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if (!"join_from_chat".equals(requestKey)) {
                    return;
                }

                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                // Only a non-null room triggers a join; a missing room value is ignored.
                MMZoomXMPPRoom room = (MMZoomXMPPRoom) bundle.getSerializable("room");
                if (room != null) {
                    ZmGenericAppBridgeServiceHelperFragment.this.joinChannel(room.getJid());
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(mZoomMessengerUIListener);
        ZoomPublicRoomSearchUI.getInstance().addListener(publicRoomSearchUIListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(mZoomMessengerUIListener);
        ZoomPublicRoomSearchUI.getInstance().removeListener(publicRoomSearchUIListener);
    }

    /**
     * Both join outcomes send the same DLEv_Ntf_JoinPublicChannel event to the bridge and then
     * remove this fragment. The payload carries the group id and the error code as a string; for
     * group g1 and code 0 it is {"groupId":"g1","XmppError":"0"}.
     */
    @Nullable
    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchUIListener = new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {

        /**
         * handle the join event for join channel
         */
        @Override
        public void onJoinRoom(@Nullable String groupId, int errorCode) {
            if (!StringUtils.isSameString(mPublicChannelId, groupId)) {
                return;
            }
            JSONObject resultObj = new JSONObject();
            try {
                // StringUtils.safeString is applied to both values before they are put in the
                // payload.
                resultObj.put("groupId", StringUtils.safeString(groupId));
                resultObj.put("XmppError", StringUtils.safeString(Integer.toString(errorCode)));
            } catch (JSONException e) {
                // ignore
            }
            ZmActionResult result = new ZmActionResult("DLEv_Ntf_JoinPublicChannel");
            result.payload = resultObj.toString();
            AppBridgeRegistry.getInstance().send(result);
            dismiss();
        }

        @Override
        public void onForbidJoinRoom(@Nullable String groupId, int errorCode) {
            super.onForbidJoinRoom(groupId, errorCode);
            if (!StringUtils.isSameString(groupId, mPublicChannelId)) {
                return;
            }
            JSONObject resultObj = new JSONObject();
            try {
                resultObj.put("groupId", StringUtils.safeString(groupId));
                resultObj.put("XmppError", StringUtils.safeString(Integer.toString(errorCode)));
            } catch (JSONException e) {
                // ignore
            }
            ZmActionResult result = new ZmActionResult("DLEv_Ntf_JoinPublicChannel");
            result.payload = resultObj.toString();
            AppBridgeRegistry.getInstance().send(result);
            dismiss();
        }

        @Override
        public void onSearchResponse(int type, int reqId, int rowCount) {
            super.onSearchResponse(type, reqId, rowCount);
        }
    };

    /**
     * Forwards the two messenger callbacks this fragment uses to its private handlers of the same
     * names, where the filtering by user, request id and type happens.
     */
    @NonNull
    private IZoomMessengerUIListener mZoomMessengerUIListener = new SimpleZoomMessengerUIListener() {


        @Override
        public void On_AssignGroupAdmins(int result, String adminId, String groupId, List<String> adminIdList, long option, int type) {
            ZmGenericAppBridgeServiceHelperFragment.this.On_AssignGroupAdmins(result, adminId, groupId, adminIdList, option, type);
        }

        @Override
        public void onGroupAction(int action, GroupAction groupAction, String groupId, @NonNull MessengerInstance messengerInstance) {
            ZmGenericAppBridgeServiceHelperFragment.this.onGroupAction(action, groupAction, groupId);
        }
    };
}

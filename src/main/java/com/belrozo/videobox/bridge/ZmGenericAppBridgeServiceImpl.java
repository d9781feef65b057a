/*
 * Serves named bridge actions that a web page sends with JSON payloads. onAction routes each
 * action name to a handler. The handler reads "jsCallId" and "params", then works through the
 * messenger, contacts, folder, file, meeting and phone managers. Most handlers return a
 * ZmActionResult event whose payload echoes jsCallId with returnCode 0; null means no immediate
 * reply. Folder creation, folder moves and deletes, and channel role changes park their jsCallId
 * in the static folderActionMap; the matching notify method later sends the result through
 * AppBridgeRegistry and removes the entry. UI work needs an active current activity or the app
 * fragment, and quietly does nothing when neither is there.
 */
package com.belrozo.videobox.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.model.ZmBuddyExtendInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.mm.PhoneLabelActionSheetFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import us.zoom.annotation.ZmRoute;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.whiteboard.IWhiteboardService;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AppBridgeRegistry;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.AvailableAlertManager;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatHistoryEvent;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.E2EManager;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FileActionHandler;
import us.zoom.proguard.FragmentRouter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingLauncher;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ShareSpaceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LinkOpenHelper;
import us.zoom.proguard.ZmActionResult;
import us.zoom.proguard.ZmIMActionConstants;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.model.CallType;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.MessengerAvatarController;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * One instance serves every action in getActions. Its UI paths go through getCurrentActivity and
 * the base class's getAppFragment, so a request that arrives while no active page exists changes
 * nothing on screen.
 */
@ZmRoute(path = "/videbox/IGenericAppBridgeActionService", name = "IGenericAppBridgeActionService", group = "videobox")
public class ZmGenericAppBridgeServiceImpl extends AbstractAppService implements IGenericAppBridgeActionService {
    /**
     * Also returned by getModuleName and used as the tag for every log line in this class.
     */
    public static final String TAG = "ZmCommonAppBridgeServiceImpl";

    /**
     * Request code handed to FragmentRouter.openFragment when openZoomFileFile opens the file
     * detail page from search mode.
     */
    public static final int REQUEST_VIEW_FILE_DETAIL = 3001;

    // Pending jsCallIds, keyed by request id or by action name
    private static final Map<String, String> folderActionMap = new HashMap<String, String>();

    /**
     * Returns true at the first null argument, or at the first String that StringUtils.isEmpty
     * judges empty. A non-String object counts as present whenever it is non-null. Example: ("g1",
     * null fragment) gives true, ("g1", fragment) gives false. A call with no arguments returns
     * false. Callers pass both the id and the Fragment or activity they are about to use, so one
     * check covers both.
     */
    private static boolean areObjectsNullOrEmpty(Object... objs) {
        for (Object obj : objs) {
            if (obj == null) {
                return true;
            }
            if (obj instanceof String) {
                String strVal = (String) obj;
                if (StringUtils.isEmpty(strVal)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The module name is TAG itself, so it matches the log tag and not the route name in the
     * annotation.
     */
    @Override
    @NonNull
    public String getModuleName() {
        return TAG;
    }

    /**
     * No module object is built for any mainboard type; this service acts only through onAction
     * and the notify callbacks.
     */
    @Override
    @Nullable
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    /**
     * The list advertised here comes from ZmIMActionConstants; an action that is in that list but
     * has no case in onAction's switch still falls to the default branch and yields null.
     */
    @Override
    @NonNull
    public List<String> getActions() {
        return ZmIMActionConstants.ACTIONS;
    }

    @Override
    @Nullable
    public ZmActionResult onAction(@NonNull String action, @NonNull String payload) {
        // The whole payload, including every param and the jsCallId, goes to the log before
        // dispatch.
        Logger2.log(TAG, "onAction: " + action + ", payload: " + payload);

        // Each case hands the raw payload string to one handler, except DLAct_CreateNewChat, whose
        // handler takes no payload. A handler's return value goes straight back to the caller, so
        // a null here and a null from the default branch look the same to the page.
        switch (action) {
            case "DLAct_GetPhoneStatus":
                return handleGetPhoneStatus(payload);
            case "DLAct_DefaultStartMeetWithVideo":
                return handleGetDefaultValueOfStartMeeting(payload);
            case "DLAct_GetLocalPhoneContacts":
                return handleGetLocalPhoneContacts(payload);

            case "DLAct_JumpToChat":
                return handleJumpChat(payload);
            case "DLAct_JumpToMessage":
                return handleJumpMessage(payload);
            case "DLAct_AddAvailableAlertBuddy":
                return handleAddAvailableAlertBuddy(payload);
            case "DLAct_RemoveAvailableAlertBuddy":
                return handleRemoveAvailableAlertBuddy(payload);
            case "DLAct_CreateNewChat":
                return handleCreateNewChat();
            case "DLAct_ClearChatHistory":
                return handleClearChatHistory(payload);
            case "DLAct_MuteChat":
                return handleMuteChat(payload);
            case "DLAct_UnMuteChat":
                return handleUnMuteChat(payload);
            case "DLAct_JumpSharedSpaceGeneralChannel":
                return handleOpenShareSpace(payload);
            case "DLAct_OpenFile":
                return handleOpenFile(payload);
            case "DLAct_OpenURL":
                return handleOpenUrl(payload);
            case "DLAct_OpenWhiteboard":
                return handleOpenWhiteboard(payload);

            case "DLAct_Meet":
                return handleStartMeeting(payload);
            case "DLAct_Phone":
                return handleStartPhone(payload);
            case "DLAct_OnProfileCardButtonEvent":
                return handleViewProfile(payload);
            case "DLAct_ChannelPreviewPage":
                return handlePreviewChannel(payload);
            case "DLAct_LeaveChannel":
                return handleLeaveChannel(payload);
            case "DLAct_DeleteChannel":
                return handleDeleteChannel(payload);
            case "DLAct_StarSession":
                return handleStarSession(payload);
            case "DLAct_UnstarSession":
                return handleUnStarSession(payload);
            case "DLAct_GetMucAvatar":
                return handleGetMucAvatar(payload);
            case "DLAct_DeleteMembersFromFolder":
                return handleDeleteMembersFromFolder(payload);
            case "DLAct_MoveMembersInFolder":
                return handleMoveMembersInFolder(payload);
            case "DLAct_CreateFolder":
                return handleCreateFolder(payload);
            case "DLAct_CopyLink":
                return handleCopyChannelLink(payload);
            case "DLAct_ModifyMemberRoleInChannel":
                return handleModifyMemberRoleInChannel(payload);
            case "DLAct_CopyFile":
                return handleCopyFile(payload);
            case "DLAct_JoinPublicChannel":
                return handleJoinPublicChannel(payload);
            case "DLAct_CopyWhiteboardLink":
                return handleCopyWhiteboardLink(payload);
            case "DLAct_OpenNotes":
                return handleOpenNote(payload);

            default:
                return null;
        }
    }

    /**
     * Bus messages are ignored; replies that come later are pushed by the notify methods instead.
     */
    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> event) {
    }

    /**
     * Reads params.jids and answers with one entry per jid. Example: jids ["a","b"], where only
     * "a" can place a call, gives result {"a":{"visible":true},"b":{"visible":false}}. A repeated
     * jid simply overwrites its own key. If params or jids is missing, the JSONException is logged
     * and the reply still carries jsCallId and returnCode 0, but no result key.
     */
    @NonNull
    private ZmActionResult handleGetPhoneStatus(@NonNull String payload) {
        JSONObject result = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            result.put("jsCallId", jsonObject.getString("jsCallId"));
            result.put("returnCode", 0);
            // getJSONObject and getJSONArray throw when the key is absent or has the wrong type,
            // which ends the loop through the catch block.
            JSONArray jids = jsonObject.getJSONObject("params").getJSONArray("jids");
            JSONObject resultPhoneStatus = new JSONObject();
            for (int i = 0; i < jids.length(); i++) {
                String jid = jids.getString(i);
                // 如果电话可以使用，则为true，否则为false
                JSONObject status = new JSONObject();
                status.put("visible", getPhoneStatus(jid));
                resultPhoneStatus.put(jid, status);
            }
            result.put("result", resultPhoneStatus);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }
        // The reply is built outside the try, so a DLEv_GetPhoneStatus event goes back even when
        // the payload did not parse; it then has an empty JSON body.
        ZmActionResult actionResult = new ZmActionResult("DLEv_GetPhoneStatus");
        actionResult.payload = result.toString();
        return actionResult;
    }

    /**
     * Reports defaultWithVideo from MeetingHelper.alwaysMobileVideoOn, and false when the conf app
     * has no meeting helper. The reply event is DLEv_DefaultStartMeetWithVideo.
     */
    @NonNull
    private ZmActionResult handleGetDefaultValueOfStartMeeting(@NonNull String payload) {
        JSONObject result = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            result.put("jsCallId", jsonObject.getString("jsCallId"));
            result.put("returnCode", 0);
            MeetingHelper meetingHelper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
            if (meetingHelper != null) {
                result.put("defaultWithVideo", meetingHelper.alwaysMobileVideoOn());
            } else {
                result.put("defaultWithVideo", false);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }
        ZmActionResult actionResult = new ZmActionResult("DLEv_DefaultStartMeetWithVideo");
        actionResult.payload = result.toString();
        return actionResult;
    }

    /**
     * Scans every local contact from ContactManager2 and converts each one to ZmBuddyMetaInfo. It
     * skips contacts that fail conversion or that IMainService.isIMBlockedByIB rejects, and keeps
     * those whose number or name matches searchKey. Each kept contact becomes an object with name,
     * email, avatar path, contactType, jid and presence, in contact-list order.
     */
    private ZmActionResult handleGetLocalPhoneContacts(String payload) {
        JSONObject resultObj = new JSONObject();
        JSONObject contactsObj = new JSONObject();
        JSONArray contactsArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            JSONObject params = jsonObject.getJSONObject("params");
            // A missing searchKey becomes "", which the match test below handles.
            String searchKey = params.optString("searchKey", "");
            List<ZmContact> zmContacts = ContactManager2.getInstance().getContacts();
            if (!CollectionUtils.isEmpty(zmContacts)) {
                for (ZmContact zmContact : zmContacts) {
                    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromContact(zmContact, ZoomMessengerHolder.getInstance());
                    if (metaInfo == null) {
                        continue;
                    }
                    IBuddyExtendInfo extendInfo = metaInfo.getBuddyExtendInfo();
                    // The service is looked up again for every contact. When no IMainService is
                    // registered, the blocked check is skipped and the contact stays a candidate.
                    IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (mainService != null) {
                        if (mainService.isIMBlockedByIB(extendInfo)) {
                            continue;
                        }
                    }
                    String screenName = metaInfo.getScreenName();
                    // Contacts without an underlying ZmContact get an empty number, so they can
                    // only match by name.
                    String normalizedNumber = metaInfo.getContact() != null ? metaInfo.getContact().normalizedNumber : "";
                    // Two tests, either of which keeps the contact. The number test is a plain
                    // substring check against the lowercased key. The name test needs every key
                    // word. Example: key "55" keeps the number "+15551234". An empty key keeps
                    // every contact with a non-empty number, because any string contains "". The
                    // same empty key matches no name on its own, since tokenize("") yields {""}.
                    if ((!StringUtils.isEmpty(normalizedNumber) && normalizedNumber.contains(searchKey.toLowerCase()))
                            || (!StringUtils.isEmpty(screenName) && matchName(screenName, searchKey))) {
                        JSONObject contactObj = new JSONObject();
                        contactObj.put("name", screenName);
                        contactObj.put("email", metaInfo.getAccountEmail());
                        contactObj.put("avatar", metaInfo.getAvatarLocalPath());
                        contactObj.put("contactType", metaInfo.getContactType());
                        contactObj.put("jid", metaInfo.getJid());
                        contactObj.put("presence", metaInfo.getPresence());
                        contactsArray.put(contactObj);
                    }
                }
            }
            // returnCode 0 is written only after the list is complete. A JSONException earlier
            // leaves out both result and returnCode, and the reply may then hold only jsCallId.
            contactsObj.put("contacts", contactsArray);
            resultObj.put("result", contactsObj);
            resultObj.put("returnCode", 0);
            Logger2.log(TAG, resultObj.toString());
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_GetLocalPhoneContacts");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Case-insensitive, whole-word and order-independent. Example: name "Ann  Lee" and query "lee
     * ann" give {ann, lee} ⊇ {lee, ann}, so true. Query "an" is false, because the token "an" is
     * not equal to "ann". Repeated query words collapse in the set, so "ann ann" behaves like
     * "ann".
     */
    public boolean matchName(String name, String query) {
        Set<String> nameTokens = tokenize(name.trim().toLowerCase());
        Set<String> queryTokens = tokenize(query.trim().toLowerCase());
        return nameTokens.containsAll(queryTokens);
    }

    /**
     * Splits on runs of whitespace. The callers trim first, so no leading empty token appears; an
     * all-blank input still gives the single token "".
     */
    private Set<String> tokenize(String str) {
        String[] words = str.split("\\s+");
        return new HashSet<>(Arrays.asList(words));
    }

    /**
     * Replies with DLEv_Chat, writing returnCode 0 before jumpToChat runs. The reply therefore
     * does not say whether the chat actually opened; jumpToChat returns silently when jid is empty
     * or no activity is active.
     */
    @NonNull
    private ZmActionResult handleJumpChat(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            jumpToChat(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }
        ZmActionResult result = new ZmActionResult("DLEv_Chat");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Every param is optional here. The time fields default to 0, the ids to "" and is_sms_msg to
     * false. SMS messages go to the PBX preview. Otherwise a msg_id of length 0 or 1 only opens
     * the chat; example: msg_id "7" calls jumpToChat(jid). Longer ids call jumpToMessage with the
     * parent and time values.
     */
    @NonNull
    private ZmActionResult handleJumpMessage(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.optString("jid", "");
            String messageId = params.optString("msg_id", "");
            String parentId = params.optString("parentId", "");
            boolean isSMSMessage = params.optBoolean("is_sms_msg", false);
            long sendTime = params.optLong("sendTime", 0);
            long parentTime = params.optLong("parentTime", 0);
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            if (isSMSMessage) {
                jumpToSMSSessionMessage(jid, messageId);
            } else {
                if (StringUtils.isEmpty(messageId) || messageId.length() <= 1) {
                    jumpToChat(jid);
                } else {
                    jumpToMessage(jid, messageId, parentId, sendTime, parentTime);
                }
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }
        ZmActionResult result = new ZmActionResult("DLEv_JumpMessage");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Does one of two things. If AvailableAlertManager reports the jid as alertable, it shows the
     * add-alert prompt from AvatarUtils on the active activity, and nothing is added here.
     * Otherwise it adds the jid directly. No reply is returned in either case;
     * notifyAddAvailableAlert is the separate path that sends DLEv_Ntf_AddAvailableAlert.
     */
    @Nullable
    private ZmActionResult handleAddAvailableAlertBuddy(@NonNull String payload) {
        JSONObject responseObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            AvailableAlertManager availableAlertManager = AvailableAlertManager.getInstance();
            if (availableAlertManager.isAlertable(ZoomMessengerHolder.getInstance(), jid)) {
                ZMActivity activity = getCurrentActivity();
                if (activity != null) {
                    AvatarUtils.showAddBuddyAlert(activity, jid, ZoomMessengerHolder.getInstance());
                }
            } else {
                availableAlertManager.addAlertBuddy(jid);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }
        return null;
    }

    /**
     * Removes the jid only while its alert is on, so repeating the request for the same jid is a
     * no-op.
     */
    @Nullable
    private ZmActionResult handleRemoveAvailableAlertBuddy(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            if (ZoomMessengerHolder.getInstance().isBuddyAlertOn(jid)) {
                AvailableAlertManager.getInstance().removeAlertBuddy(jid);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        return null;
    }

    /**
     * Needs an active activity, because the helper fragment is attached through that activity's
     * support FragmentManager. The action name is passed along to the helper as a tag.
     */
    @Nullable
    private ZmActionResult handleCreateNewChat() {
        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity != null) {
            FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
            ZmGenericAppBridgeServiceHelperFragment.handleCreateNewChat(fragmentManager, "DLAct_CreateNewChat");
        }
        return null;
    }

    /**
     * Only parses the jid; doClearHistory asks the user before anything is deleted.
     */
    @Nullable
    private ZmActionResult handleClearChatHistory(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            doClearHistory(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Mutes only when the session is not already muted, so repeated requests call setMuteSession
     * at most once per state change. A missing NotificationSettingMgr ends the request with no
     * change.
     */
    private ZmActionResult handleMuteChat(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            NotificationSettingMgr notificationSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            if (notificationSettingMgr == null) {
                return null;
            }

            boolean isMutedSession = notificationSettingMgr.isMutedSession(jid);
            if (!isMutedSession) {
                notificationSettingMgr.setMuteSession(jid, true);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Mirror of handleMuteChat: clears the mute flag only when it is set.
     */
    private ZmActionResult handleUnMuteChat(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            NotificationSettingMgr notificationSettingMgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            if (notificationSettingMgr == null) {
                return null;
            }

            boolean isMutedSession = notificationSettingMgr.isMutedSession(jid);
            if (isMutedSession) {
                notificationSettingMgr.setMuteSession(jid, false);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Replies with DLEv_JumpSharedSpaceGeneralChannel and returnCode 0 before navigation.
     * doOpenShareSpace may then do nothing if the id is empty or no app fragment exists.
     */
    @Nullable
    private ZmActionResult handleOpenShareSpace(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String shareSpaceId = params.getString("shareSpaceId");
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            doOpenShareSpace(shareSpaceId);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_JumpSharedSpaceGeneralChannel");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Maps the shared space id to a chat session id through ShareSpaceHelper, using the current
     * messenger, and navigates the app fragment to that session. The trailing arguments stay null
     * and false.
     */
    private void doOpenShareSpace(@Nullable String shareSpaceId) {
        if (areObjectsNullOrEmpty(shareSpaceId, getAppFragment())) {
            return;
        }

        String sessionId = ShareSpaceHelper.getSessionId(getZoomMessenger(), shareSpaceId);
        ChatNavigator.navigate(getAppFragment(), sessionId, null, false);
    }

    /**
     * Chooses a path by params.isSMS. The SMS path requires pbxWebFileId; the session and client
     * file ids fall back to "" through optString. The other path requires fileId and takes an
     * optional sessionId, then writes jsCallId and returnCode 0 before openFile runs.
     */
    @NonNull
    private ZmActionResult handleOpenFile(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            boolean isSMSFile = params.optBoolean("isSMS", false);
            if (isSMSFile) {
                String pbxWebFileId = params.getString("pbxWebFileId");
                String pbxSessionId = params.optString("pbxSessionId");
                String pbxClientFileId = params.optString("pbxClientFileId");
                openSMSFile(pbxWebFileId, pbxSessionId, pbxClientFileId);
            } else {
                String fileId = params.getString("fileId");
                String sessionId = params.optString("sessionId");
                resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
                resultObj.put("returnCode", 0);
                openFile(fileId, sessionId);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_OpenURL");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Requires url and jsCallId. The reply is written before openUrl, which ignores an empty url.
     */
    @NonNull
    private ZmActionResult handleOpenUrl(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = params.getString("url");
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            openUrl(url);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_OpenURL");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Both url and name must be present, since getString throws on either before openUrl runs. The
     * page gets no reply.
     */
    @Nullable
    private ZmActionResult handleOpenWhiteboard(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = params.getString("url");
            String name = params.getString("name");
            openUrl(url);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Needs the signed-in user's jid and returns null when there is none or when params.jids is
     * missing. For each group jid with an avatar file on disk, the reply maps the jid to its path
     * cut to start at "/<myJid>/". Groups without such a file are left out of this reply; their
     * avatar is built in the background and reported later by sendMucAvatarEvent.
     */
    private ZmActionResult handleGetMucAvatar(String payload) {
        JSONObject resultObj = new JSONObject();
        JSONObject resultObject = new JSONObject();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String myJid;
        if (zoomMessenger != null && zoomMessenger.getMyself() != null) {
            myJid = zoomMessenger.getMyself().getJid();
        } else {
            myJid = "";
        }
        if (StringUtils.isEmpty(myJid)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(payload);
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            JSONObject params = jsonObject.getJSONObject("params");
            JSONArray jids = params.optJSONArray("jids");
            if (jids == null) {
                return null;
            }

            for (int i = 0; i < jids.length(); i++) {
                String jid = jids.getString(i);
                String avatar = ZoomMessengerHolder.getInstance().getAvatarPath(jid);
                Logger2.log("DLAct_GetMucAvatar", "jid = " + jid + ", path = " + avatar);

                // Covers both an unknown path and a path whose file no longer exists. Without a
                // context from an active activity, nothing is started for that jid, and it is
                // missing from the reply and from any later event.
                if (StringUtils.isEmpty(avatar) || !(new File(avatar)).exists()) {
                    Context context = getContext();
                    if (context != null) {
                        // The view and controller live only for this request. showAvatarGroup
                        // receives the group members, the stale path and a placeholder drawable,
                        // and calls the lambda with the resulting path.
                        ZMPrismAvatarView avatarView = new ZMPrismAvatarView(context);
                        AvatarController avatarController = new MessengerAvatarController(context, avatarView,
                                ZoomMessengerHolder.getInstance());
                        // The avatar is downloaded asynchronously; its path is reported as a separate event
                        avatarController.showAvatarGroup(AvatarUtils.getMUCAvatarMembers(jid, ZoomMessengerHolder.getInstance()), avatar,
                                AppResources.drawable.zm_ic_avatar_group_placeholder,
                                avatarPath -> sendMucAvatarEvent(myJid, jid, avatarPath));
                    }

                    continue;
                }

                // Keeps the part from the user's own directory on. Example: myJid "me" and avatar
                // ".../files/me/a/g.png" give "/me/a/g.png".
                String path = avatar.substring(avatar.indexOf("/" + myJid + "/"));

                JSONObject obj = new JSONObject();
                obj.put("path", path);
                resultObject.put(jid, obj);
            }
            resultObj.put("result", resultObject);
            resultObj.put("returnCode", 0);
            Logger2.log(TAG, resultObj.toString());
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_GetMucAvatar");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Callback for showAvatarGroup, typed as Unit so it can serve as the Kotlin lambda; it returns
     * null. An empty path sends nothing. A non-empty one sends its own DLEv_GetMucAvatar event
     * with the same path trimming, holding one jid and no jsCallId. A JSONException is rethrown
     * unchecked.
     */
    private Unit sendMucAvatarEvent(String myJid, String jid, String avatar) {
        if (!StringUtils.isEmpty(avatar)) {
            JSONObject resultObj = new JSONObject();
            try {
                JSONObject resultObject = new JSONObject();
                String path = avatar.substring(avatar.indexOf("/" + myJid + "/"));
                JSONObject obj = new JSONObject();
                obj.put("path", path);
                resultObject.put(jid, obj);
                resultObj.put("result", resultObject);
                resultObj.put("returnCode", 0);
                ZmActionResult result = new ZmActionResult("DLEv_GetMucAvatar");
                result.payload = resultObj.toString();
                AppBridgeRegistry.getInstance().send(result);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return null;
    }

    /**
     * Collects buddy_jids and asks ZoomPersonalFolderMgr to remove them from folder_id. The
     * returned request key is stored against jsCallId, so notifyDeleteMembersFromFolder can answer
     * the right call. With no messenger, no folder manager or an empty folder id, no request is
     * made and nothing is stored, so no reply ever comes.
     */
    @Nullable
    private ZmActionResult handleDeleteMembersFromFolder(String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String jsCallId = jsonObject.getString("jsCallId");
            JSONObject params = jsonObject.getJSONObject("params");
            String sourceFolderId = params.getString("folder_id");
            JSONArray jidsArray = params.getJSONArray("buddy_jids");

            ArrayList<String> jids = new ArrayList<>();
            for (int i = 0; i < jidsArray.length(); i++) {
                jids.add(jidsArray.getString(i));
            }

            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }

            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            if (folderMgr != null && !StringUtils.isEmpty(sourceFolderId)) {
                String key = folderMgr.deleteMemberFromFolder(sourceFolderId, jids);

                folderActionMap.put(key, jsCallId);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Asks for confirmation before clearing, and only for ids that getGroupById resolves; any
     * other jid returns without a dialog. The prompt text depends on isRoom. OK runs clearHistory,
     * and the cancel listener does nothing beyond closing the dialog.
     */
    private void doClearHistory(@Nullable String jid) {
        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity == null) {
            return;
        }

        ZoomMessengerHolder zoomMessengerHolder = ZoomMessengerHolder.getInstance();
        ZoomMessenger zoomMessenger = zoomMessengerHolder.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(jid);
        if (group == null) {
            return;
        }

        int msgId = group.isRoom() ? AppResources.string.zm_mm_msg_delete_group_chat_history_confirm_59554 : AppResources.string.zm_mm_msg_delete_p2p_chat_history_confirm_348338;
        new ZmAlertDialog.AlertDialogBuilder(zmActivity)
                .setMessage(msgId)
                .setCancelable(true)
                .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearHistory(jid);
                    }
                }).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        })
                .create()
                .show();
    }

    /**
     * Runs when the user confirms. Only after clearAllMessages reports success does it insert the
     * "history cleared" system notice and then post ChatHistoryEvent with 1. If clearing fails,
     * neither happens.
     */
    private void clearHistory(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }

        if (session.clearAllMessages()) {
            insertClearHistorySystemMessage(sessionId);
            // 通知消息列表history
            ZmEventBus.getDefault().post(new ChatHistoryEvent(sessionId, 1));
        }
    }

    /**
     * Inserts the localized notice into the session under the user's own jid. The time is whole
     * seconds from CmmTime; example: 12,345 ms becomes 12. The other arguments are passed through
     * as given.
     */
    private void insertClearHistorySystemMessage(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (StringUtils.isEmpty(sessionId) || zoomMessenger == null) {
            return;
        }

        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return;
        }

        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }

        String message = ctx.getString(AppResources.string.zm_mm_clear_history_272421);

        zoomMessenger.insertSystemMessage(sessionId, buddy.getJid(), message, CmmTime.currentTimeMillis() / 1000, 88,
                false, null, 0, 0, false);
    }

    /**
     * Deletes only groups whose isGroupOperatorable is true. For any other group, or an unknown or
     * empty id, nothing happens and no message is shown.
     */
    private void doDeleteGroup(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(jid);
        if (group == null) {
            return;
        }
        if (group.isGroupOperatorable()) {
            confirmDeleteGroup(group.isRoom(), jid);
        }
    }

    /**
     * Shows the channel or chat wording depending on isRoom. Only the positive button triggers
     * destroyGroup.
     */
    private void confirmDeleteGroup(boolean isRoom, @Nullable String sessionId) {
        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity == null) {
            return;
        }

        new ZmAlertDialog.AlertDialogBuilder(zmActivity)
                .setMessage(isRoom ? AppResources.string.zm_msg_confirm_delete_channel_268796 : AppResources.string.zm_msg_confirm_delete_chat_268796)
                .setCancelable(true)
                .setPositiveButton(AppResources.string.zm_btn_continue_disband, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        destroyGroup(sessionId);
                    }
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                .create()
                .show();
    }

    /**
     * Checks run again at click time, because state may have changed while the dialog was open.
     * With a poor connection the tap does nothing.
     */
    private void destroyGroup(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            return;
        }
        zoomMessenger.destroyGroup(sessionId);
    }

    /**
     * Leaving runs in the helper fragment, which is given the app fragment, the jid and the action
     * name.
     */
    private void doLeaveGroup(@Nullable String jid) {
        if (areObjectsNullOrEmpty(jid, getAppFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handleLeaveChannel(getAppFragment(), jid, "DLAct_LeaveChannel");
    }

    /**
     * Stores jsCallId under the fixed key "DLAct_CreateFolder" before the picker opens, because
     * notifyCreateFolder gets no request key to match. A second create request before that
     * callback overwrites the first jsCallId, so only the latest caller gets DLEv_CreateFolder.
     */
    @Nullable
    private ZmActionResult handleCreateFolder(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String jsCallId = jsonObject.getString("jsCallId");
            JSONObject params = jsonObject.getJSONObject("params");
            String name = params.getString("folder_id");
            JSONArray jidsArray = params.getJSONArray("buddy_jids");

            ArrayList<String> jids = new ArrayList<>();
            for (int i = 0; i < jidsArray.length(); i++) {
                jids.add(jidsArray.getString(i));
            }


            folderActionMap.put("DLAct_CreateFolder", jsCallId);
            openCreateFolder(jids);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Answers at once only on failure. The result is "1" for an unknown buddy_id, "2" when the
     * owner dialog could not be shown, and "3" when the sub-admin dialog could not be shown.
     * Otherwise the jsCallId waits under the fixed key for notifyModifyMemberRoleInChannel, and
     * the method returns null. A role other than "owner" or "admin" shows no dialog but still
     * parks the jsCallId. transferOwner and transferAdmin return true once their dialog is up, not
     * once the user confirms.
     */
    @Nullable
    private ZmActionResult handleModifyMemberRoleInChannel(String payload) {
        JSONObject resultObj = new JSONObject();
        String result = "";
        ZmActionResult retVal = new ZmActionResult("DLEv_ModifyMemberRoleInChannel");
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String jsCallId = jsonObject.getString("jsCallId");
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("buddy_id");
            String channelId = params.getString("channel_id");
            boolean assigned = params.getBoolean("assign");

            String role = params.getString("role");

            resultObj.put("jsCallId", jsCallId);

            ZoomMessengerHolder messengerHolder = ZoomMessengerHolder.getInstance();
            ZmBuddyMetaInfo buddy = messengerHolder.getBuddySyncInstance().getBuddyByJid(jid);
            if (buddy == null) {
                result = "1";
                resultObj.put("result", result);
                retVal.payload = resultObj.toString();
                return retVal;
            }

            MMBuddyItem item = new MMBuddyItem(buddy);

            if (StringUtils.isSameString(role, "owner")) {
                if (!transferOwner(channelId, item)) {
                    result = "2";
                    resultObj.put("result", result);
                    retVal.payload = resultObj.toString();
                    return retVal;
                }
            } else if (StringUtils.isSameString(role, "admin")) {
                if (!transferAdmin(channelId, item)) {
                    result = "3";
                    resultObj.put("result", result);
                    retVal.payload = resultObj.toString();
                    return retVal;
                }
            }

            folderActionMap.put("DLAct_ModifyMemberRoleInChannel", jsCallId);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }


    /**
     * Moves one session into to_folder_id at to_index. It answers at once with "1" when offline
     * and "2" when the destination already lists 100 or more items; other failures before the
     * request return null. One addMemberToFolder call both adds the session and removes it from
     * the folder it currently sits in. Example: a session in folder A moved to folder B at index 3
     * adds {session, 3} to B and removes it from A. The returned key is then matched in
     * notifyMoveMembersInFolder. from_folder_id must be present but is not used beyond parsing.
     */
    @Nullable
    private ZmActionResult handleMoveMembersInFolder(String payload) {
        JSONObject resultObj = new JSONObject();
        ZmActionResult retVal = new ZmActionResult("DLEv_MoveMembersInFolder");
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String jsCallId = jsonObject.getString("jsCallId");
            JSONObject params = jsonObject.getJSONObject("params");
            String sourceFolderId = params.getString("from_folder_id");
            String destFolderId = params.getString("to_folder_id");
            String sessionId = params.getString("jid");
            int toIndex = params.getInt("to_index");

            resultObj.put("jsCallId", jsCallId);

            ZoomMessenger zoomMessenger = getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }
            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            if (folderMgr == null) {
                return null;
            }

            if (!zoomMessenger.isConnectionGood()) {
                resultObj.put("result", "1");
                retVal.payload = resultObj.toString();
                return retVal;
            }

            ArrayList<IMProtos.PersonalFolderItem> addItems = new ArrayList<>();
            ArrayList<IMProtos.PersonalFolderRemoveItem> removeItems = new ArrayList<>();
            IMProtos.PersonalFolderItem.Builder addItemBuilder = IMProtos.PersonalFolderItem.newBuilder();
            addItemBuilder.setSessionId(sessionId);
            // check members size
            IMProtos.PersonalFolderItemList items = folderMgr.getFolderMembers(destFolderId);
            // The limit counts getFoldersList of the destination; a null list or an empty one
            // passes.
            if (items != null) {
                List<IMProtos.PersonalFolderItem> foldersList = items.getFoldersList();
                if (!CollectionUtils.isEmpty(foldersList) && foldersList.size() >= 100) {
                    resultObj.put("result", "2");
                    retVal.payload = resultObj.toString();
                    return retVal;
                }
            }

            addItemBuilder.setIndex(toIndex);
            addItems.add(addItemBuilder.build());
            // Returns the id of the folder currently holding the session, or empty when it is in
            // none; only then is a removal added.
            String destSourceFolderId = folderMgr.isGroupedSession(sessionId);
            if (!StringUtils.isEmpty(destSourceFolderId)) {
                IMProtos.PersonalFolderRemoveItem.Builder removeItemBuilder = IMProtos.PersonalFolderRemoveItem.newBuilder();
                removeItemBuilder.setFolderId(destSourceFolderId);
                removeItemBuilder.addSessionIds(sessionId);
                removeItems.add(removeItemBuilder.build());
            }

            // Tracking is recorded before the request, so it counts attempts whether or not the
            // move later succeeds.
            ZmTrackingHelper.trackEvent(ZoomMessengerHolder.getInstance());
            String key = folderMgr.addMemberToFolder(destFolderId, addItems, new ArrayList<>(), removeItems);
            folderActionMap.put(key, jsCallId);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Only parses the jid; copyChannelLink needs an existing session and an active activity, and
     * otherwise does nothing.
     */
    @Nullable
    private ZmActionResult handleCopyChannelLink(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            copyChannelLink(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * An empty groupId or a missing app fragment is ignored. Joining runs in the helper fragment,
     * with the action name as its tag.
     */
    private ZmActionResult handleJoinPublicChannel(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String groupId = params.getString("groupId");
            if (!StringUtils.isEmpty(groupId)) {
                Fragment fragment = getAppFragment();
                if (fragment != null) {
                    ZmGenericAppBridgeServiceHelperFragment.handleJoinPublicChannel(fragment, groupId, "DLAct_JoinPublicChannel");
                }
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Chooses a link by storage source first. For a non-zero source it copies the corrected
     * location link from EmbeddedFileIntegrationMgr. Otherwise file type 7 copies the integration
     * URL, docs copy the docs link, and any other file is only logged. The reply holds returnCode
     * 0 even when nothing was copied. copyText also shows the "link copied" toast only when the
     * link is non-empty.
     */
    private ZmActionResult handleCopyFile(String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String fileId = params.getString("fileId");
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            MMFileContentMgr mgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
            if (mgr != null) {
                ZoomFile zoomFile = mgr.getFileWithWebFileID(fileId);
                if (zoomFile != null) {
                    MMZoomFile mmZoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, mgr, ZoomMessengerHolder.getInstance());
                    if (mmZoomFile.getFileStorageSource() != 0) {
                        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = ZoomMessengerHolder.getInstance().getEmbeddedFileIntegrationMgr();
                        if (embeddedFileIntegrationMgr != null) {
                            copyText(embeddedFileIntegrationMgr.getCorrectLink(mmZoomFile.getLocationLink()));
                        }
                    } else if (mmZoomFile.getFileType() == 7) {
                        copyText(mmZoomFile.getFileIntegrationUrl());
                    } else if (mmZoomFile.isDocs()) {
                        copyText(mmZoomFile.getDocsLink());
                    } else {
                        Logger2.log(TAG, "failed to validate the file type.");
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_CopyFile");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Copies the file's whiteboard link. An unknown fileId or a missing file manager copies
     * nothing but still replies with returnCode 0.
     */
    @Nullable
    private ZmActionResult handleCopyWhiteboardLink(@NonNull String payload) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String fileId = params.getString("fileId");
            resultObj.put("jsCallId", jsonObject.getString("jsCallId"));
            resultObj.put("returnCode", 0);
            MMFileContentMgr mgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
            if (mgr != null) {
                ZoomFile zoomFile = mgr.getFileWithWebFileID(fileId);
                if (zoomFile != null) {
                    copyText(zoomFile.getWhiteboardLink());
                }
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        ZmActionResult result = new ZmActionResult("DLEv_CopyWhiteboardLink");
        result.payload = resultObj.toString();
        return result;
    }

    /**
     * Notes open the same way as URLs, through openUrl.
     */
    @Nullable
    private ZmActionResult handleOpenNote(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = params.getString("url");
            openUrl(url);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * withVideo defaults to false, which takes the plain start path in startMeeting.
     */
    @Nullable
    private ZmActionResult handleStartMeeting(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            boolean withVideo = params.optBoolean("withVideo", false);
            startMeeting(jid, withVideo);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * startPhone decides from the buddy's audio call type whether anything is shown.
     */
    @Nullable
    private ZmActionResult handleStartPhone(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            startPhone(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * showProfileCard handles both messenger jids and address-book item ids.
     */
    @Nullable
    private ZmActionResult handleViewProfile(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            showProfileCard(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * The channel name is passed to the preview helper along with the jid; both keys are required.
     */
    @Nullable
    private ZmActionResult handlePreviewChannel(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            String name = params.getString("name");
            previewChannel(jid, name);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * doLeaveGroup needs a non-empty jid and an app fragment.
     */
    @Nullable
    private ZmActionResult handleLeaveChannel(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            doLeaveGroup(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * doDeleteGroup only proceeds for groups the user can operate on, after a confirmation.
     */
    @Nullable
    private ZmActionResult handleDeleteChannel(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String jid = params.getString("jid");
            doDeleteGroup(jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Star and unstar share starOrUnStarSession and differ only in the flag; with no messenger
     * nothing changes.
     */
    @Nullable
    private ZmActionResult handleStarSession(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String sessionId = params.getString("sessionId");
            starOrUnStarSession(sessionId, true);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    @Nullable
    private ZmActionResult handleUnStarSession(@NonNull String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String sessionId = params.getString("sessionId");
            starOrUnStarSession(sessionId, false);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Sends DLEv_CreateFolder only while a create request is pending. All values are sent as
     * strings; example: result 0 becomes "0", and a null folder name becomes the safeString value.
     * The entry is removed after sending, so a second callback for the same request is ignored.
     */
    @Override
    public void notifyCreateFolder(@Nullable String folderKey, @Nullable String folderName, int result) {
        if (!folderActionMap.containsKey("DLAct_CreateFolder")) {
            return;
        }

        JSONObject resultObj = new JSONObject();
        try {
            String jsCallId = folderActionMap.get("DLAct_CreateFolder");
            resultObj.put("jsCallId", StringUtils.safeString(jsCallId));
            resultObj.put("folder_id", StringUtils.safeString(folderKey));
            resultObj.put("folder_name", StringUtils.safeString(folderName));
            String res = Integer.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult eventResult = new ZmActionResult("DLEv_CreateFolder");
        eventResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(eventResult);
        folderActionMap.remove("DLAct_CreateFolder");
    }

    /**
     * Unlike the folder callbacks, this has no pending entry to check; every call sends
     * DLEv_Ntf_AddAvailableAlert with jid and "true" or "false".
     */
    @Override
    public void notifyAddAvailableAlert(@Nullable String jid, boolean result) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("jid", StringUtils.safeString(jid));
            String res = Boolean.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult eventResult = new ZmActionResult("DLEv_Ntf_AddAvailableAlert");
        eventResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(eventResult);
    }

    /**
     * Same shape as notifyAddAvailableAlert, sent as DLEv_Ntf_RemoveAvailableAlert on every call.
     */
    @Override
    public void notifyRemoveAvailableAlert(@Nullable String jid, boolean result) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("jid", StringUtils.safeString(jid));
            String res = Boolean.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult eventResult = new ZmActionResult("DLEv_Ntf_RemoveAvailableAlert");
        eventResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(eventResult);
    }

    /**
     * Matches the key that deleteMemberFromFolder returned in handleDeleteMembersFromFolder. An
     * unknown or null key is ignored. After sending, the entry is removed so the jsCallId is
     * answered once.
     */
    @Override
    public void notifyDeleteMembersFromFolder(@Nullable String key, @Nullable String folderId, int result) {
        if (!folderActionMap.containsKey(key)) {
            return;
        }

        JSONObject resultObj = new JSONObject();
        try {
            String jsCallId = folderActionMap.get(key);
            resultObj.put("jsCallId", StringUtils.safeString(jsCallId));
            resultObj.put("folder_id", StringUtils.safeString(folderId));
            String res = Integer.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult actionResult = new ZmActionResult("DLEv_DeleteMembersFromFolder");
        actionResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(actionResult);

        folderActionMap.remove(key);
    }

    /**
     * Matches the key from addMemberToFolder in handleMoveMembersInFolder; the reply holds only
     * jsCallId and the result as a string.
     */
    @Override
    public void notifyMoveMembersInFolder(@Nullable String key, int result) {
        if (!folderActionMap.containsKey(key)) {
            return;
        }

        JSONObject resultObj = new JSONObject();
        try {
            String jsCallId = folderActionMap.get(key);
            resultObj.put("jsCallId", StringUtils.safeString(jsCallId));
            String res = Integer.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult actionResult = new ZmActionResult("DLEv_MoveMembersInFolder");
        actionResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(actionResult);

        folderActionMap.remove(key);
    }

    /**
     * Answers the one jsCallId parked under the fixed key. Only the latest role request is
     * answered if several overlap.
     */
    @Override
    public void notifyModifyMemberRoleInChannel(int result) {
        if (!folderActionMap.containsKey("DLAct_ModifyMemberRoleInChannel")) {
            return;
        }

        JSONObject resultObj = new JSONObject();
        try {
            String jsCallId = folderActionMap.get("DLAct_ModifyMemberRoleInChannel");
            resultObj.put("jsCallId", StringUtils.safeString(jsCallId));
            String res = Integer.toString(result);
            resultObj.put("result", StringUtils.safeString(res));
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        ZmActionResult actionResult = new ZmActionResult("DLEv_ModifyMemberRoleInChannel");
        actionResult.payload = resultObj.toString();
        AppBridgeRegistry.getInstance().send(actionResult);

        folderActionMap.remove("DLAct_ModifyMemberRoleInChannel");
    }

    /**
     * Empty URLs are dropped. Otherwise the URL goes to AppSettingsOpener with the current
     * activity, which is null when no active page exists.
     */
    public void onZoomFileIntegrationClick(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        AppSettingsOpener.openUrl(getCurrentActivity(), url);
    }

    /**
     * Proceeds when either an active activity or an app fragment exists. Without video, it starts
     * through PhoneNumberFormatter with 0. With video, a jid that getGroupById resolves starts
     * through MeetingLauncher on the app fragment with video on. Any other jid starts through
     * PhoneNumberFormatter with 1.
     */
    private void startMeeting(@Nullable String jid, boolean startWithVideoOpen) {
        if (getCurrentActivity() == null && getAppFragment() == null) {
            return;
        }
        if (!startWithVideoOpen) {
            PhoneNumberFormatter.startMeeting(getCurrentActivity(), jid, 0);
        } else {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomGroup zoomGroup = zoomMessenger != null ? zoomMessenger.getGroupById(jid) : null;
            if (zoomGroup != null) {
                MeetingLauncher meetingLauncher = new MeetingLauncher(ZoomMessengerHolder.getInstance());
                meetingLauncher.start(getAppFragment(), jid, true);
            } else {
                PhoneNumberFormatter.startMeeting(getCurrentActivity(), jid, 1);
            }
        }
    }

    /**
     * Shows the phone label sheet only when the buddy's extend info is ZmBuddyExtendInfo and its
     * audio call type is SystemPhoneCall, SipPhoneCall or PbxPhoneCall. Every other type, and
     * every failed lookup, ends with nothing shown.
     */
    private void startPhone(@Nullable String jid) {
        if (getAppFragment() == null) {
            return;
        }

        ZoomMessenger mZoomMessenger = getZoomMessenger();
        if (mZoomMessenger == null) {
            return;
        }

        ZoomBuddy buddy = mZoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return;
        }

        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
        if (buddyMetaInfo == null) {
            return;
        }
        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
        if (buddyExtendInfo instanceof ZmBuddyExtendInfo) {
            CallType type = ((ZmBuddyExtendInfo) buddyExtendInfo).getAudioCallType();
            switch (type) {
                case SystemPhoneCall:
                case SipPhoneCall:
                case PbxPhoneCall:
                    PhoneLabelActionSheetFragment.show21(getAppFragment().getParentFragmentManager(), buddyMetaInfo);
                    break;
            }
        }
    }

    /**
     * For ids starting with "IMAddrBookItem", it searches the local contacts for the same jid and
     * opens the details with that contact's meta info at the first match. If nothing matches, or
     * the id has another form, it opens the details by jid alone. With no IContactsService
     * registered, nothing is shown.
     */
    private void showProfileCard(@Nullable String jid) {
        Fragment fragment = getAppFragment();
        if (areObjectsNullOrEmpty(fragment, jid)) {
            return;
        }

        IContactsService contactsService = ServiceLocator2.getInstance().getService(IContactsService.class);
        if (contactsService != null) {
            if (jid.startsWith("IMAddrBookItem")) {
                List<ZmContact> zmContacts = ContactManager2.getInstance().getContacts();
                if (!CollectionUtils.isEmpty(zmContacts)) {
                    for (ZmContact contact : zmContacts) {
                        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromContact(contact, ZoomMessengerHolder.getInstance());
                        if (buddyMetaInfo == null) {
                            continue;
                        }
                        if (StringUtils.isSameString(buddyMetaInfo.getJid(), jid)) {
                            contactsService.showAddrBookItemDetails(fragment, null, buddyMetaInfo, false, 0, null);
                            return;
                        }
                    }
                }
            }
            contactsService.showAddrBookItemDetails(fragment, jid, 0);
        }
    }

    /**
     * Both the jid and the app fragment must be present; an empty name is passed through.
     */
    private void previewChannel(@Nullable String jid, @Nullable String name) {
        if (areObjectsNullOrEmpty(jid, getAppFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handlePreviewChannel(getAppFragment(), jid, name, "DLAct_ChannelPreviewPage");
    }

    /**
     * Passes the id straight to starSessionSetStar without checking for empty.
     */
    private void starOrUnStarSession(@Nullable String jid, boolean isOn) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        zoomMessenger.starSessionSetStar(jid, isOn);
    }

    /**
     * An empty or null member list, or a missing fragment, returns before the picker opens.
     */
    private void openCreateFolder(@Nullable ArrayList<String> latestPicker) {
        if (areObjectsNullOrEmpty(latestPicker, getAppFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handleCreateFolder(getAppFragment(), latestPicker, "DLAct_CreateFolder");
    }

    /**
     * Empty URLs are ignored. Other URLs go to LinkOpenHelper with the app context.
     */
    private void openUrl(@Nullable String url) {
        if (areObjectsNullOrEmpty(url)) {
            return;
        }
        LinkOpenHelper.Params openRequest = new LinkOpenHelper.Params(AppContextHolder.getContext(), 0,
                null, getZoomMessenger(), url, null);
        LinkOpenHelper.getInstance().open(openRequest);
    }

    /**
     * Needs an active activity and a session known to ChannelSessionUtils. The item to focus is
     * the thread parent when parentId is given, else the message itself. Example: parentId "p1"
     * and msg "m2" give itemId "p1", with messageId still "m2".
     */
    private void jumpToMessage(@Nullable String jid, @Nullable String messageId,
                               @Nullable String parentIds, long sendTime, long parentTime) {
        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity == null) {
            return;
        }

        if (!ChannelSessionUtils.containsSession(ZoomMessengerHolder.getInstance(), jid)) {
            return;
        }

        String itemId = StringUtils.isEmpty(parentIds) ? messageId : parentIds;
        ChannelSessionUtils.openMessage(ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance(),
                zmActivity, jid, messageId, itemId, sendTime, parentTime);
    }

    /**
     * The activity is fetched first so one check covers both it and the jid.
     */
    private void jumpToChat(@Nullable String jid) {
        ZMActivity zmActivity = getCurrentActivity();
        if (areObjectsNullOrEmpty(jid, zmActivity)) {
            return;
        }

        ChannelSessionUtils.openSession(ZoomMessengerHolder.getInstance(), zmActivity, jid);
    }

    /**
     * Opens the SMS session preview through IPBXService, pairing the message id with false. With
     * no active activity or no PBX service nothing happens.
     */
    private void jumpToSMSSessionMessage(@Nullable String sessionId, @Nullable String messageId) {
        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity != null) {
            IPBXService pbxService = ServiceLocator2.getInstance().getService(IPBXService.class);
            if (pbxService != null) {
                pbxService.PBXSMSActivityShowAsPreview(zmActivity, sessionId, new Pair<>(messageId, false));
            }
        }
    }

    /**
     * Looks up the file and picks a route by storage source. Source 0 with file type 7 opens the
     * integration URL. Any other source-0 file goes to openZoomFileFile, which looks the file up
     * again. A non-zero source opens the corrected location link from EmbeddedFileIntegrationMgr.
     * Both link routes pass through onZoomFileIntegrationClick, which drops empty links.
     */
    private void openFile(@Nullable String fileId, @Nullable String currentSessionId) {
        if (areObjectsNullOrEmpty(fileId, getAppFragment(), getCurrentActivity())) {
            return;
        }

        MMFileContentMgr fileContentMgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
        if (fileContentMgr == null) {
            return;
        }

        MMZoomFile zoomFile = AppContextBuilder.findFile(fileContentMgr, fileId, ZoomMessengerHolder.getInstance());
        if (zoomFile == null) {
            return;
        }

        if (zoomFile.getFileStorageSource() == 0) {
            if (zoomFile.getFileType() == 7) {
                onZoomFileIntegrationClick(zoomFile.getFileIntegrationUrl());
            } else {
                openZoomFileFile(fileId, currentSessionId);
            }
            return;
        }

        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = ZoomMessengerHolder.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr != null) {
            onZoomFileIntegrationClick(embeddedFileIntegrationMgr.getCorrectLink(zoomFile.getLocationLink()));
        }
    }

    /**
     * Tried in order. A whiteboard preview opens in IWhiteboardService and records a tracking
     * event. A docs file opens through E2EManager. Other files depend on search mode. In search
     * mode the detail page opens, with fromSearchEntrance set. In normal mode the file previews
     * only when resolveClickResult says TO_PREVIEW; any other result leaves it unhandled here.
     */
    private void openZoomFileFile(@Nullable String fileId, @Nullable String currentSessionId) {
        if (areObjectsNullOrEmpty(fileId, getAppFragment(), getCurrentActivity())) {
            return;
        }

        MMFileContentMgr fileContentMgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
        if (fileContentMgr == null) {
            return;
        }

        MMZoomFile zoomFile = AppContextBuilder.findFile(fileContentMgr, fileId, ZoomMessengerHolder.getInstance());
        if (zoomFile == null) {
            return;
        }

        if (zoomFile.isWhiteboardPreview()) {
            String webPageUrl = zoomFile.getWhiteboardLink();
            IWhiteboardService whiteboardService = ServiceLocator2.getInstance().getService(IWhiteboardService.class);
            if (whiteboardService != null) {
                whiteboardService.previewWhiteboard(getAppFragment().getContext(), webPageUrl);
            }
            ZoomLogEventTracking.eventTrackWhiteboardPreview(29, 171);
            return;
        }

        if (zoomFile.isDocs()) {
            String url = zoomFile.getDocsLink();
            E2EManager.openDocs(url);
            return;
        }

        if (ZoomMessengerHolder.getInstance().isInSearchMode()) {
            // For file type 100, openFileById runs first and the detail page opens only if it
            // returns true. Every other type skips that call and opens the detail page directly.
            if (zoomFile.getFileType() != 100 || FileActionHandler.getInstance().openFileById(getCurrentActivity(), fileId)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSearchEntrance", true);
                FragmentRouter.getInstance().
                        openFragment(getAppFragment(), fileId, currentSessionId, REQUEST_VIEW_FILE_DETAIL, bundle);
                return;
            }
        } else {
            OnClickFileResult result = FileActionHandler.getInstance().resolveClickResult(getCurrentActivity(),
                    zoomFile, ZoomMessengerHolder.getInstance());
            if (result == OnClickFileResult.TO_PREVIEW) {
                // A session id containing "@conference" is treated as a group conversation for the
                // preview; an empty id never is.
                boolean isConferenceSessionID = !StringUtils.isEmpty(currentSessionId) && currentSessionId.contains("@conference");
                FileActionHandler.getInstance().previewFile(getCurrentActivity(), currentSessionId, zoomFile.getMessageID(),
                        zoomFile.getMessageID(), "", zoomFile.getWebID(), isConferenceSessionID, zoomFile.getFileIndex(),
                        zoomFile.containForwardedMsgAction());
                return;
            }
        }
    }

    /**
     * Needs a non-empty web file id, an active activity, an added app fragment and a PBX service,
     * and the lookup must return a PBXFile. A hidden attachment shows only an alert with the
     * hidden-file tip. Any other attachment opens in the PBX content preview.
     */
    private void openSMSFile(@Nullable String pbxWebFileId, @Nullable String pbxSessionId, @Nullable String pbxClientFileId) {
        if (StringUtils.isEmpty(pbxWebFileId)) {
            return;
        }

        Context activityContext = getCurrentActivity();
        if (activityContext != null) {
            Fragment fragment = getAppFragment();
            if (fragment != null && fragment.isAdded()) {
                IPBXService pbxService = ServiceLocator2.getInstance().getService(IPBXService.class);
                if (pbxService == null) {
                    return;
                }

                Object file = pbxService.getFileByWebFileIndex(pbxSessionId, pbxClientFileId, pbxWebFileId);
                if (file instanceof PhoneProtos.PBXFile) {
                    AttachmentItem wrapFile = AttachmentItem.fromPBXFile((PhoneProtos.PBXFile) file);
                    if (wrapFile != null) {
                        if (wrapFile.isHidden()) {
                            new ZmAlertDialog.AlertDialogBuilder(activityContext).setMessage(activityContext.getString(AppResources.string.zm_pbx_hide_sms_file_tip_506052)).create().show();
                        } else {
                            pbxService.PBXContentShowAsPreview(fragment, pbxSessionId, pbxClientFileId, pbxWebFileId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies only for sessions the messenger knows. The extra arguments stay "" and 0L, and the
     * link is built by DeepLinkViewHelper.
     */
    private void copyChannelLink(@Nullable String jid) {
        ZoomMessenger mZoomMessenger = getZoomMessenger();
        if (mZoomMessenger == null) {
            return;
        }

        ZMActivity zmActivity = getCurrentActivity();
        if (zmActivity == null) {
            return;
        }

        ZoomChatSession chatSession = mZoomMessenger.getSessionById(jid);
        if (chatSession == null) {
            return;
        }

        DeepLinkViewHelper.Companion.copyChannelLink(zmActivity, jid, "", 0L, ZoomMessengerHolder.getInstance());
    }

    /**
     * Uses the application context of the active activity. With no active page or empty content,
     * nothing is copied and no toast appears. The clip label is fixed as "appBridgeCopyText".
     */
    private void copyText(@Nullable String content) {
        if (getContext() == null || StringUtils.isEmpty(content)) {
            return;
        }

        ClipboardManager textManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText("appBridgeCopyText", content);
        textManager.setPrimaryClip(textCd);
        ToastUtils.show(AppResources.string.zm_msg_link_copied_314715, Toast.LENGTH_LONG);
    }

    /**
     * Returns false when there is no active activity, no messenger, no own buddy, no good
     * connection or no such group; the caller turns that into result "2". True only means the
     * confirmation dialog is showing. The assignment itself, assignGroupAdminsV2 for this one
     * buddy, runs only if the user confirms.
     */
    private boolean transferOwner(@Nullable String groupId, @NonNull MMBuddyItem item) {
        ZMActivity parentActivity = getCurrentActivity();
        if (parentActivity == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return false;
        }

        if (!zoomMessenger.isConnectionGood()) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return false;
        }

        DialogUtils.showConfirmDialog(
                parentActivity,
                parentActivity.getString(AppResources.string.zm_mm_lbl_assign_owner_776535),
                parentActivity.getString(
                        group.isRoom()
                                ? AppResources.string.zm_mm_lbl_assign_owner_description_776535
                                : AppResources.string.zm_mm_lbl_assign_owner_description_muc_776535, item.getScreenName()),
                AppResources.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252,
                AppResources.string.zm_btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        zoomMessenger.assignGroupAdminsV2(groupId, Collections.singletonList(item.getBuddyJid()));
                    }
                }
        );
        return true;
    }

    /**
     * Toggles sub-admin status. It removes the buddy if already a sub-admin and adds them
     * otherwise, after a confirmation whose title, message and button follow that choice. A false
     * return, which the caller reports as "3", comes from missing activity, messenger, own buddy
     * or group, from a poor connection, or from the add limit.
     */
    private boolean transferAdmin(@Nullable String groupId, @NonNull MMBuddyItem item) {
        Logger2.e(TAG, "transferAdmin, item=%s", item.getScreenName());

        ZMActivity parentActivity = getCurrentActivity();
        if (parentActivity == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return false;
        }

        if (!zoomMessenger.isConnectionGood()) {
            return false;
        }

        final boolean isMe = StringUtils.isSameString(buddy.getJid(), item.getBuddyJid());
        List<String> subAdminList = group.getGroupSubAdmins();
        final boolean isSubAdmin = subAdminList != null && subAdminList.contains(item.getBuddyJid());
        final boolean isPersist = group.isPersistentMeetingGroup();
        // The limit applies only to adding. Example: with 50 sub-admins, adding a new one returns
        // false, while removing one of the 50 proceeds.
        if (!isSubAdmin && !CollectionUtils.isEmpty(subAdminList)) {
            if (subAdminList.size() >= 50) {
                return false;
            }
        }

        final String dlgTitle = parentActivity.getString(
                isSubAdmin
                        ? AppResources.string.zm_mm_lbl_unassign_sub_admin_358252
                        : AppResources.string.zm_mm_lbl_assign_sub_admin_358252
        );

        final String itemName = item.getScreenName();
        final String youString = parentActivity.getString(AppResources.string.zm_lbl_content_you);
        // When the target is the user, "you" replaces the name. In the unassign case, separate
        // "you" strings are chosen instead.
        final String itemNameOrYouString = isMe ? youString : itemName;
        final String dlgMsg;
        if (isSubAdmin) {
            if (isPersist) {
                dlgMsg = isMe
                        ? parentActivity.getString(AppResources.string.zm_mm_lbl_unassign_sub_admin_dialog_message_for_chat_you_1004829)
                        : parentActivity.getString(AppResources.string.zm_mm_lbl_unassign_sub_admin_dialog_message_for_chat_others_1004829, itemName);
            } else {
                dlgMsg = isMe
                        ? parentActivity.getString(AppResources.string.zm_mm_lbl_unassign_sub_admin_dialog_message_you_1004829)
                        : parentActivity.getString(AppResources.string.zm_mm_lbl_unassign_sub_admin_dialog_message_358252, itemName);
            }
        } else {
            if (isPersist) {
                dlgMsg = parentActivity.getString(AppResources.string.zm_mm_lbl_assign_sub_admin_dialog_message_for_chat_1004829, itemNameOrYouString);
            } else {
                dlgMsg = parentActivity.getString(AppResources.string.zm_mm_lbl_assign_sub_admin_dialog_message_358252, itemNameOrYouString);
            }
        }

        DialogUtils.showConfirmDialog(
                parentActivity,
                dlgTitle,
                dlgMsg,
                isSubAdmin ? AppResources.string.zm_mm_lbl_unassign_sub_admin_dialog_btn_358252 : AppResources.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252,
                AppResources.string.zm_btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isSubAdmin) {
                            zoomMessenger.deleteGroupSubAdmins(groupId, Collections.singletonList(item.getBuddyJid()));
                        } else {
                            zoomMessenger.addGroupSubAdmins(groupId, Collections.singletonList(item.getBuddyJid()));
                        }
                    }
                }
        );

        return true;
    }

    /**
     * Application context of the active activity, so callers such as copyText do nothing when no
     * page is active.
     */
    @Nullable
    private Context getContext() {
        if (getCurrentActivity() == null) {
            return null;
        }
        return getCurrentActivity().getApplicationContext();
    }

    /**
     * The base class's activity (the bound page's, else the front one) counts only while it is active. Otherwise every UI action here treats it
     * as absent.
     */
    @Override
    @Nullable
    public ZMActivity getCurrentActivity() {
        ZMActivity zmActivity = super.getCurrentActivity();
        return zmActivity == null || !zmActivity.isActive() ? null : zmActivity;
    }

    /**
     * May be null; the methods here that call into the messenger check for null first.
     */
    @Nullable
    private ZoomMessenger getZoomMessenger() {
        return ZoomMessengerHolder.getInstance().getZoomMessenger();
    }

    /**
     * Any missing link (messenger, buddy, meta info or extend info) gives false. Otherwise the
     * result is canMakePhoneCall.
     */
    private boolean getPhoneStatus(@NonNull String jid) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return false;
        }

        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
        if (buddyMetaInfo == null) {
            return false;
        }

        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
        if (buddyExtendInfo == null) {
            return false;
        }

        return buddyExtendInfo.canMakePhoneCall();
    }
}

/*
 * Holds fixed lists of app-bridge action names, one list per service, and each service reports its
 * list as the actions it handles. Each list wraps a fixed-size Arrays.asList in an unmodifiable
 * view, so any add, remove or set on it throws UnsupportedOperationException at run time rather
 * than failing to compile. The names are plain strings, so renaming one here only works if the
 * matching case in that service's onAction changes the same way. A name that appears in no list is
 * not reported by any of these services.
 */
package us.zoom.proguard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app-bridge actions each service handles (its getActions(): the cases of its onAction). */
public final class ZmIMActionConstants {

    /** The team chat's generic actions (ZmGenericAppBridgeServiceImpl). */
    public static final List<String> ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "DLAct_AddAvailableAlertBuddy", "DLAct_ChannelPreviewPage", "DLAct_ClearChatHistory", "DLAct_CopyFile",
            "DLAct_CopyLink", "DLAct_CopyWhiteboardLink", "DLAct_CreateFolder", "DLAct_CreateNewChat",
            "DLAct_DefaultStartMeetWithVideo", "DLAct_DeleteChannel", "DLAct_DeleteMembersFromFolder",
            "DLAct_GetLocalPhoneContacts", "DLAct_GetMucAvatar", "DLAct_GetPhoneStatus", "DLAct_JoinPublicChannel",
            "DLAct_JumpSharedSpaceGeneralChannel", "DLAct_JumpToChat", "DLAct_JumpToMessage", "DLAct_LeaveChannel",
            "DLAct_Meet", "DLAct_ModifyMemberRoleInChannel", "DLAct_MoveMembersInFolder", "DLAct_MuteChat",
            "DLAct_OnProfileCardButtonEvent", "DLAct_OpenFile", "DLAct_OpenNotes", "DLAct_OpenURL",
            "DLAct_OpenWhiteboard", "DLAct_Phone", "DLAct_RemoveAvailableAlertBuddy", "DLAct_StarSession",
            "DLAct_UnMuteChat", "DLAct_UnstarSession"));

    /** The AI assistant panel (ZmChatAicServiceImpl). */
    public static final List<String> AIC_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "DLAct_AppLoadFinished", "DLAct_CurrentTab", "DLAct_IsAICompanionPlusEnabled",
            "DLAct_GetActiveSessionVisibleMessages", "DLAct_ClosePanel", "DLAct_JumpMessage", "DLAct_Chat",
            "DLAct_ShowMobilePTAIC", "DLAct_SendMessageToOtherApp"));

    /** The search app (ZmIMSearchAppServiceImpl). */
    public static final List<String> SEARCH_APP_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "DLAct_CloseSearchApp", "DLAct_SearchAppFinishLoad", "DLAct_ShareFile"));

    /** The chat's smart summary (ZmIMSmartSummaryServiceImpl). */
    public static final List<String> SMART_SUMMARY_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "DLAct_OpenMessageTranslationOnChatSettings", "DLAct_ShowMenuCard"));

    /** The online file viewer (ZmImOnlineFileViewerServiceImpl). */
    public static final List<String> FILE_VIEWER_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "DLAct_NotifyDocumentViewSessionExpiration", "DLAct_NotifyDocumentViewJSPageLoadSuccess"));

    /**
     * The private constructor means the class is never instantiated. Callers use the lists only
     * through its static fields, which are built once when the class loads and are shared by every
     * caller.
     */
    private ZmIMActionConstants() {
    }
}

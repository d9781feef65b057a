/*
 * Declares the participant-list callbacks an observer can pick from; because each one has a body,
 * adding a method here leaves existing Kotlin implementers compiling. Payloads come in three
 * shapes: a ConfInstInfo naming the conference instance for list-wide changes, a node key plus a
 * user name for per-user requests, and a ConfInstInfo with a node key list for per-item display
 * changes.
 */
package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Receives the callbacks that ZmPListUniversalUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface UniversalUISinkObserver {
    /**
     * type arrives as a raw Int with no constants declared here, so an observer must compare it
     * against the sender's own values.
     */
    fun OnPlistCoachMarkVisibilityUpdated(type: Int) {}
    /**
     * Carries no payload, so an observer has to read the current time state itself.
     */
    fun onLocalTimeUpdate() {}
    /**
     * The ConfInstInfo tells which conference instance changed, so an observer that shows one
     * instance can skip events for the others; the same holds for the three action-bar events
     * below.
     */
    fun onParticipantListDisplayedListChanged(confInstInfo: ConfInstInfo) {}
    fun onParticipantActionBarDisplayedActionsChanged(confInstInfo: ConfInstInfo) {}
    fun onAttendeeActionBarDisplayedActionsChanged(confInstInfo: ConfInstInfo) {}
    fun onRemoveParticipantActionBarDisplayedActionsChanged(confInstInfo: ConfInstInfo) {}
    /**
     * These dialog requests carry nothing, while onMuteAllDlg below takes the ConfInstInfo as
     * well.
     */
    fun onOpenInviteWnd() {}
    fun onTurnOnMuteOnEntryDlg() {}
    fun onClaimHostDlg() {}
    fun onMuteAllDlg(confInstInfo: ConfInstInfo) {}
    /**
     * Per-user requests from here down to onUnbindAudioDlg share one signature: the node key of
     * the list entry and the user name sent with it.
     */
    fun onOpenChat(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onBindWithAudioDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onBindWithVideoDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onZoomPhoneKeypadDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onMakeHostDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onMakeCohostDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onRenameDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onRemoveDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onAddProfilePictureDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onChangeAppearanceDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onShowRoomView(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onRoomSystemKeypadDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onEditProfilePictureDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onReportDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onHideRoomView(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onUnbindAudioDlg(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    /**
     * These five carry a list of node keys, so an observer can refresh just the named entries of
     * that instance's list instead of the whole list.
     */
    fun onPlistUserItemDisplayedAvatarInfoChanged(confInstInfo: ConfInstInfo, nodeKeyList: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onPlistUserItemDisplayedRightHintChanged(confInstInfo: ConfInstInfo, nodeKeyList: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onPlistUserItemDisplayedNameChanged(confInstInfo: ConfInstInfo, nodeKeyList: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onPlistUserItemDisplayedIconsChanged(confInstInfo: ConfInstInfo, nodeKeyList: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onPlistUserItemDisplayedActionsChanged(confInstInfo: ConfInstInfo, nodeKeyList: ConfAppProtos.UuiPListNodeKeyListProto) {}

    /* The participant list's events ZmPListCallback takes; the sink has no native entry that sends them. */
    fun onUserNodesAdded(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onUserNodesRemoved(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onUserNodesUpdated(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onUserListReceived(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {}
    fun onUserListSynced(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {}
    /**
     * Unlike the node events above, these three carry only the ConfInstInfo.
     */
    fun onPlistClosed(confInstInfo: ConfInstInfo) {}
    fun onConfInstInfoChanged(confInstInfo: ConfInstInfo) {}
    fun onConfInstInfoReset(confInstInfo: ConfInstInfo) {}
    /**
     * Same node key and user name shape as the dialog requests above.
     */
    fun onShowUserInfo(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onShowUserDialog(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onShowUserSettings(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onShowUserWarning(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {}
    fun onShowConfDialog(confInstInfo: ConfInstInfo) {}
}

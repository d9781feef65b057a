package com.norroria.api

import com.norroria.AppUtils
import com.norroria.FlyResources
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.network.FlyNetwork
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Status
import com.norroria.flydatabase.model.WebLogin
import app.callbacks4.LogoutCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

object FlyCore {

  /**
   * The scope must be assigned before any method that launches on it, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var scope : CoroutineScope
  private lateinit var cachedValues : HashMap<String, Any>

  /**
   * Retrieves the user profile details based on the provided JID.
   * If the profile information is available in the roster, it is returned; otherwise, null is returned.
   * @param jid The JID (Jabber ID) of the user for whom to retrieve the profile details.
   * @return The profile details of the specified user or null if the profile is not available in the roster.
   */
  @JvmStatic
  @Throws(FlyException::class)
  fun getUserProfile(jid: String): ProfileDetails? {
    LogMessage.v("FlyCore", "#profile getUserProfile jid => $jid")
    if (!ContactManager.isValidJid(jid)) {
      // Code 803 is used for an invalid JID, and the rejected JID is appended to the message.
      throw FlyException(
        ChatManager.applicationContext.getString(FlyResources.string.fly_error_invalid_jid) +" "+ jid,
        null,
        803
      )
    }
    if (FlyDatabaseManager.ROSTER.isRosterAvailable(jid)) {
      // The non-null assertion relies on a roster entry implying profile details exist. A null
      // here throws NullPointerException instead of returning null.
      return ContactManager.getProfileDetails(jid)!!
    }
    return null
  }

  /**
   * Initializes the chat SDK with the provided license key and invokes the callback upon completion.
   * @param licenseKey The license key for configuring the chat SDK.
   * @param initializeSDKCallback The callback to be invoked upon completion of the SDK initialization.
   */
  @JvmStatic
  fun initializeSDK(licenseKey: String, initializeSDKCallback: FlyCallback) {
    // This returns at once, and the callback runs from the launched coroutine, not from the
    // calling thread.
    scope.launch {
      LicenseInitCoroutine.launch(this, licenseKey, initializeSDKCallback)
    }
  }

  /**
   * Inserts a default status into the database with the provided status text.
   * If the status with the same text already exists, it is not inserted again.
   * @param statusText The text of the status to be inserted.
   */
  @JvmStatic
  fun insertDefaultStatus(statusText: String) {
    if (!FlyDatabaseManager.STATUS.isStatusAvailable(statusText, "user_status")) {
      val status = Status()
      status.type = "user_status"
      status.statusText = statusText
      FlyDatabaseManager.STATUS.insertStatus(status)
    }
  }

  /**
   * Inserts my busy status into the database with the provided busy status text.
   * If the busy status with the same text already exists, it is not inserted again.
   * @param busyStatusText The text of the busy status to be inserted.
   */
  @JvmStatic
  fun insertMyBusyStatus(busyStatusText : String){
    if (!FlyDatabaseManager.STATUS.isStatusAvailable(busyStatusText, "user_busy_status")) {
      val status = Status()
      status.type = "user_busy_status"
      status.statusText = busyStatusText
      FlyDatabaseManager.STATUS.insertStatus(status)
    }
  }

  /**
   * Checks if archived settings are enabled.
   * @return True if archived settings are enabled, false otherwise.
   */
  @JvmStatic
  fun isArchivedSettingsEnabled(): Boolean {
    LogMessage.v("FlyCore", "#ArchivedSettings isArchivedSettingsEnabled")
    return Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
  }

  /**
   * Checks if a user with the provided JID is archived.
   * @param chatUser The JID (Jabber ID) of the user to check for archived status.
   * @return True if the user is archived, false otherwise.
   */
  @JvmStatic
  fun isArchivedUser(chatUser: String?): Boolean {
    if (chatUser?.isNotEmpty() == true) {
      // Unlike isUserArchived, this ignores the archived-settings flag. A null or empty user, or
      // one without a recent-chat row, gives false.
      return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() == true
    }
    return false
  }

  /**
   * Checks if busy status is enabled.
   * @return True if busy status is enabled, false otherwise.
   */
  @JvmStatic
  fun isBusyStatusEnabled(): Boolean {
    LogMessage.v("FlyCore", "#chat #profile isBusyStatusEnabled")
    return Prefs.getBoolean("com.norroria.is_busy_status_enabled")
  }

  /**
   * Checks if the option to hide last seen is enabled.
   * @return True if hide last seen is enabled, false otherwise.
   */
  @JvmStatic
  fun isHideLastSeenEnabled(): Boolean {
    LogMessage.v("FlyCore", "#chat #profile isHideLastSeenEnabled")
    return Prefs.getBoolean("com.norroria.hide_last_seen")
  }

  /**
   * Checks if a user with the provided JID is archived while archived settings are disabled.
   * @param chatUser The JID (Jabber ID) of the user to check for archived status.
   * @return True if the user is archived and archived settings are disabled, false otherwise.
   */
  @JvmStatic
  fun isUserArchived(chatUser: String?): Boolean {
    if (chatUser?.isNotEmpty() == true) {
      val isArchivedSettingsEnabled = Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
      // This returns true only when archived settings are disabled and the chat is archived. With
      // settings enabled, the result is always false.
      if (!isArchivedSettingsEnabled) {
        return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() == true
      }
    }
    return false
  }

  /**
   * Checks if a user with the provided JID is not archived while archived settings are enabled.
   * @param chatUser The JID (Jabber ID) of the user to check for unarchived status.
   * @return True if the user is unarchived or archived settings are disabled, false otherwise.
   */
  @JvmStatic
  fun isUserUnArchived(chatUser: String?): Boolean {
    if (chatUser?.isNotEmpty() == true) {
      val isArchivedSettingsEnabled = Prefs.getBoolean("com.norroria.is_archived_settings_enabled")
      if (isArchivedSettingsEnabled) {
        // With archived settings enabled, a chat counts as unarchived unless its recent-chat row
        // is marked archived; a missing row counts as unarchived. With settings disabled, or with
        // a null or empty user, the result is always true.
        return FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)?.isArchive() != true
      }
    }
    return true
  }

  /**
   * Logs out from the chat SDK.
   * @param flyCallback The callback to be invoked upon completion of the logout operation.
   */
  @JvmStatic
  fun logoutOfChatSDK(flyCallback: FlyCallback) {
    LogMessage.v("FlyCore", "#chat #profile logoutOfChatSDK")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_no_internet_toast_message), 800),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_no_internet_toast_message))
        }
      )
      return
    }
    // The call is disconnected only after the licence and network checks pass, so a failed
    // precondition leaves an ongoing call untouched.
    disconnectFromCall()
    // This shares LogoutCallback with sessionLogout, and the two differ only in the first argument
    // (1 here, 2 there).
    FlyNetwork.logout(LogoutCallback(1, flyCallback, message))
  }

  /**
   * Marks a single or multiple conversations as read using their JIDs.
   *
   * @param jidList List of JIDs representing the conversations to be marked as read.
   */
  @JvmStatic
  fun markConversationAsRead(jidList: MutableList<String>) {
    LogMessage.v("FlyCore", "#chat #group markUnreadMessagesAsRead jidList => $jidList")
    try {
      FlyUtils.validateIsNotificationEnabled()
      if (jidList.isEmpty()) {
        FlyUtils.flyErrorThrow(ErrorType.JID_LIST_EMPTY)
      }
      jidList.forEach { jid ->
        if (!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(
          ErrorType.JID_INVALID
        )
        FlyDatabaseManager.RECENT_CHAT.updateUnreadStatus(jid, false)
        MarkReadService.start(jid)
      }
    } catch (e: NoSuchMethodError) {
      Logger.d("Error$e")
    } catch (e: java.lang.Exception) {
      Logger.d("Error$e")
    }
  }

  /**
   * Marks a single chat or multiple chats as unread.
   *
   * @param jidList A list of JIDs (Jabber IDs) representing the chats to be marked as unread.
   */
  @JvmStatic
  fun markConversationAsUnread(jidList: MutableList<String>) {
    LogMessage.v("FlyCore", "#chat #group markConversationAsUnread jidList => $jidList")
    if (jidList.isEmpty()) {
      FlyUtils.flyErrorThrow(ErrorType.JID_LIST_EMPTY)
    }
    // Unlike markConversationAsRead, nothing is caught here, so validation errors reach the
    // caller. JIDs earlier in the list stay marked unread when a later one fails.
    jidList.forEach { jid ->
      if (!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(
        ErrorType.JID_INVALID
      )
      FlyDatabaseManager.RECENT_CHAT.updateUnreadStatus(jid, true)
    }
  }

  /**
   * Prepares a conversation to be exported.
   * @param jid The JID (Jabber ID) of the conversation to be exported.
   * @param flyCallback The callback to be invoked upon completion of the preparation process.
   */
  @JvmStatic
  fun prepareChatConversationToExport(jid : String, flyCallback : FlyCallback) {
    LogMessage.v("FlyCore", "#chat #group #message prepareChatConversationToExport")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
      if(!ContactManager.isValidJid(jid) && !GroupManager.isValidGroupJid(jid)) FlyUtils.flyErrorThrow(ErrorType.JID_INVALID)
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    // Export runs in a coroutine, so flyCallback is invoked from there only after the checks above
    // pass.
    scope.launch {
      ExportChatEmailTask.launch(this, jid, message, flyCallback)
    }
  }

  /**
   * Returns the count of pinned chats.
   * @return The count of pinned chats.
   */
  @JvmStatic
  fun recentChatPinnedCount(): Int {
    return FlyDatabaseManager.RECENT_CHAT.getPinnedCount()
  }

  /**
   * Refreshes and retrieves the authentication token.
   * @param flyCallback The callback to be invoked upon completion of refreshing the authentication token.
   */
  @JvmStatic
  fun refreshAndGetAuthToken(flyCallback: FlyCallback) {
    LogMessage.d("FlyCore", "#apicall refresh auth token")
    // This reads the stored licence key and skips the licence and registration check used by the
    // other calls.
    FlyNetwork.refreshAuthToken(Prefs.getString("licenseKey"), flyCallback)
  }

  /**
   * Revokes the contact details synchronization process.
   * @param flyCallback The callback to be invoked upon completion of revoking contact details.
   */
  @JvmStatic
  fun revokeContactSync(flyCallback: FlyCallback) {
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    LogMessage.v("FlyCore", "#contact sync revokeContactDetails")
    // Revoking is allowed only when mobile-number or email login is enabled; otherwise it fails
    // with code 808.
    if (ChatManager.isMobileNumberLoginEnabled() || ChatManager.isEmailLoginEnabled()) {
      scope.launch {
        RevokeContactSyncJob.launch(this, flyCallback)
      }
    } else {
      flyCallback.flyResponse(false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_revoke_contact_details), 808),
        message.apply { addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_revoke_contact_details)) })
    }
  }

  /**
   * Searches the conversation based on the provided search term and JID.
   * @param searchTerm The term to search for in the conversation.
   * @param jidForSearch The JID (Jabber ID) of the conversation to be searched.
   * @param globalSearch Boolean var used for Global search
   * @param flyCallback The callback to be invoked upon completion of the search operation.
   */
  @JvmStatic
  fun searchConversation(
    searchTerm: String,
    jidForSearch : String,
    globalSearch : Boolean = false,
    flyCallback: FlyCallback
  ) {
    LogMessage.v("FlyCore", "#chat #group #message searchConversation searchTerm => $searchTerm")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }
    // The message is filled before validation, so error responses still carry searchTerm,
    // jidToSearch and the empty data list. The same list instance is then handed to
    // SearchMessagesTask.
    val data = ArrayList<Any?>()
    message.apply {
      put("searchTerm", searchTerm)
      put("jidToSearch", jidForSearch)
      addData(data)
    }
    // An empty search term is always rejected. An empty JID is allowed only for a global search.
    // For example, ("hi", "", true) proceeds, while ("hi", "", false) fails with
    // INVALID_ARGUMENTS.
    if (searchTerm.isEmpty() || (jidForSearch.isEmpty() && !globalSearch)) {
      flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.INVALID_ARGUMENTS), message)
      return
    }else if (!globalSearch && !ContactManager.isValidJid(jidForSearch)) {
      flyCallback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.JID_INVALID), message)
      return
    }
    scope.launch {
      SearchMessagesTask.launch(this, searchTerm, globalSearch, data, jidForSearch, flyCallback, message)
    }
  }

  /**
   * Logs out from the current session.
   * @param flyCallback The callback to be invoked upon completion of the logout operation.
   */
  @JvmStatic
  internal fun sessionLogout(flyCallback: FlyCallback) {
    LogMessage.v("FlyCore", "#session logout")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_no_internet_toast_message), 800),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_no_internet_toast_message))
        }
      )
      return
    }

    // With no web-login sessions, this fails with code 807 before any network request.
    if (WebLoginDataManager.getWebLoginDetails().isEmpty()) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_no_session_available), 807),
        message.apply {
          addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_no_session_available))
        }
      )
      return
    }

    // This collects the QR unique token of every web login, so all web sessions are logged out in
    // one request.
    val allQrUniqueTokens = WebLoginDataManager.getWebLoginDetails().map(WebLogin::getQrUniqeToken).toList()
    val tempList = ArrayList<String>().apply { addAll(allQrUniqueTokens) }
    FlyNetwork.sessionLogout(tempList, LogoutCallback(2, flyCallback, message))
  }

  /**
   * Sets the busy status of the user.
   * @param busyStatusText The text message to set as the busy status.
   * @param flyCallback The callback to be invoked upon completion of setting the busy status.
   */
  @JvmStatic
  fun setMyBusyStatus(busyStatusText: String, flyCallback: FlyCallback) {
    LogMessage.v("FlyCore", "#chat #profile setMyBusyStatus")
    val message = HashMap<String, Any>()
    try {
      licenceKeyNotConfiguredAndNotRegisteredException()
    } catch (e: FlyException) {
      flyCallback.flyResponse(false, e, message.apply { addMessage(e.message?:"") })
      return
    }

    // The checks run in a fixed order: licence, internet, connection, then empty text, then
    // length. Only the first failure is reported.
    if (notifyIfNoInternet(flyCallback, message)) {
      LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus No Internet!!")
      return
    }

    if (notifyIfNotConnected(flyCallback, message)) {
      LogMessage.v("FlyCore", "#BusySettings enableDisableBusyStatus Xmpp not connected!!")
      return
    }

    if (busyStatusText.isEmpty()) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_busy_status_message_cannot_empty), 803),
        message.apply { addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_busy_status_message_cannot_empty)) })
      return
    }

    // The limit counts length with getLengthWithEmoji, not String.length. A count of 141 fails
    // with code 799, while 140 passes.
    if (getLengthWithEmoji(busyStatusText) > 140) {
      flyCallback.flyResponse(
        false,
        FlyException(ChatManager.applicationContext.getString(FlyResources.string.fly_busy_status_message_cannot_be_longer), 799),
        message.apply { addMessage(ChatManager.applicationContext.getString(FlyResources.string.fly_busy_status_message_cannot_be_longer)) })
      return
    }
    // The text is stored before the call below, and the current enabled flag is passed through
    // unchanged, so setting the text never toggles busy status.
    updateBusyStatusMessageInDb(busyStatusText)
    enableDisableBusyStatus(isBusyStatusEnabled(), flyCallback)
  }
}

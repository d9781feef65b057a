package com.norroria.api

import com.norroria.flydatabase.DatabaseConstants
import com.norroria.AppUtils
import com.norroria.CoreUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.emptyStringFE
import com.norroria.returnEmptyIfNull
import com.norroria.runOnUiThread
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.MessageStatusDetail
import com.norroria.api.network.FlyNetwork
import com.norroria.api.utils.NameHelper
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.FlyUtils.flyErrorThrow
import com.norroria.flycommons.FlyUtils.getGSONInstance
import com.norroria.flycommons.models.Contact
import com.norroria.flycommons.FlyUtils.validateFeatureAvailability
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MsgStatus
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.flydatabase.model.Roster
import com.norroria.flynetwork.model.profile.Data
import com.norroria.helpers.ResourceHelper
import com.norroria.service.UserOperations
import com.norroria.utils.ImageCompressor
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.CreateGroupModel
import com.norroria.xmpp.chat.models.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

object GroupManager {

    private const val tag = "GroupManager"

    /**
     * Create a group in offline and online.
     *
     * @param groupName Name of the group which you are creating.
     * @param groupMembersJID List of members jid which will be used to add in the group.
     * @param groupImageId Image of the group which will also be used in the group create packet.
     * @param flyCallback Returns success or failure callback with message.
     * @param groupJid Jid to use for the group, a new one is generated when null.
     */
    @JvmStatic
    fun createGroup(
        groupName: String,
        groupMembersJID: List<String>,
        groupImageId: String,
        flyCallback: FlyCallback,
        groupJid: String? = null
    ) {
        LogMessage.d(tag, "#group createGroup groupName => $groupName groupImageId => $groupImageId groupMembersJID => $groupMembersJID")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
            }
            if (groupName.isEmpty()) throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_group_name_cannot_be_empty),
                803)

            validateGroupMembersCount(groupMembersJID)
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            return
        }
        // Create a model for send or store offline.
        val createGroupModel = CreateGroupModel()
        // When no jid is given, the id is the current time in milliseconds followed by
        // Utils.getIdFromJid of the signed-in user. Two creations by the same user in the same
        // millisecond would therefore get the same id.
        if (groupJid == null) createGroupModel.groupId = System.currentTimeMillis().toString() + Utils.getIdFromJid(Prefs.getUserJID())
        else createGroupModel.groupId = groupJid
        createGroupModel.groupName = groupName
        createGroupModel.groupProfileImage = groupImageId
        createGroupModel.groupMembers = groupMembersJID

        // if already connected to network and xmpp, send this request else store the creation request in db.
        if (AppUtils.isNetConnected(ChatManager.applicationContext) && ChatManager.checkXmppConnectivity()) {
            // sendCreateGroupRequest checks network and XMPP again. If the connection is lost in
            // between, the caller gets failure 900 instead of an offline entry.
            sendCreateGroupRequest(createGroupModel, flyCallback)
        } else {
            // Offline creation is stored as JSON under the group id and reported as success with
            // the group's model under "data", as online; the callback runs on an IO thread.
            GlobalScope.launch(Dispatchers.IO) {
                val offlineResponse = HashMap<String, Any>()
                offlineResponse["data"] = createGroupModel
                FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCreateGroup(DatabaseConstants.CREATE_GROUP,
                    getGSONInstance().toJson(createGroupModel))
                flyCallback.flyResponse(true, null, offlineResponse)
            }
        }
    }

    /**
     * To update the group image i.e group profile image
     *
     * @param groupJid Jid of the group whose image should be updated.
     * @param groupProfileImageUrl Url of the group image which should be sent to the server
     * @param listener Listener for getting success or failure response
     */
    @JvmStatic
    fun updateGroupProfileImage(
        groupJid: String,
        groupProfileImageUrl: String,
        listener: ChatActionListener
    ) {
        LogMessage.d(tag, "#group updateGroupProfile groupJid: $groupJid profile image url: $groupProfileImageUrl")
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            listener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            return
        }
        try {
            if (!isValidGroupJid(groupJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_group_jid), 799)
            if (groupProfileImageUrl.isEmpty())
                throw FlyException(ResourceHelper.getString(R.string.fly_error_empty_profile_image), 803)
        } catch (e: Exception) {
            listener.onResponse(false, e.message ?: "")
            return
        }
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        if (!validateGroupRosterAvailable(groupRoster, listener)) {
            return
        }
        // The current name and thumbnail are resent so that only the image changes on the server.
        val groupName = groupRoster?.vcard?.nickName ?: emptyStringFE()
        val groupExistingThumbImage = groupRoster?.vcard?.thumbImage ?: emptyStringFE()

        updateGroupInfo(groupJid, groupName, groupProfileImageUrl, groupExistingThumbImage, listener)
    }

    /**
     * To update the group image i.e group profile image
     *
     * @param groupJid Jid of the group whose image should be updated.
     * @param groupProfileImageFile Local path file of the group image which should be sent to the server
     * @param listener Listener for getting success or failure response
     */
    @JvmStatic
    fun updateGroupProfileImage(
        groupJid: String,
        groupProfileImageFile: File,
        listener: ChatActionListener
    ) {
        LogMessage.d(tag, "#group updateGroupProfile groupJid: $groupJid profile image url: ${groupProfileImageFile.absolutePath}")

        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            listener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            return
        }
        // Unlike the URL overload, these two checks throw FlyException to the caller instead of
        // reporting through the listener.
        if (!isValidGroupJid(groupJid))
            throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_group_jid), 799)
        if (groupProfileImageFile.exists().not())
            throw FlyException(ResourceHelper.getString(R.string.fly_error_group_profile_image_not_found), 799)

        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        if (!validateGroupRosterAvailable(groupRoster, listener)) {
            return
        }
        // Only network reachability decides between upload and the local path.
        if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
            // If resizing yields null, the original file is uploaded.
            val resizedImage = ImageCompressor.resizeImageFile(groupProfileImageFile, ChatManager.applicationContext)
            FlyNetwork.uploadProfilePicture(
                resizedImage ?: groupProfileImageFile,
                FlyCallback { isSuccess, throwable, data ->
                    if (isSuccess) {
                        val groupName = groupRoster?.vcard?.nickName ?: emptyStringFE()
                        val uploadedImageUrl = (data["data"] as? Data)?.fileToken ?: emptyStringFE()
                        val groupExistingThumbImage = groupRoster?.vcard?.thumbImage ?: emptyStringFE()
                        updateGroupInfo(groupJid, groupName, uploadedImageUrl, groupExistingThumbImage, listener)
                    } else {
                        listener.onResponse(false, throwable?.message ?: "")
                    }
                }
            )
        } else {
            // Offline, the local absolute path is passed as the image, and updateGroupInfo queues
            // it flagged as a local file.
            val groupName = groupRoster?.vcard?.nickName ?: emptyStringFE()
            val groupImageUrl = groupProfileImageFile.absolutePath
            val groupExistingThumbImage = groupRoster?.vcard?.thumbImage ?: emptyStringFE()
            updateGroupInfo(groupJid, groupName, groupImageUrl, groupExistingThumbImage, listener)
        }
    }

    /**
     * Create a group in offline and online.
     *
     * @param groupName Name of the group which you are creating.
     * @param groupMembersJID List of members jid which will be used to add in the group.
     * @param groupImageFile Image file of the group need to upload to creating group successfully.
     * @param flyCallback Returns success or failure callback with message.
     * @param groupJid Jid to use for the group while online.
     */
    @JvmStatic
    fun createGroup(
        groupName: String,
        groupMembersJID: List<String>,
        groupImageFile: File?,
        flyCallback: FlyCallback,
        groupJid: String? = null
    ) {
        LogMessage.d(tag, "#group createGroup groupName => $groupName groupImageFile => ${groupImageFile?.absolutePath ?: emptyStringFE()}" +
                " groupMembersJID => $groupMembersJID")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
            }
            if (groupName.isEmpty()) throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_group_name_cannot_be_empty),
                803)

            validateGroupMembersCount(groupMembersJID)
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            return
        }

        if (AppUtils.isNetConnected(ChatManager.applicationContext) && ChatManager.checkXmppConnectivity()) {
            // There are three cases. An existing file is uploaded first. A non-null file that does
            // not exist fails with 799. A null file creates the group with no image.
            if (groupImageFile?.exists() == true) {
                // to upload the file to server first and get the response
                FlyNetwork.uploadProfilePicture(groupImageFile, FlyCallback { isSuccess, throwable, data ->
                    if (isSuccess) {
                        // The group's image is the uploaded file's token, as the upload answers it.
                        val uploadedImageUrl = (data["data"] as? Data)?.fileToken ?: emptyStringFE()
                        // The String overload repeats the licence, feature, name and member-count
                        // checks before sending.
                        createGroup(groupName, groupMembersJID, uploadedImageUrl, flyCallback, groupJid)
                    } else {
                        // On upload failure the upload's own data map is returned, not
                        // flyResponse.
                        flyCallback.flyResponse(false, throwable, data)
                    }
                })
            } else if (groupImageFile?.exists() == false) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_file_not_available))
                flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_file_not_available),
                    799), flyResponse)
            } else {
                createGroup(groupName, groupMembersJID, emptyStringFE(), flyCallback, groupJid)
            }
        } else {
            // The queued request always gets a freshly built id on this path; groupJid is only
            // used when online.
            val generatedGroupJid = System.currentTimeMillis().toString() + Utils.getIdFromJid(Prefs.getUserJID())
            val createGroupModel = CreateGroupModel()
            createGroupModel.groupId = generatedGroupJid
            // The absolute path is stored so validateImageFileAndCreateGroup can upload it later.
            // That only happens if the path starts with "/storage/emulated/".
            createGroupModel.groupProfileImage = groupImageFile?.absolutePath ?: emptyStringFE()
            createGroupModel.groupName = groupName
            createGroupModel.groupMembers = groupMembersJID
            GlobalScope.launch(Dispatchers.IO) {
                val offlineResponse = HashMap<String, Any>()
                FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCreateGroup(DatabaseConstants.CREATE_GROUP,
                    getGSONInstance().toJson(createGroupModel))
                offlineResponse.addData(createGroupModel)
                flyCallback.flyResponse(true, null, offlineResponse)
            }
        }
    }

    /**
     * @param createGroupModel contains the create group object.
     * @param callback Returns success or failure callback with message.
     */
    private fun sendCreateGroupRequest(createGroupModel: CreateGroupModel, callback: FlyCallback) {
        val flyResponse = HashMap<String, Any>()
        // The connectivity test is repeated because validateImageFileAndCreateGroup calls this
        // method directly without checking first.
        if (AppUtils.isNetConnected(ChatManager.applicationContext) && ChatManager.checkXmppConnectivity()) {
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().createGroup(createGroupModel, object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        flyResponse["data"] = createGroupModel
                        callback.flyResponse(true, null, flyResponse)
                    }

                    override fun onFailure(message: String) {
                        flyResponse.addMessage(message)
                        // Server failures pass a null throwable; the reason is only in the message
                        // added to flyResponse.
                        callback.flyResponse(false, null, flyResponse)
                    }
                })
            }
        } else {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            callback.flyResponse(
                false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                900), flyResponse)
        }
    }

    /**
     * Deletes the group. The current user should have left the group before deleting it.
     *
     * @param groupJid Jid of the group to delete.
     * @param deleteCallback Callback for getting the status on failure and success.
     */
    @JvmStatic
    fun deleteGroup(groupJid: String, deleteCallback: FlyCallback) {
        LogMessage.d(tag, "#group deleteGroup groupJid => $groupJid")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            deleteCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            deleteCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }
        try {
            if (!isValidGroupJid(groupJid)) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid), 803)
            }
            validateGroupRoster(groupJid)
            // The current user must already have left the group; a remaining membership row fails
            // with 808. Membership is checked before connectivity, so this error appears even when
            // offline.
            if (FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, Prefs.getUserJID())) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_leave_then_delete), 808)
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            deleteCallback.flyResponse(false, exception, flyResponse)
            return
        }

        if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
            deleteCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800),
                flyResponse)
            return
        }

        if (ChatManager.checkXmppConnectivity().not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            deleteCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected), 900),
                flyResponse)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            FlyXMPP.getXMPPController().sendDeleteGroup(groupJid, object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    deleteCallback.flyResponse(true, null, flyResponse)
                }

                override fun onFailure(message: String) {
                    flyResponse.addMessage(message)
                    deleteCallback.flyResponse(false, null, flyResponse)
                }
            })
        }
    }

    /**
     * Deletes a group which was created offline and is still pending creation.
     *
     * @param groupJid Jid of the pending group.
     * @throws FlyException If the feature is not available or the group jid is invalid.
     */
    @Throws(FlyException::class)
    @JvmStatic
    fun deleteOfflineGroup(groupJid: String) {
        LogMessage.d(tag, "#group deleteOfflineGroup groupJid: $groupJid")
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        validateGroupJid(groupJid)
        // Deletion runs asynchronously, and this returns before the row is removed. A jid with no
        // pending entry raises no error.
        GlobalScope.launch(Dispatchers.IO) {
            FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineCreateGroup(groupJid)
        }
    }

    /**
     * This will check if the participants fetch is needed for a group.
     * */
    @JvmStatic
    fun doesFetchingMembersListFromServedRequired(groupJid: String) : Boolean {
        LogMessage.d(tag, "#group doesFetchingMembersListFromServedRequired groupJid => $groupJid")
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        validateGroupJid(groupJid)
        val groupProfile = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        groupProfile?.let {
            // A stored roster that is not a group chat fails with 799; a missing roster fails with
            // 807.
            if (groupProfile.isGroupChat()) {
                return groupProfile.isParticipantsSyncNeeded
            } else {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid), 799)
            }
        } ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available), 807)
    }

    /**
     * Retrieve the group admin.
     *
     * @param groupJid The JID is used for identifying the group.
     * @param userJid The JID is used for identifying the user.
     * @return Returns boolean if the user is admin or not.
     */
    @JvmStatic
    @JvmOverloads
    fun isAdmin(
        groupJid: String,
        userJid: String
    ): Boolean {
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        var isAdmin = false
        val groupUser = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, userJid)
        // A user with no membership row counts as not an admin.
        if (groupUser != null && groupUser.isAdmin) {
            isAdmin = true
        }
        return isAdmin
    }

    /**
     * Checks participant is a member of the group jid or not.
     *
     * @param groupJid The JID is used for identifying the group.
     * @param participantJid The JID will be used to check if the participant is a member of group or not.
     * @return Returns boolean if the participant jid is the member of group jid or not.
     */
    @JvmStatic
    @JvmOverloads
    fun isMemberOfGroup(
        groupJid: String,
        participantJid: String
    ): Boolean {
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        return FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, participantJid)
    }

    /**
     * Updates the mute status of the group, locally and on the server.
     *
     * @param jid       the JID is used for identifying the group
     * @param muteStatus It will be used to mute the group  or not
     * @throws FlyException if group is not valid
     */
    @JvmStatic
    fun updateGroupMuteStatus(jid: String, muteStatus: Boolean) {
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        if (!isValidGroupJid(jid)) {
            LogMessage.e(tag, "updateGroupMuteStatus - invalid group jid: $jid")
            throw FlyException(ResourceHelper.getString(R.string.fly_error_not_a_group_jid), 799)
        }
        FlyCore.updateChatMuteStatus(jid, muteStatus)
    }

    /**
     * Updates the name of the group.
     *
     * @param groupJid the JID is used for identifying the group
     * @param groupName the new name of the group
     * @param listener Listener for getting success or failure response
     */
    @JvmStatic
    fun updateGroupName(groupJid: String, groupName: String, listener: ChatActionListener) {
        LogMessage.d(tag, "#group updateGroupName groupJid: $groupJid groupName: $groupName")
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }

        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            listener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            return
        }
        try {
            if (!isValidGroupJid(groupJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_group_jid), 799)
            if (groupName.isEmpty())
                throw FlyException(ResourceHelper.getString(R.string.fly_error_empty_profile_name), 803)
        } catch (e: Exception) {
            listener.onResponse(false, e.message ?: "")
            return
        }
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        if (!validateGroupRosterAvailable(groupRoster, listener)) {
            return
        }
        // The stored image and thumbnail are resent so that only the name changes.
        val groupImageLocalPath = groupRoster?.vcard?.image ?: emptyStringFE()
        val groupImageThumb = groupRoster?.vcard?.thumbImage ?: emptyStringFE()
        updateGroupInfo(groupJid, groupName, groupImageLocalPath, groupImageThumb, listener)
    }

    /**
     * To validate the group is available or not in db
     *
     * @param groupRoster Roster model which has th group info
     * @param listener Listener for getting success or failure response
     * @return Boolean value whether the roster contains group data.
     */
    private fun validateGroupRosterAvailable(
        groupRoster: Roster?,
        listener: ChatActionListener
    ): Boolean {
        when {
            groupRoster == null -> {
                listener.onResponse(false, ResourceHelper.getString(R.string.fly_error_group_info_not_found))
                return false
            }
            // A group whose vcard status equals the fly_offline resource text is refused with
            // fly_error_offline_group. The match is exact against the resource's current value.
            // Callers stop as soon as this returns false, because the listener has already been
            // told.
            groupRoster.vcard.status == ChatManager.applicationContext.getString(R.string.fly_offline) -> {
                listener.onResponse(false, ResourceHelper.getString(R.string.fly_error_offline_group))
                return false
            }
        }
        return true
    }

    /**
     * The group which will be available in offline can be converted to online.
     *
     * @param groupJid Group id which will be converted.
     * @param flyCallback Callback for getting the status of the create group.
     */
    @JvmStatic
    fun createOfflineGroupInOnline(groupJid: String, flyCallback: FlyCallback) {
        LogMessage.d(tag, "#group createOfflineGroupInOnline groupJid: $groupJid")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
            }
            validateGroupJid(groupJid)
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            // This runs on an IO coroutine, so the lookup and every callback from this method
            // happen off the calling thread.
            val offlineAction = FlyDatabaseManager.OFFLINE_ACTION.getOfflineCreateGroup(groupJid)
            if (offlineAction != null) {
                createOfflineGroup(groupJid, offlineAction, flyResponse, flyCallback)
            } else {
                flyResponse.addMessage(ResourceHelper.getString(R.string.fly_error_group_info_not_found))
                flyCallback.flyResponse(false, null, flyResponse)
            }
        }
    }

    /**
     * Sends the pending group creation request to the server when connected,
     * else reports that the chat server is not connected.
     *
     * @param groupJid Jid of the pending group
     * @param offlineAction The stored group creation request
     * @param flyResponse Response data for the callback
     * @param flyCallback Callback for getting the status of the create group
     */
    internal fun createOfflineGroup(
        groupJid: String,
        offlineAction: OfflineAction,
        flyResponse: HashMap<String, Any>,
        flyCallback: FlyCallback
    ) {
        // Only the XMPP connection is tested here, not network reachability; the create path
        // checks both again.
        if (FlyXMPP.isConnected()) {
            val createGroupModel = getGSONInstance().fromJson(offlineAction.actionParams, CreateGroupModel::class.java)
            // validateImageFileAndCreateGroup may reach the File overload of createGroup. If
            // connectivity drops before that overload's own check, it queues the request again
            // under a newly built id and reports success. The entry for groupJid is then deleted
            // below, and the group continues under the new id.
            validateImageFileAndCreateGroup(createGroupModel, FlyCallback { isSuccess, throwable, data ->
                if (isSuccess) {
                    // The stored request is removed only after a successful create. On failure it
                    // stays, so createOfflineGroupInOnline can be called again for the same
                    // groupJid.
                    FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineCreateGroup(groupJid)
                } else {
                    LogMessage.e(tag, "#group createOfflineGroup failed groupJid: $groupJid action: ${offlineAction.actionParams}")
                }
                // Data from the create call is merged into the shared response map, so any earlier
                // entries with the same keys are replaced.
                flyResponse.putAll(data)
                flyCallback.flyResponse(isSuccess, throwable, flyResponse)
            })
        } else {
            // This failure is delivered on the main thread. Success and other failures arrive on
            // whatever thread the create or upload callback runs.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected), 900),
                    flyResponse)
            }
        }
    }

    /**
     * Add members to the group. Admin privilege is required to add members to the group.
     * Both the network and the chat server should be connected.
     *
     * @param groupJid              the jid identifies the group
     * @param newGroupMembersJidList list of new jid who need to add in the group
     * @param flyCallback           Callback for getting the status on failure and success.
     */
    @JvmStatic
    fun addUsersToGroup(groupJid: String,
        newGroupMembersJidList: List<String>, flyCallback: FlyCallback) {
        LogMessage.d(tag, "#group addUsersToGroup groupJid => $groupJid newGroupMembersJidList => $newGroupMembersJidList")
        val flyResponse = HashMap<String, Any>()
        try {

            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            // The forbidden case returns from inside the try; every other failure here is thrown
            // and reported by the catch below.
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
                return
            }
            if (newGroupMembersJidList.isEmpty()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_group_members_validation_message),
                    803)
            }
            // validateMembersToAdd reports its own failure to flyCallback, so this only returns
            // and must not call the callback again.
            if (!validateMembersToAdd(groupJid, newGroupMembersJidList, flyResponse, flyCallback)) {
                return
            }
            // The roster check comes after member validation, so an unknown group with an invalid
            // member reports the member error first.
            val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
            groupRoster?.let {
                if (!groupRoster.isGroupChat()) {
                    throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_group_jid),
                        799)
                }
            } ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available),
                807)
            val groupAdmin = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, Prefs.getUserJID())

            // If group admin the value inside groupAdmin will be true. If the value false then the logged in user is not a group admin.
            groupAdmin?.let { isGroupAdmin ->
                if (!isGroupAdmin.isAdmin) {
                    throw FlyException(
                        ChatManager.applicationContext.getString(R.string.fly_error_only_admin_can_perform_this_action),
                        808
                    )
                }
            } ?: run {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_not_a_group_member))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_cannot_perform_add_or_remove_action),
                    808), flyResponse)
                return
            }
            if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800)
            }
            if (ChatManager.checkXmppConnectivity().not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), flyResponse)
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().addParticipants(groupJid, ContactManager.getDisplayName(groupJid), newGroupMembersJidList, object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        flyCallback.flyResponse(true, null, flyResponse)
                    }

                    override fun onFailure(message: String) {
                        flyResponse.addMessage(message)
                        flyCallback.flyResponse(false, null, flyResponse)
                    }
                })
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            return
        }
    }

    /**
     * Validate the minimum number of members needed to create a group.
     *
     * @param jidList list of jid who will be added in the group.
     * @throws FlyException if jidList is empty or has less than 2 members.
     */
    @Throws(FlyException::class)
    private fun validateGroupMembersCount(jidList: List<String>) {
        // At least two member jids are required, for example ["a","b"]. The size test counts
        // entries, so ["a","a"] also passes. isEmpty is already covered by size < 2.
        if (jidList.isEmpty() || jidList.size < 2) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jidList), 799)
        }
    }

    /**
     * Validates the group jid and the members to add, and reports the first failure to the callback.
     *
     * @param groupJid the group jid
     * @param jidList list of jid to add in the group
     * @param flyResponse Response data for the callback
     * @param flyCallback Callback for the failure status
     * @return true if all the members can be added
     */
    private fun validateMembersToAdd(
        groupJid: String,
        jidList: List<String>,
        flyResponse: HashMap<String, Any>,
        flyCallback: FlyCallback
    ): Boolean {
        if (!isValidGroupJid(groupJid)) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid))
            flyCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid), 803), flyResponse)
            return false
        }
        // Members are checked in list order, and the first failing member rejects the whole
        // request with only that member's error. No members are added in that case.
        for (memberJid in jidList) {
            if (!ContactManager.isValidJid(memberJid)) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid) + " " + memberJid,
                        799), flyResponse)
                return false
            }
            if (Prefs.getUserJID() == memberJid) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_cannot_add_yourself_in_group))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_cannot_add_yourself_in_group),
                        808), flyResponse)
                return false
            }
            if (FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, memberJid)) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_already_a_member_in_the_group))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_already_a_member_in_the_group)
                            + " " + memberJid, 808), flyResponse)
                return false
            }
            val profileDetails = ContactManager.getProfileDetails(memberJid)
            // The block check runs only when profile details exist; a jid without a profile is not
            // checked for blocking.
            if (profileDetails != null && (profileDetails.isBlocked || profileDetails.isBlockedMe)) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_user_is_blocked))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_user_is_blocked)
                            + "user jid => " + memberJid, 808), flyResponse)
                return false
            }
        }
        return true
    }

    /**
     * Gets all the groups either from the server or from the database.
     *
     * @param getDataFromServer True for get data from server.
     *                          False for load available data from database.
     * @param getGroupCallback Callback for getting the group profile details.
     */
    @JvmStatic
    fun getAllGroups(getDataFromServer: Boolean = false, getGroupCallback: FlyCallback) {
        LogMessage.d(tag, "#group getAllGroups")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            getGroupCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            getGroupCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }
        if (getDataFromServer) {
            if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
                getGroupCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    800), flyResponse)
                return
            }
            if (ChatManager.checkXmppConnectivity().not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                getGroupCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), flyResponse)
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().getGroups(null, object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        // The groups are read from the database after the server request succeeds;
                        // resultData is not used.
                        flyResponse.addData(getGroupsProfilesFromDB())
                        getGroupCallback.flyResponse(true, null, flyResponse)
                    }

                    override fun onFailure(message: String) {
                        flyResponse.addMessage(message)
                        getGroupCallback.flyResponse(false, null, flyResponse)
                    }
                })
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                flyResponse.addData(getGroupsProfilesFromDB())
                getGroupCallback.flyResponse(true, null, flyResponse)
            }
        }
    }

    /**
     * Gets the members of the group either from the server or from the database.
     *
     * @param getDataFromServer True for get data from server.
     *                          False for load available data from database.
     * @param groupJid Group jid.
     * @param groupMembersCallback Callback for getting the group members.
     */
    @JvmStatic
    fun getGroupMembersList(getDataFromServer: Boolean, groupJid: String, groupMembersCallback: FlyCallback) {
        LogMessage.d(tag, "#group getGroupMembersList groupJid => $groupJid")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            groupMembersCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            groupMembersCallback.flyResponse(false, FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }
        if (isValidGroupJid(groupJid).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid))
            groupMembersCallback.flyResponse(false, FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid),
                799), flyResponse)
            return
        }
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        groupRoster?.let {
            if (!groupRoster.isGroupChat()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid))
                groupMembersCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid),
                    799), flyResponse)
                return
            }
        } ?: run {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available))
            groupMembersCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available),
                807), flyResponse)
            return
        }
        val isNetConnected = AppUtils.isNetConnected(ChatManager.applicationContext)
        // With no network, a server request falls back to the database list and still reports
        // success. Only a missing XMPP session fails with 900. The inner network check repeats the
        // outer one.
        if (isNetConnected && getDataFromServer) {
            if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
                groupMembersCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
                    800), flyResponse)
                return
            }
            if (ChatManager.checkXmppConnectivity().not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                groupMembersCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), flyResponse)
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().getParticipants(groupJid, object : StanzaResponseListener {
                    override fun onSuccess(resultData: Any?) {
                        // The member list is read from the database after the server call
                        // succeeds, and resultData is not used.
                        flyResponse.addData(getGroupParticipantsProfile(groupJid))
                        groupMembersCallback.flyResponse(true, null, flyResponse)
                    }

                    override fun onFailure(message: String) {
                        flyResponse.addMessage(message)
                        groupMembersCallback.flyResponse(false, null, flyResponse)
                    }
                })
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                flyResponse.addData(getGroupParticipantsProfile(groupJid))
                groupMembersCallback.flyResponse(true, null, flyResponse)
            }
        }
    }

    /**
     * Gets the list of group members to whom the given group message was delivered.
     *
     * @param messageId The message id for which the user needs to get the info.
     * @param deliveryListCallback Callback for getting the on success and on failure calls.
     */
    @JvmStatic
    fun getGroupMessageDeliveredToList(messageId: String, deliveryListCallback: FlyCallback) {
        LogMessage.d(tag, "#group getGroupMessageReadByList messageId => $messageId")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            validateFeatureAvailability(FeaturesList.GROUP_CHAT)
            if (messageId.isEmpty()) {
                flyErrorThrow(ErrorType.MESSAGE_ID_EMPTY)
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            deliveryListCallback.flyResponse(false, exception, flyResponse)
            return
        }
        // launch without a dispatcher runs on Dispatchers.Default, so the database reads and the
        // callback are off the calling thread.
        GlobalScope.launch {
            if (isValidGroupMessage(messageId, deliveryListCallback)) {
                val deliveredList = ArrayList<MessageStatusDetail>()
                addDeliveredStatusesToList(FlyDatabaseManager.MESSAGE_STATUS.getDeliveredMsgStatuses(messageId), deliveredList)
                flyResponse.addData(deliveredList)
                deliveryListCallback.flyResponse(true, null, flyResponse)
            }
        }
    }

    /**
     * Gets the list of group members by whom the given group message was seen.
     *
     * @param messageId The message id for which the user needs to get the info.
     * @param readListCallback Callback for getting the on success and on failure calls.
     */
    @JvmStatic
    fun getGroupMessageReadByList(messageId: String, readListCallback: FlyCallback) {
        LogMessage.d(tag, "#group getGroupMessageReadByList messageId => $messageId")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            validateFeatureAvailability(FeaturesList.GROUP_CHAT)
            if (messageId.isEmpty()) {
                flyErrorThrow(ErrorType.MESSAGE_ID_EMPTY)
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            readListCallback.flyResponse(false, exception, flyResponse)
            return
        }
        GlobalScope.launch {
            if (isValidGroupMessage(messageId, readListCallback)) {
                val seenList = ArrayList<MessageStatusDetail>()
                updateMessageStatusList(seenList, messageId)
                flyResponse.addData(seenList)
                readListCallback.flyResponse(true, null, flyResponse)
            }
        }
    }

    /**
     * Checks that the message exists, is a group message sent by the current user and is not recalled.
     *
     * @param messageId Id of the message
     * @param flyCallback Callback which gets the failure status
     * @return true if the message is valid
     */
    fun isValidGroupMessage(messageId: String, flyCallback: FlyCallback): Boolean {
        // Receipts are only given for an existing group message that the current user sent and
        // that is not recalled. Any failure is reported to the callback here, so callers only act
        // on true.
        val flyResponse = HashMap<String, Any>()
        val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
        return try {
            if (message == null) {
                flyErrorThrow(ErrorType.MESSAGE_NOT_AVAILABLE)
            } else if (!message.isGroupMessage()) {
                flyErrorThrow(ErrorType.NOT_GROUP_CHAT)
            } else if (message.groupChatSender != Prefs.getUserJID()) {
                flyErrorThrow(ErrorType.GROUP_CHAT_SENDER_IS_NOT_CURRENT_USER)
            } else if (message.isRecalled()) {
                flyErrorThrow(ErrorType.IS_RECALLED)
            }
            true
        } catch (exception: Exception) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            false
        }
    }

    /**
     * Adds a delivered status detail to the list for each of the given statuses.
     *
     * @param msgStatuses delivered statuses of the message
     * @param messageStatusList list to which the details are added
     */
    fun addDeliveredStatusesToList(msgStatuses: List<MsgStatus>, messageStatusList: ArrayList<MessageStatusDetail>) {
        for (item in msgStatuses) {
            val jid = item.jid
            var profileDetails = ContactManager.getProfileDetails(jid)
            if (profileDetails == null) {
                UserOperations.insertTempRoster(jid, "chat")
                // The !! relies on insertTempRoster making the profile readable. If it does not, a
                // NullPointerException ends the loop before the callback is called.
                profileDetails = ContactManager.getProfileDetails(jid)!!
            }
            messageStatusList.add(MessageStatusDetail(item.mid, item.jid, MessageStatus.DELIVERED, item.receivedTime, profileDetails))
        }
    }

    /**
     * Adds a seen status detail to the list for each member who has seen the message.
     *
     * @param messageStatusList list to which the details are added
     * @param messageId Id of the message
     */
    fun updateMessageStatusList(messageStatusList: ArrayList<MessageStatusDetail>, messageId: String) {
        for (item in FlyDatabaseManager.MESSAGE_STATUS.getSeenMsgStatuses(messageId)) {
            var profileDetails = ContactManager.getProfileDetails(item.jid)
            if (profileDetails == null) {
                UserOperations.insertTempRoster(item.jid, "chat")
                profileDetails = ContactManager.getProfileDetails(item.jid)
            }
            // A null or empty seenTime becomes "", so every entry carries a non-null time.
            val seenTime = if (!item.seenTime.isNullOrEmpty()) item.seenTime else ""
            // The !! relies on insertTempRoster above having created a readable profile for jids
            // that had none.
            messageStatusList.add(MessageStatusDetail(item.mid, item.jid, MessageStatus.SEEN, seenTime, profileDetails!!))
        }
    }

    /**
     * Gets the profile details of the group.
     *
     * @param groupJid Group jid.
     * @param fetchFromServer True for fetching the latest group profile from the server.
     *                        False for loading the profile details available in the local database.
     * @param groupProfileCallback Callback for get single group profile details.
     */
    @JvmStatic
    fun getGroupProfile(groupJid: String, fetchFromServer: Boolean, groupProfileCallback: FlyCallback) {
        LogMessage.d(tag, "#group getGroupProfile groupJid => $groupJid")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            groupProfileCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            groupProfileCallback.flyResponse(false, FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }

        try {
            validateGroupJid(groupJid)
            if (fetchFromServer) {
                if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) throw FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800)
                if (ChatManager.checkXmppConnectivity().not()) {
                    flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                    groupProfileCallback.flyResponse(false,
                        FlyException(
                            ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                            900), flyResponse)
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    // The fetched profile is stored as the group's roster entry before it is answered.
                    FlyXMPP.getXMPPController().getGroupProfile(groupJid, GetGroupProfileListener(groupJid, flyResponse, groupProfileCallback))
                }
            } else {
                val profileDetails = ContactManager.getProfileDetails(groupJid)

                // A locally missing profile fails with 807.
                profileDetails?.let {
                    flyResponse.addData(profileDetails)
                    groupProfileCallback.flyResponse(true, null, flyResponse)
                } ?: run {
                    val profileNotAvailable = ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available)
                    flyResponse.addMessage(profileNotAvailable)
                    groupProfileCallback.flyResponse(false, FlyException(profileNotAvailable, 807), flyResponse)
                }
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            groupProfileCallback.flyResponse(false, exception, flyResponse)
        }
    }

    /**
     * Returns the display names of the first ten members of the group separated by commas.
     * The current user is shown as "You".
     *
     * @param groupJid Group jid.
     * @return String with comma separated string.
     */
    @Throws(FlyException::class)
    @JvmStatic
    fun getGroupUsersNames(groupJid: String): String {
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        val groupUserList = FlyDatabaseManager.GROUP_USER.getGroupUsers(groupJid)
        val usersNameList = ArrayList<String>(10)
        // Only the first ten members are named, in the order getGroupUsers returns them.
        for (groupUser in groupUserList.take(10)) {
            // The current user is compared ignoring case, using SharedPreferenceManager rather
            // than Prefs.
            if (groupUser.userJid.equals(SharedPreferenceManager.instance.currentUserJid, true)) {
                usersNameList.add("You")
            } else {
                usersNameList.add(ContactManager.getDisplayName(groupUser.userJid))
            }
        }
        // Names are joined with a bare comma. For example, three members with the current user
        // second give "A,You,B". No members give "".
        return usersNameList.joinToString(",")
    }

    /**
     * To get the number of members of the group stored in the database.
     *
     * @param groupJid Jid of the group
     * @return Int value - the number of members of the group
     */
    @Throws(FlyException::class)
    @JvmStatic
    fun getMembersCountOfGroup(groupJid: String): Int {
        LogMessage.d(tag, "#group getMembersCountOfGroup groupJid => $groupJid")
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        validateGroupJid(groupJid)
        validateGroupRoster(groupJid)
        val roster: Roster? = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        // A pending participant sync is only logged; the stored count is still returned and may
        // not match the server.
        if (roster != null && roster.isParticipantsSyncNeeded) {
            LogMessage.e(tag,
                ChatManager.applicationContext.getString(R.string.fly_error_participant_sync_pending) + " for group " + groupJid)
        }
        return FlyDatabaseManager.GROUP_USER.getGroupUsersCount(groupJid)
    }

    /**
     * Returns the profile details of all the groups stored in the database.
     *
     * @return list of profile details of the groups.
     */
    fun getGroupsProfilesFromDB(): List<ProfileDetails> {
        val groupRosters: List<Roster> = FlyDatabaseManager.ROSTER.getGroupRosters().filterNotNull()
        val groupDetailsList: MutableList<ProfileDetails> = ArrayList()
        for (roster in groupRosters) {
            val jid = roster.jid
            // Each group is looked up again through ContactManager, so the result reflects that
            // lookup rather than the raw roster row.
            val groupDetails = ContactManager.getProfileDetails(jid)
            // The !! requires every stored group roster to resolve to profile details; one that
            // does not throws instead of being skipped.
            groupDetailsList.add(groupDetails!!)
        }
        return groupDetailsList
    }

    /**
     * To get the list of users from the which the group needs to be created
     *
     * @return Array list of profile details of the users with which group can be created
     */
    @Throws(FlyException::class)
    fun getUsersListToAddMembersInNewGroup(): List<ProfileDetails> {
        LogMessage.d(ChatManager.TAG, "#group getUsersListToAddMembersInNewGroup")
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403)
        }
        val membersListToCreateNewGroup: MutableList<ProfileDetails> = ArrayList()
        val rosterProfileDetails = FlyCore.getRosterListAsProfileDetailsList()
        for (profileDetails in rosterProfileDetails) {
            // Users blocked in either direction are left out, since validateMembersToAdd would
            // reject them.
            if (profileDetails.isBlocked.not() && profileDetails.isBlockedMe.not())
                membersListToCreateNewGroup.add(profileDetails)
        }
        return membersListToCreateNewGroup
    }

    /**
     * To get the list of users from the which the group members needs to be added
     *
     * @param groupJid Existing Group Jid
     * @return Array list of profile details of the users who are not members of the group
     */
    @Throws(FlyException::class)
    fun getUsersListToAddMembersInOldGroup(groupJid: String): List<ProfileDetails> {
        LogMessage.d(ChatManager.TAG, "#group getUsersListToAddMembersInOldGroup: groupJid =>  $groupJid")
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception),
                403)
        }
        validateGroupJid(groupJid)
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        groupRoster?.let {
            if (!groupRoster.isGroupChat()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_group_jid),
                    799)
            }
        } ?: throw FlyException(
            ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available),
            807)
        val membersListToAddInOldGroup: MutableList<ProfileDetails> = ArrayList()
        val groupMemberListProfileDetails: List<ProfileDetails> =
            getGroupParticipantsProfile(groupJid)
        val rosterProfileDetails = FlyCore.getRosterListAsProfileDetailsList()
        for (profileDetails in rosterProfileDetails) {
            // Only isBlockedMe filters here; users with isBlocked set still appear and are
            // rejected later by validateMembersToAdd.
            if (profileDetails.isBlockedMe.not()) {
                // Members are matched by jid against the stored participants, so a roster user is
                // listed only when no participant has the same jid.
                if (groupMemberListProfileDetails.indexOfFirst { it.jid == profileDetails.jid } == -1) {
                    membersListToAddInOldGroup.add(profileDetails)
                }
            }
        }
        return membersListToAddInOldGroup
    }

    /**
     * To update the group info. When offline, the update is stored locally and queued.
     *
     * @param groupJid Jid of the group
     * @param groupName Name of the group
     * @param imgUrl Image url or local path of the group profile image
     * @param thumbImage Image thumbnail of the group image
     * @param listener Listener for callback of the result
     */
    internal fun updateGroupInfo(
        groupJid: String,
        groupName: String,
        imgUrl: String,
        thumbImage: String,
        listener: ChatActionListener
    ) {
        LogMessage.d(tag, "#group updateGroupInfo groupJid: $groupJid groupName: $groupName")

        // Only network reachability is checked here, not the XMPP session. With a network but no
        // chat server connection, the request goes to setGroupInfo rather than being queued.
        if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
            val profile = Profile()
            profile.jid = groupJid
            profile.nickName = groupName
            profile.image = imgUrl
            profile.thumbImage = thumbImage
            FlyXMPP.getXMPPController().setGroupInfo(profile, object : StanzaResponseListener {
                override fun onSuccess(resultData: Any?) {
                    // resultData is passed through toString, so a null result reaches the listener
                    // as the text "null".
                    listener.onResponse(true, resultData.toString())
                }

                override fun onFailure(message: String) {
                    listener.onResponse(false, message)
                }
            })
        } else {
            val groupRosterManager = FlyDatabaseManager.ROSTER
            val roster = groupRosterManager.getRoster(groupJid)
            val createdOrUpdated = "com.contus.group.info.update"
            // The fourth argument is true unless imgUrl starts with "/storage/emulated/". A local
            // file path from the File overload is therefore flagged differently from an uploaded
            // URL or an empty value. For example, "/storage/emulated/0/a.jpg" gives false, and ""
            // or an http URL gives true.
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineUpdateGroupInfo(groupJid,
                groupName.returnEmptyIfNull(), imgUrl.returnEmptyIfNull(),
                !imgUrl.startsWith("/storage/emulated/"), createdOrUpdated)
            // building notification message object
            var message = ""
            // This holds imgUrl, not the thumbImage argument, so the icon comparison, and the
            // image written to the roster below, use the full image value.
            val groupImageThumbNail = imgUrl.returnEmptyIfNull()
            val userName = ResourceHelper.getString(R.string.fly_info_you)
            // Only one notification text is built per offline update, checked in this order: name
            // change, then new icon, then icon removal. If the name and the image both change,
            // only the name-change message is made; for example, renaming "A" to "B" while also
            // setting a new image yields just the name-change text.
            if (roster?.vcard != null) {
                if (CoreUtils.isDataModified(groupName, roster.vcard.nickName)) {
                    val formatGroupNameChange = ResourceHelper.getString(R.string.fly_info_group_name_change)
                    message = formatGroupNameChange.format(userName, roster.vcard.nickName, groupName)
                } else if (groupImageThumbNail.isNotEmpty()
                    && CoreUtils.isDataModified(groupImageThumbNail, roster.vcard.image)
                ) {
                    val formatIconChange = ResourceHelper.getString(R.string.fly_info_group_icon_change)
                    message = formatIconChange.format(userName)
                } else if (groupImageThumbNail.isEmpty()
                    && CoreUtils.isDataModified(groupImageThumbNail, roster.vcard.image)
                ) {
                    val formatIconRemove = ResourceHelper.getString(R.string.fly_info_group_icon_remove)
                    message = formatIconRemove.format(userName)
                }
            }
            // The local roster row and the chat history are only touched when one of the three
            // messages was built. When nothing differs, the update is still queued and success is
            // still reported, but the roster keeps its old values.
            if (message.isNotEmpty()) {
                val notificationMessage: Message = Utils.getNotificationMessage(groupJid,
                    message, Utils.getCurrentTime()
                )
                val profileDetails = Contact()
                profileDetails.jid = groupJid
                profileDetails.nickName = groupName
                profileDetails.image = groupImageThumbNail
                // Updating in roster is done by insertOrUpdateRoster method
                groupRosterManager.insertOrUpdateRoster(profileDetails, "groupchat")
                // Notification message added to message table
                val messageManager = FlyDatabaseManager.MESSAGE
                messageManager.insertMessage(notificationMessage)
                // Updating the recent chat for home screen to show
                val recentChatManager = FlyDatabaseManager.RECENT_CHAT
                recentChatManager.updateRecentChat(
                    notificationMessage.mid,
                    notificationMessage.msgTime,
                    groupJid, 0
                )
                // Notify if any UI update is needed for the notification message
                runOnUiThread {
                    ChatManager.notifyMessageReceived(notificationMessage)
                }
            }

            // Success response for the locally saved update
            runOnUiThread {
                listener.onResponse(true, "")
            }
        }
    }

    /**
     * Creates the group with the image file when the stored image is a local file that exists,
     * else sends the create group request as it is.
     *
     * @param createGroupModel contains the create group object.
     * @param flyCallback Returns success or failure callback with message.
     */
    internal fun validateImageFileAndCreateGroup(createGroupModel: CreateGroupModel, flyCallback: FlyCallback) {
        // A stored image counts as a local file only when it starts with "/storage/emulated/" and
        // the file still exists. In that case it is uploaded first through the File overload,
        // keeping the stored group id. Any other value, such as a URL, an empty string, a missing
        // file or a path with another prefix, is sent unchanged as the group image.
        if (createGroupModel.groupProfileImage.startsWith("/storage/emulated/")) {
            val file = File(createGroupModel.groupProfileImage)
            if (file.exists()) {
                createGroup(createGroupModel.groupName, createGroupModel.groupMembers, file, flyCallback, createGroupModel.groupId)
                return
            }
        }
        // This reaches sendCreateGroupRequest, which rechecks network and XMPP. If either is down,
        // the callback gets failure 900 and nothing is queued.
        sendCreateGroupRequest(createGroupModel, flyCallback)
    }

    /**
     * To remove the profie image by passing the empty value to the server
     *
     * @param groupJid Jid of the group whose image needs to be removed
     * @param listener Listener that has the success or failure response
     */
    @JvmStatic
    fun removeGroupProfileImage(groupJid: String, listener: ChatActionListener) {
        LogMessage.d(tag, "#group removeGroupProfileImage groupJid: $groupJid")
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            listener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            return
        }
        if (isValidGroupJid(groupJid).not()) {
            listener.onResponse(false, ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid))
            return
        }
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        if (!validateGroupRosterAvailable(groupRoster, listener)) {
            return
        }

        val groupName = groupRoster?.vcard?.nickName ?: emptyStringFE()
        // To remove the group image
        val emptyImage = emptyStringFE()

        updateGroupInfo(groupJid, groupName, emptyImage, emptyImage, listener)
    }

    /**
     * Removes a member from the group. Admin privilege is required.
     *
     * @param groupJid the jid identifies the group
     * @param removingGroupMemberJid jid of the member who will be removed from the group
     * @param removeMemberCallback Callback for getting the status on failure and success.
     */
    @JvmStatic
    fun removeMemberFromGroup(groupJid: String, removingGroupMemberJid: String, removeMemberCallback: FlyCallback) {
        LogMessage.d(tag, "#group removeMemberFromGroup groupJid => $groupJid removingGroupMemberJid => $removingGroupMemberJid")
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            removeMemberCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            removeMemberCallback.flyResponse(false, FlyException(
                ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }
        try {
            validateMemberToRemove(groupJid, removingGroupMemberJid)
            val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
            groupRoster?.let {
                if (!groupRoster.isGroupChat()) {
                    throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_group_jid), 799)
                }
            } ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available),
                807)
            // The current user must have a membership row, and then admin rights, before the
            // target's membership is used.
            var groupAdmin = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, Prefs.getUserJID())

            // If group admin the value inside groupAdmin will be true. If the value false then the logged in user is not a group admin.
            if (groupAdmin == null) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_cannot_perform_add_or_remove_action),
                    808)
            }
            val userToBeRemove = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, removingGroupMemberJid)
            if (userToBeRemove == null) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_member_of_the_group),
                    808)
            }
            // groupAdmin is non-null here because the null case threw above; a member without
            // admin rights fails with 808.
            groupAdmin?.takeIf { !it.isAdmin }?.let {
                throw FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_error_only_admin_can_perform_this_action),
                    808)
            }
            if (userToBeRemove.isAdmin && !groupAdmin.isAdmin) {
                throw FlyException(
                    ChatManager.applicationContext.getString(R.string.fly_error_only_admin_can_perform_this_action),
                    808)
            }
            FlyCore.throwNoInternetException()
            // The label sent to the server depends on whether the member being removed is an
            // admin.
            val jidLabel = if (userToBeRemove.isAdmin) "admin_remove_admin" else "admin_remove_participant"
            if (ChatManager.checkXmppConnectivity().not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                removeMemberCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                    900), flyResponse)
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().removeParticipant(groupJid, removingGroupMemberJid, jidLabel,
                    object : StanzaResponseListener {
                        override fun onSuccess(resultData: Any?) {
                            removeMemberCallback.flyResponse(true, null, flyResponse)
                        }

                        override fun onFailure(message: String) {
                            flyResponse.addMessage(message)
                            removeMemberCallback.flyResponse(false, null, flyResponse)
                        }
                    })
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            removeMemberCallback.flyResponse(false, exception, flyResponse)
        }
    }

    /**
     * Validations while remove member from group
     *
     * @param groupJid the group jid
     * @param participantJid the particiant jid
     */
    @Throws(FlyException::class)
    private fun validateMemberToRemove(groupJid: String, participantJid: String) {
        validateGroupJid(groupJid)
        // The current user cannot be removed this way; leaveFromGroup handles that.
        if (participantJid.isEmpty() || !ContactManager.isValidJid(participantJid)) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid),
                803)
        }
        if (Prefs.getUserJID() == participantJid) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_cannot_remove_yourself_from_group),
                799)
        }
    }

    /**
     * Exits from the group.
     *
     * @param groupJid the jid identifies the group
     * @param userJid the jid who will leave the group. The current logged in user when empty.
     * @param flyCallback Callback for getting the status on failure and success.
     */
    @JvmStatic
    fun leaveFromGroup(groupJid: String, userJid: String = "", flyCallback: FlyCallback) {
        LogMessage.d(tag, "#group leaveFromGroup groupJid => $groupJid")
        // An empty userJid means the signed-in user leaves.
        val userToBeRemovedJid = if (userJid.isEmpty()) Prefs.getUserJID() else userJid
        val flyResponse = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
            return
        }
        if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
            flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception))
            flyCallback.flyResponse(false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 403), flyResponse)
            return
        }
        try {
            // Only emptiness is checked here; validateGroupRoster then requires a stored
            // group-chat roster for the jid.
            if (groupJid.isEmpty()) throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid),
                803)
            validateGroupRoster(groupJid)
            if (!ContactManager.isValidJid(userToBeRemovedJid)) throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_jid),
                799)
            // To validate that the user is group member am not
            val groupUser = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, userToBeRemovedJid)
                ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_member_of_the_group),
                    808)
            if (AppUtils.isNetConnected(ChatManager.applicationContext).not()) throw FlyException(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message), 800)
            if (ChatManager.checkXmppConnectivity().not()) {
                flyResponse.addMessage(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                flyCallback.flyResponse(false,
                    FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                        900), flyResponse)
                return
            }
            // The server event differs for admins and ordinary members; the label comes from the
            // stored membership row.
            val eventLabel = if (groupUser.isAdmin) "admin_exit_group" else "user_exit_group"
            GlobalScope.launch(Dispatchers.IO) {
                FlyXMPP.getXMPPController().exitParticipantFromGroup(groupJid, userToBeRemovedJid, eventLabel,
                    object : StanzaResponseListener {
                        override fun onSuccess(resultData: Any?) {
                            flyCallback.flyResponse(true, null, flyResponse)
                        }

                        override fun onFailure(message: String) {
                            flyResponse.addMessage(message)
                            flyCallback.flyResponse(false, null, flyResponse)
                        }
                    })
            }
        } catch (exception: FlyException) {
            flyResponse.addMessage(exception.message ?: "")
            flyCallback.flyResponse(false, exception, flyResponse)
        }
    }

    /**
     * Update the group member as a group admin.
     * Only a group admin can make another group member an admin.
     *
     * @param groupJid The jid identifies the group.
     * @param userJid The user jid who will be make as an admin. This jid must be a member of the group.
     * @param listener Callback for getting success and failure callbacks status.
     */
    @JvmStatic
    fun makeAdmin(groupJid: String, userJid: String, listener: ChatActionListener) {
        LogMessage.d(tag, "#group#admin makeAdmin groupJid: $groupJid")

        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                // Only the message text reaches the listener, so the code used here has no effect
                // on callers.
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 808)
            }
            if (!isValidGroupJid(groupJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_group_id), 799)
            if (!ContactManager.isValidJid(userJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_jid), 799)
            if (!FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, userJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_not_a_member_of_the_group), 808)
            if (!isAdmin(groupJid, Prefs.getUserJID()))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_only_admin_can_perform_this_action), 808)
            if (isAdmin(groupJid, userJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_user_is_already_an_admin), 808)
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }
        // There is no network or XMPP check before this call, and it runs on the calling thread
        // rather than a coroutine. A null result reaches the listener as "null".
        FlyXMPP.getXMPPController().makeAdmin(groupJid, userJid, object : StanzaResponseListener {
            override fun onSuccess(`object`: Any?) {
                listener.onResponse(true, `object`.toString())
            }
            override fun onFailure(message: String) {
                listener.onResponse(false, message)
            }
        })
    }

    /**
     * To remove the admin privilege passing the group and the admin jid
     *
     * @param groupJid Jid of the group
     * @param revokeAdminJid Jid of the admin who is going to revoke admin privilage
     * @param listener Callback for the status to know how it went
     */
    @JvmStatic
    fun revokeAdmin(groupJid: String, revokeAdminJid: String, listener: ChatActionListener) {
        LogMessage.d(tag, "#group#admin revokeAdmin groupJid: $groupJid")
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            if (ChatManager.validateFeatureAvailability(FeaturesList.GROUP_CHAT).not()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_forbidden_exception), 808)
            }
            if (!isValidGroupJid(groupJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_group_id), 799)
            if (!ContactManager.isValidJid(revokeAdminJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_invalid_jid), 799)
            if (!FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, revokeAdminJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_not_a_member_of_the_group), 808)
            if (!isAdmin(groupJid, Prefs.getUserJID()))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_only_admin_can_perform_this_action), 808)
            // Revoking requires the target to be an admin now; revoking a plain member fails with
            // 808.
            if (!isAdmin(groupJid, revokeAdminJid))
                throw FlyException(ResourceHelper.getString(R.string.fly_error_user_is_not_an_admin), 808)
        } catch (e: FlyException) {
            listener.onResponse(false, e.message.toString())
            return
        }
        // As with makeAdmin, this is sent without a connectivity check, on the calling thread.
        FlyXMPP.getXMPPController().revokeAdmin(groupJid, revokeAdminJid, object : StanzaResponseListener {
            override fun onSuccess(`object`: Any?) {
                listener.onResponse(true, `object`.toString())
            }

            override fun onFailure(message: String) {
                listener.onResponse(false, message)
            }
        })
    }

    /**
     * A function to set customized name helper.
     *
     * @param helper Interface which provides the method to access the contact name from the app.
     */
    @JvmStatic
    fun setNameHelper(helper: NameHelper) {
        ChatManager.setNameHelper(helper)
    }

    /**
     * Validates the given group jid.
     *
     * @param groupJid {@link String} The group jid to validate.
     * @throws FlyException If the group jid is invalid.
     */
    @Throws(FlyException::class)
    private fun validateGroupJid(groupJid: String) {
        if (isValidGroupJid(groupJid).not()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_group_jid), 799)
        }
    }

    /**
     * Validates the group jid is correct or not.
     *
     * @param groupJid {@link String} The values jid from server can be group jid or individual chat jid.
     * @return {@link Boolean} If returns true. The given jid is valid group jid. Else will not be group jid.
     */
    @JvmStatic
    fun isValidGroupJid(groupJid: String): Boolean {
        return try {
            groupJid.contains('@') && groupJid.contains("mix.", false)
                    && ContactManager.isValidJid(groupJid)
        } catch (e: Exception) {
            LogMessage.e(tag, "isValidGroupId: " + e.message)
            false
        }
    }

    /**
     * Validates that the group is available in the database and is a group chat.
     *
     * @param groupJid {@link String} The group jid to validate.
     * @throws FlyException If the group is not available or is not a group chat.
     */
    @Throws(FlyException::class)
    private fun validateGroupRoster(groupJid: String) {
        val groupRoster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        // A missing roster throws 807, and a roster that is not a group chat throws 799.
        groupRoster?.let {
            if (!groupRoster.isGroupChat()) {
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_not_a_group_jid), 799)
            }
        } ?: throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available), 807)
    }

    /**
     * Returns Users which are present in the Group, so that it can be used to add or remove some users from the group
     *
     * @param groupJid user group jid
     * @return list of profile details which has the information of the users of a group
     */
    fun getGroupParticipantsProfile(groupJid: String): List<ProfileDetails> {
        val profileDetailsList = ArrayList<ProfileDetails>()
        val groupUsers = FlyDatabaseManager.GROUP_USER.getGroupUsers(groupJid)
        for (eachGroupUser in groupUsers) {
            // The current user's entry is built from the stored own profile, with nickName also
            // used as name, rather than looked up as a contact.
            if (eachGroupUser.userJid == Prefs.getUserJID()) {
                val myProfileDetails = ContactManager.myProfileFromPreference
                val profileDetails = ProfileDetails()
                profileDetails.jid = eachGroupUser.userJid
                profileDetails.image = myProfileDetails.image
                profileDetails.nickName = myProfileDetails.nickName
                profileDetails.name = myProfileDetails.nickName
                profileDetails.email = myProfileDetails.email
                profileDetails.status = myProfileDetails.status
                profileDetails.isGroupAdmin = eachGroupUser.isAdmin
                profileDetailsList.add(profileDetails)
                continue
            }
            val profileDetails = ContactManager.getProfileDetails(eachGroupUser.userJid)
            // Members without profile details are left out, so the list can be shorter than the
            // membership count.
            if (profileDetails != null) {
                profileDetails.isGroupAdmin = eachGroupUser.isAdmin
                profileDetailsList.add(profileDetails)
            }
        }
        return profileDetailsList
    }
}

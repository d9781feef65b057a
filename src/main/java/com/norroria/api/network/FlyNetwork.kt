/*
 * Routes the app's server calls through one process-wide object. Each call goes to a lazily
 * created FlyNetworkSdk, except license-key initialization, which goes to a FlyConfigNetworkSdk.
 * Most methods pass their arguments through unchanged, and many also hand over the shared
 * FlyNetworkCallbackInterface stored by setNetworkInterceptor, so that setter has to run before
 * any of those are called. sendDeliveryStatus is the one method that builds its request itself, as
 * a string map whose keys depend on the chat type. reinitialize drops both SDK instances so the
 * next call obtains fresh ones from NetworkSdkProvider.
 */
package com.norroria.api.network

import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flynetwork.model.ForwardRequest
import app.broadcast.delete.NetworkSdkProvider
import com.norroria.R
import com.norroria.TAG
import com.norroria.api.ChatManager
import com.norroria.api.models.ChatListParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Result
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.MetaData
import com.norroria.flycommons.models.MetaDataUserList
import com.norroria.flynetwork.FlyConfigNetworkSdk
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.ResettableLazy
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.listener.RecentChatListener
import com.norroria.flynetwork.model.DeleteRequest
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.flynetwork.model.chatsummary.ChatSummaryRequestModel
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactus.ContactUsRequest
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.moderation.ReportUser
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.flynetwork.model.register.RegisterRequestModel
import java.io.File

internal object FlyNetwork {

    /**
     * Runs once, when the object is first touched by any member access, before any forwarding
     * method executes.
     */
    init {
        FlyNetworkCallbackInterfaceImpl.initialize()
    }

    // Both SDK instances are created on first use and rebuilt after reinitialize()
    private val networkSdk = ResettableLazy { NetworkSdkProvider.networkSupplier() as FlyNetworkSdk }

    /**
     * Used only by initializeSDKWithLicenseKey. Like networkSdk, the supplier result is cast, so a
     * supplier returning another type fails with ClassCastException on first access, not at
     * startup.
     */
    private val configNetworkSdk = ResettableLazy { NetworkSdkProvider.flyConfigNetworkSupplier() as FlyConfigNetworkSdk }

     /**
      * lateinit, so every method that passes this field throws
      * UninitializedPropertyAccessException if setNetworkInterceptor has not been called yet.
      * Methods that do not pass it, such as logout or verifyOTP, work without it.
      */
     private lateinit var flyNetworkCallbackInterface: FlyNetworkCallbackInterface



    @JvmStatic
    fun checkBackupAvailable(flyCallback: FlyCallback) {
         networkSdk.value.checkBackupAvailable(flyCallback)
    }

    @JvmStatic
    fun contactSync(
        contactSyncRequest: ContactSyncRequest,
        isFirstTime: Boolean,
        singleLiveEvent: SingleLiveEvent<Result<Boolean>>,
        flyCallback: FlyCallback,
    ) {
         // Reading .value here creates the SDK on the first call after startup or after
         // reinitialize, so the first request pays the construction cost.
         networkSdk.value.contactSync(
           contactSyncRequest, isFirstTime, singleLiveEvent, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun createMeetLink(createMeetLinkCallback: FlyCallback) {
         networkSdk.value.createMeetLink(createMeetLinkCallback)

    }

    @JvmStatic
    fun createTopic(topicName: String, metaData : MutableList<MetaData>, flyCallback: FlyCallback) {
         networkSdk.value.createTopic(topicName,metaData,flyCallback)
    }

    @JvmStatic
    fun deleteAccount(reason: String, feedback: String, flyCallback: FlyCallback) {
         networkSdk.value.deleteAccount(reason, feedback, flyCallback, flyNetworkCallbackInterface)
    }

    @JvmStatic
    fun deleteCallLog(callIds: List<String>, flyCallback: FlyCallback) {
         networkSdk.value.deleteACallLog(callIds, flyCallback, flyNetworkCallbackInterface)
    }

    @JvmStatic
    fun deleteMediaMessage(deleteRequest: DeleteRequest, flyCallback: FlyCallback) {
         networkSdk.value.deleteMediaMessage(deleteRequest,flyCallback)
    }

    @JvmStatic
    fun forwardMediaMessages(messageAndRequestPair: Pair<List<ForwardMessage>, List<ForwardRequest>>, flyCallback: FlyCallback) {
         // The pair keeps forwarded messages and their requests together, and it is passed on as a
         // single argument without being split here.
         networkSdk.value.forwardMediaMessage(
           messageAndRequestPair, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun getCallLogs(lastSyncedTime: Long, flyCallback: FlyCallback) {
         networkSdk.value.getCallLogs(lastSyncedTime, flyCallback, flyNetworkCallbackInterface)
    }

    @JvmStatic
    fun getChatMessageHistory(
        model: ChatMessageRequestModel,
        listener: ChatMessageListener,
        flyCallback: FlyCallback,
    ) {
         // The listener and flyCallback are handed over as separate arguments. How the SDK divides
         // results between them is decided inside the SDK.
         networkSdk.value.getChatMessageHistory(
           model, listener, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun getChatSummaryForGroupChat(
        chatSummaryRequestModel: ChatSummaryRequestModel, chatSummaryCallBack: FlyCallback
    ) {
         networkSdk.value.getChatSummaryForGroupChat(chatSummaryRequestModel, chatSummaryCallBack)
    }

    @JvmStatic
    fun getConfigurationSettings(flyCallback: FlyCallback) {
         networkSdk.value.getConfigurationSettings(flyCallback, flyNetworkCallbackInterface)
    }

    @JvmStatic
    internal fun getMetaData(flyCallback: FlyCallback) {
       networkSdk.value.getMetaData(flyCallback)

    }

    @JvmStatic
    internal fun getMuteChatUserDetails() {
         // No FlyCallback is taken here. The shared callback interface is the only thing given to
         // the SDK, so this call fails like the others if the interceptor is unset.
         networkSdk.value.getMuteChatUserDetails(flyNetworkCallbackInterface)
    }

    @JvmStatic
    fun getRecentChat(
        listener: RecentChatListener,
        limit: Int,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
    ) {
         // isNextSetofData is forwarded as given together with limit. Any paging state is held by
         // the SDK, not by this object.
         networkSdk.value.getRecentChat(
           listener, limit, isNextSetofData, flyCallback, flyNetworkCallbackInterface
                                                  )
    }

    @JvmStatic
    fun getRecentChatFilterBased(chatListParams: ChatListParams, listener: RecentChatListener,
        flyCallback: FlyCallback,) {
        // Same forwarding as getRecentChat, with the filter carried in chatListParams instead of
        // limit and paging flags.
        networkSdk.value.getRecentChatFilterBased(
            chatListParams,listener,flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun getTopics(topicIds: ArrayList<String>, flyCallback: FlyCallback) {
        networkSdk.value.getTopics(topicIds, flyCallback)
    }

    @JvmStatic
    fun getUserList(
        searchName: String,
        pageNumber: Int,
        perPageResultSize: Int,
        metaData: MetaDataUserList,
        flyCallback: FlyCallback,
    ) {
         // Paging values are not checked here. Zero or negative pageNumber or perPageResultSize
         // reach the SDK unchanged.
         networkSdk.value.getUserList(
           searchName, pageNumber, perPageResultSize, metaData, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun initializeSDKWithLicenseKey(licenseDetailRequestModel: LicenseDetailRequestModel, initializeSDKCallback: FlyCallback) {
        // The only call that goes through configNetworkSdk, so resetting and rebuilding that
        // instance affects license-key initialization alone.
        configNetworkSdk.value.initializeSDKWithLicenseKey(licenseDetailRequestModel,initializeSDKCallback)
    }

    @JvmStatic
    fun logout(flyCallback: FlyCallback) {
        networkSdk.value.logout(flyCallback)
    }

    @JvmStatic
    fun refreshAuthToken(licenseKey: String, flyCallback: FlyCallback) {
        // Goes through the regular networkSdk, not configNetworkSdk, even though it takes a
        // license key.
        networkSdk.value.refreshAuthToken(licenseKey,flyCallback)
    }

    @JvmStatic
    fun registerTrialUser(registermodel: RegisterRequestModel, flyCallback: FlyCallback) {
         networkSdk.value.registerTrialUser(registermodel, flyCallback, flyNetworkCallbackInterface)
    }

    @JvmStatic
    fun registerUser(registermodel: RegisterRequestModel, flyCallback: FlyCallback) {
         networkSdk.value.registerUser(
           registermodel, flyCallback, flyNetworkCallbackInterface
        )
    }
    @JvmStatic
    internal fun removeProfilePicture( flyCallback: FlyCallback) {
        networkSdk.value.removeProfilePicture(flyCallback)
    }

    @JvmStatic
    fun reportUserOrGroup(reportUser: ReportUser, flyCallback: FlyCallback) {
         networkSdk.value.reportUserOrGroup(reportUser, flyCallback)
    }

    @JvmStatic
    fun sendCallLog(
        callId: String,
        socketID: String,
        callType: String,
        endUserJid: String,
        callStatus: String,
        flyCallback: FlyCallback,
    ) {
         networkSdk.value.sendCallLog(
           callId, socketID, callType, endUserJid, callStatus, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun sendContactUsInfo(
        contactUsRequest: ContactUsRequest,
        flyCallback: FlyCallback,
    ) {
        networkSdk.value.sendContactUsInfo(contactUsRequest,flyCallback)
    }

    @JvmStatic
    fun sendDeliveryStatus(
        chatType: String,
        messageId: String,
        messageFromJid: String,
        messageToJid: String,
        isDeliveryStatus: Boolean,
        groupChatUserJid: String?,
        flyCallback: FlyCallback,
    ) {

        // The receipt is sent as a string map, so booleans are stored as "true" or "false".
        val hashmap = HashMap<String, String>().apply {
            put("messageId", messageId)
           put("chatType", chatType)
           // "offline" is always "false" for receipts sent through this method.
           put("offline", false.toString())
            // isDeliveryStatus is carried under the "carbon" key.
            put("carbon", isDeliveryStatus.toString())

            // The match is exact and case-sensitive. Only "chat" takes this branch, and any other
            // value, including "Chat", is treated as a group.
            if ("chat" == chatType) {
               // The original sender and recipient are swapped. For chatType "chat",
               // messageFromJid "a" and messageToJid "b", the map gets messageTo "a" and
               // messageFrom "b".
               put("messageTo", messageFromJid)
                put("messageFrom", messageToJid)
            } else {
                // This check throws FlyException with code 803 before logging or any network call.
                // The message is the resource string with "groupchat" appended, and
                // applicationContext is read only on this path.
                if (groupChatUserJid.isNullOrEmpty()) throw FlyException(
                   ChatManager.applicationContext.getString(R.string.fly_group_chat_user_jid_cannot_be_empty) + "groupchat",
                    803
                )
               // After the isNullOrEmpty check, groupChatUserJid is smart-cast to String. For
               // messageFromJid "a", messageToJid "g" and groupChatUserJid "u", the map gets
               // messageTo "u", messageFrom "a" and groupId "g".
               put("messageTo", groupChatUserJid)
               put("messageFrom", messageFromJid)
                put("groupId", messageToJid)
            }
        }
        // Logged only after the map is built, so a rejected group receipt leaves no apicall log
        // line.
        LogMessage.d(
           TAG, "#apicall sendDeliveryStatus " +
                " chatType => $chatType messageId => $messageId messageFromJid => $messageFromJid isDeliveryStatus => $isDeliveryStatus" +
                "  groupChatUserJid => $groupChatUserJid "
        )
        networkSdk.value.sendDeliveryStatus(
           hashmap, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun sendFeedback(description: String, fileToken: String, version: String, flyCallback: FlyCallback) {
        networkSdk.value.sendFeedback(description,fileToken,version,flyCallback)
    }

    @JvmStatic
    fun sessionLogout(socketIdList: ArrayList<String>, flyCallback: FlyCallback) {
         networkSdk.value.sessionLogout(socketIdList, flyCallback)
    }

   @JvmStatic
   internal fun syncCallLogs(
        callLogsPostRequest: CallLogsPostRequest,
        data: HashMap<String, Any>,
        flyCallback: FlyCallback,
    ) {
         // The SDK method here is callLogPostRequest. Both the typed request and the raw data map
         // are passed alongside each other without being merged.
         networkSdk.value.callLogPostRequest(
           callLogsPostRequest, data, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun syncTrialContacts(licenseKey: String, flyCallback: FlyCallback) {
         networkSdk.value.syncTrialContacts(licenseKey, flyCallback, flyNetworkCallbackInterface )
    }

    @JvmStatic
    fun updateFirebaseToken( newFirebaseToken: String, flyCallback: FlyCallback) {
         networkSdk.value.updateFirebaseToken( newFirebaseToken, flyCallback)
    }

    @JvmStatic
    fun updateMetaData(metaData: MutableList<MetaData>, flyCallback: FlyCallback) {
        networkSdk.value.updateMetaData(metaData, flyCallback)
    }

    @JvmStatic
    internal fun updateMuteStatus(
        muteStatusRequestModel: MuteStatusRequestModel, muteStatusCallBack: FlyCallback
    ) {
         networkSdk.value.updateMuteStatusToServer(muteStatusRequestModel, muteStatusCallBack)
    }

    @JvmStatic
    fun uploadFeedBackFile(filePath: String, flyCallback: FlyCallback) {
         // Only a path string is passed here, while uploadProfilePicture takes a File. Whether the
         // path exists is not checked in this method.
         networkSdk.value.uploadFeedBackFile(
           filePath, flyCallback, flyNetworkCallbackInterface
        )
    }

    @JvmStatic
    fun uploadProfilePicture(fileToBeUploaded: File, flyCallback: FlyCallback) {
         networkSdk.value.uploadProfilePicture(
            fileToBeUploaded, flyCallback
        )
    }

    @JvmStatic
    fun verifyOTP(uniqueID: String, flyCallback: FlyCallback) {
       networkSdk.value.verifyOTP(uniqueID, flyCallback)
    }

    @JvmStatic
    fun verifyToken(uniqueId: String, token: String, flyCallback: FlyCallback) {
         networkSdk.value.verifyToken(uniqueId, token, flyCallback)
    }

    fun reinitialize(){
        networkSdk.reset()
        configNetworkSdk.reset()
    }

    internal fun setNetworkInterceptor(flyNetworkCallbackInterface: FlyNetworkCallbackInterface) {
        this.flyNetworkCallbackInterface = flyNetworkCallbackInterface
    }

}

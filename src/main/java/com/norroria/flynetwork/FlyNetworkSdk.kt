/*
 * Wraps the SDK's HTTP requests and turns their responses into FlyCallback results. Most public
 * request methods first call isInternetAvailable: offline, they call sendNoInternetError at once
 * on the caller's thread; online, they launch on Dispatchers.IO and hand off to a request helper.
 * Launches go either through launch(exceptionHandler), as children of the supervisor job, or
 * through the separate scope. The internal handlers read a Retrofit Response and fill a HashMap
 * through addHttpStatusCode, addMessage, addData and addParams. They mostly deliver that map on
 * the main thread via executeCodeInMainThread, though some hand success to
 * FlyNetworkCallbackInterface instead. State is shared through Prefs and SharedPreferenceManager:
 * registration saves the username, login flags, server settings and encrypted token, and
 * updateConfigResponse derives its decryption key from that saved username.
 */
package com.norroria.flynetwork

import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flynetwork.model.ForwardRequest
import app.network.coroutine.*
import android.content.Context
import androidx.annotation.NonNull
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.emptyString
import com.norroria.isInternetAvailable
import com.norroria.returnEmptyIfNull
import com.norroria.api.WebLoginDataManager
import com.norroria.api.models.ChatListParams
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.ErrorType
import com.norroria.flycommons.Features
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyConstants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.Result
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flycommons.models.FileUploadResponse
import com.norroria.flycommons.models.MetaData
import com.norroria.flycommons.models.MetaDataUserList
import com.norroria.flydatabase.model.WebLogin
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.listener.RecentChatListener
import com.norroria.flynetwork.model.ConfigDecodedData
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.flynetwork.model.DeleteRequest
import com.norroria.flynetwork.model.MessageDeliveryResponse
import com.norroria.flynetwork.model.RefreshAuthTokenResponse
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.flynetwork.model.calllogsync.CallLogSyncResponse
import com.norroria.flynetwork.model.chatsummary.ChatSummaryRequestModel
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactsync.ContactSyncResponse
import com.norroria.flynetwork.model.contactus.ContactUsRequest
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.moderation.ReportUser
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.flynetwork.model.recentChat.Data
import com.norroria.flynetwork.model.register.RegisterConfigResponse
import com.norroria.flynetwork.model.register.RegisterRequestModel
import com.norroria.flynetwork.model.userlist.UserListResponse
import com.norroria.flynetwork.model.verifyfcm.VerifyFcmResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import com.norroria.utils.ChatUtils
import com.norroria.utils.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the Context, used for connectivity checks and string resources, and three API interfaces:
 * openApiCalls, apiCalls and backupApiCalls, each exposed again through a plain getter further
 * down. Because the class is itself a CoroutineScope, an unqualified launch inside it uses
 * coroutineContext below, so those requests share the supervisor job rather than the scope field.
 */
class FlyNetworkSdk(
    internal val context: Context,
    internal val openApiCalls: ApiCalls,
    internal val apiCalls: ApiCalls,
    internal val backupApiCalls: BackupApiCalls
) : CoroutineScope {

    /**
     * Passed to almost every launch in this class and also folded into scope. It only logs. An
     * exception that escapes a request helper therefore produces a log line and no FlyCallback
     * call, unless the helper reported the failure itself before throwing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        if (e is FlyException) {
            LogMessage.e(e)
        } else {
            // Anything else (errors the request code does not catch) is logged, not lost.
            LogMessage.e("FLyNetwork", "#apicall uncaught: ${e.stackTraceToString()}")
        }
    }
    /**
     * Separate scope used only by getRecentChat, getRecentChatFilterBased, getUserList and
     * getChatMessageHistory. CoroutineScope() supplies its own Job because none is given here, so
     * these coroutines are not children of job and do not share its supervisor behaviour.
     */
    private val scope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    /**
     * Parent of every launch(exceptionHandler) call. The shown class never cancels it, so requests
     * launched this way run until they finish or fail on their own.
     */
    private val job: Job = SupervisorJob()
    /**
     * Every launch(exceptionHandler) call in this class runs on the IO dispatcher as a child of
     * job, a supervisor: a request that fails ends alone, and later requests still run.
     */
    override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + job

    /**
     * Holds the most recent user-list fetch. getUserList cancels it while it is still active
     * before starting a new one. getRequestJob and setRequestJob let other code read or replace
     * it.
     */
    private var requestJob: Job? = null

    // Resolved from resources only when first needed
    private val noInternetMessage by lazy {
        context.getString(R.string.fly_no_internet_connection)
    }

    internal val apiExceptionMessage by lazy {
        context.getString(R.string.fly_api_exception)
    }

    /**
     * Unlike the two lazy messages above, this is read eagerly during construction, so the Context
     * must already resolve string resources when FlyNetworkSdk is built. The same holds for
     * authTokenExceptionMessage below.
     */
    internal val userNotRegisteredMessage = context.getString(R.string.fly_user_not_registered_yet)

    internal val authTokenExceptionMessage = context.getString(R.string.fly_auth_token_exception)


    /**
     * Shared path for non-2xx HTTP responses. It writes the status code and message into resultMap
     * and reports false on the main thread, with no exception object. Only one case is rewritten:
     * a 403 carrying the exact session-limit message is turned into code 405 with a prompt about
     * logging out another device, so callers can tell that case apart from other 403s by its code
     * alone.
     */
    internal suspend fun apiCallFailure(resultMap: HashMap<String, Any>, errorCode: Int, message: String, callback: FlyCallback) {
        if (errorCode == 403) {
            // Exact, case-sensitive comparison. A 403 with any other wording, even a small
            // punctuation difference, takes the else branch and keeps code 403 and the server's
            // own message; for example 403 with "Forbidden" reaches the callback unchanged.
            if (message == "You have reached maximum sessions allowed.") {
                resultMap.addHttpStatusCode(405)
                resultMap.addMessage("You have reached the maximum device limit, If you want to continue one of your device will logged out. Do you want to continue?")
            } else {
                resultMap.addHttpStatusCode(errorCode)
                resultMap.addMessage(message)
            }
            executeCodeInMainThread {
                callback.flyResponse(false, null, resultMap)
            }
        } else {
            resultMap.addHttpStatusCode(errorCode)
            resultMap.addMessage(message)
            executeCodeInMainThread {
                callback.flyResponse(false, null, resultMap)
            }
        }
    }

    /**
     * Logs the exception and reports it as the callback's error together with its localized
     * message. When the exception has no message, as with a bare NullPointerException, a generic
     * resource string is used instead. No status code is added to resultMap on this path.
     */
    internal suspend fun apiCallException(exception: Exception, resultMap: HashMap<String, Any>, callback: FlyCallback) {
        LogMessage.e("FLyNetwork", exception)
        val message = exception.localizedMessage
            ?: context.getString(R.string.fly_exception_while_hitting_api)
        resultMap.addMessage(message)
        executeCodeInMainThread {
            callback.flyResponse(false, exception, resultMap)
        }
    }

    /**
     * Suspends the caller until action has run on Dispatchers.Main. Handlers that use it therefore
     * finish their callback before they return, and they must be called from a coroutine.
     * Callbacks invoked without it, as in sendNoInternetError, responseJsonConversion and
     * topicResponseCallBack, run on whatever thread called them.
     */
    internal suspend fun executeCodeInMainThread(action: () -> Unit) {
        withContext(Dispatchers.Main) {
            action()
        }
    }

    /**
     * Copies meta data entries into topicObject as string properties; an empty list leaves the
     * object untouched. With five entries, only indices 0, 1 and 2 are added. When keys repeat
     * among the entries used, Gson's addProperty replaces the earlier value, so the last one wins.
     */
    internal fun createTopicMetadataObject(metaDataList: List<MetaData>, topicObject: JsonObject) {
        if (metaDataList.isNotEmpty()) {
            val topicMetaDataList = ArrayList<MetaData>()
            topicMetaDataList.addAll(metaDataList)
            // Only the first three meta data entries are sent for a topic
            if (metaDataList.size > 3) {
                topicMetaDataList.clear()
                for (index in 0 until 3) {
                    topicMetaDataList.add(metaDataList[index])
                }
            }
            for (metaData in topicMetaDataList) {
                topicObject.addProperty(metaData.key, metaData.value)
            }
        }
    }

    /**
     * Handles the response of a feedback file upload. For an HTTP success it copies the body's own
     * status and message into resultMap, with filePath under "filePath". Only a body status of 200
     * adds the body as data and reports true. For example, HTTP 200 with body status 500 reports
     * false with code 500. Non-2xx responses go to apiCallFailure. On success the body must be
     * non-null, because each !! throws otherwise.
     */
    internal suspend fun feedbackFileUploadResponse(
        feedbackResponse: Response<FileUploadResponse>,
        resultMap: HashMap<String, Any>,
        filePath: String,
        feedbackCallback: FlyCallback,
        fnci: FlyNetworkCallbackInterface
    ) {
        if (feedbackResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall uploadFeedBackFile response success")
            resultMap.addHttpStatusCode(feedbackResponse.body()!!.status)
            resultMap.addMessage(feedbackResponse.body()!!.message)
            resultMap.addParams(filePath, "filePath")
            if (200 == feedbackResponse.body()!!.status) {
                resultMap.addData(feedbackResponse.body()!!)
                executeCodeInMainThread {
                    feedbackCallback.flyResponse(true, null, resultMap)
                }
            } else {
                executeCodeInMainThread {
                    feedbackCallback.flyResponse(false, null, resultMap)
                }
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall uploadFeedBackFile response failure")
            apiCallFailure(resultMap, feedbackResponse.code(), feedbackResponse.message(), feedbackCallback)
        }
    }

    /**
     * Builds a multipart/form-data body with two parts: the file under "file", using its own file
     * name and the media type image/jpeg, and a plain "type" field set to "profile". OkHttp
     * streams the file when the request is written, not here, so the file must still exist at send
     * time.
     */
    internal fun generateMultiPartRequestBodyForProfileImage(file: File): RequestBody {
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("file", file.name, requestFile)
        builder.addFormDataPart("type", "profile")
        return builder.build()
    }

    /**
     * Adds a nested "metaData" JSON object to requestObject, with one entry per MetaData. For an
     * empty list nothing is added, so the key is absent rather than empty. Unlike
     * createTopicMetadataObject there is no three-entry cap.
     */
    internal fun getMetadataObject(metaDataList: List<MetaData>, requestObject: JSONObject) {
        if (metaDataList.isNotEmpty()) {
            val metaDataObject = JSONObject()
            for (metaData in metaDataList) {
                metaDataObject.put(metaData.key, metaData.value)
            }
            requestObject.put("metaData", metaDataObject)
        }
    }

    /**
     * Map-based counterpart for the trial registration request. It builds a Gson object and stores
     * it under "metaData" only when that object ends up with at least one property. Repeated keys
     * collapse into one, so the size check counts distinct keys.
     */
    internal fun getMetadataObjectTrialRegister(metaDataList: List<MetaData>, requestMap: HashMap<String, Any>) {
        val metaDataObject = JsonObject()
        for (metaData in metaDataList) {
            metaDataObject.addProperty(metaData.key, metaData.value)
        }
        if (metaDataObject.size() > 0) {
            requestMap["metaData"] = metaDataObject
            LogMessage.d(
                "FLyNetwork",
                "#apicall registerUser  metaData =>HashMapData----  ${requestMap["metaData"]}----$requestMap"
            )
        }
    }

    /**
     * Only an HTTP 200 is parsed; other 2xx codes take the failure branch like any error code. The
     * body is handed to parseRecentChatFilterResponse, which reports through fnci rather than
     * directly to the callback. Exceptions from reading, decrypting or parsing are caught here and
     * reported with the exception attached.
     */
    internal suspend fun handleRecentChatFilterResponse(
        response: Response<ResponseBody>,
        chatListParams: ChatListParams,
        recentChatListener: RecentChatListener,
        recentChatFilterCallback: FlyCallback,
        resultMap: HashMap<String, Any>,
        fnci: FlyNetworkCallbackInterface
    ) {
        try {
            if (response.isSuccessful && response.code() == 200) {
                // string() reads the whole body and closes it, so the body cannot be read a second
                // time after this line.
                val responseString = response.body()?.string()
                if (responseString != null) {
                    parseRecentChatFilterResponse(
                        responseString, chatListParams, recentChatListener,
                        recentChatFilterCallback, resultMap, fnci
                    )
                }
            } else {
                executeCodeInMainThread {
                    recentChatFilterCallback.flyResponse(false, null, resultMap)
                }
            }
        } catch (exception: Exception) {
            LogMessage.e(TAG, exception.toString())
            recentChatFilterCallback.flyResponse(false, exception, resultMap)
        }
    }

    /**
     * Exact, case-sensitive match, so "singleChat" or "groupchat" both return false.
     */
    internal fun isSingleChat(chatType: String): Boolean {
        return chatType == "singlechat"
    }

    /**
     * Builds the query parameters for a topic message-history request in insertion order. The
     * limit is sent under the name "size". The metadata key and values are each added only when
     * non-null. Values are joined with commas: a list of a and b gives "a,b", and an empty list
     * gives an empty value.
     */
    internal fun passTopicParamsAsQueryMap(model: ChatMessageRequestModel): Map<String, String> {
        val queryMap = LinkedHashMap<String, String>()
        queryMap["chatType"] = model.chatType
        queryMap["participant"] = model.participant
        queryMap["messageId"] = model.messageId
        queryMap["direction"] = model.direction
        queryMap["size"] = model.limit.toString()
        model.messageMetaData?.key?.let {
            queryMap["metadataKey"] = it
        }
        model.messageMetaData?.value?.let {
            queryMap["metadataValues"] = it.joinToString(",")
        }
        queryMap["topicId"] = model.topicId
        return queryMap
    }

    /**
     * Serializes the whole response with Gson for a long log entry. A serialization failure is
     * logged and swallowed, so logging never throws into the history code that calls it.
     */
    internal fun printChatMessageResponse(chatHistoryResponse: Any?) {
        try {
            LogMessage.logLongErrorMessage(
                "CHATHISTORYMESSAGE",
                "chat history response: " + Utils.getGSONInstance().toJson(chatHistoryResponse)
            )
        } catch (exception: Exception) {
            LogMessage.e(TAG, "Error while logging chat messages->: ${exception.message}")
        }
    }

    /**
     * Reads the body status, so both the body and its status must be non-null. On 200, the body
     * and the isFirstTime flag are added, and the result goes to fnci.contactSyncSuccess, which
     * receives the callback inside CommonDTO and reports it. Any other status reports false
     * straight to syncCallback on the main thread. This handler does not check isSuccessful and
     * does not add the status code.
     */
    internal suspend fun processcontactSyncResponse(
        resultMap: HashMap<String, Any>,
        contactSyncResponse: Response<ContactSyncResponse>,
        isFirstTime: Boolean,
        fnci: FlyNetworkCallbackInterface,
        syncCallback: FlyCallback
    ) {
        val status = contactSyncResponse.body()!!.status!!
        if (200 == status) {
            resultMap.addData(contactSyncResponse.body()!!)
            resultMap[FlyConstants.IS_FIRST_TIME] = isFirstTime
            fnci.contactSyncSuccess(CommonDTO(resultMap, syncCallback))
        } else {
            executeCodeInMainThread {
                syncCallback.flyResponse(false, null, resultMap)
            }
        }
    }

    /**
     * Both register variants delegate to handleRegisterSuccessResponse, which receives username
     * before mobileNumber. The trial variant below declares mobileNumber first, so positional
     * callers must follow each signature's own order.
     */
    internal suspend fun userRegisterSuccessResponse(
        response: Response<RegisterConfigResponse>,
        resultMap: HashMap<String, Any>,
        callback: FlyCallback,
        username: String,
        mobileNumber: String,
        deviceId: String,
        fnci: FlyNetworkCallbackInterface
    ) {
        handleRegisterSuccessResponse(response, resultMap, callback, username, mobileNumber, deviceId, fnci)
    }

    /**
     * This signature takes mobileNumber before username. The call below passes them back in the
     * order handleRegisterSuccessResponse expects.
     */
    internal suspend fun trialUserRegisterSuccessResponse(
        response: Response<RegisterConfigResponse>,
        resultMap: HashMap<String, Any>,
        callback: FlyCallback,
        mobileNumber: String,
        username: String,
        deviceId: String,
        fnci: FlyNetworkCallbackInterface
    ) {
        handleRegisterSuccessResponse(response, resultMap, callback, username, mobileNumber, deviceId, fnci)
    }

    /**
     * An empty userType leaves the key out of the request entirely rather than sending it with no
     * value.
     */
    internal fun userTypeCheckingRegister(userType: String, requestObject: JSONObject) {
        if (userType.isNotEmpty()) {
            requestObject.put("userType", userType)
        }
    }

    /**
     * Same rule for the map-based trial request. When userType is added, the whole request map is
     * also written to the debug log.
     */
    internal fun userTypeCheckingTrialRegister(userType: String, requestMap: HashMap<String, Any>) {
        if (userType.isNotEmpty()) {
            requestMap["userType"] = userType
            LogMessage.d(
                "FLyNetwork",
                "#apicall registerUser  userTYpe =>HashMapData----  ${requestMap["userType"]}----$requestMap"
            )
        }
    }

    /**
     * For an HTTP success, a missing body status or one other than 200 reports false with the
     * body's message. On 200, body.data is decrypted with a key that FlyUtils.keyText derives from
     * the saved username, then UTF-decoded. The text is parsed twice: as a JSONObject that is
     * returned to the caller, and into ConfigDecodedData for features and settings. A null decode
     * becomes an empty result through returnEmptyIfNull. Any parse exception propagates out of
     * this method.
     */
    internal suspend fun updateConfigResponse(
        configResponse: Response<RegisterConfigResponse>,
        resultMap: HashMap<String, Any>,
        configCallback: FlyCallback,
        fnci: FlyNetworkCallbackInterface
    ) {
        if (configResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings  response success")
            val status = configResponse.body()!!.status
            if (status == null || 200 != status) {
                resultMap.addMessage(configResponse.body()!!.message!!)
                executeCodeInMainThread {
                    configCallback.flyResponse(false, null, resultMap)
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings response  success")
                // Relies on "username" already being in Prefs; handleRegisterSuccessResponse saves
                // it during registration.
                val key = FlyUtils.keyText(Prefs.getString("username"), 3)
                val decodedResponse = FlyUtils.getUtfDecodedText(
                    FlyUtils.decryptAPIString(configResponse.body()!!.data, key)
                ).returnEmptyIfNull()
                val configObject = JSONObject(decodedResponse)
                LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings response  success: $configObject")
                val decodedData: ConfigDecodedData =
                    FlyUtils.getGSONInstance().fromJson(decodedResponse, ConfigDecodedData::class.java)
                updateConfigurationDetails(configObject, decodedData, resultMap, configResponse, configCallback, fnci)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings response failure")
            apiCallFailure(resultMap, configResponse.code(), configResponse.message(), configCallback)
        }
    }

    /**
     * Applies a decoded configuration in a fixed order. Each feature flag missing from the
     * response defaults to enabled, and the full set goes to fnci.updateAvailableFeatureList. The
     * two numeric settings and any new web sessions are then saved. Only after that does the
     * callback receive true, with the body's message and the raw config object.
     */
    private suspend fun updateConfigurationDetails(
        configObject: JSONObject,
        decodedData: ConfigDecodedData,
        resultMap: HashMap<String, Any>,
        configResponse: Response<RegisterConfigResponse>,
        configCallback: FlyCallback,
        fnci: FlyNetworkCallbackInterface
    ) {
        val feature = Features()
        // Example: a response containing only groupChat=false yields isGroupChatEnabled=false,
        // while every other flag below stays true.
        feature.isGroupChatEnabled = decodedData.groupChat ?: true
        feature.isGroupCallEnabled = decodedData.groupCall ?: true
        feature.isOneToOneCallEnabled = decodedData.one2oneCall ?: true
        feature.isRecentChatSearchEnabled = decodedData.recentchatSearch ?: true
        feature.isAttachmentEnabled = decodedData.attachment ?: true
        feature.isImageAttachmentEnabled = decodedData.imageAttachment ?: true
        feature.isVideoAttachmentEnabled = decodedData.videoAttachment ?: true
        feature.isAudioAttachmentEnabled = decodedData.audioAttachment ?: true
        feature.isDocumentAttachmentEnabled = decodedData.documentAttachment ?: true
        feature.isContactAttachmentEnabled = decodedData.contactAttachment ?: true
        feature.isLocationAttachmentEnabled = decodedData.locationAttachment ?: true
        feature.isStarMessageEnabled = decodedData.starMessage ?: true
        feature.isClearChatEnabled = decodedData.clearChat ?: true
        feature.isDeleteChatEnabled = decodedData.deleteChat ?: true
        feature.isTranslationEnabled = decodedData.translation ?: true
        feature.isBlockEnabled = decodedData.block ?: true
        feature.isReportEnabled = decodedData.report ?: true
        feature.isDeleteMessageEnabled = decodedData.deleteMessage ?: true
        feature.isViewAllMediaEnabled = decodedData.viewAllMedias ?: true
        feature.isChatHistoryEnabled = decodedData.chatHistory ?: true
        fnci.updateAvailableFeatureList(feature)
        val chatSummaryAiInterval = decodedData.chatSummaryAiInterval
        val callReconnectionTimeOut = decodedData.callReconnectionTimeOut
        // Each value is saved only when present. A response that omits it leaves the previously
        // saved Prefs value in place instead of resetting it.
        if (chatSummaryAiInterval != null) {
            Prefs.save("chatSummaryAiInterval", chatSummaryAiInterval)
        }
        if (callReconnectionTimeOut != null) {
            Prefs.save("callReconnectionTimeOut", callReconnectionTimeOut)
        }
        // Importing web sessions is best effort. A malformed deviceOsVersion or a storage error is
        // printed, and the method still goes on to report success. Because the whole loop sits
        // inside the try, one bad entry also stops the entries after it from being inserted.
        try {
            val webQrSessionDetails = decodedData.webQrSessionDetails
            if (!webQrSessionDetails.isNullOrEmpty()) {
                for (sessionDetail in webQrSessionDetails) {
                    // Sessions are matched by socketId. An id that is already stored is skipped,
                    // so repeated config fetches neither duplicate rows nor update existing ones.
                    if (!WebLoginDataManager.isWebLoginDetailsAvailable(sessionDetail.socketId)) {
                        val webLogin = WebLogin()
                        val deviceDetails = JSONObject(sessionDetail.deviceOsVersion ?: emptyString())
                        webLogin.qrUniqeToken = sessionDetail.socketId
                        // optString returns an empty string when "browser" or "platform" is
                        // absent, so a partial device description still produces a row.
                        webLogin.webBrowserName = deviceDetails.optString("browser")
                        webLogin.osName = deviceDetails.optString("platform")
                        webLogin.lastLoginTime =
                            WebLoginDataManager.convertToDeviceLocalTime(sessionDetail.lastLoginAt)
                        WebLoginDataManager.insertWebLoginDetails(webLogin)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        resultMap.addMessage(configResponse.body()!!.message!!)
        resultMap.addData(configObject)
        executeCodeInMainThread {
            configCallback.flyResponse(true, null, resultMap)
        }
    }

    /**
     * For an HTTP success, the body's status and message and the request params are copied into
     * resultMap. A body status of 200 adds the body as data and reports true; any other status
     * reports false. Non-2xx responses go to apiCallFailure. On success the body, its status and
     * its message must be non-null.
     */
    internal suspend fun updateDeleteCallLogResponse(
        deleteCLResponse: Response<CallLogSyncResponse>,
        resultMap: HashMap<String, Any>,
        params: HashMap<String, Any>,
        deleteCLCallback: FlyCallback,
        fnci: FlyNetworkCallbackInterface
    ) {
        if (deleteCLResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall deleteACallLog response success")
            resultMap.addHttpStatusCode(deleteCLResponse.body()!!.status!!)
            resultMap.addMessage(deleteCLResponse.body()!!.message!!)
            resultMap.addParams(params)
            if (200 == deleteCLResponse.body()!!.status!!) {
                resultMap.addData(deleteCLResponse.body()!!)
                executeCodeInMainThread {
                    deleteCLCallback.flyResponse(true, null, resultMap)
                }
            } else {
                executeCodeInMainThread {
                    deleteCLCallback.flyResponse(false, null, resultMap)
                }
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall deleteACallLog response failure")
            apiCallFailure(resultMap, deleteCLResponse.code(), deleteCLResponse.message(), deleteCLCallback)
        }
    }

    /**
     * The body status is converted with toInt() before it is compared with 200. On 200, the
     * response's data is added and the result goes to fnci.deliveryStatusApiSuccess instead of the
     * callback, and the method returns early. Any other status reports false to deliveryCallback
     * on the main thread.
     */
    internal suspend fun updateDeliveryStatusResponse(
        deliveryResponse: Response<MessageDeliveryResponse>,
        resultMap: HashMap<String, Any>,
        params: HashMap<String, Any>,
        deliveryCallback: FlyCallback,
        fnci: FlyNetworkCallbackInterface
    ) {
        if (deliveryResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall sendDeliveryStatus  response success ")
            resultMap.addHttpStatusCode(deliveryResponse.body()!!.status!!.toInt())
            resultMap.addMessage(deliveryResponse.body()!!.message!!)
            resultMap.addParams(params)
            if (200 == deliveryResponse.body()!!.status.toInt()) {
                resultMap.addData(deliveryResponse.body()!!.data)
                fnci.deliveryStatusApiSuccess(CommonDTO(resultMap, deliveryCallback))
                return
            }
            resultMap.addMessage(deliveryResponse.body()!!.message!!)
            executeCodeInMainThread {
                deliveryCallback.flyResponse(false, null, resultMap)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall sendDeliveryStatus response failure")
            apiCallFailure(resultMap, deliveryResponse.code(), deliveryResponse.message(), deliveryCallback)
        }
    }

    /**
     * On a body status of 200, the "is_fcm_token_sync_needed" flag is set to false before success
     * is reported. The data added is the whole Retrofit Response object, not only its body.
     */
    internal suspend fun updateFirebaseTokenResponse(
        tokenResponse: Response<DefaultResponse>,
        resultMap: HashMap<String, Any>,
        tokenCallback: FlyCallback
    ) {
        if (tokenResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall updateFirebaseToken response success")
            resultMap.addHttpStatusCode(tokenResponse.body()!!.status!!)
            resultMap.addMessage(tokenResponse.body()!!.message!!)
            val status = tokenResponse.body()!!.status
            if (status == null || 200 != status) {
                resultMap.addMessage(tokenResponse.body()!!.message!!)
                executeCodeInMainThread {
                    tokenCallback.flyResponse(false, null, resultMap)
                }
            } else {
                Prefs.save("is_fcm_token_sync_needed", false)
                resultMap.addData(tokenResponse)
                executeCodeInMainThread {
                    tokenCallback.flyResponse(true, null, resultMap)
                }
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall updateFirebaseToken response failure")
            apiCallFailure(resultMap, tokenResponse.code(), tokenResponse.message(), tokenCallback)
        }
    }

    /**
     * Copies every entry into metaDataObject as a string property. It adds no "metaData" wrapper
     * and applies no cap; an empty list leaves the object as it was, and for a repeated key the
     * last value wins.
     */
    internal fun updateMetadataObject(metaDataList: List<MetaData>, metaDataObject: JsonObject) {
        for (metaData in metaDataList) {
            metaDataObject.addProperty(metaData.key, metaData.value)
        }
    }

    /**
     * Expects a non-null body. A missing or non-200 status reports the generic auth-token message.
     * On 200 with data, the token is encrypted with a key derived from the saved username and
     * stored as "authToken", and then the plain token is returned as data. A 200 without data
     * reports the server's message as a failure. Any exception during storage reports the generic
     * message, so the caller still gets a failure callback.
     */
    internal suspend fun updateToken(
        refreshAuthTokenResponse: Response<RefreshAuthTokenResponse>,
        resultMap: HashMap<String, Any>,
        refreshCallback: FlyCallback
    ) {
        val status = refreshAuthTokenResponse.body()!!.status
        if (status == null || 200 != status) {
            resultMap.addMessage(authTokenExceptionMessage)
            LogMessage.d("FLyNetwork", "Token Refresh status : failed")
            executeCodeInMainThread {
                refreshCallback.flyResponse(false, null, resultMap)
            }
            return
        }
        try {
            val tokenData = refreshAuthTokenResponse.body()!!.data
            if (tokenData != null) {
                val preferenceManager = SharedPreferenceManager.instance
                val key = FlyUtils.keyText(preferenceManager.getString("username"), 3)
                preferenceManager.storeString("authToken", FlyUtils.encryptString(tokenData.token, key))
                tokenData.token?.let {
                    resultMap.addData(it)
                }
                // Retrofit's message() is the HTTP reason phrase, such as "OK", not the body's
                // message that the failure branches use.
                resultMap.addMessage(refreshAuthTokenResponse.message())
                executeCodeInMainThread {
                    refreshCallback.flyResponse(true, null, resultMap)
                }
            } else {
                resultMap.addMessage(refreshAuthTokenResponse.body()!!.message!!)
                LogMessage.d("FLyNetwork", "Token Refresh status : failed")
                executeCodeInMainThread {
                    refreshCallback.flyResponse(false, null, resultMap)
                }
            }
        } catch (exception: Exception) {
            resultMap.addMessage(authTokenExceptionMessage)
            LogMessage.d("FLyNetwork", "#apicall refresh auth token response Exception: ${exception.message}")
            executeCodeInMainThread {
                refreshCallback.flyResponse(false, null, resultMap)
            }
        }
    }

    /**
     * The request params are merged into resultMap, so the callback can see which token was
     * checked. Status handling matches updateDeleteCallLogResponse: the body, its status and its
     * message must be non-null on success, and only body status 200 reports true.
     */
    internal suspend fun verifyTokenResponse(
        verifyResponse: Response<VerifyFcmResponse>,
        resultMap: HashMap<String, Any>,
        params: HashMap<String, Any>,
        verifyCallback: FlyCallback
    ) {
        if (verifyResponse.isSuccessful) {
            LogMessage.d("FLyNetwork", "#apicall verifyToken response success")
            resultMap.addHttpStatusCode(verifyResponse.body()!!.status!!)
            resultMap.addMessage(verifyResponse.body()!!.message!!)
            resultMap.addParams(params)
            if (200 == verifyResponse.body()!!.status!!) {
                resultMap.addData(verifyResponse.body()!!)
                executeCodeInMainThread {
                    verifyCallback.flyResponse(true, null, resultMap)
                }
            } else {
                executeCodeInMainThread {
                    verifyCallback.flyResponse(false, null, resultMap)
                }
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall verifyToken response failure")
            apiCallFailure(resultMap, verifyResponse.code(), verifyResponse.message(), verifyCallback)
        }
    }

    /**
     * Saves each routing setting only when it is present with the expected JSON type. A key that
     * is missing, holds JSON null or has another type leaves the earlier Prefs value untouched.
     * stuns and turns are stored together as JSON array text, and only the type of stuns is
     * checked.
     */
    private fun saveServerSettings(config: JSONObject) {
        if (config.has("signalServerDomain") && config.get("signalServerDomain") is String) {
            val signalServerDomain = config.getString("signalServerDomain")
            Prefs.save("signalServerDomain", signalServerDomain)
        }
        if (config.has("callRoutingServer") && config.get("callRoutingServer") is String) {
            val callRoutingServer = config.getString("callRoutingServer")
            Prefs.save("callRoutingServer", callRoutingServer)
        }
        if (config.has("stuns") && config.get("stuns") is JSONArray) {
            val stuns = config.getJSONArray("stuns")
            val turns = config.getJSONArray("turns")
            Prefs.save("stuns", stuns.toString())
            Prefs.save("turns", turns.toString())
        }
    }

    /**
     * Steps run in a fixed order. body.data is decrypted with the caller's username as the key and
     * then parsed. fnci.checkAndClearLocalData runs with the fetched username before any new
     * credentials are written. Device, login and password values are stored next, then the config
     * block, then the token, encrypted with a key from the fetched username. Only after all of
     * that do fnci.registerSuccess and the callback run.
     */
    private suspend fun handleRegisterSuccessResponse(
        response: Response<RegisterConfigResponse>,
        resultMap: HashMap<String, Any>,
        callback: FlyCallback,
        username: String,
        mobileNumber: String,
        deviceId: String,
        fnci: FlyNetworkCallbackInterface
    ) {
        val data = FlyUtils.getUtfDecodedText(
            FlyUtils.decryptAPIString(response.body()!!.data!!, username)
        ).returnEmptyIfNull()
        val dataObj = JSONObject(data)
        val fetchedUsername = dataObj.getString("username")
        val password = dataObj.getString("password")
        val preferenceManager = SharedPreferenceManager.instance
        // Must be read before "username" is saved below, so that it compares the newly fetched
        // name with the one from an earlier login.
        val isNewUser = fetchedUsername != preferenceManager.getString("username")

        fnci.checkAndClearLocalData(CommonDTO(hashMapOf<String, Any>("username" to fetchedUsername), callback))
        preferenceManager.storeString("common_api_device_Id", deviceId)
        // Example: deviceId abc is stored as resource "Mobile-abc".
        preferenceManager.storeString("resource", "Mobile-$deviceId")
        Prefs.save("username", fetchedUsername)
        Prefs.save("is_logged_in", true)
        Prefs.save("is_message_detail_migration_done", true)
        Prefs.save("mobile_number", mobileNumber)
        Prefs.save("password", password)
        Prefs.save("web_password", password)

        // Formatted yyyy-MM-dd from the device clock in its default time zone, so the stored day
        // changes at local midnight.
        val todayDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Calendar.getInstance().time)
        preferenceManager.storeString("profileSyncedDate", todayDate)

        // A missing or mistyped config key throws JSONException, and the rest of this block is
        // skipped. Values saved before that point, including those from saveServerSettings, stay
        // saved. Registration still completes, because the token and callback steps below sit
        // outside this try.
        try {
            val config = dataObj.getJSONObject("config")
            val domain: String = config.getString("xmppDomain")
            val host: String = config.getString("xmppHost")
            val port: String = config.getString("xmppPort")
            val iv: String = config.getString("iv")
            val profileIv = config.getString("ivProfile")
            saveServerSettings(config)

            val feature = Features()
            // Each feature stays enabled unless the config has the key. org.json's getBoolean also
            // accepts the strings "true" and "false" and throws for any other value, which ends
            // this block through the catch.
            feature.isGroupChatEnabled =
                if (config.has("groupChat")) config.getBoolean("groupChat") else true
            feature.isGroupCallEnabled =
                if (config.has("groupCall")) config.getBoolean("groupCall") else true
            feature.isOneToOneCallEnabled =
                if (config.has("one2oneCall")) config.getBoolean("one2oneCall") else true
            feature.isRecentChatSearchEnabled =
                if (config.has("recentchatSearch")) config.getBoolean("recentchatSearch") else true
            feature.isAttachmentEnabled =
                if (config.has("attachment")) config.getBoolean("attachment") else true
            feature.isImageAttachmentEnabled =
                if (config.has("imageAttachment")) config.getBoolean("imageAttachment") else true
            feature.isVideoAttachmentEnabled =
                if (config.has("videoAttachment")) config.getBoolean("videoAttachment") else true
            feature.isAudioAttachmentEnabled =
                if (config.has("audioAttachment")) config.getBoolean("audioAttachment") else true
            feature.isDocumentAttachmentEnabled =
                if (config.has("documentAttachment")) config.getBoolean("documentAttachment") else true
            feature.isContactAttachmentEnabled =
                if (config.has("contactAttachment")) config.getBoolean("contactAttachment") else true
            feature.isLocationAttachmentEnabled =
                if (config.has("locationAttachment")) config.getBoolean("locationAttachment") else true
            feature.isStarMessageEnabled =
                if (config.has("starMessage")) config.getBoolean("starMessage") else true
            feature.isClearChatEnabled =
                if (config.has("clearChat")) config.getBoolean("clearChat") else true
            feature.isDeleteChatEnabled =
                if (config.has("deleteChat")) config.getBoolean("deleteChat") else true
            feature.isTranslationEnabled =
                if (config.has("translation")) config.getBoolean("translation") else true
            feature.isBlockEnabled =
                if (config.has("block")) config.getBoolean("block") else true
            feature.isReportEnabled =
                if (config.has("report")) config.getBoolean("report") else true
            feature.isDeleteMessageEnabled =
                if (config.has("deleteMessage")) config.getBoolean("deleteMessage") else true
            feature.isViewAllMediaEnabled =
                if (config.has("viewAllMedias")) config.getBoolean("viewAllMedias") else true
            feature.isChatHistoryEnabled =
                if (config.has("chatHistory")) config.getBoolean("chatHistory") else true
            fnci.updateAvailableFeatureList(feature)
            Prefs.save("xmppDomain", domain)
            Prefs.save("xmppHost", host)
            // The port arrives as a string and is stored as an Int. A non-numeric value throws
            // NumberFormatException, which this JSONException catch does not handle, so it
            // propagates out of the method.
            Prefs.save("xmppPort", port.toInt())
            Prefs.save("i_vector", iv)
            Prefs.save("profile_i_vector", profileIv)
            Prefs.save("sender_user_jid", FlyUtils.getJid(fetchedUsername))
            Prefs.save("is_logged_in", true)
            ChatUtils.sdkVersionChecking()

            CallManager.setCurrentUserId(FlyUtils.getJid(fetchedUsername))
            val chatSummaryAiSummaryInterval = config.getInt("chatSummaryAiInterval")
            val callReconnectionTimeOut = config.getInt("callReconnectionTimeOut")
            Prefs.save("chatSummaryAiInterval", chatSummaryAiSummaryInterval)
            Prefs.save("callReconnectionTimeOut", callReconnectionTimeOut)
        } catch (exception: JSONException) {
            LogMessage.d("FLyNetwork", "#apicall handleRegisterSuccessResponse exception: $exception")
        }

        // The key comes from the fetched username, which matches the "username" saved above. The
        // token is read outside the try, so a missing token key throws JSONException out of the
        // method before registerSuccess or the callback runs.
        val keyword = FlyUtils.keyText(fetchedUsername, 3)
        val token = FlyUtils.encryptString(dataObj.getString(FlyConstants.TOKEN), keyword)
        Prefs.save("authToken", token)

        fnci.registerSuccess(CommonDTO(hashMapOf(), callback))

        // The callback receives the decrypted data object, whether the fetched username differs
        // from the one stored before, and the user's JID.
        resultMap.addMessage(context.getString(R.string.fly_register_success))
        resultMap.addData(dataObj)
        resultMap.addParams(isNewUser, "is_new_user")
        resultMap.addParams(FlyUtils.getJid(fetchedUsername), "userJid")
        executeCodeInMainThread {
            callback.flyResponse(true, null, resultMap)
        }
    }

    /**
     * Reads the body line by line and joins the lines without their breaks: "a\nb" comes back as
     * "ab". A null body returns an empty string. If an IOException occurs mid-read, the text read
     * so far is returned. The reader is closed in finally whether or not the read failed.
     */
    fun getStringFromRetrofitResponse(response: ResponseBody?): String {
        val sb = StringBuilder()
        try {
            val inputStream = response?.byteStream()
            val br = BufferedReader(InputStreamReader(inputStream ?: return sb.toString()))
            var line: String?
            try {
                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                br.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    fun getApiCalls(): ApiCalls {
        return apiCalls
    }

    fun getOpenApiCalls(): ApiCalls {
        return openApiCalls
    }

    fun getBackupApiCalls(): BackupApiCalls {
        return backupApiCalls
    }

    fun getContext(): Context {
        return context
    }

    fun callLogPostRequest(
        callLogsPostRequest: CallLogsPostRequest,
        resultMap: HashMap<String, Any>,
        clPostCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall callLogPostRequest callLogsPostRequest => ${FlyUtils.anyToString(callLogsPostRequest)} "
        )
        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                CallLogPostCoroutine(
                    this@FlyNetworkSdk,
                    callLogsPostRequest,
                    resultMap,
                    clPostCallback,
                    flyNetworkCallbackInterface
                ).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, clPostCallback))
        }
    }

    /**
     * Reports through two channels: syncCallback and singleLiveEvent. Offline, the event is set
     * synchronously to Result.Error with code 800 and the no-internet message, and only then is
     * the callback told.
     */
    fun contactSync(
        contactSyncModel: ContactSyncRequest,
        isFirstTime: Boolean,
        singleLiveEvent: SingleLiveEvent<Result<Boolean>>,
        syncCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface)
    {
        LogMessage.d(
            "FLyNetwork",
            "#apicall #contact contactSync contactSyncModel => ${FlyUtils.anyToString(contactSyncModel)}"
        )

        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                // The cast is unchecked. Result<Boolean> is not verified at run time, so whatever
                // ContactSyncCoroutine posts is type-checked only where observers read it.
                @Suppress("UNCHECKED_CAST")
                ContactSyncCoroutine(
                    this@FlyNetworkSdk, contactSyncModel, resultMap, isFirstTime,
                    flyNetworkCallbackInterface, syncCallback, singleLiveEvent as SingleLiveEvent<Any>
                ).invoke(this)
            }
        } else {
            singleLiveEvent.value =
                Result.Error(
                    FlyException(
                        noInternetMessage,
                        800
                    )
                )
            sendNoInternetError(CommonDTO(resultMap, syncCallback))
        }
    }

    fun updateMetaData(metaData: List<MetaData>, flyCallback: FlyCallback) {

        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                // toMutableList copies the list, so later changes to the caller's list do not
                // reach the request.
                updateMetaDataCoroutine(this, metaData.toMutableList<Any>(), flyCallback, resultMap)
            }
        } else {
            LogMessage.d(
                "FLyNetwork",
                "#apicall updateMetaData response no internet exception"
            )
            sendNoInternetError(CommonDTO(resultMap, flyCallback))
        }
    }

    /**
     * Shared offline path. It adds the no-internet message to the DTO's map and reports false with
     * the INTERNET_NOT_AVAILABLE error built by FlyUtils. It runs synchronously on the caller's
     * thread, so the callback fires before the public method returns. The exception is only
     * printed, never thrown.
     */
    private fun sendNoInternetError(dto: CommonDTO) {
        dto.data.addMessage(noInternetMessage)
        val noInternetConnection =
            FlyUtils.flyErrorException(ErrorType.INTERNET_NOT_AVAILABLE)
        noInternetConnection.printStackTrace()
        dto.flyCallback.flyResponse(false, noInternetConnection, dto.data)
    }

    fun getMetaData(flyCallback: FlyCallback) {
        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                metaDataFetch(this, this@FlyNetworkSdk, flyCallback, resultMap)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall getMetaData response no internet exception")
            sendNoInternetError(CommonDTO(resultMap, flyCallback))
        }
    }

    fun checkBackupAvailable(checkBackupCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall checkBackupAvailable ")
        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                CheckBackupCoroutine(this@FlyNetworkSdk, resultMap, checkBackupCallback).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, checkBackupCallback))
        }
    }

    /**
     * createTopic  => method is used to request creating a new topic.
     *
     * @param topicName    topic name
     * @param metaData     meta data list
     * @param flyCallback  callback used to notify the result
     */
    fun createTopic(
        topicName: String, metaData: List<MetaData>,
        flyCallback: FlyCallback
    ) {
        // Without connectivity the no-internet error is reported through flyCallback.
        val createTopicResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                CreateTopicCoroutine(
                    this@FlyNetworkSdk, metaData, topicName, flyCallback,
                    createTopicResultMap
                ).invoke(this)
            }
        } else {
            sendNoInternetError(CommonDTO(createTopicResultMap, flyCallback))
        }
    }

    /**
     * getTopics     => method is used to fetch topics of the user.
     * @param topicId          topic ids
     * @param flyCallback callback used to notify the result
     */
    fun getTopics(topicId: ArrayList<String>, flyCallback: FlyCallback) {
        // Without connectivity the no-internet error is reported through flyCallback.
        val topicsResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                TopicsFetchCoroutine(this@FlyNetworkSdk, flyCallback, topicId, topicsResultMap).invoke(this)
            }

        } else {
            sendNoInternetError(CommonDTO(topicsResultMap, flyCallback))
        }
    }

    /**
     * Expects a JSON envelope with "data", "message" and "status"; a missing key throws to the
     * catch in handleRecentChatFilterResponse. data is decrypted with a key derived from the saved
     * licenseKey, not the username, then UTF-decoded and parsed. status may be text or a number,
     * since getString accepts both, and it then goes through toInt(): "200" becomes 200, and a
     * non-numeric status throws.
     */
    private fun parseRecentChatFilterResponse(
        response: String,
        chatListParams: ChatListParams,
        recentChatListener: RecentChatListener,
        recentChatFilterCallback: FlyCallback,
        resultMap: HashMap<String, Any>,
        fnci: FlyNetworkCallbackInterface)
    {
        val responseObject = JSONObject(response)
        val encryptedData = responseObject.getString("data")
        val message = responseObject.getString("message")
        val status = responseObject.getString("status")
        val key = FlyUtils.keyText(Prefs.getString("licenseKey"), 3)
        val data = FlyUtils.decryptAPIString(encryptedData, key)
        val decryptedResponse =
            FlyUtils.getUtfDecodedText(data).returnEmptyIfNull()
        val obj = JSONObject(decryptedResponse)

        LogMessage.logLongErrorMessage(TAG, "#recentChatFiltered Response-->$obj")

        // Gson maps the decrypted object into Data. When the result is null, no data entry is
        // added, but the message and status still are.
        val dataclass: Data? = Gson().fromJson(obj.toString(), Data::class.java)
        if (dataclass != null) {
            resultMap.addData(dataclass)
        }
        resultMap.addMessage(message)
        resultMap.addHttpStatusCode(status.toInt())
        // Success is handed to fnci together with the listener and callback, instead of being
        // reported here.
        fnci.getRecentChatFilterSuccess(chatListParams, recentChatListener, resultMap, recentChatFilterCallback)
    }

    /**
     * getRecentChat   => method to fetch the recent chat.
     *
     * @param listener         callback used to notify the recent chat list
     * @param limit            number of recent chats to fetch
     * @param isNextSetofData  true if the next set of recent chats is requested
     */
    fun getRecentChat(
        listener: RecentChatListener, limit: Int, isNextSetofData: Boolean,
        flyCallback: FlyCallback, flyNetworkCallbackInterface: FlyNetworkCallbackInterface) {

            val fetchRecentChatHelperMap = hashMapOf<String, Any>()
            if (isInternetAvailable(context)) {
                // This launch is on scope, not on the supervisor job, so the request is outside
                // the job hierarchy described above. Its failures are only logged by
                // exceptionHandler.
                scope.launch {
                    fetchRecentChats(limit, fetchRecentChatHelperMap, flyNetworkCallbackInterface, listener,
                        isNextSetofData, flyCallback)
                }
            } else {
                LogMessage.d(
                    " #recentChatHistory ",
                    "#chat #fetchRecentchat #apicall response no internet exception"
                )
                sendNoInternetError(CommonDTO(fetchRecentChatHelperMap, flyCallback))
            }

    }

    /**
     * getRecentChatFilterBased   => method to get the recent chat filter based on the selection.
     *
     * @param chatListParams         chatListParams object containing parameters need to fetch the recent chat
     * @param listener callback used to notify the result
     */
    fun getRecentChatFilterBased(
        chatListParams: ChatListParams,
        listener: RecentChatListener,
        flyCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {

        val recentChatFilterMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            // Runs on scope, the same way as getRecentChat.
            scope.launch {
                filterRecentChats(chatListParams, listener,
                    flyCallback, recentChatFilterMap, flyNetworkCallbackInterface)
            }
        } else {
            LogMessage.d(
                "RecentChatFilter",
                "#chat #recentChatFilter #apicall response no internet exception"
            )
            sendNoInternetError(CommonDTO(recentChatFilterMap, flyCallback))
        }

    }

    /**
     * getConfigurationSettings   => method to fetch the configuration settings for the current user
     *
     *
     * use this API to fetch the configuration settings like Group chat, Group Call, One to One call...etc.
     *
     * @param configCallback callback used to notify the result
     */
    fun getConfigurationSettings(
        configCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings  ")
        val getConfigResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                configurationFetch(this@FlyNetworkSdk, getConfigResultMap, configCallback, flyNetworkCallbackInterface)
            }
        } else {
            sendNoInternetError(CommonDTO(getConfigResultMap, configCallback))
        }

    }

    /**
     * registerUser  => method to request register an User.
     *
     * @param registermodel RegisterRequestModel object containing the details used to register the user
     */
    fun registerUser(
        registermodel: RegisterRequestModel,
        registerCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall registerUser " +
                " uniqueId =>  ${registermodel.uniqueID}"
        )
        val resultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                RegisterUserCoroutine(registermodel, this@FlyNetworkSdk, resultMap, registerCallback, flyNetworkCallbackInterface).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, registerCallback))
        }

    }

    /**
     * registerTrialUser  => method to request register an User for Trail Account.
     *
     * @param registermodel RegisterRequestModel object containing the details used to register the user
     */
    fun registerTrialUser(
        registermodel: RegisterRequestModel,
        registerCallback: FlyCallback, flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        val resultMap: HashMap<String, Any> = HashMap()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                RegisterTrialUserCoroutine(registermodel, this@FlyNetworkSdk, resultMap, registerCallback, flyNetworkCallbackInterface).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, registerCallback))
        }

    }

    fun sendDeliveryStatus(
        params: HashMap<String, String>,
        flyCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {

        val resultMap: HashMap<String, Any> = HashMap()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
              sendDeliveryStatusCoroutine(params, resultMap, flyCallback, flyNetworkCallbackInterface)
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, flyCallback))
        }

    }

    /**
     * syncTrialContacts  => method to sync the trial account contacts and update the same to server
     *
     * @param licenseKey license key of the trial account
     */
    fun syncTrialContacts(
        @NonNull licenseKey: String, registerCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        // The username is read when this method is called, even when offline, and passed as the
        // unique id. A later change to the saved username does not affect a request already
        // started.
        val uniqueId = Prefs.getString("username")
        val resultMap: HashMap<String, Any> = HashMap()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                syncTrialContactsCoroutine(licenseKey, uniqueId, this@FlyNetworkSdk, resultMap, registerCallback)
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, registerCallback))
        }

    }

    /**
     * getMuteChatUserDetails   => method to fetch the mute status of the user
     *
     *
     * use this API to fetch the mute status.
     *
     * @param flyNetworkCallbackInterface callback used to notify the result
     */
    fun getMuteChatUserDetails(flyNetworkCallbackInterface: FlyNetworkCallbackInterface) {
        // Unlike the other requests, this one takes no FlyCallback. Offline it does nothing, and
        // failures are only logged. On success, the muted chats and whether muteSettingStatus
        // equals 1 are passed to fnci on the main thread; any other value, such as 0 or 2, counts
        // as off.
        LogMessage.d(" #muteStatus ", "#mute #status #userdetails #apicall initiated.. ")
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                try {
                    val response = apiCalls.getMuteUserDetails()
                    val data = response.body()?.data
                    // Both conditions are required. A 2xx response with a null data field is
                    // treated as a failure and logged with its code.
                    if (response.isSuccessful && data != null) {
                        executeCodeInMainThread {
                            flyNetworkCallbackInterface.getMuteChatUserListSuccess(data.mutedChats, data.muteSettingStatus == 1)
                        }
                    } else {
                        LogMessage.e(" #muteStatus ", "#mute #status #userdetails failed: ${response.code()}")
                    }
                } catch (e: Exception) {
                    LogMessage.e(" #muteStatus ", e.toString())
                }
            }
        }

    }

    /**
     * updateMuteStatusToServer  => method to update the mute status to the server
     *
     * @param muteRequestModel  MuteStatusRequestModel object containing the mute setting, action, user ids and group ids
     */
    fun updateMuteStatusToServer(muteRequestModel: MuteStatusRequestModel, flycallback: FlyCallback) {

            LogMessage.d(" #muteStatus ", "#mute #status #apicall initiate to server")
            // Without connectivity the no-internet error is reported through flycallback.
            if (isInternetAvailable(context)) {
                // Builds a second model whose user and group lists hold the ids from
                // FlyUtils.getIdFromJid, in the caller's order, with the same mute setting and
                // action. The caller's model itself is not changed, and the coroutine receives
                // both models.
                val singleJids = ArrayList<String>()
                muteRequestModel.userIds.forEach {
                    singleJids.add(FlyUtils.getIdFromJid(it))
                }

                val groupJids = ArrayList<String>()
                muteRequestModel.groupIds.forEach {
                    groupJids.add(FlyUtils.getIdFromJid(it))
                }

                val model = MuteStatusRequestModel(muteRequestModel.muteSetting,
                    muteRequestModel.action,singleJids,groupJids)

                launch(exceptionHandler) {
                    updateMuteStatusCoroutine(muteRequestModel, model, flycallback)
                }
            } else {
                // As in updateMuteStatusCoroutine, the caller's model goes back as the data.
                val resultMap = HashMap<String, Any>()
                resultMap.addData(muteRequestModel)
                sendNoInternetError(CommonDTO(resultMap, flycallback))
            }

    }

    /**
     * Percent-encodes text in URL form style, so spaces become "+": "a b&c" gives "a+b%26c".
     */
    fun convertUtfEncodedText(text: String): String {
        var utfEncodedText = ""
        try {
            utfEncodedText = URLEncoder.encode(text, "UTF-8")
        } catch (exception: UnsupportedEncodingException) {
            LogMessage.e(exception)
        }
        return utfEncodedText
    }

    /**
     * getUserList  => method to fetch the user list.
     *
     * @param pageNumber        page number of the user list
     */
    fun getUserList(
        @NonNull searchName: String,
        @NonNull pageNumber: Int,
        @NonNull perPageResultSize: Int,
        metaData: MetaDataUserList,
        userListCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall getUserList searchName => $searchName pageNumber =>  $pageNumber perPageResultSize =>  $perPageResultSize"
        )
        val userListResultMap: HashMap<String, Any> = HashMap()
        if (isInternetAvailable(context)) {
            // An earlier search that is still active is cancelled before the new one starts, and
            // the new Job replaces it in requestJob. Cancellation is cooperative, so an older
            // fetch that has already passed its last suspension point may still deliver its
            // result.
            if (requestJob != null && requestJob?.isActive == true) {
                requestJob?.cancel()
            }
            requestJob = scope.launch {
                UserListFetchCoroutine(
                    this@FlyNetworkSdk, searchName, pageNumber, perPageResultSize, metaData,
                    userListResultMap, userListCallback, flyNetworkCallbackInterface
                ).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(userListResultMap, userListCallback))
        }

    }

    /**
     * Runs UserListResponseHandler in a fresh CoroutineScope on Dispatchers.Main, tied to neither
     * job nor scope. Cancelling requestJob therefore does not stop the handling of a response that
     * has already arrived.
     */
    fun userListResponse(
        userListResultMap: HashMap<String, Any>,
        userListCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface,
        userListResponse: Response<UserListResponse>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            UserListResponseHandler(this@FlyNetworkSdk, userListResponse, userListResultMap, userListCallback, flyNetworkCallbackInterface).invoke()
        }
    }

    /**
     * verifyToken  => method to verify the given token for the user.
     *
     * @param uniqueId         unique id of the user
     */
    fun verifyToken(uniqueId: String, token: String, verifyCallback: FlyCallback) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall verifyToken uniqueId => $uniqueId"
        )
        val verifyTokenResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                VerifyTokenCoroutine(uniqueId, token, this@FlyNetworkSdk, verifyTokenResultMap, verifyCallback).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(verifyTokenResultMap, verifyCallback))
        }

    }

    /**
     * getUserList cancels whatever Job is stored here, so a Job set through setRequestJob is also
     * cancelled by the next search.
     */
    fun getRequestJob(): Job? {
        return requestJob
    }

    fun setRequestJob(job: Job?) {
        requestJob = job
    }

    fun updateFirebaseToken(@NonNull newFirebaseToken: String, tokenCallback: FlyCallback) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall updateFirebaseToken"
        )
        val firebaseTokenResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                firebaseTokenUpdateTask(this@FlyNetworkSdk, newFirebaseToken, firebaseTokenResultMap, tokenCallback)
            }
        } else {
            sendNoInternetError(CommonDTO(firebaseTokenResultMap, tokenCallback))
        }

    }

    fun sendContactUsInfo(contactUsRequest: ContactUsRequest, sendFeedbackCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall sendContactUsInfo  title => ${contactUsRequest.title} description => ${contactUsRequest.description}")
        val sendContactUsResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                sendContactUsCoroutine(
                    contactUsRequest, sendContactUsResultMap, sendFeedbackCallback
                )
            }
        }else {
            sendNoInternetError(CommonDTO(sendContactUsResultMap, sendFeedbackCallback))
        }
    }

    fun removeProfilePicture(removeProfileCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall removeProfilePicture ")
        val removeProfileResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                RemoveProfilePictureCoroutine(removeProfileResultMap, this@FlyNetworkSdk, removeProfileCallback).invoke(this)
            }
        } else {
            sendNoInternetError(CommonDTO(removeProfileResultMap, removeProfileCallback))
        }
        
    }

    fun reportUserOrGroup(reportUser: ReportUser, flyCallback: FlyCallback) {
        LogMessage.d(TAG, "#apicall Report User")
        val reportUserResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                reportUser(reportUser, reportUserResultMap, flyCallback)
            }
        } else {
            sendNoInternetError(CommonDTO(reportUserResultMap, flyCallback))
        }
    }

    fun uploadProfilePicture(fileToBeUploaded: File, profileUploadCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall uploadProfilePicture  FilePath => ${fileToBeUploaded.absolutePath}")
        val uploadProfileResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                // This call has three arguments, so it resolves to a different
                // uploadProfilePicture that takes the result map and callback; it is not a
                // recursive call to this method.
                uploadProfilePicture(fileToBeUploaded, uploadProfileResultMap, profileUploadCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(uploadProfileResultMap, profileUploadCallback))
        }
    }

    fun logout(logoutCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall logout ")
        val logoutResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                LogoutCoroutine(this@FlyNetworkSdk, logoutResultMap, logoutCallback).invoke()
            }
        } else {
            sendNoInternetError(CommonDTO(logoutResultMap, logoutCallback))
        }
    }

    fun sessionLogout(socketIdList: ArrayList<String>, sessionLogoutCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall #session Logout ")
        val sessionLogoutResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                sessionLogoutCoroutine(this@FlyNetworkSdk, socketIdList, sessionLogoutResultMap, sessionLogoutCallback)
            }
        } else {
            sendNoInternetError(CommonDTO(sessionLogoutResultMap, sessionLogoutCallback))
        }
    }

    /**
     * Appends every key of metaDataObject with its value as text. getString turns a number such as
     * 5 into "5" and a nested object into its JSON text.
     */
    fun pairKeyValues(
        metaDataObject: JSONObject,
        keyValuePairList: MutableList<Pair<String, String>>
    ) {
        val keys = metaDataObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = metaDataObject.getString(key)
            keyValuePairList.add(Pair(key, value))
        }
    }

    /**
     * Inserts each pair at its own index. Into an empty list the result follows keyValuePairList's
     * order; into a non-empty list the new entries go in front. For example, existing [x] plus
     * pairs a and b gives [a, x] and then [a, b, x].
     */
    fun addFormedMetaDataAsList(
        metaDataList: ArrayList<MetaData>,
        keyValuePairList: List<Pair<String, String>>
    ) {
        for (keyValuePairIndex in keyValuePairList.indices) {
            val metaDataKey = keyValuePairList[keyValuePairIndex].first
            val metaDataValue = keyValuePairList[keyValuePairIndex].second
            metaDataList.add(keyValuePairIndex, MetaData(metaDataKey, metaDataValue))
        }
    }

    /**
     * Turns a meta data response into a list of MetaData. When "data" is present, data.metaData
     * must be an object or JSONException is thrown, and its entries become the list. Without
     * "data", the callback gets a FlyException with the server's message and code 807, and
     * resultMap carries no message or status. The callback runs on the caller's thread.
     */
    fun responseJsonConversion(
        jsonObject: JSONObject,
        flyCallback: FlyCallback,
        responseCode: Int,
        resultMap: HashMap<String, Any>
    ) {
        if (jsonObject.has("data")) {
            val innerDataObject = jsonObject.getJSONObject("data")
            val metaDataObject = innerDataObject.getJSONObject("metaData")
            val message = jsonObject.getString("message")
            val metaDataKeyValuePairList: MutableList<Pair<String, String>> = ArrayList()
            val metaDataList = ArrayList<MetaData>()
            pairKeyValues(metaDataObject, metaDataKeyValuePairList)
            addFormedMetaDataAsList(metaDataList, metaDataKeyValuePairList)
            resultMap.addMessage(message)
            resultMap.addHttpStatusCode(responseCode)
            resultMap.addData(metaDataList)
            flyCallback.flyResponse(true, null, resultMap)
        } else {
            val flyException = FlyException(
                jsonObject.getString("message"),
                null, 807
            )
            flyCallback.flyResponse(false, flyException, resultMap)
        }
    }

    /**
     * Same pattern for topics: the whole "data" object is returned as data, and a missing "data"
     * gives a FlyException with code 807. This method takes resultMap before responseCode, the
     * opposite order from responseJsonConversion.
     */
    fun topicResponseCallBack(
        jsonObject: JSONObject,
        flyCallback: FlyCallback,
        resultMap: HashMap<String, Any>,
        responseCode: Int
    ) {
        if (jsonObject.has("data")) {
            val topicIdData = jsonObject.getJSONObject("data")
            val messageDataValue = jsonObject.getString("message")
            resultMap.addMessage(messageDataValue)
            resultMap.addHttpStatusCode(responseCode)
            resultMap.addData(topicIdData)
            flyCallback.flyResponse(true, null, resultMap)
        } else {
            val flyException = FlyException(
                jsonObject.getString("message"),
                null, 807
            )
            flyCallback.flyResponse(false, flyException, resultMap)
        }
    }

    fun uploadFeedBackFile(
        filePath: String,
        feedbackCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d("FLyNetwork", "#apicall uploadFeedBackFile filePath => $filePath ")
        val uploadFileResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                uploadFeedbackFile(filePath, uploadFileResultMap, feedbackCallback, flyNetworkCallbackInterface)
            }
        }else {
            sendNoInternetError(CommonDTO(uploadFileResultMap, feedbackCallback))
        }
    }

    /**
     * sendFeedbackCoroutine takes description, fileToken and version in that order, which differs
     * from this method's own parameter order.
     */
    fun sendFeedback(
        version: String,
        description: String,
        fileToken: String,
        sendFeedbackCallback: FlyCallback) {

        LogMessage.d("FLyNetwork", "#apicall sendFeedback  version => $version description => $description")
        val sendFeedbackResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                sendFeedbackCoroutine(description, fileToken, version, this@FlyNetworkSdk, sendFeedbackResultMap, sendFeedbackCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(sendFeedbackResultMap, sendFeedbackCallback))
        }
        
    }

    fun verifyOTP(uniqueId: String, otpCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall verifyOTP  uniqueId => $uniqueId ")
        val verifyOtpResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                VerifyOtpCoroutine(this@FlyNetworkSdk, uniqueId, verifyOtpResultMap, otpCallback).invoke()
            }
        }else {
            sendNoInternetError(CommonDTO(verifyOtpResultMap, otpCallback))
        }
        
    }

    /**
     * This method passes fnci to callLogFetchTask. fetchCallLogs below adds page number and size
     * but takes no fnci.
     */
    fun getCallLogs(
        lastSyncedTime: Long,
        callLogCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d("FLyNetwork", "#apicall getCallLogs  lastSyncedTime => $lastSyncedTime ")
        val callLogResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                callLogFetchTask(this@FlyNetworkSdk, lastSyncedTime, callLogResultMap, callLogCallback, flyNetworkCallbackInterface)
            }
        }else {
            sendNoInternetError(CommonDTO(callLogResultMap, callLogCallback))
        }
        
    }

    fun getChatSummaryForGroupChat(
        chatSummaryRequestModel: ChatSummaryRequestModel,
        chatSummaryCallBack: FlyCallback) {

        LogMessage.d("FLyNetwork", "#apicall #chatsummary getChatSummaryForGroupChat  chatSummaryRequestModel:$chatSummaryRequestModel")
        val chatSummaryResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                fetchChatSummaryCoroutine(chatSummaryRequestModel,
                    chatSummaryResultMap, chatSummaryCallBack)
            }
        }else {
            sendNoInternetError(CommonDTO(chatSummaryResultMap, chatSummaryCallBack))
        }
        
    }

    fun getChatMessageHistory(
        model: ChatMessageRequestModel,
        listener: ChatMessageListener,
        flyCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#chat #fetchmsg #apicall checkAndFetchMessagesFromServer getChatHistory ChatMessageRequestModel: $model"
        )

        val resultMap = HashMap<String, Any>()
        // Without connectivity the no-internet error is reported through flyCallback.
        if (isInternetAvailable(context)) {
            scope.launch {
                chatHistoryFetchTask(
                    model, this@FlyNetworkSdk, resultMap, flyNetworkCallbackInterface,
                    listener, flyCallback
                )
            }
        } else {
            sendNoInternetError(CommonDTO(resultMap, flyCallback))
        }

    }

    /**
     * Validation comes before the connectivity check. An empty message list reports code 803 with
     * the list-cannot-be-empty string even when offline. Only the ForwardMessage list is checked;
     * the ForwardRequest list is passed on as it is.
     */
    fun forwardMediaMessage(
        messageAndRequestPair: Pair<List<ForwardMessage>, List<ForwardRequest>>,
        forwardCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall forwardMediaMessage  messageRequestPair => ${FlyUtils.anyToString(messageAndRequestPair)}"
        )
        val forwardResultMap = HashMap<String, Any>()
        val messages = messageAndRequestPair.first
        if (!messages.isNullOrEmpty()) {
            if (isInternetAvailable(context)) {
                launch(exceptionHandler) {
                    forwardMediaMessageTask(this@FlyNetworkSdk, messageAndRequestPair, forwardResultMap, forwardCallback)
                }
            } else {
                sendNoInternetError(CommonDTO(forwardResultMap, forwardCallback))
            }
            return
        }
        forwardResultMap.addMessage(context.getString(R.string.fly_list_cannot_empty))
        forwardCallback.flyResponse(
            false,
            FlyException(context.getString(R.string.fly_list_cannot_empty), 803),
            forwardResultMap
        )
    }

    /**
     * SendCallLogCoroutine takes its arguments in a different order from this signature:
     * callStatus and callType come before socketID, and endUserJid follows them.
     */
    fun sendCallLog(
        callId: String,
        socketID: String,
        callType: String,
        endUserJid: String,
        callStatus: String,
        sendCLCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall sendCallLog  callId => $callId socketId => $socketID  callType => $callType endUserJid => $endUserJid callStatus => $callStatus"
        )
        val sendCallLogsResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                SendCallLogCoroutine(callId, callStatus, callType, socketID, endUserJid, this@FlyNetworkSdk,
                    sendCallLogsResultMap, sendCLCallback, flyNetworkCallbackInterface).invoke()
            }
        }else {
            sendNoInternetError(CommonDTO(sendCallLogsResultMap, sendCLCallback))
        }
        
    }

    fun createMeetLink(createMeetLinkCallback: FlyCallback) {
        LogMessage.d("FLyNetwork", "#apicall createMeetLink ")
        val createCallLinkResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                createMeetLinkCoroutine(createCallLinkResultMap, createMeetLinkCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(createCallLinkResultMap, createMeetLinkCallback))
        }
        
    }

    /**
     * fetchCallLogs  => method to fetch the call logs.
     *
     * @param lastSyncedTime       latest time stamp of the call log sync.
     * @param pageNumber       page number
     * @param size         page size
     * @param callLogCallback   callback interface to send result
     */
    fun fetchCallLogs(
        lastSyncedTime: Long,
        pageNumber: Int,
        size: Int,
        callLogCallback: FlyCallback
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall fetchCallLogs  lastSyncedTime => $lastSyncedTime pageNumber $pageNumber"
        )

        val fetchCallLogsResultMap = HashMap<String, Any>()
        
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                getCallLogCoroutine(this@FlyNetworkSdk, lastSyncedTime, pageNumber, size, fetchCallLogsResultMap, callLogCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(fetchCallLogsResultMap, callLogCallback))
        }
        
    }

    fun deleteACallLog(
        callIds: List<String>,
        deleteCLCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d("FLyNetwork", "#apicall deleteACallLog  callIds => $callIds")
        val deleteCallLogResultMap = HashMap<String, Any>()
        // The ids are stored under "call_ids" before the connectivity check, so both the offline
        // error and the coroutine's result carry them.
        deleteCallLogResultMap["call_ids"] = callIds
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                DeleteCallLogCoroutine(callIds, deleteCallLogResultMap, this@FlyNetworkSdk, deleteCLCallback, flyNetworkCallbackInterface).invoke(this)
            }
        } else {
            sendNoInternetError(CommonDTO(deleteCallLogResultMap, deleteCLCallback))
        }
    }

    fun deleteMediaMessage(
        deleteRequest: DeleteRequest, deleteCallback: FlyCallback
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall deleteMediaMessage  deleteRequest => ${FlyUtils.anyToString(deleteRequest)} "
        )
        val deleteMessageResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                deleteMessagesCoroutine(deleteRequest, deleteMessageResultMap, deleteCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(deleteMessageResultMap, deleteCallback))
        }
        
    }

    /**
     * deleteAccount  => method to process the delete account.
     *
     * @param reason       reason to be deleted the account.
     * @param feedback         feedback
     * @param registerCallback   callback interface to send result
     */
    fun deleteAccount(
        reason: String,
        @NonNull feedback: String,
        registerCallback: FlyCallback,
        flyNetworkCallbackInterface: FlyNetworkCallbackInterface
    ) {
        LogMessage.d("FLyNetwork", "#apicall deleteAccount reason => $reason feedback =>  $feedback")
        val deleteAccountResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                // This call has four arguments, with a result map where this method takes a
                // callback, so it resolves to a different deleteAccount overload; it is not a
                // recursive call.
                deleteAccount(reason, feedback, deleteAccountResultMap, registerCallback)
            }
        }else {
            sendNoInternetError(CommonDTO(deleteAccountResultMap, registerCallback))
        }
        
    }

    /**
     * refreshAuthToken  => method to refresh the auth token.
     *
     * @param licenseKey license key used to request a new token
     * @param refreshCallback callback used to notify the result
     */
    fun refreshAuthToken(
        licenseKey: String,
        refreshCallback: FlyCallback
    ) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall auth token refresh"
        )
        // Username and password are read from SharedPreferenceManager at call time on the calling
        // thread, even when offline. refreshToken receives them as password, license key,
        // username, in that order.
        val loginUserName = SharedPreferenceManager.instance.getString("username")
        val loginPassword = SharedPreferenceManager.instance.getString("password")
        val refreshTokenResultMap = HashMap<String, Any>()
        if (isInternetAvailable(context)) {
            launch(exceptionHandler) {
                refreshToken(loginPassword, licenseKey, loginUserName, refreshTokenResultMap, refreshCallback)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall refresh auth token response no internet exception")
            sendNoInternetError(
                CommonDTO(
                    refreshTokenResultMap,
                    refreshCallback
                )
            )
        }

    }

}

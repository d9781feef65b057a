/*
 * Declares the suspend HTTP calls of the network layer, for Retrofit to turn into an
 * implementation at runtime. Each fixed path comes from EndPoints or a literal and is relative, so
 * it joins the base URL the Retrofit instance was built with; the @Url methods instead take a full
 * address. Most calls return Response<T>, so an HTTP error status comes back as a value and only
 * network failures throw. validateCall and getRoomDetails return the body type, so an error status
 * throws. Some paths serve several calls, with the HTTP method choosing the operation.
 */
package com.norroria.flynetwork

import com.google.gson.JsonObject
import com.norroria.flycommons.models.ContusContactResponseData
import com.norroria.flycommons.models.ContusContactSyncTime
import com.norroria.flycommons.models.FeedBackResponse
import com.norroria.flycommons.models.FileUploadResponse
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.flynetwork.model.DeleteRequest
import com.norroria.flynetwork.model.GetRoomDetailsResponse
import com.norroria.flynetwork.model.MessageDeliveryResponse
import com.norroria.flynetwork.model.RefreshAuthTokenRequest
import com.norroria.flynetwork.model.RefreshAuthTokenResponse
import com.norroria.flynetwork.model.ValidateCallApiResponse
import com.norroria.flynetwork.model.ValidateCallRequest
import com.norroria.flynetwork.model.calllog.CallLogResponse
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.flynetwork.model.calllogsync.CallLogSyncResponse
import com.norroria.flynetwork.model.callupdate.CallLogUpdateResponse
import com.norroria.flynetwork.model.chatsummary.ChatSummaryRequestModel
import com.norroria.flynetwork.model.chatsummary.ChatSummaryResponse
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactsync.ContactSyncResponse
import com.norroria.flynetwork.model.contactus.ContactUsRequest
import com.norroria.flynetwork.model.contactus.ContactUsResponse
import com.norroria.flynetwork.model.createmeetlink.CreateMeetLinkResponse
import com.norroria.flynetwork.model.deleteaccount.DeleteAccountRequest
import com.norroria.flynetwork.model.deleteaccount.DeleteAccountResponse
import com.norroria.flynetwork.model.forward.ForwardRequestModel
import com.norroria.flynetwork.model.forward.ForwardResponse
import com.norroria.flynetwork.model.media.AwsFileCommitRequestModel
import com.norroria.flynetwork.model.media.MediaDownloadResponseModel
import com.norroria.flynetwork.model.media.MediaUploadRequestModel
import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import com.norroria.flynetwork.model.messageChat.MessageChatListResponse
import com.norroria.flynetwork.model.moderation.ReportUser
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.flynetwork.model.muteUser.MuteUsersDetailsResponse
import com.norroria.flynetwork.model.profile.ProfileUploadResponse
import com.norroria.flynetwork.model.recentChat.RecentChatListResponse
import com.norroria.flynetwork.model.register.RegisterConfigResponse
import com.norroria.flynetwork.model.register.RegisterRequest
import com.norroria.flynetwork.model.requestotp.RequestOtpResponse
import com.norroria.flynetwork.model.topicid.RequestTopicCreationModel
import com.norroria.flynetwork.model.userlist.UserListResponse
import com.norroria.flynetwork.model.verifyfcm.VerifyFcmResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.norroria.flynetwork.model.registerinfo.RegisterInfoResponse
import org.json.JSONObject

interface ApiCalls {
    /**
     * The map is turned into the request body by the Retrofit instance's converter, so keys go out
     * as given and each Any value is serialized by its runtime type.
     */
    @POST(EndPoints.VERIFY_TOKEN_END_POINT)
    suspend fun verifyToken(
        @Body params: HashMap<String, Any>
    ): Response<VerifyFcmResponse>

    @GET(EndPoints.INFO_END_POINT)
    suspend fun registerInfo(): Response<RegisterInfoResponse>

    @POST(EndPoints.REGISTER_END_POINT)
    suspend fun register(@Body params: RegisterRequest)
            : Response<RegisterConfigResponse>

    @POST(EndPoints.TRIAL_USER_REGISTER_END_POINT)
    suspend fun registerTrialUser(@Body params: HashMap<String, Any>)
            : Response<RegisterConfigResponse>

    @POST(EndPoints.TRIAL_USER_CONTACT_SYNC_END_POINT)
    suspend fun syncTrialContacts(@Body params: HashMap<String, String>)
            : Response<JSONObject>

    @GET(EndPoints.SETTINGS_END_POINT)
    suspend fun config(): Response<RegisterConfigResponse?>

    /**
     * Same request and reply types as contactSyncForEmailLogIn; only the path differs, so the
     * caller chooses which endpoint syncs the contacts.
     */
    @POST(EndPoints.NEW_CONTACT_SYNC_ENDPOINT)
    suspend fun contanctSync(@Body params: ContactSyncRequest)
            : Response<ContactSyncResponse>

    @POST(EndPoints.CONTACT_SYNC_ENDPOINT_FOR_EMAIL_LOGIN)
    suspend fun contactSyncForEmailLogIn(@Body params: ContactSyncRequest)
            : Response<ContactSyncResponse>

    /**
     * A null name leaves the name parameter out. Each element of metadataValues becomes its own
     * repeated parameter, e.g. [a, b] gives metadataValues=a&metadataValues=b, and an empty list
     * adds none. page and size are always sent.
     */
    @GET(EndPoints.USER_LIST)
    suspend fun getUserList(
        @Query("name") name: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("metadataKey") metadataKey: String,
        @Query("metadataValues") metadataValues: List<String>
    ): Response<UserListResponse>

    @POST(EndPoints.REFRESH_TOKEN_ENDPOINT)
    suspend fun refreshAuthToken(
        @Body params: RefreshAuthTokenRequest
    ): Response<RefreshAuthTokenResponse>

    @PUT(EndPoints.MESSAGE_DELIVERY_ENDPOINT)
    suspend fun messageDelivery(
        @Body params: HashMap<String, String>
    ): Response<MessageDeliveryResponse>

    @Multipart
    @POST(EndPoints.FILE_UPLOAD_ENDPOINT)
    suspend fun uploadFeedbackMedia(
        @Part file: MultipartBody.Part
    ): Response<FileUploadResponse>

    /**
     * Overloads sendFeedBack by parameter list: this one sends every field as a URL-encoded query
     * parameter on users/feedback with no body, while the other posts a ContactUsRequest body to
     * moderation/feedback.
     */
    @POST(EndPoints.FEEDBACK)
    suspend fun sendFeedBack(
        @Query("deviceType") deviceType : String,
        @Query("deviceOs") deviceOs : String,
        @Query("deviceModel") deviceModel : String,
        @Query("appVersion") appVersion : String,
        @Query("description") description : String,
        @Query("fileToken") fileToken : String,
    ): Response<FeedBackResponse>

    @POST(EndPoints.FEEDBACK_ENDPOINT)
    suspend fun sendFeedBack(
        @Body params: ContactUsRequest
    ): Response<ContactUsResponse>

    @GET(EndPoints.LOGOUT_ENDPOINT)
    suspend fun logout(
    ): Response<DefaultResponse>

    @PUT(EndPoints.FIREBASE_TOKEN_ENDPOINT)
    suspend fun updateFirebaseToken(
        @Body params : HashMap<String, String>
    ): Response<DefaultResponse>

    @GET(EndPoints.GET_OTP_END_POINT)
    suspend fun pinGetOtp(
        @Query("mobileNumber") mobileNumber: String,
    ) : Response <RequestOtpResponse>

    /**
     * Paged overload; the other getCallLog hits the same path with only lastSyncDate. The Long
     * goes out as its decimal string.
     */
    @GET(EndPoints.CALLS_ENDPOINT)
    suspend fun getCallLog(
        @Query("lastSyncDate") syncDate: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CallLogResponse>

    @GET(EndPoints.CALLS_ENDPOINT)
    suspend fun getCallLog(
        @Query("lastSyncDate") syncDate: Long
    ): Response<CallLogResponse>

    /**
     * users/callLogs serves four calls told apart by HTTP method: GET reads through getCallLog,
     * PUT sends a log here, POST goes through syncCallLogs and DELETE through deleteCalls.
     */
    @PUT(EndPoints.CALLS_ENDPOINT)
    suspend fun sendCallLog(
        @Body params : HashMap<String, Any>
    ): Response<CallLogUpdateResponse>

    /**
     * Same body shape and reply type as sendCallLog, but sent to users/calls/mediacall.
     */
    @PUT(EndPoints.MEDIA_CALLS_ENDPOINT)
    suspend fun sendGroupCallLogAsync(
        @Body params : HashMap<String, Any>
    ): Response<CallLogUpdateResponse>

    /**
     * The five parts are sent as one multipart form. Part names come from each MultipartBody.Part;
     * a null part (the group id of a one-to-one upload) is left out.
     */
    @Multipart
    @POST(EndPoints.FILE_UPLOAD_ENDPOINT)
    suspend fun uploadMediaCallForService(
        @Part params: MultipartBody.Part?,
        @Part groupId: MultipartBody.Part?,
        @Part toUser: MultipartBody.Part?,
        @Part msgId: MultipartBody.Part?,
        @Part type: MultipartBody.Part?
    ): Response<ResponseBody>

    @POST(EndPoints.FILE_UPLOAD_ENDPOINT)
    suspend fun profileImageUpload(@Body params: RequestBody): Response<ProfileUploadResponse>

    @HTTP(method = "DELETE", path = EndPoints.CALLS_ENDPOINT, hasBody = true)
    suspend fun deleteCalls(
        @Body params: HashMap<String, Any>
    ): Response<CallLogSyncResponse>

    @POST(EndPoints.CALLS_ENDPOINT)
    suspend fun syncCallLogs(
        @Body params : CallLogsPostRequest
    ): Response<CallLogSyncResponse>

    /**
     * The raw ResponseBody is returned unparsed; the caller reads it and must close it, as OkHttp
     * requires for every ResponseBody.
     */
    @GET(EndPoints.GET_META_DATA)
    suspend fun getMetaData(): Response<ResponseBody>

    /**
     * Takes a Gson JsonObject, so the caller decides every field of the body.
     */
    @PUT(EndPoints.UPDATE_META_DATA)
    suspend fun updateMetaData(@Body params: JsonObject): Response<ResponseBody>

    /**
     * @return See [CreateMeetLinkResponse]
     * */
    @POST(EndPoints.CREATE_ROOM_FOR_MEET_ENDPOINT)
    suspend fun createMeetLink(): Response<CreateMeetLinkResponse>

    /**
     * Returns the body type rather than Response, so Retrofit throws HttpException on a non-2xx
     * status, and the status code and headers are only reachable through that exception.
     */
    @POST(EndPoints.VALIDATE_CALLS_ENDPOINT)
    suspend fun validateCall(@Body body: ValidateCallRequest): ValidateCallApiResponse

    /**
     * Throws on an error status like validateCall; roomLink is URL-encoded as a query value.
     */
    @GET(EndPoints.GET_ROOM_DETAILS_ENDPOINT)
    suspend fun getRoomDetails(
        @Query("roomLink") roomLink: String
    ): GetRoomDetailsResponse

    @POST(EndPoints.DELETE_ACCOUNT_ENDPOINT)
    suspend fun deleteAccount(
        @Body params: DeleteAccountRequest
    ): Response<DeleteAccountResponse>

    @POST(EndPoints.MODERATION_REPORT)
    suspend fun reportUserOrGroup(
        @Body params: ReportUser
    ): Response<RegisterConfigResponse>

    @HTTP(method = "DELETE", path = EndPoints.SESSION_LOGOUT_ENDPOINT, hasBody = true)
    suspend fun sessionLogout(
        @Body socketIds: List<String>
    ): Response<DefaultResponse>

    /**
     * DELETE with a body on media/, the path the multipart uploads POST to and the downloads GET
     * from with a token appended.
     */
    @HTTP(method = "DELETE", path = EndPoints.FILE_UPLOAD_ENDPOINT, hasBody = true)
    suspend fun deleteMessages(
        @Body params: DeleteRequest
    ): Response<DefaultResponse>

    @GET
    suspend fun downloadChunkFromPreAuthenticationUrl(@Url url : String, @Header("Range")range : String): Response<ResponseBody>

    /**
     * PUTs the bytes to a full URL with no multipart wrapping; the RequestBody's content type and
     * known length become the request's headers.
     */
    @PUT
    suspend fun uploadBinaryData(@Url url : String, @Body binaryData : RequestBody) : Response<ResponseBody>

    /**
     * A bodiless POST to a full URL given by the caller, whereas fileUploadFinalAWSCommitUrl posts
     * a request model to a fixed path under the base URL.
     */
    @POST
    suspend fun fileUploadFinalOracleCommitUrl(@Url url : String) : Response<ResponseBody>

    @POST(EndPoints.FILE_UPLOAD_COMMIT_S3)
    suspend fun fileUploadFinalAWSCommitUrl(@Body params : AwsFileCommitRequestModel) : Response<DefaultResponse>

    @GET(EndPoints.FILE_DOWNLOAD_GET_PREAUTHENTICATION_URL)
    suspend fun getMediaDownloadUrlRequest(@Query("fileToken") fileToken: String)
            : Response<MediaDownloadResponseModel>

    /**
     * The path becomes media/ followed by the encoded token, e.g. token abc gives media/abc.
     * startByte and endByte go as custom headers holding the decimal Long values, not as a
     * standard Range header.
     */
    @GET("${EndPoints.FILE_UPLOAD_ENDPOINT}{filetoken}")
    suspend fun downloadChunkMediaCall(
        @Path("filetoken") filetoken: String,
        @Header("startByte") startByte: Long,
        @Header("endByte") endByte: Long): Response<ResponseBody>

    @POST(EndPoints.FILE_UPLOAD)
    suspend fun getMediaUploadRequestUrl(@Body params: MediaUploadRequestModel)
            : Response<MediaUploadResponseModel>

    @GET("${EndPoints.FILE_UPLOAD_ENDPOINT}{filetoken}")
    suspend fun downloadMediaCall(@Path("filetoken") filetoken: String) : Response<ResponseBody>

    @POST(EndPoints.CREATE_TOPIC)
    suspend fun createTopic(@Body metaData : RequestTopicCreationModel) : Response<ResponseBody>

    /**
     * Each id becomes a repeated topicIds parameter, so an empty list sends none.
     */
    @GET(EndPoints.GET_TOPICS)
    suspend fun getTopics(@Query("topicIds")  topicIds: ArrayList<String>) : Response<ResponseBody>

    /**
     * A null chatType, participant, messageId or direction is left out of the query; skipDeleted
     * goes as true or false, and size is always sent.
     */
    @GET(EndPoints.CHAT_MESSAGE_HISTORY)
    suspend fun getChatMessageList(
        @Query("chatType") chatType: String?,
        @Query("participant") participant: String?,
        @Query("messageId") messageId: String?,
        @Query("direction") direction: String?,
        @Query("skipDeleted") skipDeleted: Boolean,
        @Query("size") size: Int
    ): Response<MessageChatListResponse>

    /**
     * Same path as getChatMessageList, but the caller supplies every query parameter as map
     * entries, each entry becoming one parameter.
     */
    @GET(EndPoints.CHAT_MESSAGE_HISTORY)
    suspend fun getChatMessageListBasedOnTopicId(@QueryMap params: MutableMap<String, String>)
            : Response<MessageChatListResponse>

    @GET(EndPoints.RECENT_CHAT_END_POINT)
    suspend fun getRecentChatList(
        @Query("messageTime") messageTime: Long,
        @Query("size") size: Int
    ): Response<RecentChatListResponse>

    /**
     * Unlike getRecentChatList this returns the raw body for the caller to parse, and a null
     * chatType is dropped from the query.
     */
    @GET(EndPoints.FETCH_RECENT_CHAT_FILTER_BASED)
    suspend fun getRecentChatFilterBased(
        @Query("chatType") chatType: String?,
        @Query("messageTime") messageTime: Long,
        @Query("size") size: Int
    ): Response<ResponseBody>

    @GET(EndPoints.FETCH_MUTE_USER_DETAILS)
    suspend fun getMuteUserDetails(): Response<MuteUsersDetailsResponse>

    /**
     * Replies with the same type as getMuteUserDetails.
     */
    @POST(EndPoints.UPDATE_MUTE_STATUS)
    suspend fun updateMuteStatus(@Body params: MuteStatusRequestModel): Response<MuteUsersDetailsResponse>

    @POST(EndPoints.FETCH_CHAT_SUMMARY_ENDPOINT)
    suspend fun fetchChatSummary(
        @Body params : ChatSummaryRequestModel
    ): Response<ChatSummaryResponse>

    /**
     * The path is a literal rather than an EndPoints constant, yet it resolves against the base
     * URL like the rest, beside the other media/ paths.
     */
    @POST("media/forward")
    suspend fun forwardMessages(@Body params: ForwardRequestModel): Response<ForwardResponse>

    @POST(EndPoints.CONTUS_EMAIL_CONTACTS)
    suspend fun getContusEmailContacts(@Body body: ContusContactSyncTime) :
            Response<ContusContactResponseData>
}

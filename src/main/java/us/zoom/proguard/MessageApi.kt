/*
 * Retrofit declarations for two POST endpoints on the client's base URL. Each is a suspend call
 * that sends its request object as the JSON body and a tracking id in the X-Tracking-Id header,
 * and returns the response wrapped in NetworkResult2.
 */
package us.zoom.proguard

import com.belrozo.videobox.notification.dto.response.MsgReactionSetResultDTO
import com.belrozo.videobox.notification.dto.response.MsgResultDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The offline message API used from notifications (authenticated with the push's token). */
interface MessageApi {
    @POST("nt/v1/messages")
    suspend fun sendOfflineMsg(
        @Header("X-Tracking-Id") trackingId: String,
        @Body request: OfflineMsgRequest
    ): NetworkResult2<MsgResultDTO>

    @POST("nt/v1/reactions")
    suspend fun setMsgReaction(
        @Header("X-Tracking-Id") trackingId: String,
        @Body request: EmojiReactionRequest
    ): NetworkResult2<MsgReactionSetResultDTO>
}

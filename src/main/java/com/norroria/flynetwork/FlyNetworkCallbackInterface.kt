/*
 * Declares the hooks an implementer supplies for network results. Most take a CommonDTO, which
 * bundles the reply data map with its FlyCallback. The recent-chat and message-list hooks take the
 * listener, map and callback separately. The mute-list and feature hooks take plain data with no
 * callback.
 */
package com.norroria.flynetwork

import com.norroria.api.models.ChatListParams
import com.norroria.flycommons.Features
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.listener.RecentChatListener
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.muteUser.MuteUsersData

interface FlyNetworkCallbackInterface {

    fun callLogSyncSuccess(commonDTO: CommonDTO)

    /**
     * This is a suspend function, like getUserListSuccess, so callers must invoke it from a
     * coroutine or another suspend function.
     */
    suspend fun contactSyncSuccess(commonDTO: CommonDTO)

    fun deleteCallLog(commonDTO: CommonDTO)

    fun registerSuccess(commonDTO: CommonDTO)

    fun configSuccess(commonDTO: CommonDTO)

    fun getRecentChatListSuccess(
        listener: RecentChatListener,
        data: HashMap<String, Any>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback
    )

    fun getRecentChatFilterSuccess(
        chatListParams: ChatListParams,
        listener: RecentChatListener,
        data: HashMap<String, Any>,
        flyCallback: FlyCallback
    )

    suspend fun getUserListSuccess(commonDTO: CommonDTO)

    fun getChatMessageListSuccess(
        listener: ChatMessageListener,
        data: HashMap<String, Any>,
        model: ChatMessageRequestModel,
        flyCallback: FlyCallback
    )

    /**
     * Receives the parsed list and a status flag directly instead of a data map or callback.
     */
    fun getMuteChatUserListSuccess(muteChatUserList: List<MuteUsersData>, muteSettingsStatus: Boolean)

    fun createCallLogSuccess(commonDTO: CommonDTO)

    fun getCallLogSuccess(commonDTO: CommonDTO)

    fun checkAndClearLocalData(commonDTO: CommonDTO)

    fun deliveryStatusApiSuccess(commonDTO: CommonDTO)

    fun feedBackMediaUploadSuccess(commonDTO: CommonDTO)

    fun updateAvailableFeatureList(featureData: Features)

}

/*
 * Routes a push by its tags: ZMPushHandleFactoryType entries are walked in declaration order, and
 * each entry's strategy group handles the push at most once, on the first non-empty tag of that
 * group that the payload carries. More than one group can handle the same push. The fallback only
 * takes effect if the CHAT group really is a ZMPushChatStrategyGroup.
 */
package com.belrozo.videobox.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.belrozo.videobox.push.type.ZMPushHandleFactoryType
import us.zoom.proguard.PushPayload
import us.zoom.proguard.StringUtils

/**
 * Hands an incoming push to every strategy group that owns one of its tags;
 * falls back to the chat group when none matched.
 */
class PushDispatcher private constructor() {

    /**
     * Holds the single instance, created once when this holder is first loaded.
     */
    object InstanceHolder {
        private val instance = PushDispatcher()
        fun getInstance() = instance
    }

    companion object {

        /**
         * The constructor is private, so every caller shares this one dispatcher.
         */
        val instance = InstanceHolder.getInstance()
    }

    fun dispatchMessage(context: Context, messageData: PushPayload, remoteMessage: RemoteMessage) {
        var isSuccessHandle = false
        for (handleFactoryEntry in ZMPushHandleFactoryType.entries) {
            val serverPushTagList = handleFactoryEntry.strategyGroup.serverPushTagList
            for (it in serverPushTagList) {
                if (StringUtils.isEmpty(it)) {
                    continue
                }
                if (messageData.hasTag(it)) {
                    handleFactoryEntry.strategyGroup.handlePush(context, messageData, remoteMessage)
                    isSuccessHandle = true
                    // Break stops the search in this group's tags only, so a payload carrying two
                    // of its tags is handled once, while later groups are still checked.
                    break
                }
            }
        }
        // If the cast fails, the unmatched push is dropped without any log.
        if (!isSuccessHandle) {
            (ZMPushHandleFactoryType.CHAT.strategyGroup as? ZMPushChatStrategyGroup)
                ?.handleChatDefaultPush(context, messageData, remoteMessage)
        }
    }
}

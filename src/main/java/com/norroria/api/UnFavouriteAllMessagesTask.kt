/*
 * Clears every favourite mark in the local database, then either sends the change to the server
 * when connected or queues it as an offline action.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UnFavouriteAllMessagesTask(private val listener: ChatActionListener) {
    suspend operator fun invoke() {
        try {
            FlyDatabaseManager.MESSAGE.unFavouriteAllFavouriteMessages()
            if (FlyXMPP.isConnectedAndAuthenticated()) {
                FlyXMPP.getXMPPController().updateUnFavouriteAllMessage(UnFavouriteAllResponseListener(listener))
            } else {
                FlyDatabaseManager.OFFLINE_ACTION.insertOfflineUnStarAllMessage(("com.contus.unfavouriteall.messages"))
                listener.onResponse(true, ChatManager.applicationContext.getString(R.string.fly_un_favourite_all_message_success))
            }
        } catch (e : Exception) {
            LogMessage.e(e)
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                listener.onResponse(false, e.toString())
            }
        }
    }
}

/*
 * Builds the data for emailing one chat's history: it loads the user's stored messages, lets
 * FlyCore turn them into a text body and an attachment list, and writes that text to a file. It
 * then hands a subject, a body and the attachment list back through the callback. Every outcome,
 * including an empty chat or a thrown exception, ends in one callback call on the main dispatcher.
 */
package com.norroria.api

import android.net.Uri
import com.norroria.R
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.api.models.ChatDataModel
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportChatEmailTask(
    private val userJid: String,
    private val responseMap: HashMap<String, Any>,
    private val callback: FlyCallback
) {
    suspend operator fun invoke() {
        try {
            val participantName = ChatManager.getNameHelper().getDisplayName(userJid)
            val chatMessageList: List<Message>? = FlyDatabaseManager.MESSAGE.getMessagesForUser(userJid)
            val attachmentFiles: ArrayList<Uri> = ArrayList()
            //Return If no Messages to Export
            if (chatMessageList.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.flyResponse(false, null, responseMap)
                }
                return
            }
            val messageBuilder = StringBuilder()
            // processChatData fills both attachmentFiles and messageBuilder, so both must exist
            // before this call and be read only after it.
            FlyCore.processChatData(chatMessageList, attachmentFiles, messageBuilder)
            val mailSubject = "${ChatManager.applicationContext.getString(R.string.title_app_name)} ${ChatManager.applicationContext.getString(R.string.fly_info_msg_conversation_with)} $participantName"
            val fileText = messageBuilder.toString()
            FlyCore.createTxtFile(participantName, fileText, attachmentFiles)

            val mailTextMessage = String.format(
                ChatManager.applicationContext.getString(R.string.fly_email_message),
                ChatManager.applicationContext.getString(R.string.title_app_name),
                participantName
            )
            val data = ChatDataModel(mailSubject, mailTextMessage, attachmentFiles)
            responseMap.addData(data)
            withContext(Dispatchers.Main) {
                callback.flyResponse(true, null, responseMap)
            }
        } catch (e: Exception) {
            LogMessage.e(e)
            responseMap.addMessage(e.localizedMessage)
            withContext(Dispatchers.Main) {
                callback.flyResponse(false, e, responseMap)
            }
        }
    }
}

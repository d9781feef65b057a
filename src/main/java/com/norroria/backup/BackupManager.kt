/*
 * Writes the chat database to a line-based backup file on a background coroutine and reports
 * progress and the result to a BackupListener. startBackup checks storage permission, cancels and
 * waits for any earlier job, resets the counters and creates the target file. It then launches a
 * job that writes a header followed by delimited sections of JSON lines for messages, recent chats
 * and edited messages. Every line goes through appendToFile, which encrypts it when
 * ChatManager.backupFileEncryption is set. A progress callback runs once per database row: it
 * stops the job if it is no longer active and otherwise advances the shared counters. When all
 * sections are written, processBackupFile either encrypts the whole file or marks it read-only and
 * passes its path to onSuccess.
 */
package com.norroria.backup

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.content.ContextCompat
import com.norroria.FlyExtensions
import com.norroria.FlyExtensions.TAG
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.isAutoMessage
import com.norroria.api.isBroadcast
import com.norroria.api.isContactMessage
import com.norroria.api.isLocationMessage
import com.norroria.api.isMediaMessage
import com.norroria.api.isMeetMessage
import com.norroria.api.isNotificationMessage
import com.norroria.api.isRecalled
import com.norroria.api.isStarred
import com.norroria.api.isTextMessage
import com.norroria.emptyString
import com.norroria.getBackupIdentifierWithUserName
import com.norroria.getAppNameWithUserName
import com.norroria.getNameForBackUp
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.EditMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.Recent
import com.norroria.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileWriter
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Singleton, so the job, the target file and the counters are shared by every caller. startBackup
 * is synchronized, but the IO coroutine and cancelBackup also read and change these fields.
 */
object BackupManager {

    /**
     * The running backup. startBackup cancels it and waits for it before launching a new one, and
     * cancelBackup cancels it.
     */
    private var backupJob: Job? = null
    private val backupScope = CoroutineScope(Dispatchers.IO)
    /**
     * Target file of the current run. The conversion methods dereference it with !!, so
     * startBackup must set it before the job starts writing.
     */
    private var backupFile: File? = null
    /**
     * Set once to the sum of message, recent chat and edited message rows; currentCount is
     * compared against it to derive the percentage.
     */
    private val totalCount = AtomicInteger(0)
    private val currentCount = AtomicInteger(0)

    /**
     * Each record ends with the platform line separator, so the file can be read back one record
     * per line.
     */
    private val NEW_LINE: String = System.lineSeparator()

    /**
     * Copies the fields every message shares, then fills at most one type-specific sub-model, and
     * finally adds the per-recipient status list.
     */
    private fun appendMessageDataToMessageModel(
        message: MessageModel,
        chatMessage: Message,
        messageBody: MessageDetail,
    ) {
        message.messageTime = chatMessage.msgTime
        // Missing or empty status becomes 1; any other value goes through getStatus, e.g. "A"
        // becomes 2 and an unmapped letter becomes 0.
        message.messageStatus = if (chatMessage.status.isNullOrEmpty()) 1 else getStatus(chatMessage.status)
        message.isCarbon = chatMessage.isCarbon
        message.isSender = chatMessage.isSender
        message.isRecalled = chatMessage.isRecalled()
        message.isStarred = chatMessage.isStarred()
        message.isDeleted = chatMessage.isDeleted
        message.mentionedUsersIds = messageBody.mentionedUsersIds?: emptyList()
        message.groupUserSenderJid = chatMessage.groupChatSender ?: emptyString()
        message.replyToMessageId = chatMessage.replyTo ?: emptyString()
        message.metaData = chatMessage.metaData ?: emptyString()
        message.topicId = chatMessage.topicId ?: emptyString()
        message.editMessageId = chatMessage.editMessageId ?: emptyString()
        message.isEdited = chatMessage.isEdited()

        // The checks run in order and the first match wins. Text, auto and notification messages
        // all store their body as a TextModel, and a message matching no branch gets no sub-model.
        if (chatMessage.isTextMessage() || chatMessage.isAutoMessage() || chatMessage.isNotificationMessage()) {
            message.textModel = TextModel(text = messageBody.message?: emptyString())
        } else if (chatMessage.isLocationMessage()) {
            message.locationModel = LocationModel(
                latitude = messageBody.location.latitude,
                longitude = messageBody.location.longitude,
                address = messageBody.location.address?: emptyString(),
            )
        } else if (chatMessage.isContactMessage()) {
            message.contactModel = ContactModel(name = messageBody.contact.name)
            val numbers = ArrayList<NumberModel>()
            val xmppPhoneNumbers = messageBody.contact.phoneNumber
            val xmppActivityStatus = messageBody.contact.activeStatus
            CallLogger.speedTestLog(
                "#BACKUP",
                "Contact message-> mid:" + chatMessage.mid
                    + "-->name:" + messageBody.contact.name + "--> numbers: "+ xmppPhoneNumbers+
                    " --activityStatus=" + xmppActivityStatus
            )
            // Walks the indices from last to first, so the stored list is reversed: numbers [a, b]
            // are written as [b, a]. activeStatus is read at the same index, so it needs at least
            // as many entries as phoneNumber.
            for (i in xmppPhoneNumbers.indices.reversed()) {
                val numberModel =
                    NumberModel(number = xmppPhoneNumbers[i], activeStatus = xmppActivityStatus[i])
                numbers.add(numberModel)
            }
            // contactModel was assigned at the top of this branch, so the !! holds.
            message.contactModel!!.numbers = numbers
        } else if (chatMessage.isMeetMessage()) {
            LogMessage.d(
                TAG,
                "#meet #backup backup convertDatabaseMessagesToBackUpModel meetChat.mid: ${chatMessage.mid} \n message: $chatMessage"
            )
            message.meetChat = MeetChat(
                messageBody.meet.meetTitle,
                messageBody.meet.meetLink,
                messageBody.meet.meetScheduledDateTime
            )
            LogMessage.i(
                TAG,
                "#meet #backup backup convertDatabaseMessagesToBackUpModel meetChat.mid: ${chatMessage.mid} \n meetChat: ${message.meetChat}"
            )
        } else if (chatMessage.isMediaMessage()) {
            // When the body has no media, no mediaModel is set and the message is written without
            // one.
            messageBody.media?.let {
                // Keeps only the last path segment, e.g. "/dir/sub/img.jpg" gives "img.jpg". A
                // null local path gives an empty string.
                val fileName =
                    if (it.localPath == null) emptyString()
                    else it.localPath.split("/").last()

                message.mediaModel = MediaModel(
                    fileUrl = it.fileUrl,
                    fileType = it.fileType,
                    fileKey = it.fileKey,
                    fileSize = it.fileSize,
                    fileName = it.fileName,
                    caption = it.caption,
                    duration = it.duration,
                    thumbImage = it.thumbImage,
                    localFileName = fileName,
                    webWidth = it.webWidth,
                    webHeight = it.webHeight,
                    androidWidth = it.androidWidth,
                    androidHeight = it.androidHeight
                )
                LogMessage.d(
                    "#BACKUP",
                    "backup media messages-->file url : ${it.fileUrl}--local path: ${it.localPath}" +
                            "-->split path:${message.mediaModel?.localFileName}--->thumbImage:${message.mediaModel?.thumbImage}"
                )
            }
        }
        // Runs after the type-specific fields so the status list is added to the finished model.
        convertDatabaseMessageStatusToList(message, chatMessage)
    }

    /**
     * Opens the file in append mode for every record and closes it through use, so each call adds
     * exactly one line. With encryption on, each line, including header and section markers, is
     * encrypted on its own and has to be decrypted line by line.
     */
    private fun appendToFile(
        backupFile: File,
        jsonString: String,
    ) {
        // encryptData returns its input unchanged when encryption throws, so such a line is
        // written as plain text.
        val finalString = if (ChatManager.backupFileEncryption) encryptData(jsonString) else jsonString
        val writer = FileWriter(backupFile, true)
        writer.use { it.write(finalString + NEW_LINE) }
    }

    /**
     * Cancellation is cooperative: the job stops at its next progress callback. The current file
     * is deleted here right away, and the job's cancellation handler also tries to delete it.
     */
    @JvmStatic
    fun cancelBackup() {
        LogMessage.e(TAG, "#backup cancelBackup")
        backupJob?.cancel()
        backupFile?.let { deleteBackUpFile(it) //delete backup file when backup cancel process.
        }
    }

    /**
     * Returns true only when both lists are empty; edited messages alone do not count as data to
     * back up.
     */
    private fun checkMessagesAndRecentChatIsEmpty(): Boolean {
        val allMessages = FlyDatabaseManager.MESSAGE.getAllMessagesExcludeDeleted() // without deleted message
        val recentChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatWithArchivedList() // with archived recent chats
        return allMessages.isEmpty() && recentChatList.isEmpty()
    }

    /**
     * Resets both counters. It is called before each run, after success and on every failure path.
     */
    private fun clearData() {
        currentCount.set(0)
        totalCount.set(0)
    }

    /**
     * Writes one JSON line per edited message and calls progressUpdate after each, so these rows
     * count toward totalCount.
     */
    private fun convertDatabaseEditMessagesToBackUpModel(
        editMessageList: List<EditMessage>,
        progressUpdate: () -> Unit,
    ) {
        editMessageList.forEach { editMessage ->
            val backupRestoreModel = EditMessageBackupRestoreModel(
                messageId = editMessage.messageId,
                parentMessageId = editMessage.parentMessageId,
                editedTextContent = editMessage.editedTextContent,
                mentionedUsersIds = editMessage.mentionedUsersIds ?: emptyList(),
            )
            val backupEditMessageJSONModel = BackupEditMessageJSONModel(
                editMessage = backupRestoreModel
            )
            val appendingString = Utils.getGSONInstance().toJson(backupEditMessageJSONModel)
            appendToFile(backupFile!!, appendingString)
            progressUpdate()
        }
    }

    /**
     * Builds a status list only when messageModel.isSender is true; otherwise the model's list is
     * left as it was. Notification and broadcast messages get an empty list because no status rows
     * are fetched for them.
     */
    private fun convertDatabaseMessageStatusToList(
        messageModel: MessageModel,
        message: Message,
    ) {
        val isGroupMsg = messageModel.isSender
        if (!isGroupMsg) return

        messageModel.messageStatusList = ArrayList()
        messageModel.messageStatusList!!.clear()

        val messageStatusList = if (message.isNotificationMessage() || message.isBroadcast()) {
            null
        } else {
            FlyDatabaseManager.MESSAGE_STATUS.getMessageStatusList(message.mid)// Retrieves message status list for this message id
        }
        // Each stored status row becomes one StatusModel, with its numeric id converted to a
        // string.
        messageStatusList?.forEach { messageStatus ->
            messageModel.messageStatusList!!.add(
                StatusModel(
                    id = messageStatus.id.toString(),
                    jid = messageStatus.jid,
                    acknowledgedTime = messageStatus.ackTime,
                    receivedTime = messageStatus.receivedTime,
                    seenTime = messageStatus.seenTime,
                    broadcastMessageId = messageStatus.broadcastMsgId,
                )
            )
        }
    }

    /**
     * File layout: identifier line, "backup_version-1.0", a counts line such as
     * "message-10|recent-3|editMessage-2", then three sections bracketed by "message-"/"message!",
     * "recent-"/"recent!" and "editMessage-"/"editMessage!".
     */
    private fun convertDatabaseMessagesToBackUpModel(progressUpdate: () -> Unit) {

        val allMessages = FlyDatabaseManager.MESSAGE.getAllMessagesExcludeDeleted() // without deleted message
        val recentChatList = FlyDatabaseManager.RECENT_CHAT.getRecentChatWithArchivedList() // with archived recent chats
        val editMessageList = FlyDatabaseManager.EDIT_MESSAGE.getAllEditedMessages()
        LogMessage.i(TAG, "#backup allMessages: ${allMessages.size} recentChats: ${recentChatList.size}")
        appendToFile(backupFile!!, getBackupIdentifierWithUserName())
        appendToFile(backupFile!!, "backup_version-1.0")
        // The counts are raw row counts. Skipped messages are not written, so the message section
        // can hold fewer lines than its count.
        appendToFile(
            backupFile!!,
            "message-${allMessages.size}|recent-${recentChatList.size}|editMessage-${editMessageList.size}"
        )

        appendToFile(backupFile!!, "message-")// Add start identifier to separate message from the recent chat list
        // Every row triggers exactly one progressUpdate, written or not, so currentCount ends
        // exactly at this total. Example: 10 + 3 + 2 = 15 callbacks.
        totalCount.set(allMessages.size + recentChatList.size + editMessageList.size)

        // Messages without a body are logged and counted for progress but not written.
        allMessages.forEach { message ->
            if (message.msgBody == null) {
                LogMessage.i(TAG, "#backup convertDatabaseMessagesToBackUpModel message.mid: ${message.mid} \n ${message.chatUser}")
                progressUpdate()

                return@forEach
            }

            val messageModel = MessageModel(
                messageId = message.mid,
                chatUserJid = message.chatUser,
                messageType = message.msgType ?: message.msgBody!!.messageType,
                chatType = message.chatType
            )
            // The model is filled before the validity check, so messages rejected by
            // isValidMessage are built but never written.
            appendMessageDataToMessageModel(messageModel, message, message.msgBody!!)

            if (isValidMessage(message)) {
                val backupMessageJSONModel = BackupMessageJSONModel(message = messageModel)
                val appendingString = Utils.getGSONInstance().toJson(backupMessageJSONModel)
                appendToFile(backupFile!!, appendingString)
            }
            progressUpdate()
        }
        appendToFile(backupFile!!, "message!")//Add end identifier to separate message from the recent chat list
        appendToFile(backupFile!!, "recent-")
        // Recent chats and edited messages use the same callback, so cancellation and progress
        // keep working across all three sections.
        convertDatabaseRecentChantToBackUpModel(recentChatList, progressUpdate)
        appendToFile(backupFile!!, "recent!")
        appendToFile(backupFile!!, "editMessage-")
        convertDatabaseEditMessagesToBackUpModel(editMessageList, progressUpdate)
        appendToFile(backupFile!!, "editMessage!")
    }

    /**
     * Merges each recent chat row with its roster entry. When no roster exists, defaults apply:
     * not muted, access and message mode 0, history 1, user status 1 and empty strings.
     */
    private fun convertDatabaseRecentChantToBackUpModel(recentLists: List<Recent>, progressUpdate: () -> Unit) {
        recentLists.forEach {
            val roster = FlyDatabaseManager.ROSTER.getRoster(it.jid)
            val recentModel = RecentModel(
                /* xmppId = */ it.jid,
                /* lastMessageId = */ getLastMessageId(it.jid),
                /* lastMessageTime = */ it.msgTime,
                /* unreadMessageCount = */ it.unReadCount,
                /* archive = */ it.isArchive,
                /* mute = */ roster?.isMute ?: false,
                /* pinned = */ it.isPinned,
                /* pinnedTime = */ it.pinnedTime ?: "",
                /* topicId = */ it.topicId ?: emptyString(),
                /* metaData = */ it.metaData ?: emptyString(),
                /* access_mode = */ roster?.accessMode ?: 0,
                /* message_mode = */ roster?.messageMode ?: 0,
                /* history = */ roster?.history ?: 1,
                /* description = */ roster?.description ?: emptyString(),
                /* custom_features = */ roster?.customFeatures ?: emptyString(),
                /* user_status = */ roster?.channelStatus ?: 1,
                /* invite_url = */ roster?.inviteUri ?: emptyString(),
            )
            val backupRecentJSONModel = BackupRecentJSONModel(recent = recentModel)
            val appendingString = Utils.getGSONInstance().toJson(backupRecentJSONModel)
            appendToFile(backupFile!!, appendingString)
            progressUpdate()

        }
    }

    /**
     * A failed delete is not reported; only success is logged.
     */
    private fun deleteBackUpFile(file: File) {
        LogMessage.d(TAG, "#backup deleteBackUpFile")
        if (file.delete()) {
            LogMessage.d(TAG, "#backup Deleted Backup  file!!")
        }
    }

    /**
     * Converts the text with Utils.convertUtfEncodedText, replaces "+" with "%20", then encrypts
     * it with a key built from the stored licenseKey. Any exception falls through to returning the
     * original text.
     */
    private fun encryptData(data: String): String {
        try {
            val encoded = Utils.convertUtfEncodedText(data)
            return FlyUtils.encryptAPIString(encoded.replace("+", "%20"), FlyUtils.keyText(Prefs.getString("licenseKey"), 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * SecureBackupFile returns a pair. When its first value is true, the second is the file
     * reported as the backup. Otherwise, or on an exception, the listener gets onFailure.
     */
    private fun encryptbackupFile(
        backupfilepath: String,
        backupListener: BackupListener
    ) {
        try {
            val result = SecureBackupFile.encryptbackupFile(backupfilepath)
            var fileToBeDeleted: File? = null
            when {
                result.first -> {
                    fileToBeDeleted = result.second
                }
            }
            if (fileToBeDeleted != null) {
                // On success the listener sees 100, the counters are reset, the encrypted file is
                // made read-only and its path is passed to onSuccess.
                backupListener.onProgressChanged(100)
                clearData()
                setReadPermission(fileToBeDeleted)
                val encryptedFilePath = fileToBeDeleted.absolutePath
                backupListener.onSuccess(encryptedFilePath)
                LogMessage.e("CleanUpWorker", "doWork fileToBeDeleted != null")
            } else {
                val error = ChatManager.applicationContext.resources.getString(R.string.fly_something_went_wrong)
                backupListener.onFailure(error)
            }
        } catch (e: Exception) {
            backupListener.onFailure(e.localizedMessage ?: emptyString())
            LogMessage.d("#backup", "encryptbackupFile exception: $backupfilepath")
        }
    }

    /**
     * Called once per row. Integer division gives the percentage: with total 15, after 7 rows it
     * is 7 * 100 / 15 = 46. The last row reports 99, and intermediate values of 99 or 100 are held
     * at 99.
     */
    private fun executeBackupProcess(backupListener: BackupListener) {
        currentCount.getAndIncrement()
        val progress = ((currentCount.get() * 100) / (totalCount.get()))
        if (currentCount.get() == totalCount.get()) {
            LogMessage.d(TAG, "#backup completed")
            backupListener.onProgressChanged(99)
        } else {
            // Hold the progress at 99 until the backup file has been processed
            val actualProgress = if (progress in 99..100) 99 else progress

            backupListener.onProgressChanged(actualProgress)
        }
    }

    /**
     * Folder under the first external media directory, named after the app title with spaces
     * removed, plus "Backups".
     */
    private fun getBackUpFolderPath(): String {
        val backupFolderPath = ChatManager.applicationContext.externalMediaDirs[0].absolutePath + File.separator + ChatManager.applicationContext.resources.getString(R.string.title_app_name).replace(" ", "") + File.separator + "Backups"
        LogMessage.i(TAG, "#backup getBackUpFolderPath: Backups")
        return backupFolderPath
    }

    /**
     * Same folder layout, but under the app's first external files directory.
     * generateBackUpFileAndReturnFile uses it when encryption is on and isBackupEncryption is
     * false.
     */
    private fun getFileDirectoryBackupFilePath(): String {
        val filesDir = ContextCompat.getExternalFilesDirs(ChatManager.applicationContext, null)[0].toString() +
                File.separator +
                ChatManager.applicationContext.resources.getString(R.string.title_app_name).replace(" ", "") +
                File.separator + "Backups"

        LogMessage.i(TAG, "#backup getBackUpFolderPath: Backups")
        return filesDir
    }

    /**
     * Returns an empty string when there is no last sent message, the message cannot be loaded, or
     * it fails isValidMessage.
     */
    private fun getLastMessageId(xmppId: String): String {
        val messageId = FlyDatabaseManager.MESSAGE.getLastSentMessageForAChatUser(xmppId) ?: emptyString()
        return FlyDatabaseManager.MESSAGE.getMessage(messageId)?.let { message ->
            return if (isValidMessage(message)) messageId else emptyString()
        } ?: emptyString()
    }

    private fun getMediaDirectoryBackupFilePath(): String {
        val backupFolderPath = ChatManager.applicationContext.externalMediaDirs[0].absolutePath + File.separator + ChatManager.applicationContext.resources.getString(R.string.title_app_name).replace(" ", "") + File.separator + "Backups"
        LogMessage.i(TAG, "#backup getBackUpFolderPath: Backups")
        return backupFolderPath
    }

    // Maps the stored status letter to the numeric status used in the backup
    private fun getStatus(status: String): Int {
        // Letters not listed below, e.g. "X", leave the result at 0.
        var sendState = 0
        when (status) {
            "A" -> sendState = 2
            "D" -> sendState = 3
            "N" -> sendState = 1
            "S" -> sendState = 4
        }
        return sendState
    }

    /**
     * Rejects group-created and broadcast-created notices by comparing against the string
     * resources of the current locale. Notices stored with different text pass.
     */
    private fun isValidMessage(message: Message): Boolean {
        if (message.isNotificationMessage() && (message.msgBody!!.message ==
                    ChatManager.applicationContext.resources.getString(R.string.fly_info_group_created))
        )
            return false
        if (message.isNotificationMessage() && (message.msgBody!!.message ==
                    ChatManager.applicationContext.resources.getString(R.string.fly_info_broadcast_created))
        )
            return false

        // Media messages without a file url are skipped
        if (message.isMediaMessage()) {
            val fileUrl = message.msgBody?.media?.fileUrl
            if (fileUrl.isNullOrEmpty()) return false
        }
        return true
    }

    /**
     * Recomputed from getAppNameWithUserName on every read.
     */
    val backupFileName: String
        get() = getAppNameWithUserName()

    private fun isWriteStoragePermissionGranted(): Boolean {
        return FlyExtensions.isWritePermissionAllowed(ChatManager.applicationContext, WRITE_EXTERNAL_STORAGE)
    }

    /**
     * With encryption on, the finished plain file is handed to encryptbackupFile, which requires a
     * non-null path. Otherwise this branch reports 100, clears the counters and backupFile, marks
     * the file read-only and passes its path to onSuccess.
     */
    private fun processBackupFile(
        fileToBeDeleted: File?,
        backupListener: BackupListener
    ) {
        if (ChatManager.backupFileEncryption) {
            val filePath = fileToBeDeleted?.absolutePath
            encryptbackupFile(filePath!!, backupListener)
        } else {
            backupListener.onProgressChanged(100)
            clearData()
            backupFile = null
            setReadPermission(fileToBeDeleted!!)
            val encryptedFilePath = fileToBeDeleted.absolutePath
            backupListener.onSuccess(encryptedFilePath)
        }
    }

    /**
     * A failure to make the file read-only is only logged; the backup is still reported as
     * successful.
     */
    private fun setReadPermission(fileToBeDeleted: File){
        if (!fileToBeDeleted.setReadOnly()) {
            LogMessage.e("generateBackUpFile", "Failed to set the backup file as read-only")
        }
    }
    @JvmStatic
    @Synchronized
    fun startBackup(
        backupListener: BackupListener,
        isEncrypt: Boolean = false,
    ) {
        // The encryption choice is saved under "backup_file_encryption" before the permission
        // check, so it is stored even when the backup then fails.
        Prefs.save("backup_file_encryption",isEncrypt)
        LogMessage.d(TAG, "#backup startBackup")
        // A missing permission fails before the previous job or the file are touched.
        if (!isWriteStoragePermissionGranted()) {
            val error = ChatManager.applicationContext.getString(R.string.fly_error_storage_permission_not_granted)
            backupListener.onFailure(error)
            return
        }
        // Blocks the calling thread until any previous job has fully stopped, so two jobs never
        // append to backupFile at once.
        runBlocking { backupJob?.cancelAndJoin() }
        clearData()
        // The file is created synchronously before the launch. Its folder depends on
        // ChatManager.backupFileEncryption at this moment.
        backupFile = generateBackUpFileAndReturnFile(getNameForBackUp())
        backupJob = backupScope.launch {
            try {
                // Fails with the no-backup message when neither messages nor recent chats exist.
                if (checkMessagesAndRecentChatIsEmpty()) {
                    LogMessage.d(TAG, "#backup no messages or recent chats to backup")
                    val error = ChatManager.applicationContext.getString(R.string.fly_error_no_backup)
                    backupListener.onFailure(error)
                    return@launch
                }

                // The lambda runs inside the launched coroutine, so isActive reflects this job,
                // and a cancellation is noticed between rows.
                convertDatabaseMessagesToBackUpModel {
                    // * If the job is no longer active,
                    // * then throw exception instead of executing backup process
                    if (!isActive) {
                        throw CancellationException("Backup was cancelled by user")
                    }

                    executeBackupProcess(backupListener)
                }
                processBackupFile(backupFile, backupListener)
            } catch (e: CancellationException) {
                LogMessage.e(TAG, e.message)
                clearData()
                val error = FlyExtensions.getString(R.string.fly_cancel_backup)
                backupListener.onFailure(error)
                backupFile?.let { deleteBackUpFile(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                LogMessage.e(TAG, "Exception on backup--$e")
                clearData()
                backupListener.onFailure(e.localizedMessage ?: emptyString())
            }
        }
    }

    /**
     * Chooses the files-directory folder only when encryption is on and isBackupEncryption is
     * false, and the media folder otherwise. The folder is created if it is missing.
     */
    fun generateBackUpFileAndReturnFile(fileName: String, isBackupEncryption: Boolean = false): File {
        val backupFolderPath =
            if (ChatManager.backupFileEncryption && !isBackupEncryption)
                getFileDirectoryBackupFilePath() else getMediaDirectoryBackupFilePath()
        val backupFolder = File(backupFolderPath)
        if (!backupFolder.exists()) {
            backupFolder.mkdirs()
        }

        val backupFile = File(backupFolder, fileName)

        // An existing file of the same name is deleted and recreated empty, so appends start from
        // a blank file. A new name returns a File that FileWriter creates on the first append.
        if (backupFile.exists()) {
            deleteBackUpFile(backupFile)
            backupFile.createNewFile()
        }

        return backupFile
    }
}

/*
 * Restores a chat backup file into the local database on a background coroutine, reporting
 * progress, success or failure to a RestoreListener. restoreData picks a plain or encrypted path
 * by file name; both end in backupBufferReader, which decrypts each line, checks three header
 * lines and hands every later line to insertDataIntoDatabase. Section marker lines flip shared
 * flags that decide whether the lines after them are parsed as messages, recent chats or edited
 * messages, and each parsed item advances a shared progress counter. The converters turn backup
 * models into database entities, including rebuilding where a media file would sit on disk. The
 * flags, line counter and counts live in this object and are reset at the start of each restore.
 */
package com.norroria.backup

import android.content.ContextWrapper
import com.norroria.R
import com.norroria.TAG
import com.norroria.api.ChatManager
import com.norroria.api.GroupManager
import com.norroria.api.isContactMessage
import com.norroria.api.isLocationMessage
import com.norroria.api.isMediaMessage
import com.norroria.api.isMeetMessage
import com.norroria.emptyString
import com.norroria.getBackupIdentifierWithUserName
import com.norroria.getEncryptedBackupFileName
import com.norroria.getNameForBackUp
import com.norroria.getString
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ChannelDetails
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.EditMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.MsgStatus
import com.norroria.flydatabase.model.Recent
import com.norroria.service.UserOperations
import com.norroria.utils.FilePathUtils
import com.norroria.utils.MediaChecker
import com.norroria.utils.SettingsUtil
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RestoreManager {

    /**
     * All restores run on this scope on the IO dispatcher, so the caller is never blocked while
     * the file is read.
     */
    private val restoreScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the most recently launched restore so cancelRestore can cancel it; each call to
     * restoreData replaces it.
     */
    private var restoreJob: Job? = null
    /**
     * Set by the "message-" marker and cleared by "message!"; while true, data lines are parsed as
     * messages.
     */
    private var messageRestoreInProgress = false
    /**
     * Set by the "recent-" marker and cleared by "recent!"; while true, data lines are parsed as
     * recent chats.
     */
    private var recentRestoreInProgress = false
    /**
     * Set by the "editMessage-" marker and cleared by "editMessage!"; while true, data lines are
     * parsed as edited messages.
     */
    private var editMessageRestoreInProgress = false
    private var lineNumber = 0

    private val totalCount = AtomicInteger(0)
    /**
     * Number of data items handled so far. It is raised once per parsed item, whether or not that
     * item was stored.
     */
    private val currentCount = AtomicInteger(0)

    private fun restoreCompletion(
        fileReader: FileReader,
        restoreListener: RestoreListener
    ) {
        // Success is reported only when reading got past the header. If the identifier check
        // fails, lineNumber stays at 1, so no success follows the failure already reported. If the
        // file is empty, lineNumber stays at 0 and neither callback fires here.
        if (lineNumber > 2) {
            restoreListener.onSuccess()
        }
        fileReader.close()
        // Resets the counters and section flags so a later restore in the same process starts
        // clean.
        clearData()
    }

    /** Restoring the backup data as coroutine on the IO dispatcher
     *
     */
    @JvmStatic
    @Synchronized
    fun restoreData(file: File, restoreListener: RestoreListener) {
        // The synchronized lock covers only launching the job. The restore itself runs later on
        // the IO dispatcher.
        LogMessage.d(TAG, "restoreData")
        restoreJob = restoreScope.launch {
            withContext(Dispatchers.IO) {

                try {

                    // Flags from an earlier, interrupted restore must be cleared before new lines
                    // are read. lineNumber is reset on the next line because clearData leaves it
                    // alone.
                    clearData()
                    lineNumber = 0
                    /**
                     * FileReader to read the data wrote in file
                     */
                    val fileReader = FileReader(file.absolutePath)
                    // The outer reader is closed in this finally on every exit, including the
                    // early returns below. On the encrypted path it is opened but never read,
                    // because processEncryptbackup reads the decrypted copy instead.
                    try {
                    val fileName = File(file.toString()).name

                    LogMessage.d(
                        this@RestoreManager.TAG,
                        "restoreData called " + "fileName: $fileName " + "getNameForBackUp : ${getNameForBackUp()} " + "encryptedbackupName: ${getEncryptedBackupFileName()}"
                    )

                    // The exact file name chooses the path. A name matching neither expected
                    // backup name is rejected without reading the file.
                    if (fileName == getNameForBackUp()) {// if backup file not encrypt
                        backupBufferReader(fileReader, restoreListener)

                    } else if (fileName == getEncryptedBackupFileName()) { // if backup file is encrypt
                        // A false result means decryption failed and onFailure has already been
                        // called, so completion is skipped.
                        if (!processEncryptbackup(file, restoreListener)) return@withContext

                    } else {
                        restoreListener.onFailure(
                            getString(
                                R.string.fly_invalid_backup
                            )
                        )
                        // Returning here skips restoreCompletion, so onSuccess cannot follow this
                        // failure.
                        return@withContext
                    }//else end


                    // Runs for both paths once all lines have been read. Whether success is
                    // reported depends on lineNumber.
                    restoreCompletion(fileReader, restoreListener)
                    } finally {
                        fileReader.close()
                    }

                } catch (e: CancellationException) {
                    // Reached when cancelRestore stops the job. The job notices this when
                    // backupBufferReader checks isActive between data lines.
                    LogMessage.e(TAG, "Restore was cancelled: ${e.message}")
                    clearData()
                    restoreListener.onFailure(getString(R.string.fly_cancel_restore))
                } catch (e: Exception) {
                    LogMessage.e(TAG, "Exception in restore--->$e")
                    clearData()
                    // Any other error, for example a non-numeric count in the header, ends the
                    // restore with the exception's message, or with an empty string if it has
                    // none.
                    restoreListener.onFailure(e.localizedMessage ?: emptyString())
                }

            }
        }//Coroutine end

    }//restoreData end

    /**
     * Cancels the running restore job, if any.
     */
    @JvmStatic
    @Synchronized
    fun cancelRestore() {
        LogMessage.d(TAG, "cancelRestore")
        // Only marks the job as cancelled. Lines already inserted stay in the database, and the
        // loop stops at its next isActive check.
        restoreJob?.cancel(CancellationException("Cancelled by user"))
    }

    /**
     * Decrypts the backup into a separate file and feeds it through the same line reader as a
     * plain backup. Returns false only when decryption failed, in which case onFailure has already
     * been called. A header that fails validation still returns true.
     */
    suspend fun processEncryptbackup(file: File, restoreListener: RestoreListener): Boolean {

        return withContext(Dispatchers.IO) {
            val decryptedBackupFile = SecureBackupFile.decryptBackupFile(file)
            LogMessage.d(
                this@RestoreManager.TAG,
                "decryptBackupFile " + "restoreData isDecryptionCompleted: ${decryptedBackupFile.first}"
            )
            val decrytedFile = decryptedBackupFile.second
            // The decrypted file is used only if the flag says decryption completed and a file was
            // actually produced.
            if (decryptedBackupFile.first && decrytedFile != null) { // is backup decrypted
                try {
                    val fileReader = FileReader(decrytedFile)
                    backupBufferReader(fileReader, restoreListener)
                } finally {
                    // Removes the decrypted copy even if reading or inserting throws. The reader
                    // itself is closed by use inside backupBufferReader.
                    SecureBackupFile.deleteFileByPath(decrytedFile.absolutePath)
                }
                return@withContext true

            } else {
                restoreListener.onFailure(
                    ChatManager.applicationContext.getString(
                        R.string.fly_invalid_backup
                    )
                )
                return@withContext false
            }
        }
    }

    /**
     * Function to read the bufferContents
     */
    private suspend fun backupBufferReader(fileReader: FileReader, restoreListener: RestoreListener) {
        // use closes this reader and the FileReader under it when the loop ends, on a normal end,
        // a break or an exception.
        val bufferContents = BufferedReader(fileReader)
        bufferContents.use {
            while (true) {

                // Reading stops at end of file.
                val readLine = it.readLine()?: break

                // Every line, including headers and section markers, goes through decryption
                // first.
                val decryptData = decryptData(readLine)
                when (lineNumber) {
                    // The first line must equal either the fixed identifier or the identifier
                    // built from the user name. Otherwise the restore fails and stops with
                    // lineNumber at 1.
                    0 -> { //Backup meta data
                        lineNumber++
                        if (decryptData != "NorroRia" && decryptData != getBackupIdentifierWithUserName()) {
                            restoreListener.onFailure(
                                ChatManager.applicationContext.getString(
                                    R.string.fly_invalid_backup
                                )
                            )
                            LogMessage.e(TAG, "This is not a valid backup file")
                            break
                        }
                    }

                    1 -> { //Backup version
                        lineNumber++
                        LogMessage.d(TAG, "backupVersion: $decryptData")
                    }

                    2 -> { //Message count
                        lineNumber++
                        val triple = getBackUpFileCount(decryptData)
                        totalCount.set(triple.first + triple.second + triple.third)
                    }

                    else -> { //data parsing to respective objects (POJO- Message)
                        // Cancellation is checked only before each data line, so header lines are
                        // never interrupted.
                        if (!currentCoroutineContext().isActive) {
                            throw CancellationException("Restore was cancelled by user")
                        }
                        insertDataIntoDatabase(
                            decryptData,
                            restoreListener
                        ) //database insertion
                    }
                } //when end

            } //while end
        } //bufferReader end
    } //bufferReaderFunction end

    /**
     * Clearing all config to default values. So that after the backup process, if user tries to restore without exiting from the app
     * method will clear all previous restore config.
     */
    private fun clearData() {
        currentCount.set(0)
        totalCount.set(0)
        messageRestoreInProgress = false
        recentRestoreInProgress = false
        editMessageRestoreInProgress = false
    }

    /**
     * Function to decrypt a single line of the backupFile.
     * [encryptData] the string to be decrypted, returned unchanged if decryption fails
     */

    private fun decryptData(encryptData: String): String {
        try {
            val key = FlyUtils.keyText(Prefs.getString("licenseKey"), 3)
            val decryptData = FlyUtils.decryptAPIString(encryptData, key)
            return Utils.getUtfDecodedText(decryptData)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return encryptData
    }

    /**
     * Inserting Recent, messages and edited messages into their respective tables.
     * Section markers switch which kind of data the following lines hold.
     *
     * [backUpString]
     */
    @Synchronized
    private fun insertDataIntoDatabase(backUpString: String, restoreListener: RestoreListener) {
        //Check if the string is a start or end marker of the message, recent or editMessage section.
        when (backUpString) {
            "message-" -> {
                messageRestoreInProgress = true
                return
            }

            "message!" -> {
                messageRestoreInProgress = false
                return
            }

            "recent-" -> {
                recentRestoreInProgress = true
                return
            }

            "recent!" -> {
                recentRestoreInProgress = false
                return
            }

            "editMessage-" -> {
                editMessageRestoreInProgress = true
                return
            }

            "editMessage!" -> {
                editMessageRestoreInProgress = false
                return
            }
        }

        // Sections are checked in a fixed order: message, then recent, then edit message. A data
        // line that arrives while no section flag is set is ignored and does not advance progress.
        if (messageRestoreInProgress) {
            val gson = Utils.getGSONInstance()
            val messageModel = gson.fromJson(backUpString, BackupMessageJSONModel::class.java)
            processMessage(messageModel.message, backUpString)
            // Progress is advanced after processMessage even when that item failed and was only
            // logged, so the bar still reaches the end.
            restoreListener.onProgressChanged(nextBackupFlowPercentage(currentCount, totalCount))

        } else if (recentRestoreInProgress) {
            val gson = Utils.getGSONInstance()
            val recentModel = gson.fromJson(backUpString, BackupRecentJSONModel::class.java)
            processRecent(recentModel.recentMessages, backUpString)
            restoreListener.onProgressChanged(nextBackupFlowPercentage(currentCount, totalCount))

        } else if (editMessageRestoreInProgress) {
            val gson = Utils.getGSONInstance()
            val editMessageModel = gson.fromJson(backUpString, BackupEditMessageJSONModel::class.java)
            processEditMessage(editMessageModel.editMessages, backUpString)
            restoreListener.onProgressChanged(nextBackupFlowPercentage(currentCount, totalCount))
        }
    }

    /**
     * Advances the restored item count and returns the progress in percent.
     */
    private fun nextBackupFlowPercentage(
        currentCount: AtomicInteger,
        totalCount: AtomicInteger,
        repeatCount: Int = 1
    ): Int {
        for (i in 0 until repeatCount) {
            currentCount.getAndIncrement()
        }
        return currentCount.get() * 100 / totalCount.get()
    }

    /**
     * take content from backUpString and get the count of messages and recent count.
     * split the content and get the count.
     *
     * [backUpString]
     * [triple]: MessageCount, rectentCount, editMessages
     */
    @Synchronized
    private fun getBackUpFileCount(backUpString: String): Triple<Int, Int,Int> {

        // Without a "|", the whole string is treated as a single set.
        var singleBackUpSet = listOf(backUpString)

        if (backUpString.contains("|")) {
            singleBackUpSet = backUpString.split("|")
        }


      return  when (singleBackUpSet.size) {
            // A single set can be either messages or recents, so the prefix decides which slot
            // gets the count. An unknown prefix gives all zeros.
            1 -> {
                //Single data having message set or recent set
                when {
                    singleBackUpSet[0].contains("message-") -> {//Message set

                        val smsCount = singleBackUpSet[0].substringAfter("message-")
                        Triple(smsCount.toInt(), 0,0)

                    }
                    singleBackUpSet[0].contains("recent-") -> {//Recent set

                        val recentchatCount = singleBackUpSet[0].substringAfter("recent-")
                        Triple(0, recentchatCount.toInt(), 0)
                    }
                    else -> {
                        Triple(0, 0, 0)
                    }
                }
            }
            // With two parts, the first is always read as the message count and the second as the
            // recent count.
            2 -> {
                //  Two data's having message set and recent set
                val smsCount = singleBackUpSet[0].substringAfter("message-")
                val recentchatCount = singleBackUpSet[1].substringAfter("recent-")

                Triple(smsCount.toInt(), recentchatCount.toInt(),0)
            }
            3->{
                //  Three data's having message set, recent set and editsMessage set
                val smsCount = singleBackUpSet[0].substringAfter("message-")
                val recentchatCount = singleBackUpSet[1].substringAfter("recent-")
                val editMessageCount = singleBackUpSet[2].substringAfter("editMessage-")

                Triple(smsCount.toInt(), recentchatCount.toInt(),editMessageCount.toInt())
            }
            else -> {
                // Four or more parts give zero counts, and progress then has no total to divide
                // by.
                Triple(0, 0, 0)
            }
        }

    }

    /**
     * Parsing the recent data to model class RecentModel, Converting it to recent
     * and save in recent table
     *
     * [recentModel]
     */
    @Synchronized
    private fun processRecent(recentModel: RecentModel, backUpString: String) {
        try {

            checkAndInsertRoster(recentModel)
            LogMessage.d(TAG, "Recent = ${recentModel.jid}")
            val recentChatTable = FlyDatabaseManager.RECENT_CHAT
            val recentChat = recentChatTable.getRecentChatOfUser(recentModel.jid)
            // Read a second time so it can be reassigned below. recentChat is the same row and is
            // used in the existing-row branch.
            var recent = recentChatTable.getRecentChatOfUser(recentModel.jid)

            if (recent == null) {
                recent = Recent()
                recent.jid = recentModel.jid
                recent.mid = recentModel.messageId
                recent.msgTime = recentModel.messageTime
                recent.unReadCount = recentModel.unreadCount
                recent.isUnread = recentModel.unreadCount > 0
                recent.isArchive = recentModel.isArchived
                recent.isPinned = recentModel.isPinned
                recent.pinnedTime =
                    if (recentModel.pinnedTime == "") null else recentModel.pinnedTime
                recent.topicId = recentModel.topicId
                recent.metaData = recentModel.metaData
                ChatManager.getDaoSession().insertOrReplace(recent)
            } else {
                // RECENT AVAILABLE IN DB
                recent = recentChat!!
                // check mid available
                if (recent.mid.isNullOrEmpty() || recent.mid.contains("groupcreated")) {
                    recent.mid = recentModel.messageId
                    recent.msgTime = recentModel.messageTime
                } else {
                    // check msg time before update
                    if (!recent.msgTime.isNullOrEmpty()) {
                        // Message times are compared as strings. The backup's message and time win
                        // only when the stored time sorts lower, so a newer local message is kept.
                        if (recent.msgTime < recentModel.messageTime!!) {
                            recent.mid = recentModel.messageId
                            recent.msgTime = recentModel.messageTime
                        }
                    }
                }
                // Unread counts are added together, not replaced; for example, 2 local and 3 from
                // backup give 5. Pin state is not taken from the backup on this branch.
                recent.unReadCount = recent.unReadCount + recentModel.unreadCount
                recent.isUnread = recent.unReadCount > 0
                recent.isArchive = recentModel.isArchived
                recent.topicId = recentModel.topicId
                recent.metaData = recentModel.metaData
                recentChatTable.updateRecentChat(recent)
            }

        } catch (e: Exception) {
            LogMessage.e(
                TAG, "Exception while restore the Recent chats-->:$recentModel"
                        + "--backupString:$backUpString" + "--Exception:$e"
            )
        }
    }

    /**
     * trying to create in roster table.
     * check roster availability, if available then it will skip profile update,
     * if not it will update the roster and fetch the profile
     *
     * [recentModel]
     */
    private fun checkAndInsertRoster(recentModel: RecentModel) {

        // Does nothing when the jid already has a roster entry. Otherwise it inserts a temporary
        // entry, applies the backed-up channel details and mute state, and fetches the profile
        // only while the XMPP connection is up.
        val rosterTable = FlyDatabaseManager.ROSTER
        if (!rosterTable.isRosterAvailable(recentModel.jid)) {
            // A jid containing "@mix.xmpp" is treated as a group chat. Every other jid is treated
            // as a one-to-one chat.
            if (recentModel.jid.contains("@mix.xmpp")) {
                UserOperations.insertTempRoster(recentModel.jid, "groupchat")
            } else {
                UserOperations.insertTempRoster(recentModel.jid, "chat")
            }
            val channelDetails = ChannelDetails(
                recentModel.jid, recentModel.accessMode,
                recentModel.messageMode, recentModel.history, recentModel.description,
                recentModel.customFeatures, recentModel.channelStatus, recentModel.inviteUri
            )

            rosterTable.updateRosterDetails(recentModel.isMuted, channelDetails)

            if (FlyXMPP.isConnected()) {
                if (recentModel.jid.contains("@mix.xmpp")) {
                    GroupManager.getGroupProfile(
                        recentModel.jid, true
                    ) { isSuccess, _, _ ->
                        LogMessage.d(TAG, "Group Profile fetched for jid :${recentModel.jid}---status : $isSuccess")
                    }
                } else {
                    FlyXMPP.getXMPPController().getProfile(recentModel.jid, false, null)
                }
            }
        }
    }

    /**
     * It will convert the messageModel to chat message and
     * save to message table
     *
     * [messageModel]
     */

    private fun processMessage(messageModel: MessageModel, backUpString: String) {

        LogMessage.d(TAG, "#Restore MessageModel = $messageModel")
        try {

            LogMessage.d(TAG, "Message = ${messageModel.messageId}")
            val message = toMessage(messageModel)
            val messageDetail = message.msgBody
            val locationMessage =
                if (message.isLocationMessage()) message.msgBody?.location else null
            val customMediaDetail =
                if (message.isMediaMessage()) message.msgBody?.media else null
            val contactMessage =
                if (message.isContactMessage()) message.msgBody?.contact else null
            val meetingMessage =
                if (message.isMeetMessage()) message.msgBody?.meet else null
            if (message.isMeetMessage()) {
                LogMessage.d(
                    TAG,
                    "#meet restore processMessage mid:${message.mid} meet = $meetingMessage"
                )
            }
            val messageStatusList = ArrayList<MsgStatus>()
            // Per-recipient statuses are restored only for messages this user sent. For received
            // messages the list stays empty.
            if (messageModel.isSender) {
                messageModel.messageStatusList?.map {
                    toMessageStatus(
                        it,
                        messageModel.messageId,
                        messageModel.chatType.orEmpty()
                    )
                }?.let { messageStatusList.addAll(it) }
            }
            val messageTable = FlyDatabaseManager.MESSAGE
            messageTable.insertMessages(
                message,
                messageDetail,
                customMediaDetail,
                locationMessage,
                contactMessage,
                meetingMessage,
                messageStatusList
            )

        } catch (e: Exception) {
            LogMessage.e(
                TAG, "Exception while restore the messages-->--Exception:" + e +
                        "---backupString:$backUpString"
            )
        }
    }

    /**
     * Stores the edited text and mentioned user ids for one edit, keyed by its id and its parent
     * message id. insertOrUpdateEditMessage is used, so a restored edit may update an existing
     * row. Errors are logged and that edit is skipped.
     */
    @Synchronized
    private  fun processEditMessage(editMessageModel: EditMessageBackupRestoreModel, backUpString: String) {

        try {
            LogMessage.d(TAG, "editMessage = ${editMessageModel.messageId}")
            val editMessageTable = FlyDatabaseManager.EDIT_MESSAGE
            val editMessage = EditMessage(
                editMessageModel.messageId, editMessageModel.parentMessageId, editMessageModel.editedTextContent,
                editMessageModel.mentionedUsersIds ,)

            editMessageTable.insertOrUpdateEditMessage(editMessage)
        } catch (e: Exception) {
            LogMessage.e(
                TAG, "Exception while restore the EditMessages->" + editMessageModel +
                        "--backupString:$backUpString" + "--Exception:" + e
            )
        }
    }




    /**
     * Splits the numbers into two lists with matching positions, so index i of activeStatus
     * belongs to index i of numbers. An empty input gives two empty lists.
     */
    private fun getNumberAndActiveStatus(numbersModelList: List<NumberModel>): Pair<ArrayList<String>, ArrayList<String>> {

        val numbers = ArrayList<String>()
        val activeStatus = ArrayList<String>()
        numbersModelList.forEach {
            numbers.add(it.number)
            activeStatus.add(it.activeStatus)
        }
        return Pair(numbers, activeStatus)
    }

    /**
     * Maps stored status codes 1 to 4 to single-letter values. Any other code gives an empty
     * string.
     */
    private fun getStatus(status: Int): String {
        when (status) {
            1 -> return "N"
            2 -> return "A"
            3 -> return "D"
            4 -> return "S"
        }
        return emptyString()
    }

    /**
     * Builds the Message and its MessageDetail from the backup model. Media, contact, location and
     * meeting parts are attached according to the message type, with media checked first through
     * MediaChecker.
     */
    private fun toMessage(messageModel: MessageModel): Message {

        val message = Message()
        message.mid = messageModel.messageId
        message.chatType = messageModel.chatType
        message.chatUser = messageModel.chatUserJid
        message.groupChatSender = messageModel.groupUserSenderJid ?: emptyString()

        val messageDetail = MessageDetail()
        // A missing text becomes an empty string. For meeting messages it is later replaced by the
        // meeting link.
        messageDetail.message = messageModel.textModel?.text?: emptyString()
        messageDetail.messageType = messageModel.messageType
        messageDetail.replyTo = messageModel.replyToMessageId
        messageDetail.mid = messageModel.messageId
        messageDetail.mentionedUsersIds = messageModel.mentionedUsersIds

        message.status = getStatus(messageModel.messageStatus)
        message.msgType = messageModel.messageType
        message.msgTime = messageModel.messageTime
        message.replyTo = messageModel.replyToMessageId ?: emptyString()
        message.isSender = messageModel.isSender
        message.isCarbon = messageModel.isCarbon
        message.isDeleted = messageModel.isDeleted
        message.isRecall = messageModel.isRecalled
        message.isFavourite = messageModel.isStarred
        // Restored messages always start as not translated.
        message.isTranslated = false
        message.metaData = messageModel.metaData
        message.topicId = messageModel.topicId
        message.editMessageId = messageModel.editMessageId
        message.isEdited = messageModel.isEdited

        if (MediaChecker.isMediaType(messageModel.messageType)) {

            val media = MediaDetail(message.mid)
            // These are only starting values. Both the download and upload status are reset below
            // depending on whether the media file exists locally.
            media.mediaDownloadStatus = 5
            media.mediaUploadStatus = 0
            media.dataTransferred = 0
            media.progressStatus=0
            media.duration = messageModel.mediaModel?.duration ?: 0
            media.caption = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.caption)
            media.fileName = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.fileName)
            media.fileSize = messageModel.mediaModel?.fileSize ?: 0
            media.fileType = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.fileType)
            media.fileKey = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.fileKey)
            media.fileUrl = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.fileUrl)
            media.webWidth = messageModel.mediaModel?.webWidth ?: 0
            media.webHeight = messageModel.mediaModel?.webHeight ?: 0
            // default thumbnail size when none was stored
            media.androidWidth =
                if (messageModel.mediaModel != null && messageModel.mediaModel!!.androidWidth != 0) messageModel.mediaModel!!.androidWidth else 250
            media.androidHeight =
                if (messageModel.mediaModel != null && messageModel.mediaModel!!.androidHeight != 0) messageModel.mediaModel!!.androidHeight else 320
            // Removes literal backslash-n sequences and turns spaces back into "+" in the stored
            // thumbnail text.
            media.thumbImage = Utils.returnEmptyStringIfNull(messageModel.mediaModel?.thumbImage)
                .replace("\\n", "", false)
                .replace(" ", "+", false)

            //current path
            val (localPath, isExist) = checkIfMediaFileExistsInLocalPath(
                message.msgType, messageModel.mediaModel!!.localFileName, message.isSender
            )
            // When the file exists it is linked with full progress. When it does not, the local
            // path is cleared and the message is flagged as carbon, with progress set to 0.
            if (isExist) {
                if (message.isSender) {
                    media.mediaUploadStatus = 2
                    media.mediaDownloadStatus = 5
                } else {
                    media.mediaDownloadStatus = 4
                }
                media.progressStatus = 100
                media.localPath = localPath
            } else {
                if (message.isSender) {
                    media.mediaUploadStatus = 2
                }
                message.isCarbon = true
                media.mediaDownloadStatus = 5
                media.dataTransferred = 0
                media.progressStatus = 0
                media.localPath = emptyString()

            }
            messageDetail.media = media
            LogMessage.d(
                TAG, "#Restore MediaMessage->" + "filepath: " + localPath + "--isExist: "
                        + isExist +
                        "---localPath: ${media.localPath}" + "---filename: " + media.fileName +
                        "---fileurl: " + media.fileUrl + "--thumbImage:" + media.thumbImage
            )

        } else if (messageDetail.messageType == "contact") {
            val contactMessage = ContactMessage(message.mid)
            contactMessage.name = messageModel.contactModel?.name ?: emptyString()
            CallLogger.speedTestLog(
                "#RESTORE",
                "Contact message->Mid:${message.mid} ---NAME: ${contactMessage.name}" +
                        "----NUMBERS:${messageModel.contactModel?.numbers}"
            )
            // Missing contact numbers give an empty list, so the contact is stored with no numbers
            // instead of failing.
            val numbersAndStatusList =
                messageModel.contactModel?.numbers ?: emptyList()
            val numberAndStatus =
                getNumberAndActiveStatus(numbersAndStatusList)
            contactMessage.phoneNumber = numberAndStatus.first
            contactMessage.activeStatus = numberAndStatus.second
            messageDetail.contact = contactMessage

        } else if (messageDetail.messageType == "location") {
            val location = LocationMessage(message.mid)
            // A missing location model leaves coordinates at 0.0 and the address empty.
            location.latitude = messageModel.locationModel?.latitude ?: 0.0
            location.longitude = messageModel.locationModel?.longitude ?: 0.0
            location.address = messageModel.locationModel?.address?: emptyString()
            messageDetail.location = location

        } else if (messageDetail.messageType == "meet") {
            val meetingMessage = MeetingMessage(message.mid);
            meetingMessage.meetTitle=messageModel.meetChat?.title
            meetingMessage.meetLink=messageModel.meetChat?.link
            meetingMessage.setMeetScheduledDateTime(messageModel.meetChat?.scheduledDateTime);
            messageDetail.meet = meetingMessage;
            messageDetail.message= messageModel.meetChat?.link
        }


        message.msgBody = messageDetail
        return message
    }

    /**
     * Copies one recipient status. Timestamps are set only when present in the backup. A broadcast
     * message id switches the chat type to "broadcast".
     */
    private fun toMessageStatus(statusModel: StatusModel, messageId: String, chatType: String): MsgStatus {

        val messageStatus = MsgStatus()
        val timeStamp = statusModel.id
        // matches() requires the whole id to be digits. For example, "170000" is stored as that
        // number, while an id with any other character is stored as its string hash code.
        messageStatus.id = if (Pattern.compile("\\d+?").matcher(timeStamp).matches())
            statusModel.id.toLong() else
            statusModel.id
                .hashCode().toLong()
        messageStatus.mid = messageId
        messageStatus.jid = statusModel.jid
        messageStatus.chatType = chatType
        val broadcastMsgId = statusModel.broadcastMessageId
        if (broadcastMsgId != null) {
            messageStatus.broadcastMsgId = broadcastMsgId
            messageStatus.chatType = "broadcast"
        }
        val statusTime = statusModel.acknowledgedTime
        if (statusTime != null) {
            messageStatus.ackTime = statusTime
        }
        val seenTime = statusModel.seenTime
        if (seenTime != null) {
            messageStatus.seenTime = seenTime
        }
        val receivedTime = statusModel.receivedTime
        if (receivedTime != null) {
            messageStatus.receivedTime = receivedTime
        }
        return messageStatus

    }

    /**
     * Returns the built path with true only if a file exists there. Otherwise it returns an empty
     * path with false.
     */
    private fun checkIfMediaFileExistsInLocalPath(
        msgType: String?, fileNameWithExtension: String, isSender: Boolean
    ): Pair<String, Boolean> {
        val path = getLocalPath(isSender, msgType, fileNameWithExtension)
        val file = File(path)
        LogMessage.d(TAG, "checkMediaFile Path: $path exists: ${file.exists()}")
        return if (file.exists()) {
            Pair(path, true)
        } else {
            Pair(emptyString(), false)
        }
    }

    /**
     * Appends the type folder and its direction subfolder. Any type other than image, audio, video
     * or file gives an empty string, so the full path then starts with the separator and the file
     * name.
     */
    private fun getFolderName(
        baseFolderPath: String, isSender: Boolean, messageType: String?
    ): String {
        return when {
            messageType.equals("image", ignoreCase = true) -> {
                baseFolderPath + "Image" + File.separator + getMediaPathForSenderOrReceiver(
                    isSender, "Images"
                )
            }

            messageType.equals("audio", ignoreCase = true) -> {
                baseFolderPath + "Audio" + File.separator + getMediaPathForSenderOrReceiver(
                    isSender, "Audio"
                )
            }

            messageType.equals("video", ignoreCase = true) -> {
                baseFolderPath + "Video" + File.separator + getMediaPathForSenderOrReceiver(
                    isSender, "Videos"
                )
            }

            messageType.equals("file", ignoreCase = true) -> {
                baseFolderPath + "File" + File.separator + getMediaPathForSenderOrReceiver(
                    isSender, "Files"
                )
            }

            else -> {
                emptyString()
            }
        }
    }

    /**
     * Senders use "Sent". Receivers use the media folder name followed by a space and the type
     * name. A leading dot is added when the setting to save to the gallery is off; for example, a
     * received image with that setting off gives "." + folder name + " Images".
     */
    private fun getMediaPathForSenderOrReceiver(isSender: Boolean, receivedPath: String): String {
        val sentReceivedFolderName = if (isSender) "Sent" else ChatManager.getMediaFolderName()
        val dot = if (SettingsUtil().shouldSaveToGallery()) {
            emptyString()
        } else {
            "."
        }
        return if (isSender) {
            "$dot$sentReceivedFolderName"
        } else {
            "$dot$sentReceivedFolderName $receivedPath"
        }
    }

    /**
     * Picks the storage root by the private-storage setting, then adds the media folder, the type
     * folder and the file name.
     */
    private fun getLocalPath(isSender: Boolean, msgType: String?, fileName: String?): String {
        val mediaLocalPath: String
        // When private storage is disabled the root comes from getFileSentExternalStorage. When it
        // is enabled the root comes from getExternalStorage.
        if (!ChatManager.isPrivateStorageEnable()) {
            mediaLocalPath = FilePathUtils.getFileSentExternalStorage(
                ContextWrapper(ChatManager.applicationContext)
            )
                .toString() + File.separator + ChatManager.getMediaFolderName() + File.separator
        } else {
            mediaLocalPath =
                FilePathUtils.getExternalStorage()
                    .toString() + File.separator + ChatManager.getMediaFolderName() + File.separator
        }
        return getFolderName(mediaLocalPath, isSender, msgType) +
                File.separator + fileName
    }

}

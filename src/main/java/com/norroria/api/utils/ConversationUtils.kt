/*
 * Ensures a folder holds an empty .nomedia marker file, logging each step, and sets or clears the
 * favourite flag for a list of message ids through the message database.
 */
package com.norroria.api.utils

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import java.io.File
import java.io.FileWriter
import java.io.IOException

object ConversationUtils {
    val TAG = ConversationUtils::class.simpleName

    fun createDotNoMediaFile(rootPath: String) {
        try {
            LogMessage.d(TAG, "createDotNoMediaFile rootPath: $rootPath")
            CallLogger.speedTestLog(TAG, "createDotNoMediaFile rootPath: $rootPath")

            val rootDir = File(rootPath)
            // Missing parent directories are created before the marker file is written.
            if (!rootDir.exists()) {
                CallLogger.speedTestLog(TAG, "Directory does not exist. Creating it.")
                rootDir.mkdirs()
            }

            val noMediaFile = File(rootDir, ".nomedia")
            // An existing marker ends the call without rewriting it.
            if (noMediaFile.exists()) {
                CallLogger.speedTestLog(TAG, ".nomedia file already exists")
                return
            }

            // Opening the FileWriter creates the empty file, and use closes it right away, so no
            // content is written.
            FileWriter(noMediaFile).use {
                LogMessage.d(TAG, ".nomedia file created at: ${noMediaFile.absolutePath}")
                CallLogger.speedTestLog(TAG, ".nomedia file created")
            }

        } catch (e: IOException) {
            // Errors are logged and not rethrown, so callers get no failure signal.
            LogMessage.e(e)
            CallLogger.speedTestLog(TAG, "IOException while creating .nomedia: ${e.message}")
        } catch (e: Exception) {
            LogMessage.e(e)
            CallLogger.speedTestLog(TAG, "Exception in createDotNoMediaFile: ${e.message}")
        }
    }

    fun markAsFavourites(msgIdList: List<String>) {
        // Sends a mutable copy of the ids with true; removeFromFavourites sends them with false.
        FlyDatabaseManager.MESSAGE.updateMessageFavouriteOrUnFavouriteStatus(msgIdList.toMutableList(), true)
    }

    fun removeFromFavourites(msgIdList: List<String>) {
        FlyDatabaseManager.MESSAGE.updateMessageFavouriteOrUnFavouriteStatus(msgIdList.toMutableList(), false)
    }


}

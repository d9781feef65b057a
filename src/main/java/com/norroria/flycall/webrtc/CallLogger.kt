/*
 * Writes call-related log lines to logcat and appends them to a text file in the app's first
 * external files directory, and lets the user share or delete that file. Each public log method
 * prints through Log or LogMessage and passes the message to writeCallLog when export is enabled.
 * writeCallLog resolves the path each time, creates the file if needed and appends a timestamped
 * line. callLog checks the export setting on every call, while the other writers use the value
 * read once at initialization.
 */
package com.norroria.flycall.webrtc

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.views.CustomToast

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
object CallLogger {
    private const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

    private const val MAX_TAG_LENGTH = 23
    private val TAG = CallLogger::class.java.simpleName
    private var CALL_ISSUE_FILE_NAME = "callLogs.txt"
    /**
     * Read once when the object initializes, so later changes to the setting do not reach
     * callTestingLog, speedTestLog or unReadLog.
     */
    private var isCallLogExportEnabled = CallManager.isCallLogExportEnabled()

    /**
     * msg must be non-null whenever debug logging or export is enabled, because both branches
     * force-unwrap it.
     */
    private fun callIssueLog(tag: String?, msg: String?, isError: Boolean?) {
        if (CallManager.isDebugLogEnabled()) {
            val callMessage = createCallMessage(msg!!)!!
            Log.d(getCallTrimmedTag(tag!!), callMessage)
        }
        if (CallManager.isCallLogExportEnabled()) {
            writeCallLog(msg!!, isError)
        }
    }

    @JvmStatic
    fun callLog(tag: String?, msg: String?, isError: Boolean? = false) {
        callIssueLog(tag, msg, isError)
    }

    /**
     * Only hands the message to LogMessage under a fixed tag and never writes to the file.
     */
    @JvmStatic
    fun callQualityLog(msg: String?, isError: Boolean = false) {
        if (!isError){
            LogMessage.d("CALL_QUALITY_TEST", msg)
        } else
            LogMessage.e("CALL_QUALITY_TEST", msg)
    }

    @JvmStatic
    fun callTestingLog(msg: String?, isError: Boolean = false) {
        if (!isError){
            LogMessage.d("CALL_DEV_TEST", msg)
        } else
            LogMessage.e("CALL_DEV_TEST", msg)

        if (isCallLogExportEnabled) {
            writeCallLog(msg!!, isError)
        }
    }


    private fun createCallMessage(msg: String): String? {
        return getCallFunctionName()!! + " - " + msg
    }

    /**
     * Walks the current stack and returns the first frame that is not native and not in Thread or
     * CallLogger, which is the code that called the logger. The result gives thread name, thread
     * id, file, method and line, or null if every frame is skipped.
     */
    private fun getCallFunctionName(): String? {
        val current = Thread.currentThread().stackTrace ?: return null
        for (i in current.indices) {
            val nextFun = current[i]
            if (nextFun.isNativeMethod || nextFun.className == Thread::class.java.name || nextFun.className == CallLogger::class.java.name) {
                continue
            }
            return "[" + Thread.currentThread().name + "(" + Thread.currentThread().id + "): " + nextFun.fileName + ":" + nextFun.methodName + ":" + nextFun.lineNumber + "]"
        }
        return null
    }

    /**
     * Uses the first external files directory returned for the app. If none is available or the
     * lookup throws, path stays empty and the result is the separator followed by the file name.
     */
    private fun getCallLogFilePath(): String {
        var path = ""
        try {
            val dirs = ContextCompat.getExternalFilesDirs(ChatManager.applicationContext, null)
            path = if (dirs.isNotEmpty() && dirs[0].absolutePath != null) {
                dirs[0].absolutePath
            } else ""
        } catch (exception: NullPointerException) {
            LogMessage.e(TAG, "getCallLogFilePath nullPointer exception $exception")
        } catch (exception: Exception) {
            ErrorLogger.logException("getCallLogFilePath exception ", exception, TAG)
        }
        return "$path${File.separator}$CALL_ISSUE_FILE_NAME"
    }

    private fun getCallTrimmedTag(tag: String): String {
        return tag
    }

    private fun infoLog(logTag: String, msg: String) {
        val callMessage = createCallMessage(msg)!!
        if (CallManager.isDebugLogEnabled()) {
            Log.i(getCallTrimmedTag(logTag), callMessage)
        }
    }

    @JvmStatic
    fun speedTestLog(tag: String?, msg: String?, isError: Boolean? = false) {
        LogMessage.d(tag, msg)
        if (isCallLogExportEnabled) {
            writeCallLog(msg!!, isError)
        }
    }

    @JvmStatic
    fun unReadLog(msg: String?) {
        LogMessage.d("UNREAD_COUNT", msg)
        if (isCallLogExportEnabled) {
            writeCallLog(msg!!, false)
        }
    }

    /**
     * Appends one line made of a yyyy-MM-dd HH:mm:ss timestamp in the default locale, three spaces
     * and the content. If the file cannot be created, the message is dropped after the error is
     * logged.
     */
    private fun writeCallLog(content: String, isError: Boolean?) {
        val file = File(getCallLogFilePath())
        try {
            if (!file.exists()) {
                val created: Boolean = file.createNewFile()
                infoLog(TAG, "File created: $created isError:$isError")
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message!!)
            return
        }
        val dateFormat = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.getDefault())
        try {
            // Opens in append mode so earlier lines are kept, and use closes the writer even when
            // writing fails.
            FileWriter(file, true).use { writer ->
                writer.write(dateFormat.format(Date()) + "   " + content + "\n")
                writer.flush()
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Shares the log file through a FileProvider content URI so the receiving app can read it. A
     * chooser opens only when some activity accepts the send intent; otherwise a toast explains
     * why. Any failure, including a null context, is logged rather than thrown.
     */
    fun callLogExportToChosenApp(context: Context?) {
        try {
            val logFile = File(getCallLogFilePath())
            if (logFile.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val uri = FileProvider.getUriForFile(context!!, ChatManager.getFileProviderAuthority(), logFile)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Call Log File")
                val resInfoList = context.packageManager.queryIntentActivities(intent, 0)
                if (resInfoList.isNotEmpty()) {
                    context.startActivity(Intent.createChooser(intent, "Send Log File"))
                } else {
                    CustomToast.show(context, "No apps available to handle the file")
                }
            } else {
                CustomToast.show(context, "No CallLogs file exists")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: e.toString(), e)
        }
    }

    /**
     * Needs API 26 because it uses java.nio.file. The outcome, deleted or not, is shown to the
     * user in a toast.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteCallLogFile(context: Context?) {
        val logFile = File(getCallLogFilePath())
        if (logFile.exists()) {
            var isDeleted = false
            try {
                Files.delete(Paths.get(getCallLogFilePath()))
                isDeleted = true
            }catch (exception : Exception){
                Logger.e(exception)
            }
            infoLog(TAG, "Log file deleted: $isDeleted")
            if (isDeleted) {
                CustomToast.show(context, "CallLogs cleared successfully")
            } else {
                CustomToast.show(context, "Unable to clear CallLogs")
            }
        } else {
            CustomToast.show(context, "No CallLogs file exists")
        }
    }
}

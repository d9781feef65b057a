/*
 * Appends timestamped lines to one text file per day under logDirectory and can delete everything
 * inside that directory. logDirectory is computed when the object is first used and reads
 * FlyCommons.applicationContext, so FlyCommons.initialize must run before that. Below Android R,
 * write and clearLogs do nothing unless the storage write permission is granted.
 */
package com.norroria.flycommons

import com.norroria.R

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

import androidx.core.content.ContextCompat


import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object FileLoggerUtil {

    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    private val fileDateFormat = SimpleDateFormat("yyyy_MM_dd")

    // <storage root>/<app name without spaces>/Logger
    val logDirectory: String = StringBuilder().apply {
        // Below Android R, uses external storage when it is mounted and otherwise the app's files
        // directory; from R on, uses the first external media directory.
        val externalFile:File =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    Environment.getExternalStorageDirectory()
                } else {
                    FlyCommons.applicationContext.filesDir
                }
            } else {
                FlyCommons.applicationContext.externalMediaDirs.first()
            }
        append(externalFile.toString()).append(File.separator).append(FlyCommons.applicationContext.resources.getString(R.string.title_app_name).replace(" ", "")).append(File.separator).append("Logger")
    }.toString()

    /**
     * Children are deleted before their directory, because a non-empty directory cannot be
     * deleted.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            for (sub in file.listFiles()) {
                deleteRecursively(sub)
            }
        }
        if (file.delete()) LogMessage.d("TAG", file.name + " is deleted")
    }

    suspend fun clearLogs() {
        val permissionStatus = ContextCompat.checkSelfPermission(FlyCommons.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionStatus != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        val folder = File(logDirectory)
        if (folder.exists() && folder.isDirectory) {
            val files = folder.listFiles()
            for (file in files) {
                deleteRecursively(file)
            }
        }
    }

    @Synchronized
    fun write(line: String?) {
        val permissionStatus = ContextCompat.checkSelfPermission(FlyCommons.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionStatus == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

        } else {
            return
        }

        if (line == null || line.isEmpty()) return

        val dir = File(logDirectory)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Names the file ChatLog_ plus the current yyyy_MM_dd date plus .txt, so each calendar day
        // gets its own file.
        val file = File(logDirectory + File.separator + "ChatLog_" + fileDateFormat.format(Date()) + ".txt")
        val dateTime = dateTimeFormat.format(Date())
        val logLine = "$dateTime : $line\n"

        try {
            // Append mode keeps the day's earlier lines, and use closes the writer even if the
            // write throws.
            BufferedWriter(FileWriter(file, true)).use { buf ->
                buf.write(logLine)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}

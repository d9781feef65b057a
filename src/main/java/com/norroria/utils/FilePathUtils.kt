package com.norroria.utils

import android.content.Context
import android.net.Uri
import com.norroria.api.ChatManager
import java.io.File

/**
 * Storage roots for the SDK's media folders: the app's external files folder when there is one,
 * else its internal files folder.
 */
object FilePathUtils {
    private fun context(): Context = ChatManager.applicationContext

    @JvmStatic
    fun getExternalStorage(): File {
        val context = context()
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    /** Root of the sent-media folders (the app's media folder). */
    @JvmStatic
    fun getFileSentExternalStorage(context: Context?): File {
        val ctx = context ?: context()
        return ctx.getExternalFilesDir(null) ?: ctx.filesDir
    }

    /** The app's media folder. */
    @JvmStatic
    fun getMediaDirs(): File {
        val context = context()
        return context.externalMediaDirs.firstOrNull() ?: getExternalStorage()
    }

    /** The file path of a file uri; content uris have none and give null. */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? =
        if (uri != null && (uri.scheme == null || uri.scheme == "file")) uri.path else null
}

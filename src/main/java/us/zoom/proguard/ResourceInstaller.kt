package us.zoom.proguard

import android.content.Context
import java.io.File

/**
 * Copies the app's raw resources (ring tones and chimes the native core plays) into the app's files folder, where
 * the meeting process's native core reads them by name.
 */
object ResourceInstaller {
    private const val TAG = "ResourceInstaller"

    /**
     * Installs raw resource [rawId] as [fileName]; with [isDirExists] (installed before) an existing file is kept.
     * True when the file is in place.
     */
    @JvmStatic
    fun installRawFile(context: Context, rawId: Int, fileName: String, isDirExists: Boolean): Boolean {
        val target = File(context.filesDir, fileName)
        if (isDirExists && target.exists()) {
            return true
        }
        return try {
            context.resources.openRawResource(rawId).use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "installRawFile failed, fileName=$fileName, e=$e")
            target.delete()
            false
        }
    }
}

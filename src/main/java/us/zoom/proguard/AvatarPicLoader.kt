package us.zoom.proguard

import android.graphics.Bitmap

/** Loads the user's picture for the join flow's preview from its downloaded file, as the preview dialog decodes it. */
object AvatarPicLoader {
    private const val TAG = "AvatarPicLoader"

    /** The picture at path, within the preview's pixel budget; null for no path or a file that can't be decoded. */
    fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }
        return try {
            BitmapDecoder.decodeFile(path, 160000, false, false)
        } catch (e: Exception) {
            Logger2.d(TAG, "loadBitmap failed: $e")
            null
        }
    }
}

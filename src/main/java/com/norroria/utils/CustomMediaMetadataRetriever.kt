/*
 * Lets a MediaMetadataRetriever work with Kotlin's use, releasing it on close and printing any
 * IOException.
 */
package com.norroria.utils

import android.media.MediaMetadataRetriever
import java.io.IOException

class CustomMediaMetadataRetriever :  MediaMetadataRetriever(), AutoCloseable {
    override fun close() {
        try {
            release()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

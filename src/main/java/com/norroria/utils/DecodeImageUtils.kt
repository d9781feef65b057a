package com.norroria.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.norroria.api.utils.ImageUtils
import java.io.File

/** Decodes an image given as a file or, when the file cannot be read, as a content uri. */
class DecodeImageUtils {
    fun decodeStream(file: File?, uri: Uri?, context: Context?): Bitmap? = ImageUtils.decodeStream(file, uri, context)
}

/*
 * Holds mutable details of a media file; every field defaults to an empty string or zero.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep

@Keep
data class MediaData(
    var fileName: String = "",
    var fileSize: Long = 0,
    var fileUrl: String = "",
    var fileLocalPath: String = "",
    var base64Thumbnail: String = "",
    var caption: String = "",
    var duration: Long = 0
)

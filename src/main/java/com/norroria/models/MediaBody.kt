package com.norroria.models

import androidx.annotation.Keep
import java.io.Serializable

/** The media part of a sent message's JSON body (snake_case names are the wire names). */
@Keep
class MediaBody : Serializable {
    var file_key: String? = null
    var androidHeight: Int? = null
    var androidWidth: Int? = null
    var webHeight: Int? = null
    var webWidth: Int? = null
    var audioType: String? = null
    var caption: String? = null
    var duration: Long? = null
    var fileName: String? = null
    var file_size: Long? = null
    var file_type: String? = null
    var file_url: String? = null
    var local_path: String? = null
    var thumb_image: String? = null
    var isLargeFile: Boolean = false
}

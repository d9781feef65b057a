/*
 * Upload description where the strings default to empty but may be null, and parts defaults to
 * zero.
 */
package com.norroria.flynetwork.model.media

import androidx.annotation.Keep

@Keep
data class MediaUploadRequestModel(
    var contentType: String? = "",
    var extension: String? = "",
    var parts: Int = 0,
    var msgId: String? = "",
    var toUser: String? = "",
    var groupId: String? = "",
    var type: String? = "",
    var fileToken: String? = ""
)

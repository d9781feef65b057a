/*
 * Bundles nullable OkHttp multipart parts: file, msgId, toUser, groupId and type.
 */
package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import okhttp3.MultipartBody

@Keep
data class MediaUploadModel(
    var file: MultipartBody.Part?,
    var msgId: MultipartBody.Part? = null,
    var toUser: MultipartBody.Part? = null,
    var groupId: MultipartBody.Part? = null,
    var type: MultipartBody.Part? = null
) {
    /**
     * Starts with all five parts null so they can be assigned later.
     */
    constructor() : this(null, null, null, null, null)
}

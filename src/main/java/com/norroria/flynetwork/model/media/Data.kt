package com.norroria.flynetwork.model.media

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON leaves that property null.
 */
data class Data(
    @field:JsonKey("fileToken")
    val fileToken: String? = null,
    @field:JsonKey("fileTokenThumb")
    val fileTokenThumb: String? = null,
    @field:JsonKey("commitUrl")
    val commitUrl: String? = null,
    @field:JsonKey("uploadUrls")
    val uploadUrls: ArrayList<String>? = null,
    @field:JsonKey("uploadId")
    val uploadId: String? = null,
    @field:JsonKey("storage")
    val storage: String? = null,
)

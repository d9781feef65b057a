/*
 * Gson maps response keys onto these nullable fields, and any key missing from the JSON leaves its
 * field null.
 */
package com.norroria.flynetwork.model.media

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("fileToken")
    val fileToken: String? = null,
    @field:SerializedName("fileTokenThumb")
    val fileTokenThumb: String? = null,
    @field:SerializedName("commitUrl")
    val commitUrl: String? = null,
    @field:SerializedName("uploadUrls")
    val uploadUrls: ArrayList<String>? = null,
    @field:SerializedName("uploadId")
    val uploadId: String? = null,
    @field:SerializedName("storage")
    val storage: String? = null,
)

/*
 * Holds a file token, upload id and JSON array of part ETags.
 */
package com.norroria.flynetwork.model.media

import androidx.annotation.Keep
import com.google.gson.JsonArray

@Keep
data class AwsFileCommitRequestModel(
    var fileToken: String? = "",
    var uploadId: String? = "",
    var partETags: JsonArray,
)

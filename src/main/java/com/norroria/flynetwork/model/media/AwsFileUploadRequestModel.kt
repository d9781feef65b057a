/*
 * Pairs a possibly null ETag with its part number.
 */
package com.norroria.flynetwork.model.media

data class AwsFileUploadRequestModel(var etag: String?, var partNumber: Int)

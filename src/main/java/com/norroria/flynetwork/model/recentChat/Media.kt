package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep
import t6.b_2

/**
 * Every field is nullable and defaults to null except isLargeFile, which defaults to false.
 * isUploading and isDownloaded are Int, not Boolean. Each annotation repeats its property's name
 * exactly, so renaming a property does not change that string.
 */
@Keep
data class Media(
    @b_2("msgId") val msgId: String? = null,
    @b_2("caption") val caption: String? = null,
    @b_2("duration") val duration: Int? = null,
    @b_2("webWidth") val webWidth: Int? = null,
    @b_2("webHeight") val webHeight: Int? = null,
    @b_2("androidWidth") val androidWidth: Int? = null,
    @b_2("androidHeight") val androidHeight: Int? = null,
    @b_2("originalWidth") val originalWidth: Int? = null,
    @b_2("originalHeight") val originalHeight: Int? = null,
    @b_2("fileName") val fileName: String? = null,
    @b_2("fileSize") val fileSize: Long? = null,
    @b_2("fileUrl") val fileUrl: String? = null,
    @b_2("fileKey") val fileKey: String? = null,
    @b_2("thumbImage") val thumbImage: String? = null,
    @b_2("audioType") val audioType: String? = null,
    @b_2("localPath") val localPath: String? = null,
    @b_2("isUploading") val isUploading: Int? = null,
    @b_2("isDownloaded") val isDownloaded: Int? = null,
    @b_2("isLargeFile") val isLargeFile: Boolean? = false
)

/*
 * Describes the media attached to a chat message: file name, size, URL and key, a thumbnail,
 * caption, audio type and duration, and widths and heights kept separately for web, Android and
 * the original file. Upload and download flags are Int values, while isLargeFile is a Boolean and
 * is the only field whose default is not null.
 */
package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @SerializedName("msgId") val msgId: String? = null,
    @SerializedName("caption") val caption: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("webWidth") val webWidth: Int? = null,
    @SerializedName("webHeight") val webHeight: Int? = null,
    @SerializedName("androidWidth") val androidWidth: Int? = null,
    @SerializedName("androidHeight") val androidHeight: Int? = null,
    @SerializedName("originalWidth") val originalWidth: Int? = null,
    @SerializedName("originalHeight") val originalHeight: Int? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("fileSize") val fileSize: Long? = null,
    @SerializedName("fileUrl") val fileUrl: String? = null,
    @SerializedName("fileKey") val fileKey: String? = null,
    @SerializedName("thumbImage") val thumbImage: String? = null,
    @SerializedName("audioType") val audioType: String? = null,
    @SerializedName("localPath") val localPath: String? = null,
    @SerializedName("isUploading") val isUploading: Int? = null,
    @SerializedName("isDownloaded") val isDownloaded: Int? = null,
    @SerializedName("isLargeFile") val isLargeFile: Boolean? = false
)

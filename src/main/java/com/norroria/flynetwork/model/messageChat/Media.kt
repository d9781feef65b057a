package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @field:JsonKey("msgId")
    val msgId: String? = null,
    @field:JsonKey("caption")
    val caption: String? = null,
    @field:JsonKey("duration")
    val duration: Int? = null,
    @field:JsonKey("webWidth")
    val webWidth: Int? = null,
    @field:JsonKey("webHeight")
    val webHeight: Int? = null,
    @field:JsonKey("androidWidth")
    val androidWidth: Int? = null,
    @field:JsonKey("androidHeight")
    val androidHeight: Int? = null,
    @field:JsonKey("originalWidth")
    val originalWidth: Int? = null,
    @field:JsonKey("originalHeight")
    val originalHeight: Int? = null,
    @field:JsonKey("fileName")
    val fileName: String? = null,
    @field:JsonKey("fileSize")
    val fileSize: Long? = null,
    @field:JsonKey("fileUrl")
    val fileUrl: String? = null,
    @field:JsonKey("fileKey")
    val fileKey: String? = null,
    @field:JsonKey("thumbImage")
    val thumbImage: String? = null,
    @field:JsonKey("audioType")
    val audioType: String? = null,
    @field:JsonKey("localPath")
    val localPath: String? = null,
    @field:JsonKey("isUploading")
    val isUploading: Int? = null,
    @field:JsonKey("isDownloaded")
    val isDownloaded: Int? = null,
    @field:JsonKey("isLargeFile")
    val isLargeFile: Boolean? = false
) : Serializable

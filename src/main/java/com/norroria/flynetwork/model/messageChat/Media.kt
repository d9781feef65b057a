/*
 * Holds the metadata of one message attachment as read from JSON by Gson, and each serialized name
 * matches its property name, so a property can be renamed without changing its JSON key. Every
 * field is nullable and defaults to null, except isLargeFile, which defaults to false. Being
 * Serializable, the whole object can go through Java serialization.
 */
package com.norroria.flynetwork.model.messageChat

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class, which matters because Gson fills
 * the fields by reflection.
 */
@Keep
data class Media(
    @field:SerializedName("msgId")
    val msgId: String? = null,
    @field:SerializedName("caption")
    val caption: String? = null,
    @field:SerializedName("duration")
    val duration: Int? = null,
    @field:SerializedName("webWidth")
    val webWidth: Int? = null,
    @field:SerializedName("webHeight")
    val webHeight: Int? = null,
    @field:SerializedName("androidWidth")
    val androidWidth: Int? = null,
    @field:SerializedName("androidHeight")
    val androidHeight: Int? = null,
    @field:SerializedName("originalWidth")
    val originalWidth: Int? = null,
    @field:SerializedName("originalHeight")
    val originalHeight: Int? = null,
    @field:SerializedName("fileName")
    val fileName: String? = null,
    @field:SerializedName("fileSize")
    val fileSize: Long? = null,
    @field:SerializedName("fileUrl")
    val fileUrl: String? = null,
    @field:SerializedName("fileKey")
    val fileKey: String? = null,
    @field:SerializedName("thumbImage")
    val thumbImage: String? = null,
    @field:SerializedName("audioType")
    val audioType: String? = null,
    @field:SerializedName("localPath")
    val localPath: String? = null,
    @field:SerializedName("isUploading")
    val isUploading: Int? = null,
    @field:SerializedName("isDownloaded")
    val isDownloaded: Int? = null,
    @field:SerializedName("isLargeFile")
    val isLargeFile: Boolean? = false
) : Serializable

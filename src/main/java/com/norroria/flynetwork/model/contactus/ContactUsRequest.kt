/*
 * Carries a required title and description, serialized by Gson under those same JSON keys.
 */
package com.norroria.flynetwork.model.contactus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ContactUsRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)

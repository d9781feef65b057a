/*
 * Maps a meet-link creation reply, reading the JSON data object into MeetLinkDetailsData, which
 * may be null; only error is mutable.
 */
package com.norroria.flynetwork.model.createmeetlink

import com.google.gson.annotations.SerializedName

data class CreateMeetLinkResponse(
    @SerializedName("data")
    val meetLinkDetailsData: MeetLinkDetailsData?,

    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("error")
    var error: Boolean,
)

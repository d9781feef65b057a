/*
 * Holds a created room's id, link and behaviour from matching JSON keys; all three are mutable
 * vars.
 */
package com.norroria.flynetwork.model.createmeetlink

import com.google.gson.annotations.SerializedName

data class MeetLinkDetailsData(
    @SerializedName("behaviour")
    var behaviour: String,

    @SerializedName("roomId")
    var roomId: String,

    @SerializedName("roomLink")
    var roomLink: String
)

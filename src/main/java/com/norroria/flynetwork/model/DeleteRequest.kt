package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST media/delete: status is deleteForMe, deleteForEveryone, deleteAllConversation,
 * deleteMultipleConversation or profile.
 */
@Keep
class DeleteRequest {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("fileTokens")
    var fileTokens: List<String>? = null

    @SerializedName("toUsers")
    var toUsers: Map<String, String>? = null

    @SerializedName("starredMessage")
    var starredMessage: Boolean? = null

    /** Same value as [starredMessage]. */
    var isStarredMessage: Boolean
        get() = starredMessage == true
        set(value) { starredMessage = value }
}

package com.norroria.flynetwork.model.createmeetlink

import t6.b_2

/**
 * Only the details object is nullable. The other fields are non-null and have no defaults.
 */
data class CreateMeetLinkResponse(
    @b_2("data")
    val meetLinkDetailsData: MeetLinkDetailsData?,

    @b_2("message")
    val message: String,

    @b_2("status")
    val status: Int,

    @b_2("error")
    var error: Boolean,
)

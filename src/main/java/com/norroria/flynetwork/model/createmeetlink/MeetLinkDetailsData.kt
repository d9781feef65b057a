package com.norroria.flynetwork.model.createmeetlink

import t6.b_2

/**
 * All three fields are mutable and non-null, and each must be supplied at construction.
 */
data class MeetLinkDetailsData(
    @b_2("behaviour")
    var behaviour: String,

    @b_2("roomId")
    var roomId: String,

    @b_2("roomLink")
    var roomLink: String
)

package com.norroria.flynetwork.model.moderation

import androidx.annotation.Keep
import t6.b_2

/**
 * All fields are nullable vars, so they can be set after an empty construction.
 */
@Keep
data class ReportUser (
    @b_2("chatType")
    var chatType: String? = null,
    @b_2("from")
    var from: String? = null,
    @b_2("to")
    var to: String? = null,
    @b_2("data")
    var data: String? = null
)

package com.norroria.flycommons.models

import androidx.annotation.Keep

/** @suppress */
@Keep
data class FeedBackResponse(
    val message: String
)

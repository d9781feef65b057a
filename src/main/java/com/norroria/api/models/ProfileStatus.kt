/*
 * Holds one status text under a numeric id; isCurrentStatus defaults to false.
 */
package com.norroria.api.models

import androidx.annotation.Keep

@Keep
data class ProfileStatus(
    var id: Long,
    var status: String,
    var isCurrentStatus: Boolean = false
)

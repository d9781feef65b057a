/*
 * Busy status with an id, its text and a current flag that defaults to false.
 */
package com.norroria.api.models

import androidx.annotation.Keep

@Keep
data class BusyStatus(
    var id: Long,
    var status: String,
    var isCurrentStatus: Boolean = false
){
}

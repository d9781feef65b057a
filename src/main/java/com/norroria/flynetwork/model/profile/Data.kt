/*
 * Carries a file token plus a mutable thumbnail token that defaults to empty.
 */
package com.norroria.flynetwork.model.profile

import androidx.annotation.Keep

@Keep
data class Data(
    val fileToken: String,
    var fileTokenThumb : String = ""
)

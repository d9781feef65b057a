/*
 * A mutable string key-value pair; both fields are non-null.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep

@Keep
data class MessageMetaData(
    var key: String,
    var value: String
)

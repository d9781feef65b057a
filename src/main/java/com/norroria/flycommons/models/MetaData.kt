/*
 * Mutable string key-value pair with fields matching MessageMetaData.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep

@Keep
data class MetaData(
    var key: String,
    var value: String
)

/*
 * Pairs a mutable string key with a list of strings.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class MetaDataMessageList(
    var key: String,
    var value: ArrayList<String>
) {
    /**
     * Builds an empty key and a fresh empty list.
     */
    constructor() : this("", arrayListOf())

    override fun toString(): String {
        return "MetaDataMessageList(key=$key, value=$value)"
    }
}

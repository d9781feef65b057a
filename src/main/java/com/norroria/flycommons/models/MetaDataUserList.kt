/*
 * Read-only key holding a list of strings; list contents stay mutable.
 */
package com.norroria.flycommons.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class MetaDataUserList(
    val key: String,
    val value: ArrayList<String>
) {
    /**
     * Empty key and fresh empty list.
     */
    constructor() : this("", arrayListOf())

    override fun toString(): String {
        return "MetaDataUserList(key=$key, value=$value)"
    }
}

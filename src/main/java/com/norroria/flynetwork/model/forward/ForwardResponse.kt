/*
 * Holds a status, a string-to-string data map and a message, all non-null with no defaults.
 */
package com.norroria.flynetwork.model.forward

import androidx.annotation.Keep

@Keep

data class ForwardResponse (
     val status: Long,
     val data: HashMap<String, String>,
     val message: String
)

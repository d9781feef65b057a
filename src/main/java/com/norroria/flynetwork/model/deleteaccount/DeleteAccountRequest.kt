/*
 * Pairs a deletion reason with feedback text; both are non-null.
 */
package com.norroria.flynetwork.model.deleteaccount

import androidx.annotation.Keep

@Keep
data class DeleteAccountRequest (
    val reason: String,
    val feedback: String,
)

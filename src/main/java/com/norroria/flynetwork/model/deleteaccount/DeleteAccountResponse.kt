/*
 * Every field defaults to null, so absent reply fields simply stay null.
 */
package com.norroria.flynetwork.model.deleteaccount

import androidx.annotation.Keep

@Keep
data class DeleteAccountResponse(
    val data: String? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)

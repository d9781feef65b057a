/*
 * Holds a contact-us reply's data, error flag, message and status, all nullable with null
 * defaults.
 */
package com.norroria.flynetwork.model.contactus

import androidx.annotation.Keep

@Keep
data class ContactUsResponse(
    val data: String? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val status: Int? = null
)

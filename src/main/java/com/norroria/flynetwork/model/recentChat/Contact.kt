/*
 * Holds a contact's identifiers, phone numbers and name, each defaulting to null.
 */
package com.norroria.flynetwork.model.recentChat

import androidx.annotation.Keep

@Keep
data class Contact(val mid: String? = null, val contactResolvedKey: String? = null, val phoneNumber: MutableList<String>? = null, val name: String? = null)

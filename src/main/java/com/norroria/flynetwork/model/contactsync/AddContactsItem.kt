/*
 * One contact to add: a nullable name and mobile number under matching JSON keys.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddContactsItem(
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("name")
    val name: String? = null
)

/*
 * Holds a contact's mobile number and name as a Gson-mapped record, both nullable and defaulting
 * to null.
 */
package com.norroria.flynetwork.model.contactsync

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteContactsItem(
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("name")
    val name: String? = null
)

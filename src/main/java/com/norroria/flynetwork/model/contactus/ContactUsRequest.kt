package com.norroria.flynetwork.model.contactus

import androidx.annotation.Keep

import t6.b_2

/**
 * Both fields are non-null with no defaults, so each request needs a title and description.
 */
@Keep
data class ContactUsRequest(
    @b_2("title")
    val title: String,
    @b_2("description")
    val description: String
)

/*
 * Gson-mapped pair of flags: whether another resource handled the call and whether it is valid.
 */
package com.norroria.flynetwork.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(

    @SerializedName("anotherResourceHandledThisCall")
    val anotherResourceHandledThisCall: Boolean,
    @SerializedName("validCall")
    val validCall: Boolean
)

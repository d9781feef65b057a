/*
 * Gson-mapped payload nested in the FCM verification response; each field is nullable and stays
 * null when its JSON key is absent.
 */
package com.norroria.flynetwork.model.verifyfcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data( @SerializedName("message")
                 val message: String? = null,
                 @SerializedName("deviceToken")
                 val deviceToken: String? = null,
                 @SerializedName("status")
                 val status: String? = null,
                 @SerializedName("username")
                 val username: String? = null
)

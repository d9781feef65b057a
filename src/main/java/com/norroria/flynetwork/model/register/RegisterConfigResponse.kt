package com.norroria.flynetwork.model.register

import androidx.annotation.Keep
import t6.b_2

/**
 * Here data is a plain String, unlike the structured Data in registerinfo.
 */
@Keep
data class RegisterConfigResponse(

    @b_2("data")
    val data: String? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)

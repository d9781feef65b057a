/*
 * Resolves a string resource and passes the text, together with the success flag, to the
 * listener's onResponse.
 */
package com.norroria.api

import android.content.Context

internal object ResourceResponseHelper {
    fun sendResourceResponse(
        context: Context,
        resId: Int,
        valueName: String,
        listener: ChatActionListener,
        success: Boolean
    ) {
        val msg = context.getString(resId)
        listener.onResponse(success, msg)
    }
}

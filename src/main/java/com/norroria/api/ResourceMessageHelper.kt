/*
 * Resolves a string resource and stores the text as the message entry of the given map.
 */
package com.norroria.api

import android.content.Context
import com.norroria.addMessage

internal object ResourceMessageHelper {
    fun addMessageFromResource(context: Context, resId: Int, valueName: String, map: HashMap<String, Any>) {
        val msg = context.getString(resId)
        map.addMessage(msg)
    }
}

package com.norroria.helpers

import androidx.annotation.StringRes
import com.norroria.api.ChatManager

/**
 * The SDK's texts from its resources, read with the application context.
 */
object ResourceHelper {
    @JvmStatic
    fun getString(@StringRes id: Int): String = ChatManager.applicationContext.getString(id)
}

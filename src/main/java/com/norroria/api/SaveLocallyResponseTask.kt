/*
 * Reports success to a ChatActionListener with the localized message that the update was saved
 * locally.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.helpers.ResourceHelper

class SaveLocallyResponseTask(private val listener: ChatActionListener) : () -> Unit {
    override fun invoke() {
        listener.onResponse(true, ResourceHelper.getString(R.string.fly_info_update_saved_locally))
    }
}

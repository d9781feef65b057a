package us.zoom.proguard

import us.zoom.zimmsg.module.ZoomMessengerHolder

/** The team chat's messenger as a page started on its own (its own activity) reaches it. */
class MessengerProvider private constructor() {
    fun getMessengerInst(): ZoomMessengerHolder = ZoomMessengerHolder.getInstance()

    companion object {
        private val instance = MessengerProvider()

        fun getInstance(): MessengerProvider = instance
    }
}

package us.zoom.proguard

import us.zoom.zmsg.deeplink.DeepLinkRepositoryImpl

/** Hands out the deep-link repository of a messenger instance: one per instance, made on first use. */
class DeepLinkProvider private constructor() {
    private val repositories = HashMap<MessengerInstance, DeepLinkRepository>()

    @Synchronized
    fun getRepository(inst: MessengerInstance): DeepLinkRepository =
        repositories.getOrPut(inst) { DeepLinkRepositoryImpl(inst) }

    companion object {
        private val INSTANCE = DeepLinkProvider()

        @JvmStatic
        fun getInstance(): DeepLinkProvider = INSTANCE
    }
}

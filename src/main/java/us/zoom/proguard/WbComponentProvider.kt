package us.zoom.proguard

/** The web whiteboard parts the SDK's whiteboard screens share: the URL loader, made on first use. */
class WbComponentProvider private constructor() {
    private val loader: WbUrlLoader by lazy { WbUrlLoader() }

    fun getUrlLoader(): WbUrlLoader? = loader

    companion object {
        private val instance = WbComponentProvider()

        @JvmStatic
        fun getInstance(): WbComponentProvider = instance
    }
}

package us.zoom.proguard

/**
 * The meeting SDK's dependencies as the meeting parts reach them (ConfSdkHolder.di): what the core says of this
 * app (appInfo()).
 */
object ConfSdkHolder {
    val di: Dependencies = Dependencies()

    class Dependencies internal constructor() {
        private val appInfo = AppInfo()

        fun appInfo(): AppInfo = appInfo
    }

    class AppInfo internal constructor() {
        /** This app only shares its screen to a room (direct share), it does not join the meeting itself. */
        val isDirectShareClient: Boolean
            get() = MainboardGate.isLoaded() && isDirectShareClientImpl()

        private external fun isDirectShareClientImpl(): Boolean
    }
}

package us.zoom.proguard

import android.content.Context

/**
 * The meeting SDK's dependencies as the meeting parts reach them (ConfSdkHolder.di): what the core says of this
 * app (appInfo()).
 */
object ConfSdkHolder {
    val di: Dependencies = Dependencies()

    /** The direct share part the share-out layer hands in (ShareCombineInitializer); null before that and after release. */
    private var directShareApi: DirectShareApiImpl? = null

    fun initialize(context: Context, apiGenerator: () -> DirectShareApiImpl) {
        directShareApi = apiGenerator()
    }

    fun release() {
        directShareApi = null
    }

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

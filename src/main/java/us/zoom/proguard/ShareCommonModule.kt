package us.zoom.proguard

import android.content.Context

/** The share common module: set up with the app context while the share-out layer runs. */
object ShareCommonModule {
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context
    }

    fun release() {
        appContext = null
    }
}

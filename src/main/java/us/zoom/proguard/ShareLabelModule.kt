package us.zoom.proguard

import android.content.Context

/** The share label module: set up with the app context and its label part while the share-out layer runs. */
object ShareLabelModule {
    private var appContext: Context? = null

    private var api: ShareLabelApiImpl? = null

    fun initialize(context: Context, apiGenerator: () -> ShareLabelApiImpl) {
        appContext = context
        api = apiGenerator()
    }

    fun release() {
        appContext = null
        api = null
    }
}

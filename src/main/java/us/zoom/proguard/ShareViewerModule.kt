package us.zoom.proguard

import android.content.Context

/** The share viewer module: set up with the app context and the meeting's delegate while the share viewer runs. */
object ShareViewerModule {
    private var appContext: Context? = null
    private var delegateProvider: (() -> ShareViewerDelegate)? = null

    fun initialize(context: Context, delegateProvider: () -> ShareViewerDelegate) {
        appContext = context
        this.delegateProvider = delegateProvider
    }

    fun release() {
        appContext = null
        delegateProvider = null
    }
}

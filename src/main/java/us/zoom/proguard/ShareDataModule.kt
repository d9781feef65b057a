package us.zoom.proguard

import android.content.Context

/** The share data module: set up with the app context while the meeting's share viewer runs. */
object ShareDataModule {
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context
    }

    fun release() {
        appContext = null
    }
}

package us.zoom.proguard

import androidx.compose.runtime.Composable

/** The frame of the app's Compose screens: the app theme around the content. */
object ContentScaffold {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        ZmAppTheme(content = content)
    }
}

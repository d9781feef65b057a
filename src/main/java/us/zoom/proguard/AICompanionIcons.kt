package us.zoom.proguard

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of the AI Companion page's top bar: back at the start, the settings info at the end. */
object AICompanionIcons {
    fun navigationIcon(): @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    fun endIcon(): @Composable () -> Unit = {
        Icon(Icons.Filled.Info, contentDescription = null)
    }

    /** Both top-bar icons side by side, for the page's preview. */
    fun previewContent(): @Composable () -> Unit = {
        Row {
            navigationIcon()()
            endIcon()()
        }
    }
}

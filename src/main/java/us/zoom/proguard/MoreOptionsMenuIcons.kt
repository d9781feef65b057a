package us.zoom.proguard

import androidx.compose.runtime.Composable

/** The icons after the nine options of a meeting row's more-options menu (none is drawn for an option without one). */
object MoreOptionsMenuIcons {
    val firstOptionIcon: (@Composable () -> Unit)? = null
    val secondOptionIcon: (@Composable () -> Unit)? = null
    val thirdOptionIcon: (@Composable () -> Unit)? = null
    val fourthOptionIcon: (@Composable () -> Unit)? = null
    val fifthOptionIcon: (@Composable () -> Unit)? = null
    val sixthOptionIcon: (@Composable () -> Unit)? = null
    val seventhOptionIcon: (@Composable () -> Unit)? = null
    val eighthOptionIcon: (@Composable () -> Unit)? = null
    val ninthOptionIcon: (@Composable () -> Unit)? = null
}

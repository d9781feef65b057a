package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/** The meeting's popup window: a rounded panel centred over the meeting. */
object PopupContainer {
    @Composable
    fun ShowPopup(modifier: Modifier, properties: PopupProperties, content: @Composable () -> Unit) {
        Popup(alignment = Alignment.Center, properties = properties) {
            Box(modifier = modifier) {
                content()
            }
        }
    }

    /** The popup panel's look: [cornerDp] rounded corners on the theme's panel background. */
    @Composable
    fun popupModifier(cornerDp: Int, modifier: Modifier): Modifier =
        modifier
            .clip(RoundedCornerShape(cornerDp.dp))
            .background(ZmThemeLocal.current.panelBackgroundColor())
}

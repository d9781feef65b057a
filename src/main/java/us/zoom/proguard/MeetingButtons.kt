/*
 * MeetingButton draws a Material 3 Button filled with the current theme's info colour. Its content
 * padding and text size come from the chosen BtnSize. When leftIcon is set, the content becomes a
 * 16 dp play icon, a 4 dp gap, then the text.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The buttons of a meeting row's button bar. */
object MeetingButtons {
    /** A rounded button of [btnSize]; [leftIcon] puts the start icon before the text. */
    @Composable
    fun MeetingButton(
        text: String,
        btnType: BtnType = BtnType.Normal,
        leftIcon: Boolean = false,
        btnSize: BtnSize = BtnSize.Regular,
        onClick: () -> Unit
    ) {
        // The corner radius is fixed at 8 dp for every size; only padding and font size change
        // with btnSize.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ZmThemeLocal.current.infoColor),
            contentPadding = btnSize.padding
        ) {
            if (leftIcon) {
                // contentDescription is null, which marks the icon as decorative; the text next to
                // it is what gets read out.
                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(text = text, fontSize = btnSize.fontSize)
        }
    }
}

package us.zoom.proguard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val ZmBlue = Color(0xFF0E71EB)

/** The app's Compose theme: Material 3 in the brand colour, light or dark as the system is. */
@Composable
fun ZmAppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        darkColorScheme(primary = ZmBlue, primaryContainer = ZmBlue)
    } else {
        lightColorScheme(primary = ZmBlue, primaryContainer = ZmBlue)
    }
    MaterialTheme(colorScheme = colors, content = content)
}

package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage

/** A round picture in the meeting's compose UI: loaded from [iconUrl], else the drawable named [drawableName]. */
object AvatarView2 {
    @Composable
    fun Avatar(modifier: Modifier, fontSize: TextUnit, iconUrl: String?, drawableName: String?) {
        if (iconUrl != null) {
            AsyncImage(model = iconUrl, contentDescription = null, modifier = modifier)
            return
        }
        val context = LocalContext.current
        val resId = drawableName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        if (resId != 0) {
            Image(painter = painterResource(id = resId), contentDescription = null, modifier = modifier)
        }
    }
}

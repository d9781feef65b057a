/*
 * Shows an avatar in Compose. Avatar loads iconUrl with Coil's AsyncImage, or else looks up a
 * drawable by name. invoke passes an AvatarInfo that has a URL or an icon to ZmImage, cropped;
 * otherwise it draws the name's first letter on the theme's avatar background.
 */
package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
        // A null name, or a name with no matching drawable in this package, leaves resId at 0.
        val resId = drawableName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        // When resId is 0, nothing is drawn, so the modifier's area stays empty.
        if (resId != 0) {
            Image(painter = painterResource(id = resId), contentDescription = null, modifier = modifier)
        }
    }

    /** [avatar]'s picture (its URL, else its drawable); without one, the first letter of [name] on the avatar color. */
    @Composable
    operator fun invoke(modifier: Modifier, fontSize: TextUnit, avatar: AvatarInfo?, name: String) {
        val url = avatar?.avatarUrl
        val res = avatar?.iconRes_opt
        if (url != null || res != null) {
            // avatar cannot be null here, because either field being non-null requires it.
            ZmImage(image = avatar!!, modifier = modifier, contentScale = ContentScale.Crop)
            return
        }
        Box(modifier = modifier.background(LocalZmColors.current.avatarBackground()), contentAlignment = Alignment.Center) {
            // For example, "alice" shows "A". An empty name shows only the background.
            Text(text = name.take(1).uppercase(), fontSize = fontSize, color = LocalZmColors.current.textPrimary)
        }
    }
}

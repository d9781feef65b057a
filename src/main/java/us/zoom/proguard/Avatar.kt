/*
 * Draws a person's avatar in Compose: Coil's AsyncImage loads the URL or bitmap, and the drawable
 * resource is the fallback.
 */
package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** A person's picture from [info]: its URL (or decoded bitmap), else its drawable. */
@Composable
fun Avatar(
    info: AvatarInfo,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    val iconRes = info.iconRes_opt
    // A non-null URL wins even when a bitmap is also set; the bitmap is used only when the URL is
    // null.
    val picture: Any? = info.avatarUrl ?: info.bitmap
    if (picture != null) {
        AsyncImage(model = picture, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    } else if (iconRes != null) {
        // With neither a picture nor a drawable, nothing is emitted, so the modifier's size is not
        // applied either.
        Image(painter = painterResource(iconRes), contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    }
}

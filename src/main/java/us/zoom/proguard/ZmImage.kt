package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** Draws an [AvatarInfo]: the picture at its URL (or its decoded bitmap), else its drawable; nothing when it has neither. */
@Composable
fun ZmImage(
    image: AvatarInfo,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val picture: Any? = image.avatarUrl ?: image.bitmap
    val res = image.iconRes_opt
    if (picture != null) {
        AsyncImage(model = picture, contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else if (res != null) {
        Image(painter = painterResource(id = res), contentDescription = null, modifier = modifier, contentScale = contentScale)
    }
}

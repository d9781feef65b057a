package us.zoom.proguard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** A person's picture from [info]: its URL, else its drawable. */
@Composable
fun Avatar(
    info: AvatarInfo,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    val iconRes = info.iconRes_opt
    if (info.avatarUrl != null) {
        AsyncImage(model = info.avatarUrl, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    } else if (iconRes != null) {
        Image(painter = painterResource(iconRes), contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    }
}

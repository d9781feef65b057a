package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.videomeetings.R

/** A child page's top bar in the meeting's panels: Back, then the page's [title]. */
@Composable
fun PageHeader(title: String, onBackClick: () -> Unit) {
    ZmPageHeader.Header(
        navigationIcon = ZmIconVectors.toImageVector(ZmIcon.Back),
        navigationContentDescription = stringResource(R.string.zm_btn_back),
        title = title,
        onNavigationClick = onBackClick,
    )
}

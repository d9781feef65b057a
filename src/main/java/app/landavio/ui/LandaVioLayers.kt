package app.landavio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/** The content of the full-height apps layer: the AAN page. */
@Composable
fun LandaVioDialogLayer(page: ZmAbsComposePage?) {
    Box(modifier = Modifier.fillMaxSize()) {
        page?.MainPage()
    }
}

/** The content of the wrap-height info/details sheet. */
@Composable
fun LandaVioBigTextLayer(page: ZmAbsComposePage) {
    Box(modifier = Modifier.fillMaxWidth()) {
        page.MainPage()
    }
}

/** The content of the notice sheet; without a page (unreadable arguments) the sheet closes itself. */
@Composable
fun AanNoticeDialogContent(page: ZmAbsComposePage?, onDismiss: () -> Unit) {
    if (page == null) {
        LaunchedEffect(Unit) { onDismiss() }
        return
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        page.MainPage()
    }
}

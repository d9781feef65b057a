/*
 * Shows a modal, centred popup whose content is a child content page driven by a popup route from
 * the controller. While the route is non-null, a sized box is laid out and the popup store is
 * navigated to that route. When the route becomes null or empty, the content page is reset. The
 * popup size comes from the aspect ratio of the available space, and the content page is built on
 * the popup store taken from AppContextProvider.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ContentPage
import us.zoom.proguard.PageHost
import us.zoom.proguard.PopupContainer

class ZmMeetingPopupPage(
    private val controller: ZmMeetingPopupPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingPopupPage"
        private const val CONTENT_KEY = "meeting_popup_content"
    }

    private val popupStore = AppContextProvider.popupStore

    private val contentPage = ContentPage(
        popupStore,
        host,
        this
    )

    init {
        // Registers the content page as the only child page, under CONTENT_KEY.
        childPages = mutableMapOf(
            CONTENT_KEY to contentPage
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val popupState by controller.popupState.collectAsStateWithLifecycle()
        val popupRoute = popupState.getRoute()

        if (popupRoute != null) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                renderPopupBox(this)
            }
        }

        // Re-runs whenever the route changes, so each new route triggers one navigation; a null or
        // empty route resets the content page left from the previous popup.
        LaunchedEffect(popupRoute) {
            popupRoute?.let { route ->
                popupStore.navigateTo(route)
            }
            if (popupRoute.isNullOrEmpty()) {
                contentPage.reset()
            }
        }
    }

    @Composable
    private fun renderPopupBox(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // The popup takes 80% of the available space, as a 3:4 box in portrait,
        // a square in near-square space and a 4:3 box in landscape.
        val aspectRatio = boxWithConstraintsScope.maxWidth / boxWithConstraintsScope.maxHeight
        // Example: a 400 by 800 space has ratio 0.5, giving 320 by about 427; 500 by 600 has about
        // 0.83, giving a 400 square; 800 by 400 has ratio 2, giving about 427 by 320.
        val (width, height) = when {
            aspectRatio <= 0.75f -> {
                val width = boxWithConstraintsScope.maxWidth * 0.8f
                val height = width / 3f * 4f
                width to height
            }

            aspectRatio > 0.75f && aspectRatio < 4f / 3f -> {
                val minLen = minOf(boxWithConstraintsScope.maxWidth, boxWithConstraintsScope.maxHeight)
                val len = minLen * 0.8f
                len to len
            }

            else -> {
                val height = boxWithConstraintsScope.maxHeight * 0.8f
                val width = height / 3f * 4f
                width to height
            }
        }
        PopupContainer.ShowPopup(
            modifier = PopupContainer.popupModifier(
                10,
                Modifier.size(width, height)
            ),
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            renderPopupContent()
        }
    }

    @Composable
    private fun renderPopupContent() {
        contentPage.MainPage()
    }
}

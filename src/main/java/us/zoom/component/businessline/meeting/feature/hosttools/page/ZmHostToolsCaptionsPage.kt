/*
 * Draws the captions page as a title above a scrollable list of the rows in the controller's
 * menuItemsState. Collection is lifecycle-aware: it pauses while the page is below the started
 * state, and each new list redraws the rows. This page draws no header or back control of its own.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsCaptionsPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.CaptionText
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * The host tools' captions page: the host's caption switches its controller lists (allow captions, lock the caption
 * or speaking language). Back (the panel's) returns to the host tools list.
 */
class ZmHostToolsCaptionsPage(
    private val controller: ZmHostToolsCaptionsPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmHostToolsCaptionsPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Each new list emitted by the controller recomposes the list below.
        val items by controller.menuItemsState.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize()) {
            // The title uses the list's horizontal padding, so the two line up.
            CaptionText(
                style = ZmTextStyle.NavigationTitleStyle,
                text = stringResource(R.string.zm_lbl_captions_and_translation_1058359),
                color = ZmThemeLocal.current.textPrimary(),
                modifier = Modifier.padding(horizontal = HostToolsItemList.horizontalPadding()),
            )
            // Padding comes before verticalScroll, so the top and side insets stay fixed outside
            // the scrolling content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = HostToolsItemList.topPadding())
                    .padding(horizontal = HostToolsItemList.horizontalPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                HostToolsItemList(items = items)
            }
        }
    }
}

/*
 * Renders the host tools security page as a Compose screen: a header whose back icon calls the
 * controller's navigateBack, above a column of the controller's current items. The items come from
 * the controller's itemsState flow, so each new list the controller emits recomposes the column
 * with it.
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
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsSecurityPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmIcon
import us.zoom.proguard.ZmIconVectors
import us.zoom.proguard.ZmPageHeader
import us.zoom.videomeetings.R

/**
 * The host tools' security page: the meeting's security switches its controller lists (lock the meeting, the
 * waiting room, hide profile pictures); back returns to the host tools list.
 */
class ZmHostToolsSecurityPage(
    private val controller: ZmHostToolsSecurityPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmHostToolsSecurityPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
        // list emitted while the page is stopped shows up as the latest value once the page starts
        // again.
        val items by controller.itemsState.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize()) {
            ZmPageHeader.Header(
                navigationIcon = ZmIconVectors.toImageVector(ZmIcon.Back),
                navigationContentDescription = stringResource(R.string.zm_btn_back),
                title = stringResource(R.string.zm_title_setting_security_200528),
                onNavigationClick = { controller.navigateBack() },
                showDivider = false
            )
            // Both paddings come before verticalScroll in the chain, so the top and side insets
            // stay fixed outside the scrolling area while the items scroll inside them.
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

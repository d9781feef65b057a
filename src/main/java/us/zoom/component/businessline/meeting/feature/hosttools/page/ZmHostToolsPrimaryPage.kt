/*
 * Renders the host tools security page in Compose: a fixed close header sits above a scrolling
 * list of items, followed by optional remove and suspend buttons. Three state flows from the
 * controller drive what is shown. One supplies the item list, and two booleans each gate one
 * button. Every click goes back to the controller. A launched effect collects the controller's
 * event stream while the page is composed and turns Clear and Deactivate events into controller
 * calls.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsPrimaryPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.HostToolsEvent
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmIcon
import us.zoom.proguard.ZmIconVectors
import us.zoom.proguard.ZmPageHeader
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Keeps the controller as a typed property so MainPage can reach its flows and actions. The same
 * controller, host and parent are also passed to the base page.
 */
class ZmHostToolsPrimaryPage(
    private val controller: ZmHostToolsPrimaryPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmHostToolsPrimaryPage"
    }

    @Composable
    override fun MainPage() {
        // Emits the base page's composable content first, before this page adds its own layout.
        super.MainPage()
        // Each flow is collected only while the lifecycle is at least started. The by delegate
        // recomposes this function when a value changes, and as state flows they start from their
        // current values.
        val participants by controller.listItemsFlow.collectAsStateWithLifecycle()
        val removeParticipants by controller.removeParticipantsFlow.collectAsStateWithLifecycle()
        val suspendActivities by controller.suspendActivitiesFlow.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            ZmPageHeader.Header(
                navigationIcon = ZmIconVectors.toImageVector(ZmIcon.Close),
                navigationContentDescription = stringResource(R.string.zm_btn_close),
                title = stringResource(R.string.zm_title_setting_security_725380),
                onNavigationClick = { controller.onLeaveClicked() },
                showDivider = false
            )
            // Only this inner column scrolls, so the header above stays in place while the list
            // and buttons move.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = HostToolsItemList.topPadding())
                    .padding(horizontal = HostToolsItemList.horizontalPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                HostToolsItemList.Content(items = participants)
                Spacer(modifier = Modifier.height(CaptionDimens.listSpacing()))
                // When this is false, nothing is emitted here, and the list spacer is followed
                // directly by the suspend block, if shown.
                if (removeParticipants) {
                    // Uses danger-colored text, while the suspend button below uses warning color.
                    // The click only forwards to the controller.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.zm_btn_remove_participant_200528),
                        textColor = ZmThemeLocal.getLocalColors().current.colorDanger,
                        textStyle = ButtonTextStyle.Normal,
                        iconResId = ButtonIconSet.Normal,
                        shapeShape = RoundedCornerShape(8.dp),
                        onClick = { controller.removeParticipantsAction() }
                    )
                }
                if (suspendActivities) {
                    // This 12dp gap sits only above the suspend button. With both flags true, the
                    // order is: list, list spacing, remove, 12dp, suspend. With only suspend true:
                    // list, list spacing, 12dp, suspend.
                    Spacer(modifier = Modifier.height(12.dp))
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.zm_btn_suspend_participant_activities_200528),
                        textColor = ZmThemeLocal.getLocalColors().current.colorWarning,
                        textStyle = ButtonTextStyle.Normal,
                        iconResId = ButtonIconSet.Normal,
                        shapeShape = RoundedCornerShape(8.dp),
                        onClick = { controller.suspendParticipantsAction() }
                    )
                }
            }
        }
        // Forwards page events from the controller back to it for handling
        LaunchedEffect(true) {
            // Keyed on a constant, so the effect starts once when MainPage enters composition and
            // is cancelled when it leaves. Event types other than Clear and Deactivate fall into
            // the empty else branch and are ignored.
            controller.events.collect { event ->
                when (event) {
                    is HostToolsEvent.Clear -> controller.requestClear()
                    is HostToolsEvent.Deactivate -> controller.release()
                    else -> {}
                }
            }
        }
    }
}

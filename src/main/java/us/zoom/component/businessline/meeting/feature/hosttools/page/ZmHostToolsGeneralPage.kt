/*
 * Draws the general page: a header with back, then a scrollable column with the controller's
 * primary rows and, only when it has any, a spaced secondary section. Three controller flows are
 * collected; the panel state's second flag shows the focus mode confirmation and its third flag
 * shows the two-step all screens dialog. The two flags are checked separately, so both dialogs can
 * be composed at once. Back goes straight to the host tools model, not through the controller.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsGeneralPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmIcon
import us.zoom.proguard.ZmIconVectors
import us.zoom.proguard.ZmPageHeader
import us.zoom.videomeetings.R

/**
 * The host tools' general page (the panel's GENERAL route): the controller's primary rows (topic, mute on entry, sounds)
 * and secondary rows (focus mode, Q&A, webinar reactions, all screens), and the confirmations the controller's panel
 * state asks for - start focus mode, and start all screens (enhanced multi-share) with or without the participants'
 * view, as the old confirmation dialogs ask them. Back returns to the panel's list.
 */
class ZmHostToolsGeneralPage(
    private val controller: ZmHostToolsGeneralPageController,
    private val hostTools: HostToolsModel,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        val primaryItems by controller.primaryItems.collectAsStateWithLifecycle()
        val secondaryItems by controller.secondaryItems.collectAsStateWithLifecycle()
        val panelState by controller.panelStateFlow.collectAsStateWithLifecycle()

        // Start calls startProctoring and Cancel clears the second flag; clearing the flag after
        // Start is left to the controller.
        if (panelState.second) {
            AlertDialog2(
                style = DialogStyle.Default,
                title = stringResource(R.string.zm_alert_focus_mode_confirm_start_title_271449),
                message = stringResource(R.string.zm_alert_focus_mode_confirm_start_msg_271449),
                confirmText = stringResource(R.string.zm_btn_start),
                cancelText = stringResource(R.string.zm_btn_cancel),
                onConfirm = controller::startProctoring,
                onDismiss = { controller.setSecondPanelVisible(false) },
            )
        }
        if (panelState.third) {
            // The dialog leaves composition when the flag goes false, so its remembered answer is
            // discarded and each reopening starts again at the yes/no question.
            AllScreensDialog()
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            ZmPageHeader.Header(
                navigationIcon = ZmIconVectors.toImageVector(ZmIcon.Back),
                navigationContentDescription = stringResource(R.string.zm_btn_back),
                title = stringResource(R.string.zm_title_setting_general_122373),
                onNavigationClick = hostTools::navigateBack,
                showDivider = false,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = HostToolsItemList.topPadding())
                    .padding(horizontal = HostToolsItemList.horizontalPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                HostToolsItemList(items = primaryItems)
                // An empty secondary list adds neither the spacer nor an empty list, so no gap is
                // left.
                if (secondaryItems.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(CaptionDimens.sectionSpacing))
                    HostToolsItemList(items = secondaryItems)
                }
            }
        }
    }

    /** First whether participants may view all screens (yes / no), then Start or Cancel with the answer. */
    @Composable
    private fun AllScreensDialog() {
        // Null means the question is not yet answered; Yes stores true and No stores false, which
        // moves the dialog to its second step.
        var allowed by remember { mutableStateOf<Boolean?>(null) }
        // The local copy lets the value smart-cast to Boolean, which a delegated property cannot,
        // and fixes the value the Start lambda captures.
        val answer = allowed
        if (answer == null) {
            AlertDialog2(
                style = DialogStyle.Default,
                message = stringResource(R.string.zm_enhanced_multi_share_alert_msg_552876),
                confirmText = stringResource(R.string.zm_btn_yes),
                cancelText = stringResource(R.string.zm_btn_no),
                onConfirm = { allowed = true },
                onDismiss = { allowed = false },
            )
        } else {
            // The message matches the answer, and Start passes it on: Yes then Start calls
            // startEnhancedMultishare(true). Cancel calls setMainPanelVisible(false) instead of
            // clearing the third flag.
            AlertDialog2(
                style = DialogStyle.Default,
                message = stringResource(
                    if (answer) R.string.zm_enhanced_multi_share_alert_msg_allow_552876
                    else R.string.zm_enhanced_multi_share_alert_msg_disallow_552876
                ),
                confirmText = stringResource(R.string.zm_btn_start),
                cancelText = stringResource(R.string.zm_btn_cancel),
                onConfirm = { controller.startEnhancedMultishare(answer) },
                onDismiss = { controller.setMainPanelVisible(false) },
            )
        }
    }
}

/*
 * Renders a Jetpack Compose bottom-sheet page that shows one of two panels, chosen by the runtime
 * subtype of the AppLogger2 value it was built with: an info panel or a details panel. The details
 * path first runs controller.a with type.b() inside a LaunchedEffect. It then observes
 * controller.M() as lifecycle-aware state and draws nothing until that state is non-null. Every
 * click handler reads the context's mapped value from AanAppMapper.a and forwards it to the
 * controller, doing nothing when that value is null. Colors come from ColorThemeLocal and text
 * from string resources.
 */
package us.zoom.component.features.landavio.page

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AanAppMapper
import us.zoom.proguard.AanBottomSheetModel
import us.zoom.proguard.AanCellViews
import us.zoom.proguard.AanController
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AppLogger2
import us.zoom.proguard.ColorThemeLocal
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.SessionConfig2
import us.zoom.proguard.UrlMessageText
import us.zoom.videomeetings.R

/**
 * The type is fixed for the page's lifetime and decides which panel MainPage draws; the same
 * controller is handed to the base class and used by both panels.
 */
class ZmAanBottomSheetPage(
    private val type: AppLogger2,
    private val controller: AanController,
    host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        // The base implementation is composed before this page's own column.
        super.MainPage()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorThemeLocal.b().current.c(), RoundedCornerShape(6.dp))
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A type that is neither Info nor Details leaves the column empty.
            if (type is AppLogger2.Info) { //info page
                infoViewPanel()
            } else if (type is AppLogger2.Details) {

                // Keyed on type.b(), so controller.a runs when the page enters composition and
                // again only if that key changes, not on every recomposition.
                LaunchedEffect(type.b()) {
                    controller.a(type.b())
                }
                aanItemDetailsViewPanel() //details view
            }
        }
    }

    @Composable
    fun aanItemDetailsViewPanel() {
        // collectAsStateWithLifecycle recomposes this panel on each new value and pauses
        // collection while the lifecycle is below STARTED.
        val uiState = controller.M().collectAsStateWithLifecycle().value
        // While the state is null the whole details panel, including the cancel button, is left
        // out.
        if (uiState == null) {
            return
        }
        // The header cell is built from the full model, ahead of the content block.
        AanCellViews.a(uiState)
        Spacer(modifier = Modifier.height(12.dp))
        aanItemDetailsContentView(uiState) // draw details view content.
        Spacer(modifier = Modifier.height(12.dp))
        aanItemDetailsCancelView() //draw cancel button.
    }


    @Composable
    fun infoViewContent() {
        val context = LocalContext.current
        val activity = AanAppMapper.a(context)
        // The link is read once and reused in the message text and in both click paths, so all
        // three always use the same URL.
        val learnMoreLink = stringResource(R.string.zm_aan_rtms_learn_more_link_951407)
        UrlMessageText.a(
            modifier = Modifier.clickable(onClick = {
                activity?.let {
                    // The whole-text click forwards the link only when touch exploration is on, so
                    // a screen reader user can activate the text anywhere and reach the link that
                    // onClickUrl opens from the link span.
                    val isMsgEnabled: Boolean = AccessibilityUtils.isTouchExplorationEnabled(it)
                    if (isMsgEnabled) {
                        controller.d(learnMoreLink)
                    }
                }

            }),
            messageText = stringResource(R.string.zm_aan_info_page_first_desc_951407) +
                    "\n\n" +
                    stringResource(
                        R.string.zm_aan_info_page_second_desc_951407,
                        learnMoreLink
                    ),
            onClickUrl = { controller.d(learnMoreLink) }
        )
    }

    @Composable
    fun infoViewPanel() {
        infoViewTopTitle()
        Spacer(modifier = Modifier.height(12.dp))
        infoViewContent()
        // The info panel ends with a 24dp gap, twice the 12dp between title and content.
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    fun infoViewTopTitle() {
        val context = LocalContext.current
        val activity = AanAppMapper.a(context)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Title and done button share one Box, so they overlap: the title is centered over
                // the full width and the button is pinned to the end edge.
                Text(
                    text = stringResource(R.string.zm_aan_apps_info_title_951407),
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorThemeLocal.b().current.t2(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                val doneText = stringResource(R.string.zm_btn_done)
                Text(
                    text = doneText,
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = doneText
                            role = Role.Button
                        }
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = {
                            activity?.let {
                                // Unlike the cancel and first-cell handlers, the value is passed
                                // without a cast to Context, so Kotlin's overload resolution may
                                // select a different controller.a.
                                controller.a(it)
                            }
                        }),
                    color = ColorThemeLocal.b().current.i2(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun aanItemDetailsCancelView() {
        val context = LocalContext.current
        val activity = AanAppMapper.a(context)
        // Together with the 12dp spacer placed before this call in aanItemDetailsViewPanel, the
        // cancel button gets 24dp of space above it.
        Spacer(modifier = Modifier.height(12.dp))
        val cancelText = stringResource(id = R.string.zm_btn_cancel_160917)
        // The spoken label is an accessibility string formatted with the visible cancel text, and
        // at 191 it replaces the Text's semantics.
        val contentDescription = stringResource(id = R.string.zm_accessibility_button_99142, cancelText)
        Text(
            text = cancelText,
            modifier = Modifier
                .clickable(onClick = {
                    Logger2.a(
                        "aanItemDetailsViewPanel",
                        "onClickCancel"
                    )
                    activity?.let { controller.a(it as Context) }
                })
                .fillMaxWidth()
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
            color = ColorThemeLocal.b().current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
    }

    @Composable
    fun aanItemDetailsContentView(itemUiCell: AanBottomSheetModel) {
        val context = LocalContext.current
        val activity = AanAppMapper.a(context)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorThemeLocal.b().current.a0(), RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first cell appears only when m() is non-null, and its divider is drawn inside
            // the same block, so no divider is left on its own.
            itemUiCell.m()?.let { model ->
                AanCellViews.a(
                    SessionConfig2(
                        cellTitle = model.e(),
                        cellIcon = model.g(),
                        onClick = {
                            activity?.let {
                                // controller.a is called with the model first and then with the
                                // context alone, the same call the cancel button makes.
                                controller.a(it, model)
                                controller.a(it as Context)
                            }
                        }
                    )
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.zm_v1_gray_1200)
                )
            }
            // The view-app-details cell is always shown, whether or not the optional cell above it
            // is.
            val viewAppDetailsText = stringResource(R.string.zm_aan_view_app_details_951407)
            AanCellViews.a(
                SessionConfig2(
                    cellTitle = viewAppDetailsText,
                    cellIcon = R.drawable.icon_aan_forward,
                    onClick = {
                        activity?.let {
                            // n().p() and n().w() are read when the click happens, from the model
                            // captured by the latest composition.
                            controller.a(it, itemUiCell.n().p(), itemUiCell.n().w())
                        }
                    }
                )
            )
        }
    }
}

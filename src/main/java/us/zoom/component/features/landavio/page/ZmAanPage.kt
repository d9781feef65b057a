/*
 * Builds a Compose screen, driven by an AanController, that lists requested items and other app
 * entries. MainPage stacks a title row, a divider and a content area that takes the remaining
 * height. contentPanel collects three controller flows as lifecycle-aware state and feeds them
 * into one LazyColumn with up to two keyed items, each rendering its entries through
 * AanItemRenderer. Close, more-info, deny-all and approve-all call back into the controller. The
 * LazyListState made in MainPage is shared by the nested-scroll connection, the one-shot
 * scroll-to-top effect and the list.
 */
package us.zoom.component.features.landavio.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ActionButton
import us.zoom.proguard.AanAppModel
import us.zoom.proguard.AanController
import us.zoom.proguard.AanItemRenderer
import us.zoom.proguard.AanRequestedItem
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.toActivity
import us.zoom.videomeetings.R

/**
 * Keeps controller, host and parent as private properties and also hands the same three values to
 * ZmAbsComposePage.
 */
class ZmAanPage(
    private val controller: AanController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(
    controller = controller,
    host = host,
    parent = parent
) {

    companion object {
        private const val TAG = "ZmAanPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The list state is created here, above contentPanel, so that the scroll connection, the
        // scroll-to-top effect and the LazyColumn all work on one state object.
        val listState = rememberLazyListState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ZmThemeLocal.current.backgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            topTitlePanel()
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_black_1200)
            )
            // weight(1f) gives this column whatever height the title row and divider leave, so the
            // list scrolls inside it instead of pushing the title off screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                contentPanel(listState)
            }
        }
    }

    @Composable
    fun topTitlePanel() {
        val context = LocalContext.current
        // toActivity may give null when the context is not an Activity; both icon clicks below
        // then do nothing.
        val activity = context.toActivity()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, start = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_aan_top_close),
                contentDescription = stringResource(id = R.string.zm_btn_close),
                modifier = Modifier.clickable(onClick = {
                    if (activity != null) {
                        controller.closeAanPage(activity)
                    }
                }),
                tint = colorResource(id = R.color.zm_v1_gray_EA00)
            )
            // weight(1f) with wrapContentWidth lets the title take the space between the two icons
            // and sit centred within it.
            Text(
                text = stringResource(id = R.string.zm_aan_apps_title_951407),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.zm_v1_white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_aan_top_warning),
                contentDescription = stringResource(id = R.string.zm_accessibility_rc_more_info_23042),
                modifier = Modifier.clickable(onClick = {
                    if (activity != null) {
                        controller.showMoreInfo(activity)
                    }
                }),
                tint = colorResource(id = R.color.zm_v1_gray_EA00)
            )
        }
    }

    @Composable
    private fun createSmartNestedScrollConnection(listState: LazyListState) = remember(listState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val firstVisibleIndex = listState.firstVisibleItemIndex
                val firstVisibleOffset = listState.firstVisibleItemScrollOffset
                // Both parts must be zero: at index 0 with offset 5 the list is not at its top, so
                // the delta goes on to the list and it scrolls normally.
                val isAtTop = firstVisibleIndex == 0 && firstVisibleOffset == 0
                // At the top of the list, a downward scroll is consumed here instead of by the list.
                if (isAtTop && available.y > 0f) {
                    return available
                }

                // Consuming nothing here leaves upward scrolls, and any scroll away from the top,
                // entirely to the list.
                return Offset.Zero
            }
        }
    }

    @Composable
    fun contentPanel(unifiedListState: LazyListState) {
        // isProcessingState holds the list from requestedItemsFlow rather than a flag; it is read
        // both for the panel condition and as the panel content.
        val isRequestPanelVisibleState =
            controller.requestPanelVisibleFlow().collectAsStateWithLifecycle()
        val isAppsExceptRequestState =
            controller.appsExceptItemsFlow().collectAsStateWithLifecycle()
        val isProcessingState =
            controller.requestedItemsFlow().collectAsStateWithLifecycle()
        val connection = createSmartNestedScrollConnection(unifiedListState)
        // Starts false and is only ever set to true, so once the first scroll to the top finishes,
        // later changes to the lists do not move the user back up.
        val isScrolledToTop = remember { mutableStateOf(false) }

        // Scrolls the list to its top once, as soon as it has content.
        LaunchedEffect(
            isRequestPanelVisibleState.value,
            isProcessingState.value,
            isAppsExceptRequestState.value,
        ) {
            // The effect restarts whenever any of the three keys changes, cancelling a run that is
            // still in progress.
            val requestedItems = isProcessingState.value
            val appsExceptItems = isAppsExceptRequestState.value
            val hasScrolledToTop = isScrolledToTop.value
            if (requestedItems.isEmpty() && appsExceptItems.isEmpty()) {
                return@LaunchedEffect
            }

            if (hasScrolledToTop) {
                return@LaunchedEffect
            }
            delay(0L)
            // animateScrollToItem suspends until the animation ends; if a key changes
            // mid-animation the run is cancelled before the flag is set, so the next run tries
            // again.
            unifiedListState.animateScrollToItem(0)
            isScrolledToTop.value = true
        }
        LazyColumn(modifier = Modifier.nestedScroll(connection), state = unifiedListState) {
            val isRequestPanelVisible = isRequestPanelVisibleState.value
            val requestingItems = isProcessingState.value
            // The requests panel needs both conditions: the controller must report it visible and
            // the requested list must be non-empty.
            if (isRequestPanelVisible && requestingItems.isNotEmpty()) {
                item(key = "requesting_panel") {
                    requestingUiPanelContent(isProcessingState.value)
                }
            }

            val appsExceptItems = isAppsExceptRequestState.value
            // Example: with no apps and no requests this item is still added so it can show the
            // empty hint; with no apps, some requests and the request panel hidden, neither item
            // is added and the list is blank.
            if (appsExceptItems.isNotEmpty() || requestingItems.isEmpty()) {
                item(key = "apps_except_request_panel") {
                    // The second argument is true only when the requested list is empty, which
                    // lets the panel choose between the empty hint and its entries.
                    appsExceptRequestUiPanelContent(isAppsExceptRequestState.value, isProcessingState.value.isEmpty())
                }
            }
        }
    }

    @Composable
    fun requestingUiPanelContent(uiItems: List<AanRequestedItem>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ZmThemeLocal.current.panelBackgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(
                        id = R.string.zm_aan_apps_requests_951407,
                        uiItems.size
                    ),
                    modifier = Modifier,
                    color = ZmThemeLocal.current.requestsTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                if (uiItems.size > 1) {
                    Spacer(modifier = Modifier.weight(1f))
                    // Deny-all sets its text colour through textColor and fills every state colour
                    // with the theme's deny colour, while approve-all below keeps ActionButton's
                    // own default colours.
                    ActionButton(
                        modifier = Modifier,
                        textStyle = ButtonTextStyle.Small,
                        iconResId = ButtonIconSet.Small,
                        text = stringResource(id = R.string.zm_aan_deny_all_btn_951407),
                        onClick = { controller.denyAllRequests() },
                        textColor = ZmThemeLocal.current.denyButtonTextColor(),
                        shapeShape = RoundedCornerShape(16.dp),
                        colors = ButtonColors(
                            containerColor = ZmThemeLocal.current.denyButtonColor(),
                            contentColor = ZmThemeLocal.current.denyButtonColor(),
                            disabledContainerColor = ZmThemeLocal.current.denyButtonColor(),
                            disabledContentColor = ZmThemeLocal.current.denyButtonColor()
                        ),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    ActionButton(
                        modifier = Modifier,
                        textStyle = ButtonTextStyle.Small,
                        iconResId = ButtonIconSet.Small,
                        text = stringResource(id = R.string.zm_aan_approve_all_btn_951407),
                        onClick = { controller.approveAllRequests() },
                        shapeShape = RoundedCornerShape(16.dp),
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_black_1200)
            )
            // All requested items are composed inside this one lazy item, so the whole panel is
            // laid out at once rather than item by item.
            for (item in uiItems) {
                AanItemRenderer.render(item)
            }
        }
    }

    @Composable
    fun appsExceptRequestUiPanelContent(
        uiItems: List<AanAppModel>,
        isProcessingEmpty: Boolean
    ) {
        // The hint shows only when both lists are empty. With no apps but pending requests the
        // loop below renders nothing, though contentPanel does not call this panel in that case.
        if (uiItems.isEmpty() && isProcessingEmpty) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.zm_aan_no_apps_951407),
                    modifier = Modifier.fillMaxWidth(),
                    color = ZmThemeLocal.current.emptyHintTextColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Each app entry is drawn by AanItemRenderer in list order inside this single lazy
            // item.
            for (item in uiItems) {
                AanItemRenderer.render(item)
            }
        }
    }
}

/*
 * Draws the page from the controller's flows. MainPage collects the meeting groups and the
 * loading, refreshing and empty flags into Compose state, then places the banners, the header and
 * one of three things: a spinner, the empty note or the lazy list. MainPage creates one
 * LazyListState and one auto-scroll flag, and shares them between the list and every scroll
 * effect. The long-running effects receive the State holders themselves rather than their values,
 * and read them through the companion's accessors, so they see new values without being restarted.
 */
package us.zoom.premeeting.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.billing.PriceFormatter
import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.module.api.IMainService
import us.zoom.premeeting.controller.ZmPreMeetingController
import us.zoom.premeeting.ui.MeetingItemListRenderer
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.BillingBannerWrapper
import us.zoom.proguard.InAppSubscriptionListener
import us.zoom.proguard.LobbyParamsHolder
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.PageHost
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * The meeting list page: the date header the controller keeps (the label of the shown day), a
 * refresh, and the controller's dated groups of meetings, each drawn by [MeetingItemListRenderer]
 * (the group's label over its meeting cards). While the first load runs it shows a progress
 * indicator; with no meetings, the empty note. The list follows the selected date (it scrolls to
 * that date's group), the header follows the list (the first visible group's label), and a pull
 * past either end (felt as a tick) loads the dates before or after.
 */
class ZmPreMeetingPage(
    internal val controller22: ZmPreMeetingController,
    host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller22, host, parent) {

    /**
     * Each accessor takes the State holder, so a caller gets the value at the moment of the call
     * rather than the one captured when its coroutine started.
     */
    companion object {
        /** The shortest time between two edge ticks of the list. */
        private const val HAPTIC_FEEDBACK_COOLDOWN_MS = 300L

        /** Sets whether the list is in a scroll the page started (not the user's). */
        fun setAutoScrolling(isAutoScrolling: MutableState<Boolean>, value: Boolean) {
            // Writing the MutableState notifies every composition and snapshot reader of the flag.
            isAutoScrolling.value = value
        }

        /** The page's view model: the controller it draws. */
        fun getViewModel(page: ZmPreMeetingPage): ZmPreMeetingController = page.controller22

        /**
         * Read at call time: calling again after the flow emits gives the newer list.
         */
        fun getTransferList(transferMeetingList: State<List<MeetingListItem>>): List<MeetingListItem> =
            transferMeetingList.value

        fun getLobbyList(
            lobbyReceivedPostData: State<List<LobbyParamsHolder.LobbyParams>>
        ): List<LobbyParamsHolder.LobbyParams> = lobbyReceivedPostData.value

        /**
         * The value is BannerConfig() until the controller's flow first emits (see CrossBanner).
         */
        fun getConfigBanner(configBanner: State<BannerConfig>): BannerConfig = configBanner.value

        /**
         * Setting null clears the banner, and BillingBanner then draws nothing.
         */
        fun setBillingBanner(billingBanner: MutableState<BillingBannerWrapper?>, value: BillingBannerWrapper?) {
            billingBanner.value = value
        }

        fun getBillingBanner(billingBanner: State<BillingBannerWrapper?>): BillingBannerWrapper? = billingBanner.value

        fun shouldShowBillingBanner(shouldShowBillingBanner: State<Boolean>): Boolean = shouldShowBillingBanner.value
    }

    /**
     * Recomposes whenever any of the four collected flows emits. Only the box under the header
     * switches between spinner, empty note and list.
     */
    @Composable
    override fun MainPage() {
        // The base page's content is composed first, before this page's effects and column.
        super.MainPage()
        // Kept as a holder as well as a delegated value. The scroll collectors are keyed on the
        // list state only, so they read groupsState to see new groups without being restarted.
        val groupsState = controller22.meetingListState.collectAsState()
        val groups by groupsState
        val isLoading by controller22.isLoading.collectAsState()
        // Passed as a holder for the same reason as groupsState: the sync effect reads its current
        // value.
        val isRefreshingState = controller22.isRefreshing.collectAsState()
        val isRefreshing by isRefreshingState
        val isEmpty by controller22.isEmpty.collectAsState()
        // Remembered across recompositions, so the scroll position survives a reload of the
        // groups. The same instance drives MeetingList and the scroll effects.
        val listState = rememberLazyListState()
        // Starts false. The scroll effects write it through setAutoScrolling and read it from this
        // one shared holder.
        val isAutoScrolling = remember { mutableStateOf(false) }
        ListScrollEffects(listState, isAutoScrolling, groupsState, isLoading, isRefreshingState)
        // Emits no layout of its own, only an effect, so its place outside the Column moves
        // nothing on screen.
        CrossBanner()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ZmThemeLocal.current.backgroundColor)
        ) {
            // Draws nothing while no banner is loaded, and the header then sits at the top.
            BillingBanner()
            Header(isRefreshing)
            // weight(1f) gives the box all the height left under the banner and header, so the
            // list scrolls inside it rather than growing the column.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when {
                    // The spinner shows only while loading with no groups yet. During a reload
                    // with, say, three groups already shown, this case fails and the list stays on
                    // screen.
                    isLoading && groups.isEmpty() ->
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    // Checked after the spinner case, so an empty flag during a first load still
                    // shows the spinner.
                    isEmpty ->
                        Text(
                            text = stringResource(R.string.zm_msg_no_upcoming_meetings),
                            modifier = Modifier.align(Alignment.Center),
                            color = ZmThemeLocal.current.secondaryTextColor(),
                            fontSize = 15.sp
                        )
                    else -> MeetingList(groups, listState)
                }
            }
        }
    }

    /**
     * The navigation's cross banner (meetings on the user's other devices, lobbies to go back to), checked again
     * whenever either list or the repository's banner changes.
     */
    @Composable
    private fun CrossBanner() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Remembered per context. It is null when the context is not a FragmentActivity, and the
        // check then receives null. Otherwise it is the activity-scoped instance, the one every
        // ViewModelProvider of that activity returns.
        val viewModel = remember(context) {
            (context as? FragmentActivity)?.let { ViewModelProvider(it).get(NavigationViewModel::class.java) }
        }
        val transferMeetingList = controller22.transferMeetingList().collectAsState()
        val lobbyReceivedPostData = controller22.lobbyReceivedPostData().collectAsState()
        // Starts as BannerConfig() until the flow's first emission.
        val configBanner = controller22.meetingListFlow.collectAsState(BannerConfig())
        // Keyed on the three current values: a change to any of them cancels a running check and
        // starts a new one.
        LaunchedEffect(transferMeetingList.value, lobbyReceivedPostData.value, configBanner.value) {
            // Receives the State holders and the remembered scope. That scope's coroutines outlive
            // this effect's restarts and are cancelled only when CrossBanner leaves composition.
            crossBannerCheck(
                viewModel,
                false,
                transferMeetingList,
                lobbyReceivedPostData,
                configBanner,
                this@ZmPreMeetingPage,
                context,
                scope
            )
        }
    }

    /**
     * The upgrade banner over the list: made once with the page (it hears the core's marketing banners while the page
     * is shown), and shown when the signed-in account can buy a plan and has not closed the banner lately (asked
     * again whenever the core reports the account's subscription).
     */
    @Composable
    private fun BillingBanner() {
        val context = LocalContext.current
        // Null at first, and nothing is drawn while it is null.
        val billingBanner = remember { mutableStateOf<BillingBannerWrapper?>(null) }
        // Computed once at first composition; later changes come from the subscription listener
        // below.
        val shouldShowBillingBanner = remember { mutableStateOf(isBillingBannerWanted()) }
        // Keyed on Unit: the listener is added once when the banner enters composition and removed
        // in onDispose, the same instance both times.
        DisposableEffect(Unit) {
            // May be null. Then no listener is added, and subscription reports do not refresh the
            // visibility.
            val mainService = ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
            val listener = object : InAppSubscriptionListener {
                // Ignores the payload and asks PriceFormatter again.
                override fun onInAppSubscriptionUpdate(inAppBilling: PTAppProtos.InAppBilling?) {
                    shouldShowBillingBanner.value = isBillingBannerWanted()
                }

                // Pushes are ignored; only subscription updates refresh the visibility.
                override fun onInAppBillingPushNotification(push: PTAppProtos.InAppBillingPush?) {
                }
            }
            mainService?.addInAppSubscriptionListener(listener)
            onDispose { mainService?.removeInAppSubscriptionListener(listener) }
        }
        // A second Unit-keyed effect whose dispose result comes from BillingBannerDisposable,
        // which receives the banner holder.
        DisposableEffect(Unit) { BillingBannerDisposable(billingBanner) }
        // Runs once each time the banner enters composition.
        LaunchedEffect(Unit) { billingBannerViewLoad(context, billingBanner) }
        // Re-runs when either the visibility or the banner object changes. For example, a banner
        // that arrives after the account became ineligible still passes through the hide step.
        LaunchedEffect(shouldShowBillingBanner.value, billingBanner.value) {
            billingBannerViewHide(shouldShowBillingBanner, billingBanner)
        }
        // The factory runs when the AndroidView node is first created and places the wrapper's
        // existing view into the Compose tree.
        billingBanner.value?.let { banner ->
            AndroidView(factory = { banner.view }, modifier = Modifier.fillMaxWidth())
        }
    }

    /**
     * True only when the upgrade entry is visible and the banner was not dismissed; either
     * condition failing hides it.
     */
    private fun isBillingBannerWanted(): Boolean =
        PriceFormatter.isUpgradeEntryVisible() && !PriceFormatter.isBannerDismissed()

    /** Keeps the list, the selected date and the header in step (see the class comment). */
    @Composable
    private fun ListScrollEffects(
        listState: LazyListState,
        isAutoScrolling: MutableState<Boolean>,
        groupsState: State<List<MeetingLabelGroup>>,
        isLoading: Boolean,
        isRefreshingState: State<Boolean>
    ) {
        val context = LocalContext.current
        val haptic = LocalHapticFeedback.current
        // These remembered previous-value holders outlive recompositions. The effect functions
        // compare new values with them and overwrite them. This one starts at the current loading
        // flag, so the first sync compares against the same value.
        val previousLoading = remember { mutableStateOf(isLoading) }
        val previousRefreshing = remember { mutableStateOf(false) }
        val previousItemsSize = remember { mutableStateOf(0) }
        val previousLabel = remember { mutableStateOf("") }
        val previousFirstVisibleIndex = remember { mutableStateOf(0) }
        val previousFirstVisibleItemScrollOffset = remember { mutableStateOf(0) }
        val previousCanScrollForward = remember { mutableStateOf(false) }
        val previousIsScrollInProgress = remember { mutableStateOf(false) }
        // The per-gesture flag and the last tick time in milliseconds (0 before any tick), passed
        // with the 300 ms cooldown to the scroll effect.
        val hasProvidedFeedbackForCurrentGesture = remember { mutableStateOf(false) }
        val lastHapticFeedbackTime = remember { mutableStateOf(0L) }
        // The three collectors are keyed on listState only, so they start once and run as long as
        // the list state lives, reading changing data through the State holders.
        LaunchedEffect(listState) {
            autoScrollMeetingList(listState, this@ZmPreMeetingPage, isAutoScrolling)
        }
        LaunchedEffect(listState) {
            trackFirstVisibleIndex(listState, this@ZmPreMeetingPage, isAutoScrolling, groupsState)
        }
        // Builds the scroll effect with the shared holders and runs its collection in this
        // coroutine.
        LaunchedEffect(listState) {
            MeetingListScrollEffect(
                listState,
                HAPTIC_FEEDBACK_COOLDOWN_MS,
                haptic,
                this@ZmPreMeetingPage,
                isAutoScrolling,
                previousFirstVisibleIndex,
                previousFirstVisibleItemScrollOffset,
                previousCanScrollForward,
                previousIsScrollInProgress,
                hasProvidedFeedbackForCurrentGesture,
                lastHapticFeedbackTime
            ).collectScrollState()
        }
        // Re-runs on a change of loading, the groups list, refreshing or the selected date label.
        // The label is read here during composition, so a change to it is seen only when
        // ListScrollEffects next recomposes.
        LaunchedEffect(isLoading, groupsState.value, isRefreshingState.value, controller22.getSelectDateLabel()) {
            // The isNotEmpty argument is fixed when the effect starts, while groupsState stays
            // live.
            syncMeetingListScroll(
                isLoading,
                groupsState.value.isNotEmpty(),
                this@ZmPreMeetingPage,
                context,
                listState,
                previousLoading,
                previousRefreshing,
                isRefreshingState,
                previousItemsSize,
                groupsState,
                previousLabel,
                isAutoScrolling
            )
        }
    }

    /**
     * The title is controller22.phoneNumberFlow read as a plain string when the header composes.
     * Refresh is disabled while the controller reports refreshing, so a tap cannot start a second
     * refresh until the first one ends.
     */
    @Composable
    private fun Header(isRefreshing: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) lets the title take all the width left after the button.
            Text(
                text = controller22.phoneNumberFlow,
                modifier = Modifier.weight(1f),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            TextButton(onClick = { controller22.onRefreshMeetingData() }, enabled = !isRefreshing) {
                Text(text = stringResource(R.string.zm_btn_refresh))
            }
        }
    }

    /**
     * The renderer is rebuilt only when groups differs, by equals, from the last list, not on
     * every recomposition.
     */
    @Composable
    private fun MeetingList(groups: List<MeetingLabelGroup>, listState: LazyListState) {
        val renderer = remember(groups) { MeetingItemListRenderer(groups) }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), state = listState) {
            // A group with id 7 gets the key "label_7". Keys keep each group's item state across
            // reloads, and two groups with the same id would give duplicate keys, which LazyColumn
            // rejects.
            items(groups.size, key = { "label_${groups[it].id}" }) { index ->
                renderer.renderItem(this, index)
            }
        }
    }
}

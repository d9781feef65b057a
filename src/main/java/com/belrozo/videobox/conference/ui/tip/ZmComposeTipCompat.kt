/*
 * Connects a conference activity to a Compose tip layer and forwards tip requests to it as events.
 * initialize finds the activity's ComposeView for tips and builds a ZmMeetingTipPage over the
 * shared tip state holder. It renders that page inside a themed composition, starts a
 * TipController, and launches the state holder's start in the app coroutine scope. The show and
 * remove methods never touch the page directly; each only dispatches a TipEvent through the app
 * event dispatcher. initialize can run again because it stops, releases or cancels the previous
 * controller, page and job before replacing them, and uninitialize tears all three down.
 */
package com.belrozo.videobox.conference.ui.tip

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.belrozo.videobox.conference.ui.ZmConfActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.DisclaimerTipData
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingBaseTipData
import us.zoom.proguard.TipController
import us.zoom.proguard.TipEvent
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

class ZmComposeTipCompat {
    private var tipController: TipController? = null
    private var meetingTipPage: ZmMeetingTipPage? = null
    private var initJob: Job? = null

    companion object {
        private const val TAG = "ZmComposeTipCompat"
    }

    fun initialize(activity: ZmConfActivity) {
        Logger2.info(TAG, "[initialize()] initializing ZmComposeTipCompat")
        // If the layout has no view with this id, or it is not a ComposeView, initialize returns
        // before touching any state, so an earlier controller, page and job keep running.
        val tipLayer = activity.findViewById<View>(R.id.tip_layer_for_compose) as? ComposeView ?: return
        
        // Stopping and releasing the previous instances first keeps a repeated initialize from
        // leaving two controllers or two pages alive.
        tipController?.stop()
        meetingTipPage?.release()
        meetingTipPage = ZmMeetingTipPage(
            AppContextProvider.meetingComponent().layoutComponent().tipStateHolder(),
            activity,
            null
        )
        
        // The composition reads meetingTipPage through renderMeetingTip each time it renders, so
        // once uninitialize nulls the page, a later recomposition draws no tip.
        tipLayer.setContent {
            ZmThemeLocal(ZmComposeTheme.Default.themeData) {
                renderMeetingTip()
            }
        }
        
        tipController = TipController(
            AppContextProvider.dependencies(),
            AppContextProvider.coroutineScope(),
            ZmMeetingSDKMgr,
            AppContextProvider.eventDispatcher()
        ).apply { start() }
        // Cancelling the old job before launching a new one avoids two concurrent start calls on
        // the same state holder.
        initJob?.cancel()
        initJob = AppContextProvider.coroutineScope().launch {
            // start receives the launched coroutine's own scope, so any coroutine the holder
            // launches in it ends when initJob is cancelled.
            AppContextProvider.meetingComponent().layoutComponent().tipStateHolder().start(this)
        }
        Logger2.info(TAG, "[initialize()] ZmComposeTipCompat initialized successfully")
    }

    fun uninitialize() {
        Logger2.info(TAG, "[uninitialize()] uninitializing ZmComposeTipCompat")
        // Each reference is nulled after it is stopped, cancelled or released, so a later
        // initialize or uninitialize finds nothing left to stop twice.
        tipController?.stop()
        tipController = null
        initJob?.cancel()
        initJob = null
        meetingTipPage?.release()
        meetingTipPage = null
        Logger2.info(TAG, "[uninitialize()] ZmComposeTipCompat uninitialized successfully")

    }

    /**
     * Nothing here checks that initialize ran, so an event sent before it or after uninitialize is
     * still handed to the dispatcher.
     */
    fun removeAllMeetingTip() {
        Logger2.info(TAG, "[removeAllMeetingTip()] removing all meeting tips")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.RemoveAllMeetingTips
        )
    }

    fun showMeetingTip(meetingBaseTipData: MeetingBaseTipData) {
        Logger2.info(TAG, "[showMeetingTip()] showing tip with data=$meetingBaseTipData")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.ShowMeetingTip(meetingBaseTipData)
        )
    }

    fun removeMeetingTip(tipsID: MeetingTipsID) {
        Logger2.info(TAG, "[removeMeetingTip()] removing tip with ID=$tipsID")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.RemoveMeetingTip(tipsID)
        )
    }

    fun showDisclaimerTip(disclaimerTip: DisclaimerTipData) {
        Logger2.info(TAG, "[showDisclaimerTip()] showing disclaimer with data=$disclaimerTip")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.ShowDisclaimer(disclaimerTip)
        )
    }

    /**
     * Disclaimers are addressed by a plain String id, while meeting tips use MeetingTipsID.
     */
    fun removeDisclaimerTip(disclaimerId: String) {
        Logger2.info(TAG, "[removeDisclaimerTip()] removing disclaimer with ID=$disclaimerId")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.RemoveDisclaimer(disclaimerId)
        )
    }

    fun removeAllDisclaimers() {
        Logger2.info(TAG, "[removeAllDisclaimers()] removing all disclaimers")
        AppContextProvider.eventDispatcher().dispatch(
            AppContextProvider.coroutineScope(),
            TipEvent.RemoveAllDisclaimers
        )
    }

    @Composable
    private fun renderMeetingTip() {
        // The safe call renders nothing when no page exists, that is, before initialize or after
        // uninitialize.
        meetingTipPage?.Page()
    }
}

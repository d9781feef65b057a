package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.common.video.ZmStripeVideoCtrl
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * The speaker scene's page (ZmSpeakerPage): the meeting's video order in the stripe and, big below it, the first video of
 * that order (the core's order, asked with the active video in it).
 */
class SpeakerPageController(
    private val appCtx: Context,
    sdk: MeetingSdk,
    eventBus: ZmMeetingEventBus,
) : ZmAbsComposePageController() {
    private val stripeVideoCtrl = ZmStripeVideoCtrl(sdk, eventBus, clearScope)

    private val speakerState = MutableStateFlow(SpeakerState())

    private val selectedVideo = MutableStateFlow<StreamInfo?>(null)

    override fun getContext(): Context = appCtx

    fun speakerStateFlow(): StateFlow<SpeakerState> = speakerState

    fun selectedVideoFlow(): StateFlow<StreamInfo?> = selectedVideo

    fun stripeVideoCtrl(): ZmStripeVideoCtrl = stripeVideoCtrl

    override fun onPrepare2() {
        super.onPrepare2()
        stripeVideoCtrl.start()
        clearScope.launch {
            stripeVideoCtrl.videoListState.collect { selectedVideo.value = it.firstOrNull() }
        }
    }

    override fun onClear2() {
        super.onClear2()
        stripeVideoCtrl.stop()
    }
}

/** How the speaker page lays out: nothing hides its stripe or allows a portrait tile yet. */
data class SpeakerState(val isStripeVisible: Boolean = true, val isPortraitAllowed: Boolean = false)

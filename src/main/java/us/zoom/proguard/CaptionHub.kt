package us.zoom.proguard

import android.content.Context
import us.zoom.component.features.captions.controller.ZmCaptionDetailController
import us.zoom.component.features.captions.controller.ZmLiveTranscriptionPageController
import us.zoom.libtools.ZmBaseApplication

/**
 * The caption feature's shared parts in this process: the dispatcher that hands the caption events
 * on to the caption pages, and the page controllers the pages share (the caption detail page and
 * the live caption line), made on first use over the caption API attached then.
 */
class CaptionHub private constructor() {
    val dispatcher = CaptionDispatcher()

    private val controllers by lazy {
        Controllers(ZmBaseApplication.getAppContext()!!, CaptionApiProvider.getCaptionApi(), dispatcher)
    }

    fun controllers(): Controllers = controllers

    class Controllers(appContext: Context, captionApi: CaptionApi?, dispatcher: CaptionDispatcher) {
        private val detailController = ZmCaptionDetailController(captionApi, appContext, dispatcher)
        private val contentController = ZmLiveTranscriptionPageController(appContext, captionApi, dispatcher)

        /** The caption detail page's controller. */
        fun detailController(): ZmCaptionDetailController = detailController

        /** The live caption line's controller. */
        fun contentController(): ZmLiveTranscriptionPageController = contentController
    }

    companion object {
        @JvmStatic
        val instance = CaptionHub()
    }
}

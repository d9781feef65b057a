package us.zoom.proguard

import android.content.Context
import us.zoom.component.businessline.meeting.feature.share.label_panel.base.IShareLabelPanelMgr

/**
 * The caption side of the meeting session in this process: the listener that shows the host a participant's
 * request to start captions, and the session's caption status.
 */
class MeetingSession {
    companion object {
        /** The share label panel's manager of this process: ShareInfoLabelPanelView reads the panel's state from it. */
        val instance: IShareLabelPanelMgr = ShareLabelPanelMgr()
    }

    val callbacks: Callbacks = Callbacks()
    val statusHolder: StatusHolder = StatusHolder()

    class Callbacks {
        /** The meeting screen sets it while it is shown; the default shows nothing. */
        @Volatile
        var listener: Listener = object : Listener {}
    }

    interface Listener {
        /** A participant asks the host to start captions ([info]: the dialog to show). */
        fun onTranslationPrompt(confInstInfo: ConfInstInfo, info: CaptionRequestDialogInfo) {}

        /** The session's caption status went back to its start (the conference ended or reconnected). */
        fun onStatusReset() {}
    }

    class StatusHolder {
        val listener: Status = Status()
    }

    class Status {
        /** 0 when no caption request is pending. */
        @Volatile
        var status: Int = 0
    }
}

/** The share label panel's api (the meeting screen's, once initialized), its state and its dependencies. */
class ShareLabelPanelMgr : IShareLabelPanelMgr {
    private var appCtx: Context? = null

    override var api: ShareLabelPanelApi? = null
        private set

    override val uiState: ShareLabelPanelUiState = ShareLabelPanelUiState()

    override val di: ShareLabelPanelDi by lazy {
        ShareLabelPanelDi(ShareLabelStatusChangeDataSource(appCtx ?: AppContext3.getContext()))
    }

    override fun initialize(applicationContext: Context?, apiGenerator: () -> ShareLabelPanelApi) {
        appCtx = applicationContext
        api = apiGenerator()
    }

    override fun release() {
        api = null
    }
}

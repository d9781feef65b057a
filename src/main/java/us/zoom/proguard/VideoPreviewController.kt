package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.videomeetings.R

/**
 * The video preview page's controller (ZmVideoPreviewPage): it reads the preview from the meeting's
 * [VideoPreviewApi] when it loads, keeps the page's dialogs, and joins or leaves through the API. The audio and
 * video part of the preview is the [ZmAVPreviewBizHandler] over the same API's data source. It is the page's
 * [VideoPreviewApiCallback]: the meeting's device changes reach the preview through it.
 */
class VideoPreviewController(
    private val appCtx: Context,
    private val api: VideoPreviewApi,
    avPreviewApi: ZmAVPreviewApi?,
) : AvPreviewPageController(appCtx, TAG, avPreviewApi, api.avPreviewDataSource), VideoPreviewApiCallback {

    companion object {
        private const val TAG = "VideoPreviewController"
    }

    private val _uiState = MutableStateFlow(VideoPreviewUiState())
    private val _previewSettings = MutableStateFlow(VideoPreviewSettings())
    private val _userNameTag = MutableStateFlow(CmmUserNameTag())

    private var audioChoicesJob: Job? = null

    fun uiState(): StateFlow<VideoPreviewUiState> = _uiState

    fun previewSettings(): StateFlow<VideoPreviewSettings> = _previewSettings

    fun userNameTag(): StateFlow<CmmUserNameTag> = _userNameTag

    /**
     * Reads the preview from the meeting: the name (the edit name dialog opens when the meeting asks for one),
     * the name tag, whether the preview shows again, the host's virtual background download, and the audio and
     * video status.
     */
    override fun onLoad() {
        super.onLoad()
        val showVBPanel = api.showVBDownloadPanel()
        _previewSettings.update {
            it.copy(displayName = api.getDisplayedName(), editNameDialogShown = api.needPromptInputScreenName())
        }
        _userNameTag.value = api.getUserNameTag()
        _uiState.update {
            it.copy(
                isAlwaysShowPreview = api.isAlwaysShowPreview(),
                isVBDownloadShown = showVBPanel,
                vbDownloadDesc = if (showVBPanel) api.getDownloadVBDesc() else "",
            )
        }
        if (showVBPanel) {
            api.setInterceptVB(true)
        }
        api.checkAudioType()
        audioHelper.registerListener()
        audioHelper.initAVPreview(api.getAVPreviewStatus())
        audioChoicesJob = clearScope.launch {
            audioHelper.uiState.collect { audio ->
                _uiState.update { ui ->
                    ui.copy(
                        options = audio.audioTypeList.map { it.second ?: "" },
                        selectedOption = audio.audioTypeList.indexOfFirst { it.first == audio.selectedAudioType },
                    )
                }
            }
        }
    }

    override fun onUnload() {
        super.onUnload()
        audioChoicesJob?.cancel()
        audioChoicesJob = null
        audioHelper.unregisterListener()
    }

    fun showLeaveDialog(show: Boolean) {
        _previewSettings.update { it.copy(leaveDialogShown = show) }
    }

    fun leaveMeeting() {
        showLeaveDialog(false)
        api.requestLeaveMeeting(null)
    }

    fun showEditNameDialog(show: Boolean) {
        _previewSettings.update { it.copy(editNameDialogShown = show) }
    }

    /** The name the user joins with; closes the edit name dialog. */
    fun updateDisplayName(name: String) {
        _previewSettings.update { it.copy(displayName = name, editNameDialogShown = false) }
    }

    /** The AI Companion banner opens its notice. */
    fun onAICompanionBannerClick() {
        _previewSettings.update {
            it.copy(
                alertShown = true,
                alertTitle = appCtx.getString(R.string.zm_ai_companion_disclaimer_title_647125),
                alertMessage = appCtx.getString(R.string.zm_aic_plus_receive_start_info_806694),
            )
        }
    }

    fun dismissAlert() {
        _previewSettings.update { it.copy(alertShown = false, alertTitle = "", alertMessage = "") }
    }

    /** The preview's settings are its video effects page. */
    fun openSettings(activity: FragmentActivity?) {
        audioHelper.launchVEPage(activity)
    }

    /** The "always show the preview" choice, applied when the user joins. */
    fun setChecked(checked: Boolean) {
        _uiState.update { it.copy(isAlwaysShowPreview = checked) }
    }

    /** Stops waiting for the host's virtual background: the preview no longer holds the background back. */
    fun stop() {
        api.setInterceptVB(false)
        _uiState.update { it.copy(isVBDownloadShown = false) }
    }

    fun selectOption(index: Int) {
        audioHelper.uiState.value.onAudioChoiceSelected(index)
    }

    /** Joins with the name, the "always show" choice and the audio and video the preview has on. */
    fun join() {
        val audio = audioHelper.uiState.value
        api.joinMeetingClick(
            _uiState.value.isAlwaysShowPreview,
            _previewSettings.value.displayName(),
            audio.isVideoOn,
            audio.isAudioOn,
        )
    }

    /** After joining the preview closes. */
    fun onJoined(host: PageHost) {
        api.dismiss(host)
    }

    override fun onDeviceStatusChanged() {
        audioHelper.updateAVPreviewStatus(api.getAVPreviewStatus())
    }
}

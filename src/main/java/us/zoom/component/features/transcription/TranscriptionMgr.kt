/*
 * Keeps one transcription session holder for the whole process and hides its model and sink
 * dispatcher behind an initialized flag, alongside the API and application context. It also builds
 * the Compose detail page and stop dialogs. initialize and release toggle the flag, and release
 * also cancels the holder's coroutine scope and swaps in a fresh holder, so controllers fetched
 * afterwards are new ones. The detail page's action button goes through
 * handleStopTranscriptButton, which opens either the stop confirmation, a toast or the ask-host
 * dialog. The dialog composable shows whichever dialog type the dialog controller's state
 * currently names.
 */
package us.zoom.component.features.transcription

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import us.zoom.component.features.transcription.business.TranscriptionSinkDispatcher
import us.zoom.component.features.transcription.data.StopTranscriptionUIState
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AskHostDialog
import us.zoom.proguard.AskStopDialog
import us.zoom.proguard.DetailController
import us.zoom.proguard.Logger2
import us.zoom.proguard.RequestReceivedDialog
import us.zoom.proguard.TranscriptionApi
import us.zoom.proguard.TranscriptionDetailScreen
import us.zoom.proguard.TranscriptionHolder
import us.zoom.proguard.TranscriptionModel
import us.zoom.videomeetings.R

object TranscriptionMgr {

    enum class UIArchType {
        VIDEOBOX, BUSINESS_LINE
    }

    /**
     * While false, getTranscriptionModel and getSinkDispatcher return null and the stop, pause and
     * recording calls return without doing anything; the composables and getSession do not check
     * it.
     */
    private var initialized = false
    /**
     * Calling getAppContext before setAppContext throws UninitializedPropertyAccessException, as
     * with any unset lateinit property.
     */
    private lateinit var appContext: Context

    /**
     * Replaced on release, so a reference obtained earlier from getSession keeps pointing at the
     * old holder with its cancelled scope.
     */
    private var holder = TranscriptionHolder()
    private var api: TranscriptionApi? = null

    private const val TAG = "TranscriptionMgr"

    fun getApi(): TranscriptionApi? {
        return api
    }

    fun setApi(api: TranscriptionApi) {
        this.api = api
    }

    fun setAppContext(context: Context) {
        // Only the application context is stored, so no activity or other short-lived context is
        // kept alive by this singleton.
        appContext = context.applicationContext
    }

    fun getAppContext(): Context {
        return appContext
    }

    fun getSession(): TranscriptionHolder {
        return holder
    }

    fun getTranscriptionModel(): TranscriptionModel? {
        return if (initialized) holder.model else null
    }

    fun getSinkDispatcher(): TranscriptionSinkDispatcher? {
        return if (initialized) holder.sinkDispatcher else null
    }

    fun initialize() {
        // Repeated calls return here, so the flag is set and the message logged once per
        // initialize/release cycle.
        if (initialized) return
        initialized = true
        Logger2.log(TAG, "Transcription module initialized")
    }

    fun isInitialized(): Boolean = initialized

    fun release() {
        if (!initialized) return
        // Running child jobs are cancelled and then the scope itself, so work started for the old
        // session does not carry on after the fresh holder is installed.
        holder.scope.coroutineContext.cancelChildren()
        holder.scope.cancel()
        holder = TranscriptionHolder()
        initialized = false
        Logger2.log(TAG, "Transcription module released")
    }

    fun stopTranscription() {
        if (!initialized) return
        holder.detailController.close()
    }

    fun pauseTranscription() {
        if (!initialized) return
        // This method refreshes the detail controller's state; no other call is made here.
        holder.detailController.refresh()
    }

    fun stopRecording() {
        if (!initialized) return
        holder.recordingController.stop()
    }

    @Composable
    fun createTranscriptionDetailPage(onDismiss: () -> Unit) {
        // The controller is read from whatever holder is current when composition runs.
        val detailController = holder.detailController
        val uiDetailState = detailController.uiState.collectAsStateWithLifecycle()
        // Keyed on Unit, this runs once when the page first enters composition.
        LaunchedEffect(Unit) {
            detailController.refresh()
        }

        // Keyed on shouldShow, this reruns each time the value changes and calls onDismiss once it
        // becomes false, for example after the dismiss button closes the controller.
        LaunchedEffect(uiDetailState.value.shouldShow) {
            if (!uiDetailState.value.shouldShow) {
                onDismiss()
            }
        }

        TranscriptionDetailScreen(
            uiState = uiDetailState.value,
            onActionClick = { handleStopTranscriptButton(detailController) },
            onDismissClick = { detailController.close() },
        )
    }

    @Composable
    fun createStopTranscriptionDialog(onDismiss: () -> Unit) {
        val dialogController = holder.dialogController
        val uiState = dialogController.uiState.collectAsStateWithLifecycle()

        // Any other dialog type renders nothing.
        when (uiState.value.dialogType) {
            StopTranscriptionUIState.StopDialogType.STOP_CONFIRM -> {
                AskStopDialog(
                    isTranscribing = uiState.value.isTranscribing,
                    onStop = { dialogController.stop() },
                    onCancel = {
                        dialogController.dismiss()
                        onDismiss()
                    },
                    onDismissRequest = { dialogController.dismissStopConfirm() },
                    isPaused = uiState.value.isPaused,
                )
            }

            StopTranscriptionUIState.StopDialogType.REQUEST_RECEIVED -> {
                RequestReceivedDialog(
                    hostName = uiState.value.requesterName,
                    isTranscribing = uiState.value.isTranscribing,
                    onStop = { dialogController.stop() },
                    onLeave = {
                        dialogController.dismiss()
                        onDismiss()
                    },
                    onDismissRequest = { dialogController.dismissRequest() },
                    isPaused = uiState.value.isRequestPaused,
                )
            }

            StopTranscriptionUIState.StopDialogType.ASK_HOST -> {
                AskHostDialog(
                    onLeave = { dialogController.cancelAskHost() },
                    onAskHost = {
                        dialogController.askHost()
                        onDismiss()
                    }
                )
            }

            else -> {}
        }
    }

    // Opens the stop confirmation if allowed; otherwise shows why the host cannot be asked, or the ask-host dialog.
    private fun handleStopTranscriptButton(detailController: DetailController) {

        if (detailController.hasStopPermission()) {
            holder.dialogController.showStopConfirmDialog()
        } else {
            // A null api or meetingStatus falls back to the clickable value, which lands in the
            // else branch below and opens the ask-host dialog.
            val status = api?.meetingStatus?.askStopNotClickableReason
                ?: ConfAppProtos.AskStopTranscriptButtonNotClickableReason.ASK_STOP_TRANSCRIPT_BUTTON_CLICKABLE

            // Both non-clickable reasons show a toast instead of any dialog; the two branches
            // differ only in the string resource.
            when (status) {
                ConfAppProtos.AskStopTranscriptButtonNotClickableReason.ASK_STOP_TRANSCRIPT_BUTTON_NOT_CLICKABLE_NO_HOST_IN_MEETING -> {
                    ZMPrismToast.make(
                        getAppContext(),
                        getAppContext().getString(R.string.zm_ask_stop_transcript_no_host_1121770)
                    ).setSentimentIcon(2).show()
                }

                ConfAppProtos.AskStopTranscriptButtonNotClickableReason.ASK_STOP_TRANSCRIPT_BUTTON_NOT_CLICKABLE_NO_SUPPORTED_HOST_IN_MEETING -> {
                    ZMPrismToast.make(
                        getAppContext(),
                        getAppContext().getString(R.string.zm_ask_stop_transcript_host_not_supported_1121770)
                    ).setSentimentIcon(2).show()
                }

                else -> holder.dialogController.showAskHostDialog()
            }
        }
        // This runs after every branch, so the detail page is closed whether a dialog or a toast
        // follows.
        detailController.close()
    }
}

/*
 * Drives a compose page that shows the latest live caption and, depending on the translation
 * settings, its translated text. onPrepare2 registers the controller with the dispatcher and loads
 * settings, and onClear2 unregisters it and resets everything. Each caption reaches
 * onCaptionMessage, which launches a coroutine on clearScope that decides whether the message
 * fills the content slot, the translation slot or both of captionState. When settings change,
 * onCaptionUIStateChanged reloads them and empties any slot the new mode no longer shows.
 * captionSettings and captionState are shared by these coroutines, and the UI reads
 * captionStateFlow.
 */
package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionSettings
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.CaptionUiState
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

/**
 * captionApi may be null, in which case settings fall back to CaptionSettings.default() and
 * navigateToDetail does nothing.
 */
class ZmLiveTranscriptionPageController(
    private val appCtx: Context,
    private val captionApi: CaptionApi?,
    private val dispatcher: CaptionDispatcher,
) : ZmAbsComposePageController(), CaptionUiListener {

    companion object {
        private const val TAG = "ZmLiveTranscriptionPageController"
    }

    override fun getContext(): Context = appCtx

    /**
     * Holds the two display slots, content and translation, plus flag, and every update in this
     * class writes flag as false.
     */
    private val captionState = MutableStateFlow(CaptionUiState())
    val captionStateFlow = captionState.asStateFlow()

    /**
     * Starts at the defaults and is replaced only in updateCaptionState or resetCaptionState, and
     * it selects the case taken by updateLiveMessage and clearMessagesBasedOnState.
     */
    private var captionSettings: CaptionSettings = CaptionSettings.default()

    /**
     * Only logs the cache size, and the cache is neither stored nor copied into captionState.
     */
    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        Logger2.info(TAG, "onMessageUpdated: received ${cache.size} messages")
    }

    private var host: PageHost? = null

    fun setHost(host: PageHost) {
        this.host = host
    }

    override fun onCaptionMessage(msg: CaptionData) {
        // isNullOrEmpty treats null and an empty string alike, so both count as absent text.
        val hasContent = !msg.msgContent.isNullOrEmpty()
        val hasTranslation = !msg.translationText.isNullOrEmpty()
        Logger2.info(TAG, "onLiveMessageUpdated: message from ${msg.speakerName}, hasContent=$hasContent, hasTranslation=$hasTranslation")
        updateLiveMessage(msg)
    }

    /**
     * Update live message based on caption state
     */
    private fun updateLiveMessage(message: CaptionData) {
        clearScope.launch {
            // State and settings are read once so the whole decision below works from one
            // snapshot.
            val currentState = captionState.value
            val settings = captionSettings

            Logger2.info(TAG, "updateLiveMessage: isTranslationEnabled=${settings.isTranslationEnabled}, showOriginalAndTranslated=${settings.isShowOriginalAndTranslated}")
            Logger2.info(TAG, "updateLiveMessage: message hasContent=${!message.msgContent.isNullOrEmpty()}, hasTranslation=${!message.translationText.isNullOrEmpty()}")

            // For example, with translation off, a message whose content is non-empty replaces
            // content and clears translation, while a message with empty content leaves both slots
            // as they were.
            val newState = when {
                // Case 1: Translation Off - show content, clear translation
                !settings.isTranslationEnabled -> {
                    if (!message.msgContent.isNullOrEmpty()) {
                        Logger2.info(TAG, "Case 1: Translation Off - updating content message only")
                        currentState.copy(
                            content = message,
                            translation = null, // Clear translation when translation is disabled
                            flag = false
                        )
                    } else {
                        Logger2.info(TAG, "Case 1: Translation Off - message has no content, skipping")
                        currentState.copy(flag = false)
                    }
                }

                // Case 2: Translation On, ShowOriginalAndTranslated Off - hide content, show translation
                settings.isTranslationEnabled && !settings.isShowOriginalAndTranslated -> {
                    // In translation-only mode, a message carrying only original text changes
                    // nothing but flag.
                    if (!message.translationText.isNullOrEmpty()) {
                        Logger2.info(TAG, "Case 2: Translation On, ShowOriginalAndTranslated Off - updating translation message only")
                        currentState.copy(
                            content = null, // Clear content when showing only translation
                            translation = message,
                            flag = false
                        )
                    } else {
                        Logger2.info(TAG, "Case 2: Translation On, ShowOriginalAndTranslated Off - message has no translation, skipping")
                        currentState.copy(flag = false)
                    }
                }

                // Case 3: Translation On, ShowOriginalAndTranslated On - show both content and translation
                else -> {
                    // One message can fill both slots when it has both texts, and otherwise the
                    // other slot keeps its previous message, so original and translation may come
                    // from different messages.
                    val updatedContent = if (!message.msgContent.isNullOrEmpty()) message else currentState.content
                    val updatedTranslation = if (!message.translationText.isNullOrEmpty()) message else currentState.translation

                    Logger2.info(TAG, "Case 3: Translation On, ShowOriginalAndTranslated On - updating both messages")
                    currentState.copy(
                        content = updatedContent,
                        translation = updatedTranslation,
                        flag = false
                    )
                }
            }

            // StateFlow emits to collectors only when the new value differs from the current one.
            captionState.value = newState
        }
    }

    /**
     * Clear messages based on current caption state
     */
    private fun clearMessagesBasedOnState() {
        clearScope.launch {
            val currentState = captionState.value
            val settings = captionSettings

            // Removes whichever slot the current mode does not display: translation when
            // translation is off, content when only the translation is shown.
            val newState = when {
                // Case 1: Translation Off - clear translation message
                !settings.isTranslationEnabled -> {
                    if (currentState.translation != null) {
                        Logger2.info(TAG, "clearMessagesBasedOnState: Translation Off - clearing translation message")
                        currentState.copy(translation = null)
                    } else {
                        currentState
                    }
                }

                // Case 2: Translation On, ShowOriginalAndTranslated Off - clear content message
                settings.isTranslationEnabled && !settings.isShowOriginalAndTranslated -> {
                    if (currentState.content != null) {
                        Logger2.info(TAG, "clearMessagesBasedOnState: Translation On, ShowOriginalAndTranslated Off - clearing content message")
                        currentState.copy(content = null)
                    } else {
                        currentState
                    }
                }

                // Case 3: Translation On, ShowOriginalAndTranslated On - keep both messages
                else -> currentState
            }

            // The state is written only when a slot was actually cleared.
            if (newState != currentState) {
                captionState.value = newState
            }
        }
    }

    private fun initializeCaptionState() {
        // updateCaptionState starts its own coroutine, so this launch only schedules that one.
        clearScope.launch {
            // Initialize caption state
            updateCaptionState()
        }
    }

    /**
     * Runs synchronously, so the next onPrepare2 starts from empty slots and default settings.
     */
    private fun resetCaptionState() {
        captionState.value = CaptionUiState()
        captionSettings = CaptionSettings.default()
    }

    private fun updateCaptionState() {
        clearScope.launch {
            try {
                // Get current caption settings or fall back to default
                val newCaptionSettings = captionApi?.captionSettings
                    ?: CaptionSettings.default()
                val oldCaptionSettings = captionSettings
                captionSettings = newCaptionSettings

                Logger2.info(TAG, "updateCaptionState: isTranslationEnabled=${newCaptionSettings.isTranslationEnabled}, showOriginalAndTranslated=${newCaptionSettings.isShowOriginalAndTranslated}")

                // Check if state has changed
                val stateChanged = oldCaptionSettings.isTranslationEnabled != newCaptionSettings.isTranslationEnabled ||
                        oldCaptionSettings.isShowOriginalAndTranslated != newCaptionSettings.isShowOriginalAndTranslated

                if (stateChanged) {
                    Logger2.info(TAG, "Caption state changed, will clear messages if needed")
                }

            } catch (e: Exception) {
                Logger2.error(TAG, "Error updating caption state: ${e.message}")
                // Fall back to default settings on error
                captionSettings = CaptionSettings.default()
            }
        }
    }

    override fun onClear2() {
        Logger2.info(TAG, "onClear: unregistering observer")
        // Unregistering first stops new captions from arriving while the state is being reset.
        dispatcher.unregister(this)
        resetCaptionState()
        super.onClear2()
    }

    override fun onPrepare2() {
        super.onPrepare2()
        Logger2.info(TAG, "onPrepare: registering observer")
        // Captions that arrive before the settings coroutine runs are handled with the current
        // captionSettings.
        dispatcher.register(this)
        initializeCaptionState()
    }

    fun navigateBack() {
        // Only logs, and no navigation happens here.
        Logger2.info(TAG, "navigateBack")
    }

    fun navigateToDetail() {
        Logger2.info(TAG, "navigateToDetail")
        // Delegates to captionApi and does nothing when it is null.
        captionApi?.navigateToDetail()
    }

    override fun onCaptionUIStateChanged() {
        Logger2.info(TAG, "onCaptionUIStateChanged")
        // Update caption state when UI state changes and clear messages if needed
        updateCaptionState()
        clearMessagesBasedOnState()
    }
}

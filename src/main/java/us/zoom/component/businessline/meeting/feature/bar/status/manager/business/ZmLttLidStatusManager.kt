/*
 * Supplies one status item, keyed ltt_lid_status, that shows the meeting's speaking language, and
 * reacts to live-transcription language callbacks. onInitialize subscribes this object to the LTT
 * observable and onCleanup unsubscribes it. When the speaking language is updated directly or by
 * the roster, the item is rebuilt with a white title. An ASR-identified language rebuilds it with
 * the default red title and, if auto language is off, posts a speaking-language dialog event. The
 * dialog's text and buttons depend on the auto-language and auto-select settings. The
 * speakingLanguage field carries the language id shown in the dialog over to the positive-button
 * handler.
 */
package us.zoom.component.businessline.meeting.feature.bar.status.manager.business

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.BaseStatusManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.LTTListener
import us.zoom.proguard.LanguageDialogParam
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.SessionHolder
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.proguard.StatusItem
import us.zoom.videomeetings.R

/**
 * 语言状态管理器
 *
 * 管理会议中的语言检测和字幕状态显示
 * - 语音识别状态
 * - 语言识别状态
 *
 */
@StabilityInferred(parameters = 0)
class ZmLttLidStatusManager(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val displayScope: CoroutineScope,
    private val appContext: Context,
) : BaseStatusManager(STATUS_ID), LTTListener {

    companion object {
        private const val TAG = "ZmLttLidStatusManager"
        private const val STATUS_ID = "ltt_lid_status"
    }

    private var autoLanguage: Boolean = false
    /**
     * Set only by createLanguageDialogParam and read when the positive button is clicked. The -1
     * start value is replaced before any dialog can be shown.
     */
    private var speakingLanguage: Int = -1

    override fun getStatusItems(): Map<String, StatusItem> {
        // The neutral variant is shown whenever auto language detection is off, and this is
        // re-read each time the item is built.
        val showNeutral = !isAutoLanguageEnabled()
        // This local holds the language name used as the title and shadows the integer field of
        // the same name. A null name gives an empty title instead of failing.
        val speakingLanguage = SpeakingLanguageHelper.getMeetingSpeakingLanguage() ?: ""

        // Always built with the red title color. updateLanguageStatus decides whether the
        // published copy turns it white.
        val status = StatusItem(
            id = STATUS_ID,
            title = speakingLanguage,
            titleColorId = R.color.zm_v1_red_550,
            clickAction = { onStatusClick() },
            longClickAction = { },
            isFixedDisplay = false,
            showNeutral = showNeutral,
            isHighlighted = false
        )

        return mapOf(
            STATUS_ID to status,
        )
    }

    override fun onInitialize() {
        Logger2.info(TAG, "onInitialize: ")
        // Registers this object for the LTT callbacks below. It is undone by the unobserve in
        // onCleanup.
        sdk.getMeetingServices().getLTTObservable().observe(this)
    }

    override fun onCleanup() {
        sdk.getMeetingServices().getLTTObservable().unobserve(this)
    }

    private fun updateLanguageStatus(isUpdateLanguageStatus: Boolean = true) {
        val statusItemMap = getStatusItems()
        if (statusItemMap.isEmpty()) {
            removeStatusItem(STATUS_ID)
            Logger2.info(TAG, "OnASRIdentifiedSpeakingLanguage: removeStatusItem")
            return
        }
        // With the default true flag the published item gets a white title. With false it keeps
        // red. For example, OnMeetingSpeakingLanguageUpdated publishes white and
        // OnASRIdentifiedSpeakingLanguage publishes red.
        statusItemMap[STATUS_ID]?.let {
            Logger2.info(TAG, "OnASRIdentifiedSpeakingLanguage: it = $it")
            updateStatusItem(
                if (isUpdateLanguageStatus) {
                    it.copy(
                        titleColorId = R.color.zm_v1_white_500,
                    )
                } else {
                    it
                }
            )
        }
    }

    override fun OnMeetingSpeakingLanguageUpdated(
        confInstInfo: ConfInstInfo,
        newLanguage: Int,
        oldLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnMeetingSpeakingLanguageUpdated() called with: " +
                    "confInstInfo = $confInstInfo, newLanguage = $newLanguage, " +
                    "oldLanguage = $oldLanguage"
        )
        updateLanguageStatus()
    }

    override fun OnASRIdentifiedSpeakingLanguage(
        confInstInfo: ConfInstInfo,
        speakingLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnASRIdentifiedSpeakingLanguage() called with: " +
                    "confInstInfo = $confInstInfo, speakingLanguage = $speakingLanguage"
        )
        // On this path auto language is off, so isAutoLanguage in createLanguageDialogParam
        // evaluates false and the dialog always uses the confirm texts.
        if (!isAutoLanguageEnabled()) {
            showLanguageDialog(speakingLanguage)
        }

        // The item is refreshed even when no dialog is shown, and it keeps the red title.
        updateLanguageStatus(false)
    }

    override fun OnMeetingSpeakingLanguageUpdatedByRoster(
        confInstInfo: ConfInstInfo,
        newLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByRoster() called with: " +
                    "confInstInfo = $confInstInfo, newLanguage = $newLanguage"
        )
        updateLanguageStatus()
    }

    private fun showLanguageDialog(speakingLanguage: Int) {
        val event = ZmMeetingDialogEvent.SpeakingLanguageDialog(
            action = ZmMeetingDialogEvent.Action.SHOW,
            param = createLanguageDialogParam(speakingLanguage)
        )
        // displayScope is the controller's clearScope, which the controller passes to this
        // manager's constructor when it creates it.
        eventBus.post(displayScope, event)
    }

    private fun createLanguageDialogParam(speakingLanguage: Int): LanguageDialogParam {
        // If the helper does not support the id, the meeting's current language id is used
        // instead. A tap on the status passes -1, so that dialog shows the meeting language unless
        // the helper accepts -1.
        val speakingLanguageTemp: Int? = speakingLanguage.takeIf {
            SpeakingLanguageHelper.isSupported(speakingLanguage)
        }
        // Kept in the field so the positive button applies the same id that the dialog displays.
        this.speakingLanguage =
            speakingLanguageTemp ?: SpeakingLanguageHelper.getMeetingSpeakingLanguageId()
        // Select mode needs both auto-language enabled and auto-select. The button handlers
        // re-read these flags at click time, so a settings change while the dialog is open changes
        // what the buttons do.
        val isAutoLanguage = (SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoLanguageEnabled()
                && SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoSelect())
        val title = appContext.getString(if (isAutoLanguage) R.string.zm_caption_lid_select_speaking_language_title_940554 else R.string.zm_caption_lid_confirm_speaking_language_title_940554)
        val message = appContext.getString(if (isAutoLanguage) R.string.zm_caption_lid_select_speaking_language_msg_940554 else R.string.zm_caption_lid_confirm_speaking_language_msg_940554)
        val positiveButtonStr =
            if (isAutoLanguage) appContext.getString(R.string.zm_caption_lid_select_speaking_language_select_940554) else appContext.getString(
                R.string.zm_caption_lid_confirm_speaking_language_change_940554,
                SpeakingLanguageHelper.getLanguageName(
                    this.speakingLanguage
                )
            )
        val neutralButtonStr =
            if (isAutoLanguage) "" else appContext.getString(R.string.zm_caption_lid_confirm_speaking_language_select_other_940554)
        val negativeButtonStr = appContext.getString(R.string.zm_btn_cancel)
        return LanguageDialogParam(
            languageId = this.speakingLanguage,
            title = title,
            message = message,
            positiveButtonInfo = positiveButtonStr,
            positiveButtonClick = { this.positionButtonOnClick() },
            neutralButtonInfo = neutralButtonStr,
            neutralButtonClick = { this.neutralButtonOnClick() },
            negativeButtonInfo = negativeButtonStr,
            negativeButtonClick = { this.negativeButtonOnClick() }
        )
    }

    /**
     * In select mode the positive button opens the language popup. In confirm mode it applies the
     * id stored by the last createLanguageDialogParam call.
     */
    private fun positionButtonOnClick() {
        val isAutoLanguage = (SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoLanguageEnabled()
                && SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoSelect())
        if (isAutoLanguage) {
            showPopup()
        } else {
            SpeakingLanguageHelper.updateSpeakingLanguage(
                speakingLanguage
            )
        }
    }

    private fun neutralButtonOnClick() {
        val isAutoLanguage = (SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoLanguageEnabled()
                && SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoSelect())
        if (isAutoLanguage) {
            return
        }
        showPopup()
    }

    private fun negativeButtonOnClick() {
    }

    private fun onStatusClick() {
        // Passing -1 leaves the choice of language to the fallback in createLanguageDialogParam.
        showLanguageDialog(-1)
    }

    private fun isAutoLanguageEnabled(): Boolean {
        return SessionHolder.meetingRepository().lttRepository().lidSettings().isAutoLanguageEnabled()
    }

    private fun showPopup() {
        eventBus.post(displayScope, ZmMeetingPopupEvent.LanguageSelectPopup(ZmMeetingPopupEvent.Action.SHOW))
    }
}

/*
 * Backs the captions page of the host tools as toggle list items: one to allow captions and, when
 * supported, one to lock the caption or speaking language. The items are rebuilt from
 * SpeakingLanguageHelper at construction, on prepare, on activate and on each caption status
 * callback. The toggles only send requests through the helper, so the value shown changes only
 * after a callback or page change triggers a rebuild. A conference status listener asks the parent
 * model to refresh its pages for certain user status commands. Both listeners are registered in
 * onPrepare2 and removed in onClear2.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.LTTListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.SpeakingLanguageHelper
import us.zoom.proguard.ToggleListItem
import us.zoom.proguard.ToolListItem
import us.zoom.videomeetings.R

class ZmHostToolsCaptionsPageController(
    private val parentCtrl: HostToolsModel,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : ZmAbsComposePageController() {

    /**
     * Built during construction, so the helper is queried before any listener is registered.
     */
    private val menuItems = MutableStateFlow<List<ToolListItem>>(buildMenuItems())

    val menuItemsState: StateFlow<List<ToolListItem>> = menuItems

    /**
     * Read once when the controller is built; refreshMenuItems does not update it.
     */
    private val captionLanguageLock = MutableStateFlow<Boolean>(SpeakingLanguageHelper.isSpeakingLanguageEnabled())

    val captionLanguageLockState: StateFlow<Boolean> = captionLanguageLock

    private val confStatusListener = object : ConfStatusListener {
        // Only logs; conference status changes do not rebuild the items.
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            Logger2.log(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
        }

        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean,
        ) {
            when (cmd) {
                // Only these three command codes are handled, and all other commands are ignored.
                1, 37, 96 -> {
                    Logger2.log(
                        TAG, "[OnUserStatusChanged] cmd=$cmd, userID=$userID, isMyself=$isMyself"
                    )
                    // In watch-only mode the parent pages are not refreshed.
                    if (!MeetingInfoProvider.WatchOnlyMode.isEnabled()) {
                        parentCtrl.refreshPages()
                    }
                }
            }
        }
    }

    private val captionStatusListener = object : LTTListener {
        // Rebuilds the items whatever the result, whether success is true or false.
        override fun SinkSub(
            confInstInfo: ConfInstInfo,
            language: Int,
            source: Int,
            success: Boolean,
        ) {
            refreshMenuItems()
        }

        override fun OnStatusUpdated(
            confInstInfo: ConfInstInfo,
            status: Int,
        ) {
            Logger2.log(TAG, "OnStatusUpdated() called with: confInstInfo = $confInstInfo, status = $status")
            refreshMenuItems()
        }
    }

    private fun getAllowCaptionsItem(): ToolListItem {
        val isAllowed = SpeakingLanguageHelper.isCaptionsAllowed()
        // The click lambda receives the toggle's current value and hands it on.
        return ToggleListItem(
            title = R.string.zm_host_captions_allow_478812,
            subtitle = R.string.zm_host_captions_allow_des_561470,
            value = isAllowed,
        ) {
            onToggleAllowCaptions(it)
        }
    }

    /**
     * Passes the received value unchanged, unlike the lock toggle, which negates it.
     */
    private fun onToggleAllowCaptions(currentValue: Boolean) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        SpeakingLanguageHelper.toggleAllowCaptions(confInstInfo, currentValue)
    }

    /**
     * The allow item always comes first, and the lock item is appended only when it is supported,
     * so the list has one or two entries.
     */
    private fun buildMenuItems(): List<ToolListItem> {
        val list = ArrayList<ToolListItem>()
        list.add(getAllowCaptionsItem())
        getLockCaptionLanguageItem()?.let { list.add(it) }
        return list
    }

    private fun getLockCaptionLanguageItem(): ToolListItem? {
        // Returning null leaves the lock item out of the list entirely.
        if (!SpeakingLanguageHelper.isLockLanguageSupported()) return null
        val isSpeakingLanguage = SpeakingLanguageHelper.isSpeakingLanguageEnabled()
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val enabled = SpeakingLanguageHelper.isCaptionLanguageLocked(confInstInfo)
        // The speaking-language flag only picks the labels; the toggle's state comes from
        // isCaptionLanguageLocked either way.
        val (labelResId, subtitleResId) = if (isSpeakingLanguage)  Pair(
            R.string.zm_host_contorl_lock_speaking_language_1058377,
            R.string.zm_host_contorl_lock_speaking_language_des_1058377
        ) else Pair(
            R.string.zm_host_contorl_lock_caption_language_1058377,
            R.string.zm_host_contorl_lock_caption_language_des_1058377
        )
        return ToggleListItem(
            title = labelResId,
            subtitle = subtitleResId,
            value = enabled,
        ) {
            onToggleLockCaptionLanguage(it)
        }
    }

    private fun refreshMenuItems() {
        // Replaces the whole list, so collectors of menuItemsState receive a fresh value.
        menuItems.value = buildMenuItems()
    }

    private fun onToggleLockCaptionLanguage(currentValue: Boolean) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        // Requests the opposite of the shown value, so a toggle showing true asks to unlock.
        SpeakingLanguageHelper.setCaptionLanguageLocked(confInstInfo, !currentValue)
    }

    /**
     * Lets child UI trigger the same page refresh that the status listener uses.
     */
    fun notifyParentChanged() {
        parentCtrl.refreshPages()
    }

    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Removes the two listeners that onPrepare2 registers.
     */
    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        sdk.getMeetingServices().getLTTObservable().unobserve(captionStatusListener)
    }

    override fun onActivate2() {
        super.onActivate2()
        // Rebuilding on each activation picks up changes made while the page was inactive.
        refreshMenuItems()
    }

    override fun onPrepare2() {
        super.onPrepare2()
        // The items are rebuilt before the listeners are attached, so later callbacks rebuild them
        // again.
        refreshMenuItems()
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        sdk.getMeetingServices().getLTTObservable().observe(captionStatusListener)
    }

    companion object {
        private const val TAG = "ZmHostToolsCaptionsPageController"
    }
}

/*
 * Shows a tooltip bubble pointing the user to a group chat after a meeting ends, but only a
 * limited number of times. The messenger listener runs from registerInst until unregisterInst.
 * When it fires, showTooltipIfNeeded checks persisted preferences. It then either posts a
 * PickUpEvent to defer the tooltip or calls showTooltip to display it now. The host must supply
 * the bubble holder and sticker view through the setters, otherwise nothing is shown. The
 * orientation listener is added and removed separately; on rotation it dismisses a visible tooltip
 * and runs the check again one second later.
 */
package com.belrozo.videobox.viewmodel

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.BubbleViewHolder
import us.zoom.proguard.ChatEventTracker
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.OrientationManager
import us.zoom.proguard.PickUpEvent
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.getStringRes
import us.zoom.zmsg.view.mm.sticker.PMCStickerView
import us.zoom.zmsg.view.mm.sticker.StickerPickerView

@StabilityInferred(parameters = 0)
class ZmPMCBubbleViewModel : ViewModel(), IZMViewModel {
    companion object {
        /**
         * Old-logic gate: the tooltip may show only while this is false. It is set to true when
         * the tooltip is shown or when, under old logic, a button is tapped.
         */
        private const val PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT = "pmc_bubble_pick_up_is_got"
        /**
         * Number of shows under the new logic, capped at 3 by showTooltipIfNeeded. Old-logic paths
         * simply write 1.
         */
        private const val PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT = "pmc_post_meeting_tooltip_count"
    }

    /**
     * Set by the host. While null, showTooltipIfNeeded returns before deferring or showing
     * anything.
     */
    private var bubbleHolder: BubbleViewHolder? = null

    /**
     * Set by the host and also read by the orientation listener to find the session to show again.
     */
    private var stickerView: StickerPickerView? = null

    private val messengerListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun PMC_NotifyMeetingEnded(param: ZMsgProtos.PMCMeetingEndedParam) {
            // Only meetings whose param reports a real sent group message lead to a tooltip.
            if (param.getIsGroupRealSentMsg()) {
                showTooltipIfNeeded(param.getGroupId())
            }
        }
    }

    private val orientationChangedListener = object : OrientationManager.OrientationChangedListener {
        override fun onOrientationChanged(orientation: Int) {
            val stickerView = stickerView
            // A visible tooltip is dismissed and the full check runs again after the delay. Under
            // the new logic a successful re-show counts again: a count of 1 becomes 2 after one
            // rotation.
            if (stickerView != null && stickerView.isShowing()) {
                stickerView.dismiss()
                val groupId = stickerView.getSessionId()
                if (!StringUtils.isEmpty(groupId)) {
                    // Launched in viewModelScope, so the delayed re-show is cancelled if the view
                    // model is cleared first.
                    viewModelScope.launch {
                        delay(1000)
                        showTooltipIfNeeded(groupId)
                    }
                }
            }
        }

        override fun onOrientationChangeStart() {
        }
    }

    override val reactionFlow: SharedFlow<Any?> = MutableSharedFlow()

    /**
     * The inst argument is ignored. The listener added here must be removed by unregisterInst, or
     * it stays attached to the shared listener manager.
     */
    override fun registerInst(inst: MessengerInstance) {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener)
    }

    public fun getBubbleHolder(): BubbleViewHolder? {
        return bubbleHolder
    }

    public fun getStickerView(): StickerPickerView? {
        return stickerView
    }

    /**
     * Orientation registration is independent of registerInst and unregisterInst, so the host must
     * pair registerOrientationListener with this call itself.
     */
    public fun unregisterOrientationListener() {
        OrientationManager.getInstance().removeListener(orientationChangedListener)
    }

    public fun setBubbleHolder(bubbleHolder: BubbleViewHolder?) {
        this.bubbleHolder = bubbleHolder
    }

    /**
     * Clearing both references makes any later tooltip attempt return early.
     */
    override fun unregisterInst(inst: MessengerInstance) {
        bubbleHolder = null
        stickerView = null
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener)
    }

    public fun setStickerView(stickerView: StickerPickerView?) {
        this.stickerView = stickerView
    }

    /**
     * 展示PMC气泡缺省显示
     * @param sessionId PMC群的session ID
     */
    private fun showTooltipIfNeeded(sessionId: String?) {
        // A null or empty session ID never shows or defers a tooltip.
        if (sessionId == null || sessionId.length == 0) {
            return
        }
        // 新logic中，tip总显示3次，而旧logic仅显示1次
        // 1. 判断新版逻辑是否打开
        val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
        // With no messenger available, the old one-time logic applies.
        val enableNewLogic = zoomMessenger != null && zoomMessenger.isEnableCMCPostMeetingTooltipNewLogic()
        // 2. 判断是否还可以显示
        val canShow = (enableNewLogic && (PreferenceUtil.readIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 0) < 3))
                || (!enableNewLogic && !PreferenceUtil.readBooleanValue(
                PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT,
                false
            ))
        // Example: new logic with a count of 2 shows; with 3 it stops. Old logic stops once the
        // flag is true, whatever the count.
        if (!canShow) {
            return
        }
        // The holder is needed even to decide on deferral, so a missing holder drops the request
        // instead of posting an event.
        val bubbleHolder = bubbleHolder ?: return
        // Deferral only posts the event and changes no preference, so no show is counted here.
        if (bubbleHolder.shouldDeferTooltip()) {
            // 不直接显示，交由事件处理
            ZmEventBus.getInstance().post(PickUpEvent(sessionId))
        } else {
            showTooltip(sessionId, enableNewLogic)
        }
    }

    private fun showTooltip(sessionId: String, enableNewLogic: Boolean) {
        // Both views must be present; if either is missing the call returns silently and nothing
        // is recorded.
        val stickerView = stickerView ?: return
        val bubbleHolder = bubbleHolder ?: return

        // 控件准备好了，开始具体的展示逻辑
        // 3. 确定tooltip内容并展示
        val tooltip = bubbleHolder.getTooltipView()
        // Either button may be missing from the layout, in which case its click listener is simply
        // not attached.
        val btnGoToChat: Button? = tooltip.findViewById(R.id.btnGoToChat)
        val btnGot: Button? = tooltip.findViewById(R.id.btnGot)
        // A null group title becomes a safe string before being formatted into the HTML content.
        val pmcGroupName = ZoomMessengerHolder.getInstance().getGroupTitle(AppContextHolder.getContext(), sessionId)
        val title = getStringRes(R.string.zm_lbl_pmc_pick_up_title_449879)
        val content: Spanned = Html.fromHtml(
            AppContextHolder.getContext().getString(
                R.string.zm_lbl_pmc_pick_up_content_not_in_chat_tab_449879,
                StringUtils.safeString(pmcGroupName)
            )
        )
        // Dismissing through this button never increases the count. Under the new logic the
        // tooltip can therefore return after later meetings until three shows have been counted.
        btnGot?.setOnClickListener { view ->
            handleGot(stickerView, enableNewLogic, view)
        }
        var direction: PMCStickerView.StickerDirection
        // 不同设备，气泡方向不同
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            direction = PMCStickerView.StickerDirection.LEFT
            btnGoToChat?.setOnClickListener(View.OnClickListener { view ->
                handleGoToChat(
                    stickerView,
                    bubbleHolder,
                    sessionId,
                    enableNewLogic,
                    view
                )
            })
        } else {
            direction = PMCStickerView.StickerDirection.DOWN
            btnGoToChat?.setOnClickListener { view ->
                handleGoToChatOnPhone(
                    stickerView,
                    bubbleHolder,
                    sessionId,
                    enableNewLogic,
                    view
                )
            }
        }
        val anchor: View? = bubbleHolder.getAnchorView()
        // 向bubbleHolder询问气泡位置
        if (anchor != null) {
            stickerView.setSessionId(sessionId)
            stickerView.show(anchor, title, content, tooltip, direction, false, false)
            // Preferences are written only if the bubble actually became visible, so a failed show
            // does not count.
            if (stickerView.isShowing()) {
                // 显示成功，上报
                ChatEventTracker.trackPickUpTipShown(ZoomMessengerHolder.getInstance())
                // The old-logic flag is set even under the new logic. New logic then increments
                // the count (0 becomes 1), while old logic pins it to 1.
                PreferenceUtil.saveBooleanValue(PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT, true)
                if (enableNewLogic) {
                    PreferenceUtil.saveIntValue(
                        PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT,
                        PreferenceUtil.readIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 0) + 1
                    )
                } else {
                    PreferenceUtil.saveIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 1)
                }
            }
        }
    }

    /**
     * Under the new logic only the dismissal happens; the counter written at show time alone
     * limits later shows.
     */
    private fun handleGot(stickerView: StickerPickerView, enableNewLogic: Boolean, view: View) {
        if (stickerView.isShowing()) {
            stickerView.dismiss()
        }
        if (!enableNewLogic) {
            PreferenceUtil.saveBooleanValue(PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT, true)
            PreferenceUtil.saveIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 1)
        }
    }

    /**
     * Tablet handler: it opens the chat tab before the session so the chat opens inside that tab.
     */
    private fun handleGoToChat(
        stickerView: StickerPickerView,
        bubbleHolder: BubbleViewHolder,
        sessionId: String,
        enableNewLogic: Boolean,
        view: View
    ) {
        if (stickerView.isShowing()) {
            stickerView.dismiss()
        }
        bubbleHolder.openChatTab()
        bubbleHolder.openChat(sessionId)
        if (!enableNewLogic) {
            PreferenceUtil.saveBooleanValue(PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT, true)
            PreferenceUtil.saveIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 1)
        }
    }

    /**
     * Phone handler: unlike the tablet handler, it also records a click event before navigating.
     */
    private fun handleGoToChatOnPhone(
        stickerView: StickerPickerView,
        bubbleHolder: BubbleViewHolder,
        sessionId: String,
        enableNewLogic: Boolean,
        view: View
    ) {
        if (stickerView.isShowing()) {
            stickerView.dismiss()
        }
        ChatEventTracker.trackPickUpChatClicked(ZoomMessengerHolder.getInstance())
        bubbleHolder.goToChat(sessionId)
        if (!enableNewLogic) {
            PreferenceUtil.saveBooleanValue(PRE_KEY_PMC_BUBBLE_PICK_UP_IS_GOT, true)
            PreferenceUtil.saveIntValue(PRE_KEY_PMC_POST_MEETING_TOOLTIP_COUNT, 1)
        }
    }

    /**
     * 注册orientation事件。
     */
    public fun registerOrientationListener() {
        OrientationManager.getInstance().addListener(orientationChangedListener)
    }
}

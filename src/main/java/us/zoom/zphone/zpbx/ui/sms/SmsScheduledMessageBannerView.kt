/*
 * Shows a banner that summarizes scheduled SMS messages, either for a whole session or for a
 * single scheduled message. bind stores both ids and picks the mode: with no schedule id it reads
 * the session's schedule list from CmmSIPMessageManager, otherwise it loads the one message. Both
 * paths word the time through buildScheduleText, set the label and its accessibility text, and
 * show or hide the banner through the overridden setVisibility, which reports every change to the
 * registered VisibilityChangedListener. A tap on the button goes to onBannerClick, which routes to
 * the ScheduleBannerListener according to which id is bound.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.TimeZone
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.TimeZoneUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager

@StabilityInferred(parameters = 0)
class SmsScheduledMessageBannerView : ConstraintLayout {

    companion object {
        private const val TAG = "SmsScheduledMessageBannerView"
    }

    /**
     * Receives banner taps; onBannerClick calls exactly one of these, depending on whether a
     * schedule id is bound.
     */
    interface ScheduleBannerListener {
        fun onScheduleClick(scheduleId: String?)
        fun onSessionClick(sessionId: String?)
    }

    /**
     * Called from setVisibility on every visibility change, including the changes that bind makes
     * itself.
     */
    interface VisibilityChangedListener {
        fun onVisibilityChanged(visibility: Int, view: View)
    }

    private var contentTextView: TextView? = null
    private var closeImageView: ImageView? = null
    private var viewScheduleButton: Button? = null
    private var listener: ScheduleBannerListener? = null
    private var pendingFlag = false
    private var sessionId: String? = null
    private var scheduleId: String? = null
    private var visibilityListener: VisibilityChangedListener? = null
    private var isNavigationForEdit = false
    /**
     * Holds a draft id only while isNavigationForEdit is true; setEditNavigation resets it to an
     * empty string otherwise.
     */
    private var draftId: String? = ""

    /**
     * All three constructors inflate the same layout, look up the same child views and wire the
     * button to onBannerClick.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        closeImageView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { onBannerClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        closeImageView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { onBannerClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        closeImageView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { onBannerClick(it) }
    }

    /**
     * Session mode: a null or empty session id, or a session with no scheduled messages, hides the
     * banner (8 is View.GONE).
     */
    private fun bindSession(sessionId: String?) {
        if (sessionId == null || sessionId.isEmpty()) {
            setVisibility(8)
            return
        }
        this.sessionId = sessionId
        val pb = CmmSIPMessageManager.getInstance().getScheduleMessageList(sessionId, "", -1)
        val list: List<PhoneProtos.PBXSmsScheduleMessage>? = pb?.messagesList
        if (list == null || list.isEmpty()) {
            setVisibility(8)
            return
        }
        // With no context the method returns without touching text or visibility.
        if (context == null) {
            return
        }
        val size = list.size
        val p = CmmSIPMessageManager.getInstance().getSessionProto(sessionId)
        val forward = p?.forward
        // Forward levels 2 and 3 mark a team session
        val z = forward != null && listOf(2, 3).contains(forward.level)
        val str: String?
        if (size >= 2) {
            str = if (z) {
                context.getString(R.string.zm_sip_sms_team_schedule_msg_view_more_885542, size)
            } else {
                context.getString(R.string.zm_sip_sms_schedule_msg_view_more_647297, size)
            }
        } else if (size != 1) {
            setVisibility(8)
            return
        } else {
            // With exactly one message, contactTime formats the UTC time after converting it with
            // the message's timezone, and userMyselfTime formats the raw UTC time with the second
            // flag off; buildScheduleText picks between them.
            val pBXSmsScheduleMessage = list[0]
            val scheduleTimezone = pBXSmsScheduleMessage.scheduleTimezone
            val scheduleUTCTime = pBXSmsScheduleMessage.scheduleUTCTime
            val contactTime = FeatureToggle.getScheduleMsgFormatDateTime(context, FeatureToggle.convertToZoneTime(scheduleTimezone, scheduleUTCTime), true, false, true, true)
            val userMyselfTime = FeatureToggle.getScheduleMsgFormatDateTime(context, scheduleUTCTime, false, false, true, true)
            Logger2.i("SmsScheduledMessageBannerView", "contactTime: %s, userMyselfTime: %s", contactTime, userMyselfTime)
            str = buildScheduleText(scheduleUTCTime, scheduleTimezone, contactTime, userMyselfTime, z)
        }
        // The same text is set as the content description so screen readers announce the full
        // schedule wording.
        contentTextView?.text = str
        contentTextView?.contentDescription = str
        viewScheduleButton?.text = context.getString(R.string.zm_sip_sms_schedule_msg_view_scheduled_msg_647297)
        // 0 is View.VISIBLE; setVisibility also notifies the visibility listener.
        setVisibility(0)
    }

    /**
     * Binds the view to either a specific schedule or a session
     * based on the provided parameters.
     *
     * @param sessionId The session ID to bind to.
     * @param scheduleId The schedule ID to bind to.
     */
    fun bind(sessionId: String?, scheduleId: String?) {
        // Both ids are stored before binding, so onBannerClick uses them even when the binding
        // hides the banner.
        this.sessionId = sessionId
        this.scheduleId = scheduleId
        
        // A null or empty schedule id selects session mode, and any other value selects
        // single-message mode.
        if (scheduleId.isNullOrEmpty()) {
            bindSession(sessionId)
        } else {
            bindScheduledMessage(scheduleId)
        }
    }

    /**
     * Binds the view to a specific scheduled message.
     *
     * @param scheduleMessageId The ID of the scheduled message to bind to.
     */
    private fun bindScheduledMessage(scheduleMessageId: String?) {
        if (scheduleMessageId.isNullOrEmpty()) {
            setVisibility(8)
            return
        }

        scheduleId = scheduleMessageId
        val message = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleMessageId)
        // A message that cannot be found, or that has no schedule id of its own, hides the banner.
        if (message == null || message.getScheduleId().isNullOrEmpty()) {
            setVisibility(8)
            return
        }

        val contactTime = FeatureToggle.getScheduleMsgFormatDateTime(
            context, FeatureToggle.convertToZoneTime(message.scheduleTimezone, message.scheduleUTCTime),
            true, false, true, true
        )

        val userMyselfTime = FeatureToggle.getScheduleMsgFormatDateTime(
            context, message.scheduleUTCTime,
            false, false, true, true
        )

        Logger2.i(TAG, "contactTime: %s, userMyselfTime: %s", contactTime, userMyselfTime)

        // This path always passes false for the team flag, so only the non-team wordings appear
        // for a single bound message.
        val scheduleText = buildScheduleText(message.scheduleUTCTime, message.scheduleTimezone,
            contactTime, userMyselfTime, false
        )

        contentTextView?.text = scheduleText
        contentTextView?.contentDescription = scheduleText
        
        // In single-message mode the button is labelled for editing the scheduled time instead of
        // viewing the list.
        viewScheduleButton?.text = context.getString(
            R.string.zm_scheduled_message_menu_edit_scheduled_time_479453
        )
        
        setVisibility(0)
    }

    /**
     * Builds the banner sentence for one scheduled time. When the device's default timezone id
     * matches the schedule's timezone, a single phrase is used: today or tomorrow with the
     * formatted time, else the "on" wording with userMyselfTime. Otherwise the contact's time and
     * zone come first and the user's own time follows.
     */
    private fun buildScheduleText(
        scheduleUTCTime: Long,
        scheduleTimeZone: String?,
        contactTime: String?,
        userMyselfTime: String?,
        isTeamSession: Boolean
    ): String? {
        val string: String?
        if (StringUtils.isSameString(TimeZone.getDefault().id, scheduleTimeZone)) {
            val str = when {
                isTeamSession -> R.string.zm_sip_sms_team_schedule_msg_view_one_958046
                else -> R.string.zm_sip_sms_schedule_msg_view_one_958046
            }
            string = when {
                TimeFormatUtil.isToday(scheduleUTCTime) -> context.getString(
                    str,
                    context.getString(R.string.zm_sip_sms_schedule_msg_today_958046),
                    TimeFormatUtil.formatTime(context, scheduleUTCTime)
                )
                TimeFormatUtil.isTomorrow(scheduleUTCTime) -> context.getString(
                    str,
                    context.getString(R.string.zm_sip_sms_schedule_msg_tomorrow_958046),
                    TimeFormatUtil.formatTime(context, scheduleUTCTime)
                )
                else -> context.getString(
                    if (isTeamSession) R.string.zm_sip_sms_team_schedule_msg_view_one_on_958046
                    else R.string.zm_sip_sms_schedule_msg_view_one_on_958046,
                    userMyselfTime
                )
            }
        } else {
            // Different-zone case: contactTime "Mon 9:00 AM" with a zone whose short name is "PST"
            // gives "Mon 9:00 AM (PST)", which is placed into the "on" string, followed by a space
            // and the user's-time phrase.
            string = StringBuilder().append(contactTime).append(" (")
                .append(TimeZoneUtils.getShortName(scheduleTimeZone))
                .append(")")
                .let {
                    StringBuilder().apply {
                        append(
                            context.getString(
                                if (isTeamSession) R.string.zm_sip_sms_team_schedule_msg_view_one_on_958046 
                                else R.string.zm_sip_sms_schedule_msg_view_one_on_958046,
                                it.toString()
                            )
                        )
                        append(" ")
                        val str: Int = R.string.zm_sip_sms_schedule_msg_view_one_your_time_958046
                        // The user's-time phrase has the same today, tomorrow or full date-time
                        // choice as the same-zone case, but always uses the non-team strings.
                        when {
                            TimeFormatUtil.isToday(scheduleUTCTime) -> append(context.getString(str, context.getString(R.string.zm_sip_sms_schedule_msg_today_958046), TimeFormatUtil.formatTime(context, scheduleUTCTime)))
                            TimeFormatUtil.isTomorrow(scheduleUTCTime) -> append(context.getString(str, context.getString(R.string.zm_sip_sms_schedule_msg_tomorrow_958046), TimeFormatUtil.formatTime(context, scheduleUTCTime)))
                            else -> append(context.getString(R.string.zm_sip_sms_schedule_msg_view_one_your_time_on_958046, userMyselfTime))
                        }
                    }.toString()
                }
        }
        return string
    }

    /**
     * With no schedule id the tap is reported as a session click with the stored session id, and
     * otherwise as a schedule click; without a listener the tap is dropped.
     */
    fun onBannerClick(view: View) {
        if (StringUtils.isEmpty(scheduleId)) {
            val scheduleBannerListener: ScheduleBannerListener? = listener
            if (scheduleBannerListener != null) {
                scheduleBannerListener.onSessionClick(sessionId)
                return
            }
            return
        }
        val scheduleBannerListener2: ScheduleBannerListener? = listener
        if (scheduleBannerListener2 != null) {
            scheduleBannerListener2.onScheduleClick(scheduleId)
        }
    }

    /**
     * Sets the edit navigation state.
     *
     * @param isNavigationForEdit True if navigation is for editing, false otherwise.
     * @param draftId The draft ID if navigation is for editing.
     */
    private fun setEditNavigation(isNavigationForEdit: Boolean, draftId: String?) {
        // The draft id is kept only when navigation is for editing, so turning edit mode off
        // always clears it.
        this.isNavigationForEdit = isNavigationForEdit
        this.draftId = if (isNavigationForEdit) draftId else ""
    }

    fun setListener(listener: ScheduleBannerListener) {
        this.listener = listener
    }

    fun setOnVisibilityListener(visibilityChangedListner: VisibilityChangedListener) {
        this.visibilityListener = visibilityChangedListner
    }

    /**
     * Every visibility change, including those made inside bind, is passed to the listener after
     * the view itself is updated.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChanged(visibility, this)
    }
}

/*
 * Renders a single row of chat title details: a title text, plus badges for private channel,
 * muted, encrypted and archived, an account or user-type label, and a classification label.
 * Callers fill the row from a prepared AvatarConfig through bindBriefInfo, or by looking up a
 * session through bindSession. Both methods write visibility straight into the inflated binding,
 * so anything a call leaves alone keeps its earlier state. createTitleView gets a title text view
 * from a factory and makes it ellipsize, which makes it the view that onMeasure narrows so the
 * badges still fit an exact width.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AvatarConfig
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleSlimBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class ZmSessionBriefInfoTitleSlimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned during construction, so every later call can reach the badge views through it.
     */
    private lateinit var binding: ZmSessionBriefInfoTitleSlimBinding

    init {
        initBinding()
    }

    private fun initBinding() {
        // Passing this as the root attaches the inflated badge row to this layout. Horizontal
        // orientation is also what allows the shrink logic in onMeasure to run.
        binding = ZmSessionBriefInfoTitleSlimBinding.inflate(LayoutInflater.from(context), this);
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun createTitleView(navContext: NavContext): ZMSimpleEmojiTextView? {
        // Delegates to the factory overload, using the factory that the navigation context
        // supplies.
        return createTitleView(navContext.getChatViewFactory())
    }

    fun createTitleView(factory: ChatViewFactory): ZMSimpleEmojiTextView? {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        // The factory receives this view and two ids. If it returns null, the method returns null
        // and applies no styling.
        val emojiTextView = factory.createSessionTitleView(
            this,
            AppResources.ViewIds.stubTitle,
            AppResources.ViewIds.txtSessionListTitle
        )
        if (emojiTextView != null) {
            // A single line with end ellipsizing is what makes onMeasure choose this text as the
            // one to narrow. The 8dp end padding keeps a gap before the badges.
            emojiTextView.setTextAppearance(AppResources.style.ZmTextView_Content_Primary)
            emojiTextView.maxLines = 1
            emojiTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            emojiTextView.setPadding(0, 0, DisplayUtils.dip2px(8f), 0)
            emojiTextView.ellipsize = TextUtils.TruncateAt.END
            // Wrap-content params, centered vertically, replace any params the factory set.
            emojiTextView.layoutParams = params
            return emojiTextView
        }
        return null
    }

    private fun updateExternalLabel(
        accountStatus : Int? ,
        isExternalUserForUi : Boolean ? ,
        isRobot:Boolean?,
        isZoomRoom:Boolean?,
    ) {

        //account status text: 1 = deactivated, 2 = deleted
        when {
            // Branches are checked in order and only the first match shows a label. Account status
            // beats robot, robot beats external, and external beats the room flag. For example, a
            // robot that is also external shows only the robot text.
            accountStatus == 1 -> {
                binding.txtSessionListExternal.run {
                    text = context?.resources?.getString(AppResources.string.zm_lbl_icon_deactivated_147326) ?: ""
                    contentDescription = context?.resources?.getString(AppResources.string.zm_lbl_deactivated_acc_147326)
                    visibility = View.VISIBLE
                }
            }

            accountStatus == 2 -> {
                binding.txtSessionListExternal.run {
                    text = context?.resources?.getString(AppResources.string.zm_lbl_icon_deleted_147326) ?: ""
                    contentDescription = context?.resources?.getString(AppResources.string.zm_lbl_deleted_acc_147326)
                    visibility = View.VISIBLE
                }
            }
            //regular text
            isRobot == true -> {
                binding.txtSessionListExternal.run {
                    text = context?.resources?.getString(AppResources.string.zm_accessibility_robot_icon_395123) ?: ""
                    contentDescription = context?.resources?.getString(AppResources.string.zm_accessibility_robot_icon_395123)
                    visibility = View.VISIBLE
                }
            }
            isExternalUserForUi == true -> {
                binding.txtSessionListExternal.run {
                    text = context?.resources?.getString(AppResources.string.zm_lbl_external_128508) ?: ""
                    contentDescription = context?.resources?.getString(AppResources.string.zm_lbl_external_acc_128508)
                    visibility = View.VISIBLE
                }
            }
            isZoomRoom == true -> {
                binding.txtSessionListExternal.run {
                    text = context?.resources?.getString(AppResources.string.zm_lbl_zoom_room_194181) ?: ""
                    contentDescription = context?.resources?.getString(AppResources.string.zm_lbl_zoom_room_194181)
                    visibility = View.VISIBLE
                }
            }
            else -> {
                // If every input is null or false, the label is hidden.
                binding.txtSessionListExternal.visibility = View.GONE
            }
        }
    }

    /**
     * Called only from the title-bar path in bindBriefInfo, after the icons are tinted.
     */
    private fun applyBackground(@ColorInt bgColor: Int,@ColorInt txtColor:Int) {
        binding.txtSessionListExternal.run {
            background?.let { drawable ->
                val wrappedDrawable = DrawableCompat.wrap(drawable).mutate() as GradientDrawable
                wrappedDrawable.setColor(bgColor)
                background = wrappedDrawable
            }
            setTextColor(txtColor)
            // TextView.textSize is in scaled pixels.
            textSize = 8f//fontSize
        }
    }

    private fun updateClassificationLabel(classificationInfo: IMProtos.ChatClassificationInfo?, isTitleBar:Boolean) {
        binding.txtSessionListClassification.run {
            background?.let { drawable ->
                val wrappedDrawable = DrawableCompat.wrap(drawable).mutate() as GradientDrawable
                // If the info or its color is missing, -1 is passed to the color lookup, together
                // with isTitleBar.
                wrappedDrawable.setColor(
                    ContextCompat.getColor(
                        context, AvatarUtils.getClassificationColor(classificationInfo?.color ?: -1, isTitleBar)
                    )
                )
                background = wrappedDrawable
            }
            text = classificationInfo?.name ?: ""
            textSize = 8f//fontSize
            // Visibility follows the name, so an empty or missing name hides the label even when
            // bindBriefInfo has just made it visible.
            visibility = if(StringUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
    }


    /**
     * A null config changes nothing.
     */
    fun bindBriefInfo(briefInfoTitleItem: AvatarConfig?, isTitleBar:Boolean) {
        briefInfoTitleItem?.run {
            binding.ivPrivateChannel.visibility =
                if (isPrivateChannel) View.VISIBLE else View.GONE
            binding.ivMuted.visibility = if (isMuted) View.VISIBLE else View.GONE
            binding.ivEncrypted.visibility = if (isEncrypted) View.VISIBLE else View.GONE
            // Set here first. updateClassificationLabel below can override it from the name when
            // classification info exists.
            binding.txtSessionListClassification.visibility = if (isClassificationVisible) View.VISIBLE else View.GONE
            binding.ivArchived.visibility = if (isArchived) View.VISIBLE else View.GONE
            // Without account status info, the external label keeps whatever state it had before.
            accountStatusInfo?.run {
                updateExternalLabel(accountStatus,isExternalUserForUi,isRobot,isZoomRoom)
            }

            classificationInfo?.run{
                updateClassificationLabel(this,isTitleBar)
            }

            // Only title-bar use recolors anything, and the palette depends on whether
            // ZmDeviceUtils reports a new tablet. In all other cases, existing tints and colors
            // stay as they were.
            if(isTitleBar) {
                context?.let { context ->
                    val isZmV2 = ZmDeviceUtils.isTabletNew(context)
                    val bgColor = if (isZmV2) {
                        ContextCompat.getColor(context,AppResources.color.zm_v2_label_account_status_bg)
                    } else {
                        ContextCompat.getColor(context,AppResources.color.zm_v1_gray_3400)
                    }
                    val txtColor = if (isZmV2) {
                        ContextCompat.getColor(context,AppResources.color.zm_v2_label_account_status)
                    } else {
                        ContextCompat.getColor(context,AppResources.color.zm_v1_gray_3500)
                    }
                    val iconsColor = if (isZmV2) {
                        ContextCompat.getColor(context,AppResources.color.zm_v2_txt_primary)
                    } else {
                        ContextCompat.getColor(context,AppResources.color.zm_v1_white)
                    }
                    // The icons get one shared tint, while the external label gets its own
                    // background and text color.
                    setIconsColor(iconsColor)
                    applyBackground(bgColor, txtColor)
                }
            }
        }
    }

    fun bindSession(
        sessionId: String?,
        messengerInst: MessengerInstance?,
        navContext: NavContext
    ) {
        // A null id or messenger returns without touching any badge.
        if (sessionId == null) {
            return
        }
        if (messengerInst == null) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger
        val session = zoomMessenger?.getSessionById(sessionId)
        // For group sessions, the private badge shows only for a non-public room and the muted
        // badge follows the notification settings. The external label is hidden and the method
        // returns. The encrypted, archived and classification badges are not changed here.
        if (session != null && session.isGroup) {
            val group = session.sessionGroup
            val notificationSettingMgr = navContext.getNotificationSettingMgr()
            binding.ivPrivateChannel.visibility = if (group != null && group.isRoom && !group.isPublicRoom)
                View.VISIBLE else View.GONE
            binding.ivMuted.visibility = if (notificationSettingMgr?.isMutedSession(sessionId) == true)
                View.VISIBLE else View.GONE
            binding.txtSessionListExternal.visibility = View.GONE
            return
        }
        // Reached for one-to-one sessions and also when no session was found. In that case buddy
        // is null, and the safe calls pass nulls to updateExternalLabel, which then hides the
        // label.
        val buddy = session?.sessionBuddy
        val zmBuddy = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst)
        // The private and muted badges always hide for non-group sessions.
        binding.ivPrivateChannel.visibility = View.GONE
        binding.ivMuted.visibility = View.GONE
        updateExternalLabel(
            zmBuddy?.accountStatus,
            zmBuddy?.isExternalUserForUi,
            zmBuddy?.isRobot,
            buddy?.isZoomRoom)
    }

    private fun setIconsColor(txtColor:Int) {
        val drawablePrivateChannel = binding.ivPrivateChannel.drawable
        val drawableMuted = binding.ivMuted.drawable
        val drawableEncrypted = binding.ivEncrypted.drawable
        val drawableArchived = binding.ivArchived.drawable
        drawablePrivateChannel?.let {
            // Each icon that has a drawable is wrapped, mutated and tinted separately. A null
            // drawable is skipped.
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivPrivateChannel.setImageDrawable(wrappedDrawable)
        }
        drawableMuted?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivMuted.setImageDrawable(wrappedDrawable)
        }
        drawableEncrypted?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivEncrypted.setImageDrawable(wrappedDrawable)
        }
        drawableArchived?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivArchived.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Shrinks the single ellipsizing TextView so that all visible children fit the exact width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs only for a horizontal row measured to an exact width. Any other case goes straight
        // to the standard measure.
        if (orientation == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            var hasWeight = false
            val childCount = childCount
            var shrinkView: TextView? = null
            var visibleWidth = 0
            for (i in 0 until childCount) {
                if (hasWeight) {
                    break
                }
                val v = getChildAt(i)
                if (v != null && v.visibility != GONE) {
                    if (v is TextView) {
                        val tv = v
                        // The first visible ellipsizing TextView becomes the shrink target. Its
                        // max width is reset first so that a limit from an earlier pass does not
                        // affect this measurement.
                        if (tv.ellipsize != null) {
                            if (shrinkView == null) {
                                shrinkView = tv
                                shrinkView.maxWidth = Int.MAX_VALUE
                            } else {
                                // A second ellipsizing TextView is treated like a weighted child.
                                // It ends the loop and leaves the standard measure in charge.
                                hasWeight = true
                            }
                        }
                    }
                    val layoutParams = v.layoutParams as LinearLayout.LayoutParams
                    hasWeight = hasWeight or (layoutParams.weight > 0)
                    // Each visible child is measured against the full spec. Its width plus its
                    // horizontal margins is added to visibleWidth.
                    measureChildWithMargins(v, widthMeasureSpec, 0, heightMeasureSpec, 0)
                    visibleWidth += (layoutParams.leftMargin + layoutParams.rightMargin
                            + v.measuredWidth)
                }
            }
            val exactlyWidth = MeasureSpec.getSize(widthMeasureSpec)
            val availableWidth = exactlyWidth - paddingStart - paddingEnd
            // If there is no target, no visible width, or a weighted child, the measure is left as
            // it is.
            if (((shrinkView == null || visibleWidth == 0)) || hasWeight) {
                //init as default status
            } else if (visibleWidth > availableWidth) {
                // Example: an exact width of 300 with 10 padding on each side gives 280 available.
                // Children totalling 314 overflow by 34, so a title measured at 250 gets a max
                // width of 216. A negative result is clamped to 0.
                val targetMaxWidth = shrinkView.measuredWidth - (visibleWidth - availableWidth)
                shrinkView.maxWidth = if (targetMaxWidth < 0) 0 else targetMaxWidth
            }
        }

        // The final measure uses the adjusted max width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

/*
 * A compact chat-session title row: a ConstraintLayout that inflates its child views once, can
 * host a title text view made by a ChatViewFactory, and shows or hides status icons and two small
 * text labels. Data arrives one of two ways: bindBriefInfo reads a prepared AvatarConfig, while
 * bindSession looks the session up through the messenger and works out group or contact state
 * itself. Both routes share the binding and call updateExternalStatus for the account label. Only
 * bindBriefInfo sets classification, encryption and archive state and title-bar colors. Each bind
 * call changes only the views it reaches, so values left by an earlier bind stay.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.AvatarConfig
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleNewBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo

open class IMSessionBriefInfoTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in the init block, so every public method can rely on it being set.
     */
    private lateinit var binding: ZmSessionBriefInfoTitleNewBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as parent places the inflated views inside this layout; the binding is the
        // only reference the class keeps to them.
        binding = ZmSessionBriefInfoTitleNewBinding.inflate(layoutInflater, this)
    }

    /**
     * For callers holding a NavContext; it uses that context's chatViewFactory.
     */
    fun createTitleViewFromNav(navContext: NavContext): ZMSimpleEmojiTextView? {
        val chatViewFactory = navContext.chatViewFactory
        return createTitleView(chatViewFactory)
    }

    /**
     * Builds the title text view through the factory and styles it as one ellipsized line. It
     * returns null when the factory returns null, and the layout params are then discarded.
     */
    fun createTitleView(factory : ChatViewFactory): ZMSimpleEmojiTextView? {
        val layout =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // constrainedWidth together with endToStart of txtSubCmcName keeps wrap_content from
        // growing past the sub name, so a long title is cut with an ellipsis instead of
        // overlapping it.
        layout.constrainedWidth = true
        layout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layout.endToStart =binding.txtSubCmcName.id
        // Bias 0 pins the packed chain to the start edge when there is spare width.
        layout.horizontalBias = 0.0f
        // ConstraintWidget.CHAIN_PACKED = 2
        layout.horizontalChainStyle = 2
        layout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID


        val titleView = factory.createView(this,AppResources.ViewIds.stubTitle,
            AppResources.ViewIds.txtSessionListTitle)

        titleView?.let {
            it.setTextAppearance(AppResources.style.ZmTextView_Content_Primary)
            it.maxLines =1
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // 8dp of end padding keeps a gap before the view at its end constraint; dip2px
            // converts it to pixels for this display.
            it.setPadding(0,0,DisplayUtils.dip2px(8.0f),0)
            it.ellipsize = TextUtils.TruncateAt.END
            it.layoutParams =layout
            return it
        }
        return  null


    }

    /**
     * Chooses at most one text for txtSessionListExternal. accountStatus 1 and 2 win over all
     * flags. Otherwise isRobot, then isExternalUserForUi, then isZoomRoom are tried in that order,
     * and only a true value counts, so null acts like false. For example, status 0 with isRobot
     * null and isExternalUserForUi true shows the external text. If nothing matches, the label is
     * hidden.
     */
    private fun updateExternalStatus(
        accountStatus: Int?,
        isExternalUserForUi: Boolean?,
        isRobot: Boolean?,
        isZoomRoom: Boolean?) {
        when(accountStatus){
            1 -> {
                with(binding.txtSessionListExternal) {
                    // Text and content description are set separately, so screen readers can
                    // announce a different string than the visible text.
                    this.text = this.context?.resources?.getString(AppResources.string.zm_lbl_icon_deactivated_147326)
                    this.contentDescription = this.context?.resources?.getString(AppResources.string.zm_lbl_deactivated_acc_147326)
                    this.isVisible = true
                }
            }

            2 -> {
                with(binding.txtSessionListExternal) {
                    this.text = this.context?.resources?.getString(AppResources.string.zm_lbl_icon_deleted_147326)
                    this.contentDescription = this.context?.resources?.getString(AppResources.string.zm_lbl_deleted_acc_147326)
                    this.isVisible = true
                }
            }

            else -> {
                if (isRobot == true) {
                    with(binding.txtSessionListExternal){
                        this.text = this.context?.resources?.getString(AppResources.string.zm_accessibility_robot_icon_395123)
                        this.contentDescription = this.context?.resources?.getString(AppResources.string.zm_accessibility_robot_icon_395123)
                        this.isVisible = true
                    }
                } else if(isExternalUserForUi == true) {
                    with(binding.txtSessionListExternal) {
                        this.text = this.context?.resources?.getString(AppResources.string.zm_lbl_external_128508)
                        this.contentDescription = this.context?.resources?.getString(AppResources.string.zm_lbl_external_acc_128508)
                        this.isVisible = true
                    }
                } else if (isZoomRoom==true) {
                    with(binding.txtSessionListExternal) {
                        this.text = this.context?.resources?.getString(AppResources.string.zm_lbl_zoom_room_194181)
                        this.contentDescription = this.context?.resources?.getString(AppResources.string.zm_lbl_zoom_room_194181)
                        this.isVisible = true
                    }
                }else{
                    binding.txtSessionListExternal.isVisible = false
                }
            }
        }
    }

    /**
     * Recolors the label background. mutate gives this view its own drawable state, so the change
     * does not spread to other views that share the background resource. The cast requires the
     * background to be a GradientDrawable. The 8sp text size is set even when there is no
     * background.
     */
    private fun applyExternalLabelColors(
        @ColorInt bgColor: Int,
        @ColorInt txtColor: Int
    ) {
        binding.txtSessionListExternal.background?.let {
            val externalBg = DrawableCompat.wrap(it).mutate() as GradientDrawable
            externalBg.setColor(bgColor)
            binding.txtSessionListExternal.background = externalBg
        }
        with(binding.txtSessionListExternal) {
            this.setTextColor(txtColor)
            this.textSize = 8f
        }
    }

    private fun updateClassificationLabel(
        classificationInfo: IMProtos.ChatClassificationInfo?,
        isTitleBar: Boolean
    ) {
        binding.txtSessionListClassification.let {
            it.background?.let { bg->
                val classificationBg = DrawableCompat.wrap(bg).mutate() as GradientDrawable
                // The color id falls back to -1 when info is null, and AvatarUtils maps it
                // together with isTitleBar to a color resource.
                val colorId = classificationInfo?.color ?: -1
                classificationBg.setColor(
                    ContextCompat.getColor(
                        context,
                        AvatarUtils.getClassificationColor(
                            colorId,
                            isTitleBar
                        )
                    )
                )
                it.background = classificationBg
            }
            it.text = classificationInfo?.name.orEmpty()
            it.textSize = 8f
            // Visibility follows the name text and overrides the isClassificationVisible value
            // that bindBriefInfo set earlier; an empty or missing name hides the label.
            it.isVisible = !StringUtils.isEmpty(it.text)
        }

    }

    /**
     * A null config returns without touching any view. Visibility flags are applied first, then
     * the account and classification labels, so those later steps decide their own label
     * visibility.
     */
    fun bindBriefInfo (
        briefInfoTitleItem: AvatarConfig?,
        isTitleBar: Boolean) {
        briefInfoTitleItem ?: return
        with(briefInfoTitleItem) {
            binding.ivPrivateChannel.isVisible = isPrivateChannel
            binding.ivMuted.isVisible = isMuted
            binding.ivEncrypted.isVisible = isEncrypted
            binding.txtSessionListClassification.isVisible = isClassificationVisible
            binding.ivArchived.isVisible = isArchived

            accountStatusInfo?.let {
                updateExternalStatus(
                    it.accountStatus,
                    it.isExternalUserForUi,
                    it.isRobot,
                    it.isZoomRoom
                )
            }
            classificationInfo?.let {
                updateClassificationLabel(it, isTitleBar)
            }

            // Title-bar mode tints the icons and the account label. When isTitleBar is false,
            // colors from any earlier call stay.
            if (isTitleBar) {
                context?.let { ctx ->
                    val externalBgColor = ContextCompat.getColor(
                        ctx,
                        AppResources.color.zm_v2_label_account_status_bg
                    )
                    val externalTxtColor = ContextCompat.getColor(
                        ctx,
                        AppResources.color.zm_v2_label_account_status
                    )
                    val iconColor = ContextCompat.getColor(
                        ctx,
                        AppResources.color.text_text_stronger_neutral
                    )
                    // Qualified with the outer class because the enclosing with block makes the
                    // AvatarConfig the implicit receiver.
                    this@IMSessionBriefInfoTitleView.setIconsColor(iconColor)

                    applyExternalLabelColors(externalBgColor, externalTxtColor)

                }
            }
        }
    }

    /**
     * A null sessionId or messenger ends the call with no view changes.
     */
    fun bindSession(sessionId: String?, messengerInst: MessengerInstance?, navContext: NavContext) {
        sessionId ?: return
        messengerInst ?: return
        val uniContact = messengerInst.zoomMessenger?.getSessionById(sessionId)

        // The elvis branch runs only when uniContact is null or not a group, because the run block
        // returns Unit, which is non-null.
        uniContact?.takeIf { uniContact.isGroup }?.run {
            val group = sessionGroup
            val notificationSettingMgr = navContext.notificationSettingMgr
            with(binding) {
                // The private icon shows only for a room that is not public; a null group hides
                // it.
                this.ivPrivateChannel.isVisible =
                    group != null && group.isRoom && !group.isPublicRoom
                this.ivMuted.isVisible = notificationSettingMgr?.isMutedSession(sessionId) == true
                this.txtSessionListExternal.isVisible = false
            }
        } ?: run {
            // buddy is null when there is no session, and buddyInfo is nullable. If both are null,
            // all four arguments below are null, which falls through to hiding the label.
            val buddy = uniContact?.sessionBuddy
            val buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst)
            binding.ivPrivateChannel.isVisible = false
            binding.ivMuted.isVisible = false
            updateExternalStatus(buddyInfo?.accountStatus,
                buddyInfo?.isExternalUserForUi,
                buddyInfo?.isRobot,
                buddy?.isZoomRoom
            )
        }
    }

    /**
     * Each icon's current drawable is wrapped, mutated, tinted and set back, and an ImageView with
     * no drawable is skipped. Mutating keeps the tint from reaching other users of the same
     * drawable.
     */
    private fun setIconsColor(@ColorInt color: Int){
        val ivPrivateChannel = binding.ivPrivateChannel.drawable
        val ivMuted = binding.ivMuted.drawable
        val ivEncrypted = binding.ivEncrypted.drawable
        val ivArchived = binding.ivArchived.drawable

        ivPrivateChannel?.let {
            val icon = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(icon, color)
            binding.ivPrivateChannel.setImageDrawable(icon)
        }

        ivMuted?.let {
            val icon = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(icon, color)
            binding.ivMuted.setImageDrawable(icon)
        }

        ivEncrypted?.let {
            val icon = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(icon, color)
            binding.ivEncrypted.setImageDrawable(icon)
        }

        ivArchived?.let {
            val icon = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(icon, color)
            binding.ivArchived.setImageDrawable(icon)
        }
    }
}

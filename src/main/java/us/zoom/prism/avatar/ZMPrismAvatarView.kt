/*
 * Shows a profile avatar that is, in order of priority, a supplied picture, a name-based drawable
 * or a default icon, with an optional presence status and inactive tint. The avatar size picks one
 * size strategy object. That object supplies pixel size, text size, corner radius, presence mask
 * and overlay layout, and changing it rebuilds the drawable from the cached picture and name.
 * Presence is drawn in two layers: a mask folded into a PresenceAvatarDrawable wrapper, and a
 * PresenceOverlay attached to a container while the view is in a window. The public
 * setImageDrawable and setImageResource do nothing, so every drawable goes through super from the
 * private builders.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.IdRes
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.proguard.AvatarSizeStrategy
import us.zoom.proguard.AvatarSizeStrategy110
import us.zoom.proguard.AvatarSizeStrategy20
import us.zoom.proguard.AvatarSizeStrategy24
import us.zoom.proguard.AvatarSizeStrategy32
import us.zoom.proguard.AvatarSizeStrategy40
import us.zoom.proguard.AvatarSizeStrategy48
import us.zoom.proguard.AvatarSizeStrategy64
import us.zoom.proguard.AvatarSizeStrategy80
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.NameAvatarDrawable
import us.zoom.proguard.PresenceAvatarDrawable
import us.zoom.proguard.PresenceOverlay
import us.zoom.proguard.PresenceStatusDrawable
import us.zoom.proguard.Logger2
import us.zoom.proguard.UserStatus
import us.zoom.videomeetings.R

/**
 * ZMPrismAvatarView is a view use to display the profile image.
 *
 * Custom sizes are not supported: the size is one of the [AvatarSize] values set with [setAvatarSize],
 * any other value uses the 40 size strategy.
 *
 * @see AvatarSizeStrategy
 */
open class ZMPrismAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarStyle,
) : ZMPrismImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZMPrismAvatarView"

        const val SIZE_20DP = 20
        const val SIZE_24DP = 24
        const val SIZE_32DP = 32
        const val SIZE_40DP = 40
        const val SIZE_48DP = 48
        const val SIZE_64DP = 64
        const val SIZE_80DP = 80
        const val SIZE_110DP = 110
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarSize

    private var name: String? = null
    private var colorSeed: String? = null
    private var profileDrawable: Drawable? = null
    /**
     * Raw size as set; it can hold a value outside the SIZE constants, while sizeStrategy then
     * falls back to the 40 strategy.
     */
    private var avatarSize = SIZE_24DP
    private var sizeStrategy: AvatarSizeStrategy = AvatarSizeStrategy24
    private var customContentDescription: CharSequence? = null
    private var presenceStatusValue: UserStatus = UserStatus.None
    /**
     * Created by the first status with an icon, and dropped when a size strategy without presence
     * support is chosen.
     */
    private var presenceOverlay: PresenceOverlay? = null
    @IdRes
    private var presenceContainerId = 0
    private var inactive: Boolean = false
    /**
     * Non-null only while inactive; onDraw uses it to tint drawables that are not
     * PresenceAvatarDrawable wrappers.
     */
    private var inactivePaint: Paint? = null


    init {
        // Styled attributes are read before any drawable exists; after that the strategy is
        // chosen, then a default avatar and description are set.
        context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismAvatarView, defStyleAttr, 0
        ).apply {
            // init size
            avatarSize = getInt(R.styleable.ZMPrismAvatarView_prismAvatarSize, SIZE_24DP)
            // init status container
            presenceContainerId = getResourceId(
                R.styleable.ZMPrismAvatarView_prismPresenceStatusContainer, 0
            )
        }.recycle()
        updateSizeStrategy()
        setDefaultAvatar()
        setCustomContentDescription(null)
    }

    fun setAvatarSize(@AvatarSize size: Int) {
        // An unchanged value returns early, so applySize runs only on a real change; for example,
        // setAvatarSize(36) stores 36 but uses the 40 strategy.
        if (size == this.avatarSize) return
        this.avatarSize = size
        updateSizeStrategy()
        sizeStrategy.applySize(context, this)
    }

    /**
     * if present status is [UserStatus.None] or icon res is 0x0
     * the overlay will be remove, else the overlay will be display with status.
     * @param status see [UserStatus]
     */
    fun setPresenceStatus(status: UserStatus) {
        // Sizes without presence support ignore every status; the request is logged and the stored
        // status stays as it is.
        if (!sizeStrategy.supportsPresenceStatus()) {
            Logger2.w(TAG, "current size(${avatarSize}) not support presence status.")
            return
        }
        // An equal status returns before any work, so repeated calls rebuild neither the drawable
        // nor the description.
        if (status == presenceStatusValue) return
        presenceStatusValue = status
        updateContentDescription()
        val drawable = getDrawable()
        // A None status, or one with no icon, rebuilds an existing wrapper so its mask matches,
        // and hides the overlay while keeping it for reuse.
        if (status is UserStatus.None || status.getIconRes() == 0x0) {
            if (drawable is PresenceAvatarDrawable) {
                refreshDrawable()
            }
            presenceOverlay?.hide()
            return
        }

        // The first status with an icon creates the overlay; if the view is not attached yet,
        // onAttachedToWindow attaches it later.
        val overlay = presenceOverlay ?: PresenceOverlay().also {
            presenceOverlay = it
            if (isAttachedToWindow) {
                attachPresence()
            }
        }
        // An existing PresenceStatusDrawable on the overlay is reused; otherwise a new one is
        // installed.
        val statusDrawable = (overlay.getStatusDrawable() as? PresenceStatusDrawable) ?: PresenceStatusDrawable().also {
            overlay.setStatusDrawable(it)
        }

        statusDrawable.setIcon(getIconColorResource(status, context))
        sizeStrategy.layoutPresenceOverlay(context, status, this.width, this.height, overlay)
        // An existing wrapper only needs its mask swapped; when the strategy gives no mask, or
        // there is no wrapper, refreshDrawable rebuilds from scratch.
        if (drawable is PresenceAvatarDrawable) {
            val presenceDrawable = sizeStrategy.getPresenceMask(context, status)
            if (presenceDrawable != null) {
                drawable.setPresenceMask(presenceDrawable)
            } else {
                refreshDrawable()
            }
        } else {
            refreshDrawable()
        }

        overlay.show()
    }

    /**
     * The inactive colour goes two ways: into a PresenceAvatarDrawable, which applies it itself,
     * and into inactivePaint for any other drawable. Disabling passes 0 and clears the paint.
     */
    fun setInactive(value: Boolean) {
        if (inactive == value) return
        inactive = value
        val drawable = getDrawable()
        if (value) {
            val color = context.getColor(R.color.state_state_inactive)
            if (drawable is PresenceAvatarDrawable) {
                drawable.setInactiveColor(color)
            }
            inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setColor(color) }
        } else {
            if (drawable is PresenceAvatarDrawable) {
                drawable.setInactiveColor(0)
            }
            inactivePaint = null
        }
        invalidate()
    }

    /**
     * If this value is set, it will be the avatar's content description instead of [name]
     */
    fun setCustomContentDescription(description: CharSequence?) {
        customContentDescription = description
        updateContentDescription()
    }

    fun getCustomContentDescription(): CharSequence? {
        return customContentDescription
    }

    /**
     * Every new set of layout params is followed by the strategy's size being applied again.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        sizeStrategy.applySize(context, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaches an overlay that was created earlier, now that a parent exists.
        attachPresence()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching keeps the overlay object, so the next attach can reuse it.
        presenceOverlay?.detach()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (inactive) {
            val drawable = getDrawable()
            inactivePaint?.let { paint ->
                if (drawable !is PresenceAvatarDrawable) {
                    val cornerRadius = sizeStrategy.getCornerRadius(context)
                    canvas.drawRoundRect(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        cornerRadius,
                        cornerRadius,
                        paint
                    )
                }
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Clearing the class name leaves accessibility services no widget type for this node, so
        // only the content description describes it.
        info.className = null
    }

    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(width, height, oldW, oldH)
        // Overlay placement depends on the view's pixel size, so it is laid out again on every
        // size change.
        presenceOverlay?.let { overlay ->
            sizeStrategy.layoutPresenceOverlay(context, presenceStatusValue, width, height, overlay)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePresenceVisibility()
    }

    fun setNameAndColor(name: String?, colorSeed: String?) {
        // cache the name incase we need to restore the drawable
        this.name = name
        this.colorSeed = colorSeed

        // A profile picture wins over the name, so while one is set only the cached name and the
        // description change; a null or empty name otherwise falls back to the default icon.
        val avatar = profileDrawable
        avatar ?: run {
            if (name.isNullOrEmpty()) {
                // set default avatar only when there is no profile picture and no name
                setDefaultAvatar()
            } else {
                setNameDrawable(name, colorSeed)
            }
        }
        updateContentDescription()
    }

    private fun setNameDrawable(name: String, seed: String?) {
        val drawable = getDrawable()
        // The new name drawable goes inside an existing wrapper to keep its mask. Otherwise it is
        // wrapped when the strategy gives a mask, and the inactive colour is reapplied because a
        // fresh wrapper has none.
        NameAvatarDrawable(context, name, seed).apply {
            setTextSize(sizeStrategy.getNameTextSize())
            if (drawable is PresenceAvatarDrawable) {
                drawable.setAvatar(this)
            } else {
                val wrap = sizeStrategy.getPresenceMask(context, presenceStatusValue)
                wrap?.let {
                    val combined = PresenceAvatarDrawable(this, wrap)
                    if (inactive) combined.setInactiveColor(context.getColor(R.color.state_state_inactive))
                    super.setImageDrawable(combined)
                } ?: super.setImageDrawable(this)
            }
        }
    }

    fun setProfilePicture(value: Drawable?) {
        // save the profile picture
        profileDrawable = value
        // check if we have name to generate drawable
        val name = name
        // A null picture falls back to the name drawable when any name is cached, even an empty
        // one, and to the default icon otherwise.
        value?.let { setProfileDrawable(it) } ?: run {
            name?.let { setNameDrawable(name, colorSeed) } ?: setDefaultAvatar()
        }
    }

    private fun setProfileDrawable(profileDrawable: Drawable) {
        // Same wrapping rules as setNameDrawable: reuse an existing PresenceAvatarDrawable, else
        // wrap with the strategy's mask if there is one.
        val drawable = drawable
        if (drawable is PresenceAvatarDrawable) {
            drawable.setAvatar(profileDrawable)
        } else {
            val wrap = sizeStrategy.getPresenceMask(context, presenceStatusValue)
            wrap?.let {
                val combined = PresenceAvatarDrawable(profileDrawable, wrap)
                if (inactive) combined.setInactiveColor(context.getColor(R.color.state_state_inactive))
                super.setImageDrawable(combined)
            } ?: super.setImageDrawable(profileDrawable)
        }
    }

    fun getAvatarSize(): Int {

        return avatarSize
    }

    /** Return image size in pixels of size [avatarSize]*/
    fun getTargetSize(): Int {
        return sizeStrategy.getTargetSize(context)
    }

    fun getName(): String? {

        return name
    }

    fun getPresenceStatus(): UserStatus {
        return presenceStatusValue
    }

    private fun updateSizeStrategy() {
        // Every size other than the eight constants maps to the 40 strategy.
        sizeStrategy = when (avatarSize) {
            SIZE_20DP -> AvatarSizeStrategy20
            SIZE_24DP -> AvatarSizeStrategy24
            SIZE_32DP -> AvatarSizeStrategy32
            SIZE_40DP -> AvatarSizeStrategy40
            SIZE_48DP -> AvatarSizeStrategy48
            SIZE_64DP -> AvatarSizeStrategy64
            SIZE_80DP -> AvatarSizeStrategy80
            SIZE_110DP -> AvatarSizeStrategy110
            else -> AvatarSizeStrategy40
        }
        // A strategy without presence support clears the status and drops the overlay, so
        // switching back later starts with no status.
        if (!sizeStrategy.supportsPresenceStatus()) {
            presenceStatusValue = UserStatus.None
            presenceOverlay?.detach()
            presenceOverlay = null
        }
        // Rebuilds the drawable so its mask and name text size match the new strategy.
        refreshDrawable()
    }

    /**
     * Deliberately empty so callers cannot replace the avatar; the private builders call super
     * directly.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // this view only support profile picture and name avatar,
        // do nothing here
    }

    override fun setImageResource(resId: Int) {
        // this view only support profile picture and name avatar,
        // do nothing here
    }

    private fun setDefaultAvatar() {
        val drawable = getDrawable()
        val resolver = IconProviderFactory.getProvider()
        val drawableRes = resolver.getDrawable(context, R.drawable.zm_prism_default_avatar)
        // Reuses an existing wrapper, else wraps with the strategy's mask when there is one, as
        // the other builders do.
        if (drawable is PresenceAvatarDrawable) {
            drawable.setAvatar(drawableRes)
        } else {
            // Wrap the drawable with a presence drawable if there exists one.
            sizeStrategy.getPresenceMask(context, presenceStatusValue)?.let {
                PresenceAvatarDrawable(drawableRes, it).also { wrapDrawable ->
                    if (inactive) wrapDrawable.setInactiveColor(context.getColor(R.color.state_state_inactive))
                }.let { wrapDrawable ->
                    super.setImageDrawable(wrapDrawable)
                }
            } ?: super.setImageDrawable(drawableRes)
        }
    }

    private fun updateContentDescription() {
        val sb = StringBuilder()

        // Add text of contentDescription
        customContentDescription?.let { description ->
            sb.append(description)
        } ?: name?.let { name ->
            if (name.isNotEmpty()) sb.append(name)
        }

        // Add text of presence status
        val statusText = presenceStatusValue.getDescription()?.takeIf { it.isNotEmpty() } ?: run {
            val resId = presenceStatusValue.getDescriptionRes()
            if (resId != 0) context.getString(resId) else null
        }

        statusText?.takeIf { it.isNotEmpty() }?.let {
            if (sb.isNotEmpty()) sb.append(", ")
            sb.append(it)
        }

        contentDescription = sb.toString()
    }

    private fun getIconColorResource(status: UserStatus, context: Context): Drawable? {
        val mediaState = IconProviderFactory.getProvider()
        return mediaState.getDrawable(context, status.getIconRes())
    }

    private fun refreshDrawable() {
        // Clearing first makes each builder's PresenceAvatarDrawable check fail, so a fresh
        // wrapper with the current strategy's mask is built from the picture first, then the name,
        // then the default.
        super.setImageDrawable(null)
        profileDrawable?.let { setProfileDrawable(it) }
            ?: name?.let { setNameDrawable(it, colorSeed) }
            ?: setDefaultAvatar()
    }

    private fun attachPresence() {
        presenceOverlay?.let { overlay ->
            val steadyView = if (presenceContainerId != 0) {
                DrawableBackgroundBinder.findViewInParents(this, presenceContainerId)
            } else null
            // if the steadyView is null, then use the parent as the steadyView
            val container = (steadyView ?: parent) as? ViewGroup
            container?.let {
                overlay.attach(this, it)
                // An attached overlay is shown only while a status other than None is set.
                if (presenceStatusValue !is UserStatus.None) {
                    overlay.show()
                }
            }
        }
    }

    private fun updatePresenceVisibility() {
        presenceOverlay?.let { overlay ->
            if (presenceStatusValue is UserStatus.None || !overlay.isAttached()) {
                overlay.hide()
            } else {
                overlay.refresh()
            }
        }
    }
}

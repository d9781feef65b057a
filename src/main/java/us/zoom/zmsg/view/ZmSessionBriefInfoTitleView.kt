package us.zoom.zmsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import us.zoom.proguard.AvatarConfig
import us.zoom.proguard.NavContext
import us.zoom.videomeetings.AppResources

/**
 * The session title row of chat lists (chats, drafts, files, slash-command groups): the row of
 * [IMSessionBriefInfoTitleView] under the names the list rows call.
 */
class ZmSessionBriefInfoTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : IMSessionBriefInfoTitleView(context, attrs, defStyleAttr, defStyleRes) {

    /** Puts the title view in place (once) from the product line's view factory. */
    fun addTitleView(navContext: NavContext): ZMSimpleEmojiTextView? = createTitleViewFromNav(navContext)

    fun getTitleView(navContext: NavContext): ZMSimpleEmojiTextView? = createTitleViewFromNav(navContext)

    fun setSessionInfo(avatarConfig: AvatarConfig?, isTitleBar: Boolean) = bindBriefInfo(avatarConfig, isTitleBar)

    fun setStatus(avatarConfig: AvatarConfig?, isTitleBar: Boolean) = bindBriefInfo(avatarConfig, isTitleBar)

    fun bindStatus(avatarConfig: AvatarConfig?, isTitleBar: Boolean) = bindBriefInfo(avatarConfig, isTitleBar)

    /** What the account-status label (deactivated, deleted, bot, external, room) says; empty while it is hidden. */
    val accountStatusDescription: String
        get() = findViewById<TextView>(AppResources.ViewIds.txtSessionListExternal)
            ?.takeIf { it.isVisible }?.contentDescription?.toString().orEmpty()
}

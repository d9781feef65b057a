package us.zoom.proguard

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition

/**
 * A tip as the tip layer shows it (see [MeetingTip]). A tip that is neither important nor a banner (the host's roster
 * tips) hides itself [AUTO_HIDE_DELAY_MS] after it becomes visible.
 */
data class MeetingTipUiModel(
    val id: String,
    val title: String,
    val position: MeetingTipsPosition,
    val disclaimer: String?,
    val icon: String?,
    val message: String?,
    val isImportant: Boolean = false,
    val primaryButtonText: String? = null,
    val onPrimaryBtnClick: (() -> Unit)? = null,
    val linkText: String? = null,
    val onLinkClick: (() -> Unit)? = null,
    val secondaryButtonText: String? = null,
    val onSecondaryBtnClick: (() -> Unit)? = null,
    val onItemClick: (() -> Unit)? = null,
    val isRosterHost: Boolean = false,
    val isBanner: Boolean = false,
    val bannerTitle: String? = null,
    val bannerMessage: String? = null,
    val bannerActionText: String? = null,
    val onBannerAction: (() -> Unit)? = null,
    val onBannerClick: (() -> Unit)? = null,
    val onBannerClose: (() -> Unit)? = null,
    val iconUrl: String? = null,
    val closeIconRes: Int? = null,
    val closeIconDescription: String? = null,
    val onClose: (() -> Unit)? = null,
) {
    /** The tip's one action on screen: its primary button, else its link, else its secondary button. */
    val actionText: String?
        get() = primaryButtonText ?: linkText ?: secondaryButtonText

    val onAction: (() -> Unit)?
        get() = when {
            primaryButtonText != null -> onPrimaryBtnClick
            linkText != null -> onLinkClick
            else -> onSecondaryBtnClick
        }

    /** An important tip stays until the user closes it. */
    val showCloseButton: Boolean
        get() = isImportant

    /** Whether the tip hides by itself. */
    val autoHideDuration: Boolean
        get() = !isImportant && !isBanner

    val autoHideDelay: Long
        get() = AUTO_HIDE_DELAY_MS

    companion object {
        const val AUTO_HIDE_DELAY_MS = 5000L
    }
}

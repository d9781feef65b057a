package us.zoom.proguard

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition

/**
 * A tip the meeting shows over its layout (top or bottom; BOTTOM when [position] is null; [icon] names a drawable),
 * identified by [id] so a later tip with the same id replaces it. A roster tip for the host goes away by itself; the
 * others stay until they are removed (a banner has its own close button).
 */
sealed class MeetingTip(
    val id: MeetingTipsID,
    val title: String,
    val message: String?,
    val icon: String? = null,
    val position: MeetingTipsPosition? = null,
    val disclaimer: String? = null,
) {
    class Important(
        id: MeetingTipsID, title: String, message: String?, icon: String? = null, position: MeetingTipsPosition? = null,
        disclaimer: String? = null,
    ) : MeetingTip(id, title, message, icon, position, disclaimer)

    class WithPrimaryButton(
        id: MeetingTipsID, title: String, message: String?,
        val primaryButtonText: String, val onPrimaryBtnClick: () -> Unit,
        icon: String? = null, position: MeetingTipsPosition? = null,
    ) : MeetingTip(id, title, message, icon, position)

    class WithLink(
        id: MeetingTipsID, title: String, message: String?,
        val linkText: String, val onLinkClick: () -> Unit,
        icon: String? = null, position: MeetingTipsPosition? = null,
    ) : MeetingTip(id, title, message, icon, position)

    class WithSecondaryButton(
        id: MeetingTipsID, title: String, message: String?,
        val secondaryButtonText: String, val onSecondaryBtnClick: () -> Unit, val onItemClick: (() -> Unit)? = null,
        icon: String? = null, position: MeetingTipsPosition? = null,
    ) : MeetingTip(id, title, message, icon, position)

    /** A tip for the host about a participant: two buttons (e.g. see the participants, admit). */
    class RosterHost(
        id: MeetingTipsID, title: String, message: String?,
        val primaryButtonText: String?, val onPrimaryBtnClick: (() -> Unit)?,
        val secondaryButtonText: String?, val onSecondaryBtnClick: (() -> Unit)?,
        val onItemClick: (() -> Unit)? = null,
        icon: String? = null, position: MeetingTipsPosition? = null,
    ) : MeetingTip(id, title, message, icon, position)

    /** A banner across the top of the meeting (always at the top). */
    class Banner(
        id: MeetingTipsID,
        val bannerTitle: String?, val bannerMessage: String?, val bannerActionText: String?,
        val onBannerAction: (() -> Unit)?, val onBannerClick: (() -> Unit)?, val onBannerClose: (() -> Unit)?,
    ) : MeetingTip(id, bannerTitle.orEmpty(), bannerMessage)
}

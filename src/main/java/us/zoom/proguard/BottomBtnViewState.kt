package us.zoom.proguard

/**
 * The button bar of a meeting row: the meeting button (start/join), the event's open buttons, the
 * AI Companion state, and the chat, AI Companion and more icons with their menus (shown only
 * with [showActionIcons]).
 */
class BottomBtnViewState(
    private val meetingBtn: Btn = Btn(),
    private val openEventBtn: Btn = Btn(),
    private val openEventExtraBtn: Btn = Btn(),
    private val aiCompanionInfo: AccessibilityInfo = AccessibilityInfo(),
    private val showActionIcons: Boolean = false,
    private val chatIcon: Btn = Btn(),
    private val aicIcon: Btn = Btn(),
    private val chatMenu: AicMenuOptions = AicMenuOptions(),
    private val aicMenu: ChatMenuData = ChatMenuData {},
    private val moreMenu: MoreOptionsModel = MoreOptionsModel()
) {
    /** A button of the bar: whether it shows, whether it is enabled, its text and its tap. */
    class Btn(
        private val visible: Boolean = false,
        private val enabled: Boolean = true,
        private val text: String? = null,
        private val action: () -> Unit = {}
    ) {
        fun isVisible(): Boolean = visible

        fun isEnabled(): Boolean = enabled

        fun getText(): String? = text

        fun onClick() {
            action()
        }
    }

    fun meetingBtn(): Btn = meetingBtn

    fun openEventBtn(): Btn = openEventBtn

    fun openEventExtraBtn(): Btn = openEventExtraBtn

    fun aiCompanionInfo(): AccessibilityInfo = aiCompanionInfo

    fun showActionIcons(): Boolean = showActionIcons

    fun chatIcon(): Btn = chatIcon

    fun aicIcon(): Btn = aicIcon

    fun chatMenu(): AicMenuOptions = chatMenu

    fun aicMenu(): ChatMenuData = aicMenu

    fun moreMenu(): MoreOptionsModel = moreMenu
}

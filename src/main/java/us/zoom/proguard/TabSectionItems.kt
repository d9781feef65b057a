package us.zoom.proguard

import androidx.annotation.StringRes
import us.zoom.zimmsg.teamchat.tab.def.MMCLCustomTabGroupInfoDef

/** A section header row of the customize-tabs list: the tab bar's (pinned) or the More list's (unpinned). */
class TabSectionItems private constructor(
    override val key: String,
    @StringRes private val nameRes: Int,
    /** Tabs after this header are pinned to the tab bar. */
    val isPinnedSection: Boolean
) : ReorderableItem {

    override fun isVisible(): Boolean = true

    override fun hide(): Boolean = false

    override fun name(): String = AppContextHolder.getString(nameRes)

    override fun getSortOrder(): Int = 0

    object Headers {
        fun pinnedHeader(): TabSectionItems =
            TabSectionItems("tabBar", MMCLCustomTabGroupInfoDef.TAB_BAR.tabGroupInfo.nameRes, true)

        fun unpinnedHeader(): TabSectionItems =
            TabSectionItems("moreCategory", MMCLCustomTabGroupInfoDef.MORE.tabGroupInfo.nameRes, false)
    }
}

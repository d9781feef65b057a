package us.zoom.proguard

import androidx.annotation.StringRes

/**
 * A filter or sort row of a chat list tab: the list type it loads, its title (also the text the
 * list shows when nothing passes it) and the option value the core's paged load takes.
 */
class ChatListFilterOption(
    private val type: Int,
    @StringRes private val title: Int,
    private val optionValue: Int,
) : PagingFilterOption {
    fun getType(): Int = type

    @StringRes
    fun getTitle(): Int = title

    override fun getOptionValue(): Int = optionValue
}

package us.zoom.proguard

import us.zoom.android.navigation.NavigationItemId
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.effectiveBits

/**
 * Orders navigation entries (items, tabs) by their sort key, highest first: the effective bits of
 * the key's sort strategy (flags, priority, group when enabled, item segment). Two entries with the
 * same bits compare equal.
 */
class NavigationItemComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        sortBits(o2).compareTo(sortBits(o1))

    private fun sortBits(value: T): Int = keyOf(value).sortStrategy.effectiveBits

    private fun keyOf(value: Any): NavigationItemId = when (value) {
        is NavigationItemId -> value
        is NavigationTab -> value.owner.getNavigationState()
        is NavigationHost -> value.getNavigationState()
        is NavigationItem2 -> value.sortStrategy
        else -> throw IllegalArgumentException("not a navigation entry: $value")
    }
}

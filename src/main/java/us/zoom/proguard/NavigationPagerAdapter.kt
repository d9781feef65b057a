/*
 * Keeps the ViewPager2's pages in three structures: the ordered list of shown pages, the set of
 * detached pages that may return, and a stable numeric id per owner unique id. Adding always
 * appends at the end and notifies that slot, and detaching notifies the removed slot.
 * FragmentStateAdapter reads getItemId and containsItem to decide which fragments and saved states
 * to keep.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.ZmNavigationParentFragment

/**
 * The navigation pager's pages: one [ZmNavigationParentFragment] per added page, in the order the
 * pages were added. A detached page leaves the pager (its fragment is destroyed) but can be
 * attached again; a removed page is forgotten. Pages are told apart by their owner's unique id.
 */
class NavigationPagerAdapter(
    private val navigationContext: NavigationContext,
    private val viewPager: ViewPager2,
) : FragmentStateAdapter(navigationContext.getActivity()) {

    private val pages = ArrayList<NavigationPage>()
    private val detachedPages = LinkedHashSet<NavigationPage>()
    /**
     * Ids are handed out on first request as current count plus one, so the first is 1. Entries
     * are never removed, so an owner keeps its id and a page added again after removal gets its
     * old id back.
     */
    private val itemIds = HashMap<String, Long>()

    fun getPageSet(): Set<NavigationPage> = LinkedHashSet(pages)

    fun addPage(page: NavigationPage) {
        // A page already shown gets no second slot, and registerPage is not called again.
        if (page in pages) return
        detachedPages.remove(page)
        page.registerPage()
        pages.add(page)
        notifyItemInserted(pages.size - 1)
    }

    fun selectPage(page: NavigationPage) {
        selectPageSmooth(page, false)
    }

    fun selectPageSmooth(page: NavigationPage, smoothScroll: Boolean) {
        // Adds the page first if it is missing, so selecting an unshown or detached page appends
        // it at the end before the pager moves to it.
        addPage(page)
        val index = pages.indexOf(page)
        if (viewPager.currentItem != index) {
            viewPager.setCurrentItem(index, smoothScroll)
        }
    }

    fun detachPage(page: NavigationPage) {
        val index = pages.indexOf(page)
        if (index < 0) return
        pages.removeAt(index)
        detachedPages.add(page)
        notifyItemRemoved(index)
    }

    fun attachPage(page: NavigationPage) {
        if (page in detachedPages) {
            addPage(page)
        }
    }

    fun removePage(page: NavigationPage) {
        detachPage(page)
        // Order matters: detachPage puts the page into detachedPages, so it must be taken out
        // afterwards or attachPage could bring it back.
        detachedPages.remove(page)
    }

    fun isPageAdded(page: NavigationPage): Boolean = page in pages

    /**
     * Null when the pager's position is past the list, for example with no pages.
     */
    fun currentPage(): NavigationPage? = pages.getOrNull(viewPager.currentItem)

    fun getPageAt(position: Int): NavigationPage = pages[position]

    fun findPageById(uniqueId: String?): NavigationPage? =
        pages.firstOrNull { it.owner.getUniqueId() == uniqueId }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        ZmNavigationParentFragment.newInstance(pages[position].owner.getUniqueId())

    override fun getItemId(position: Int): Long = idOf(pages[position])

    /**
     * Detached pages are no longer in the list, so their ids fail this check and the adapter drops
     * their fragments.
     */
    override fun containsItem(itemId: Long): Boolean = pages.any { idOf(it) == itemId }

    private fun idOf(page: NavigationPage): Long =
        itemIds.getOrPut(page.owner.getUniqueId()) { itemIds.size.toLong() + 1 }
}

package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationParentFragment

/** Reaches the main screen's navigation entry (tab) a page fragment is shown in. */
object TabHostUtils {
    private const val TAG = "TabHostUtils"

    /**
     * Runs [block] with the params of the tab [fragment] (or the fragment holding it) is the page
     * of; skipped when it is not on a tab of the main screen.
     */
    @JvmStatic
    fun runWithTabParams(fragment: Fragment, tag: String, block: (DocsUniteParams) -> Unit) {
        val item = findItem(fragment)
        if (item == null) {
            Logger2.debug(TAG, "$tag: not on a navigation tab")
            return
        }
        block(DocsUniteParams(item))
    }

    private fun findItem(fragment: Fragment): NavigationItem? {
        var page: Fragment? = fragment
        while (page != null && page.arguments?.getString(ZmNavigationParentFragment.ARG_UNIQUE_ID) == null) {
            page = page.parentFragment
        }
        if (page == null) {
            return null
        }
        return NavigationUtils.findViewModel(page)?.findItemByFragment(page)
    }
}

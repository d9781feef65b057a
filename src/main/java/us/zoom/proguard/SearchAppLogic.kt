package us.zoom.proguard

import us.zoom.searchapp.fragment.ZmSearchAppFragment

/**
 * The unite logic of the search app page: a web app of module type 10 (from the page's arguments) whose page the
 * core loads for that type. The folder maps the page sets up on create (its preview images) wait until the page's
 * native sink exists (the web view is made on the first load), where the base would drop them.
 */
class SearchAppLogic(fragment: ZmSearchAppFragment) :
    HybridFragmentDelegate<ZmSearchAppFragment>(fragment, HybridFragmentCallback(fragment)) {

    private val pendingFolderMaps = ArrayList<Triple<String, String, String>>()

    override fun getUniteName(): String = "SearchApp"

    override fun setZmdfFolderMap(originFolder: String, map: String, host: String) {
        pendingFolderMaps.add(Triple(originFolder, map, host))
        applyFolderMaps()
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        applyFolderMaps()
    }

    /** The page has loaded (or goes): folder maps it never got are dropped. */
    fun cleanup() {
        pendingFolderMaps.clear()
    }

    private fun applyFolderMaps() {
        if (safeWebViewWrapper.getSink() == null) return
        pendingFolderMaps.forEach { (originFolder, map, host) -> super.setZmdfFolderMap(originFolder, map, host) }
        pendingFolderMaps.clear()
    }
}

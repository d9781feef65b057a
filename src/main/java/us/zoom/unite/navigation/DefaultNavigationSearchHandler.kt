/*
 * Connects an ItemTapBar's native search bar with the web page. The page configures search through
 * setSearchConfig, native search events go back to it as JavaScript calls, and global search is
 * handed to NavigationHandler.globalHandler. The search config lives in the shared
 * HybridNavigationDataStore and decides whether the local bar (canShowSearchBar) or global search
 * (canStartSearch) applies. Two flags gate outgoing messages: searchShown, taken from the last
 * changed config, and blockNotifyWeb, set by cancelSearch(true) and cleared by onSearchCancel or
 * after 200 ms. Every outgoing event passes through sendJs, which checks both flags before
 * touching the web view.
 */
package us.zoom.unite.navigation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationLogicHook
import us.zoom.proguard.NavigationUtils
import us.zoom.proguard.NavigationSearchHandler

internal open class DefaultNavigationSearchHandler(
    private val topBar: ItemTapBar,
    private val logicHook: NavigationLogicHook,
    private val dataStore: HybridNavigationDataStore,
) : NavigationSearchHandler {

    companion object {
        private const val TAG = "DefaultNavigationSearchHandler"
    }

    /**
     * Mirrors show from the last config that differed from the stored one. It stays false until
     * then, so no search events reach the page before a config with show=true arrives.
     */
    private var searchShown = false
    /**
     * While this is true, every outgoing search event is dropped.
     */
    private var blockNotifyWeb = false

    override fun canShowSearchBar(): Boolean {
        return dataStore.searchConfig.show && dataStore.searchConfig.isLocalSearch
    }

    override fun setSearchConfig(show: Boolean, sourceType: String, isLocalSearch: Boolean) {
        Logger2.info(TAG, "onSetSearchConfig, show=$show, sourceType=$sourceType, isLocalSearch=$isLocalSearch")
        val cur = NavigationModels.SearchShowConfig(show, sourceType, isLocalSearch)
        // Only a config that differs from the stored one does any work; repeating the same values
        // does nothing. The bar leaves search mode before the store is updated, and the search bar
        // is then refreshed against the new config.
        if (dataStore.searchConfig != cur) {
            Logger2.info(TAG, "onSetSearchConfig, change, refresh search bar")
            searchShown = cur.show
            refreshTopBar()
            dataStore.searchConfig = cur
            topBar.refreshSearchBar()
        }
    }

    /**
     * Search mode is entered before any text is set, and an empty text leaves the field's current
     * contents alone.
     */
    override fun activateSearch(text: String) {
        Logger2.debug(TAG, "activeSearch")
        topBar.enterSearchMode()
        if (text.isNotEmpty()) {
            topBar.setSearchText(text)
        }
    }

    /**
     * The source type comes from the stored config. Without a global handler, the request is only
     * logged.
     */
    override fun openGlobalSearch(uniqueId: String) {
        Logger2.debug(TAG, "onGlobalSearch $uniqueId, sourceType=${dataStore.searchConfig.sourceType}")
        val handler = NavigationHandler.globalHandler
        if (handler != null) {
            handler.onGlobalSearch(logicHook.navigationFragment, dataStore.searchConfig.sourceType, uniqueId)
        } else {
            Logger2.warn(TAG, "onGlobalSearch, handler not set")
        }
    }

    /**
     * Global search needs show on, local search off and globalSearchEnabled, so this and
     * canShowSearchBar never both return true for the same config.
     */
    override fun canStartSearch(): Boolean {
        return dataStore.searchConfig.show && !dataStore.searchConfig.isLocalSearch && dataStore.globalSearchEnabled
    }

    override fun cancelSearch(block: Boolean) {
        Logger2.debug(TAG, "cancelSearch, blockNotifyWeb: $block, isInSearch: ${topBar.isInSearch()}")
        // A second blocking call while already blocked starts no new timer. Without a host
        // fragment the block is still set, but nothing clears it automatically; only
        // onSearchCancel will.
        if (block && !blockNotifyWeb) {
            blockNotifyWeb = true
            val host = logicHook.navigationFragment
            // Clears the block on its own if it is still set after 200ms.
            host?.lifecycleScope?.launch {
                delay(200)
                if (blockNotifyWeb) {
                    Logger2.warn(TAG, "after 200ms, but still block notifyWeb, auto clear")
                    blockNotifyWeb = false
                }
            }
        }
        // Search mode is left whether or not the block was requested.
        topBar.exitSearchMode()
    }

    /**
     * jsMsgBuild runs only after every check passes, so no JSON is built for dropped events.
     */
    private fun sendJs(functionName: String, jsMsgBuild: () -> String) {
        if (blockNotifyWeb) {
            Logger2.info(TAG, "block notify web now")
            return
        }
        if (!searchShown) {
            Logger2.info(TAG,"search not show, not notify $functionName")
            return
        }
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.warn(TAG, "sendJs, $functionName, but webview is null!!!")
            return
        }
        webView.evaluateJavascript(jsMsgBuild())
    }

    override fun onSearchBegin() {
        Logger2.debug(TAG, "onSearchBegin")
        sendJs("onSearchBegin") { NavigationUtils.buildCallJs("onSearchBegin") }
    }

    override fun onSearchCancel() {
        Logger2.debug(TAG, "onSearchCancel")
        sendJs("onSearchCancel") { NavigationUtils.buildCallJs("onSearchCancel") }
        // This runs after sendJs, so the cancel event itself is still dropped while blocked;
        // clearing the flag here ends the block before the 200 ms timer does.
        if (blockNotifyWeb) {
            Logger2.info(TAG, "onSearchCancel, clear notify web")
            blockNotifyWeb = false
        }
    }

    /**
     * The text goes into a data object under the key text, which is then put on the call's result
     * object as data.
     */
    override fun onSearchDone(searchText: CharSequence) {
        Logger2.debug(TAG, "onSearchDone length=${searchText.length}")
        sendJs("onSearchDone") {
            NavigationUtils.buildCallJs("onSearchDone") { res ->
                val data = JSONObject()
                data.put("text", searchText.toString())
                res.put("data", data)
            }
        }
    }

    override fun onSearchTextChanged(searchText: CharSequence) {
        Logger2.debug(TAG, "onSearchTextChanged length=${searchText.length}")
        sendJs("onSearchTextChanged") {
            NavigationUtils.buildCallJs("onSearchTextChanged") { res ->
                val data = JSONObject()
                data.put("text", searchText.toString())
                res.put("data", data)
            }
        }
    }

    /**
     * Refreshing the bar here only takes it out of search mode.
     */
    private fun refreshTopBar() {
        topBar.exitSearchMode()
    }
}

/*
 * Drives the detail page's top bar from calls made through DetailNavigationConfigHandler. Each
 * public setter logs, looks up the current top bar through the logic hook and, if it is a
 * ZMPrismDefaultTopBar, applies the change; if no such bar exists, the change is dropped with a
 * debug log. Right-side items and more-menu content live in the shared HybridNavigationDataStore,
 * so the bar is always rebuilt from the store rather than from call arguments. Taps on right
 * items, more-menu entries and back or cancel are sent to the page as JavaScript calls built by
 * NavigationUtils and run on the hook's current web view.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import org.json.JSONObject
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContext3
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavBarVisibilityListener
import us.zoom.proguard.NavigationLogicHook
import us.zoom.proguard.NavigationUtils
import us.zoom.unite.navigation.NavigationModels.NavBarRightItem
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

internal class DefaultDetailNavigationConfigHandler(
    private val logicHook: NavigationLogicHook,
    private val dataStore: HybridNavigationDataStore,
    private val viewVisibilityListener: NavBarVisibilityListener,
) : DetailNavigationConfigHandler {

    companion object {
        private const val TAG = "DefaultDetailNavigationConfigHandler"
    }

    /**
     * The show value drives two things: the back control on the unite UI, which changes only when
     * a top bar is found, and the listener's nav bar visibility, which is reported even when no
     * top bar exists.
     */
    override fun showDetailNavBar(show: Boolean) {
        Logger2.info(TAG, "onShowDetailNavigationBar, show=$show")
        doOnTopBarView("onShowDetailNavigationBar") { tb ->
            highlightNavigationOnBar(show, tb)
        }
        viewVisibilityListener.setNavBarVisible(show)
    }

    override fun setNavigatingToNewPage(isNavigatingToNewPage: Boolean) {
        Logger2.info(TAG, "onSetIsNavigatingToNewPage, $isNavigatingToNewPage")
        doOnTopBarView("onSetIsNavigatingToNewPage") { tb ->
            highlightNavigation(isNavigatingToNewPage, tb)
        }
    }

    override fun setBackButtonStyle(style: Int) {
        Logger2.info(TAG, "onSetBackButtonStyle, style=$style")
        doOnTopBarView("onSetBackButtonStyle") { tb ->
            applyBackButtonAction(style, tb)
        }
    }

    override fun setNavBarTitle(title: String) {
        Logger2.info(TAG, "onSetNavBarTitle, title=$title")
        doOnTopBarView("onSetNavBarTitle") { tb ->
            applyNavBarTitle(title, tb)
        }
    }

    /**
     * A null argument keeps the stored value, and the bar is rebuilt only if at least one list was
     * given. For example, (null, items) replaces only the right items but still redraws the more
     * icon from the stored menu content. An empty non-null list also replaces the stored list and
     * triggers a rebuild.
     */
    override fun setMoreMenuOrRightItems(
        moreMenuContent: List<List<FilterEntry>>?,
        navBarRightItems: List<NavBarRightItem>?,
    ) {
        Logger2.info(
            TAG,
            "onSetMoreMenuContentOrNavBarRightItems, hasMoreMenuContent=${moreMenuContent != null}, hasNavBarRightItems=${navBarRightItems != null}"
        )
        var doUpdate = false
        if (moreMenuContent != null) {
            doUpdate = true
            dataStore.detailMoreMenuContent = moreMenuContent
        }
        if (navBarRightItems != null) {
            doUpdate = true
            dataStore.detailNavBarRightItems = navBarRightItems
        }
        if (doUpdate) {
            doOnTopBarView("onSetMoreMenuContentOrNavBarRightItems") { tb ->
                rebuildRightItemsOnBar(tb)
            }
        }
    }

    /**
     * Returns null when there is no unite UI or top bar, and also when the top bar is of another
     * type.
     */
    private fun getTopBarView(): ZMPrismDefaultTopBar? {
        val tb = logicHook.uniteUi?.getTopBar()
        return tb as? ZMPrismDefaultTopBar
    }

    /**
     * The function argument serves only as a label in the log line.
     */
    private fun doOnTopBarView(function: String, action: (ZMPrismDefaultTopBar) -> Unit) {
        val tb = getTopBarView()
        if (tb == null) {
            Logger2.debug(TAG, "doOnTopBarView, $function, but can't find TopBarView!!!")
            return
        }
        action(tb)
    }

    /**
     * Every child view is cleared first, so each call redraws the whole right side from the store:
     * items in list order, then the more icon last.
     */
    private fun rebuildRightItemsOnBar(tb: ZMPrismDefaultTopBar) {
        tb.removeAllChildViews()
        dataStore.detailNavBarRightItems.forEach { item ->
            val view: ZMPrismButton? = when {
                // An icon takes precedence over a title whenever either icon string is set. The
                // dark icon is used only in dark mode and only when it is non-empty. If the bitmap
                // fails to decode or the fragment has no resources, the item is skipped even if it
                // also has a title.
                item.iconBase64 != null || item.darkIconBase64 != null -> {
                    var defaultValue = item.iconBase64 ?: ""
                    var darkValue = item.darkIconBase64 ?: ""
                    if (DisplayUtils.isDarkMode() && darkValue.isNotEmpty()) {
                        defaultValue = darkValue
                    }
                    val dst = NavigationUtils.parseBitmap(defaultValue)
                    val res = logicHook.navigationFragment?.resources
                    if (dst != null && res != null) {
                        val drawable = BitmapDrawable(res, dst)
                        tb.addIcon(drawable).also { btn ->
                            btn.contentDescription = item.axLabel
                            // Clearing the tint keeps the bitmap's own colours, while template
                            // icons take the bar's tint.
                            if (!item.useIconAsTemplate) {
                                btn.setIconTint(null)
                            }
                        }
                    } else null
                }

                item.title != null -> {
                    tb.addText(item.title)
                }

                else -> {
                    null
                }
            }
            // Items that produced no button get no click listener.
            view?.setOnClickListener { v ->
                onNavBarRightItemClick(item, v)
            }
        }

        // The more icon appears only when the stored menu content has at least one group. Its
        // content description is set only if the fragment's resources are available.
        if (dataStore.detailMoreMenuContent.isNotEmpty()) {
            val view = tb.addIcon(R.drawable.detail_nav_bar_more_icon)
            logicHook.navigationFragment?.resources?.let { res ->
                view.contentDescription = res.getString(R.string.zm_top_bar_more_content_description_921726)
            }
            view.setOnClickListener { v ->
                showDetailMoreMenu(view, v)
            }
        }
    }

    /**
     * Sends the item's actionId, under the key actionID, to the page's onNavRightItemClick. With
     * no web view, the tap is only logged.
     */
    private fun onNavBarRightItemClick(item: NavBarRightItem, view: View) {
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.warn(TAG, "click NavBarRightItem, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(
            NavigationUtils.buildCallJs("onNavRightItemClick") { result ->
                result.put("actionID", item.actionId)
            }
        )
    }

    /**
     * The menu is anchored to the more button and reads its entries from the store when tapped, so
     * content stored after the bar was built still appears. Nothing happens if the fragment has no
     * context.
     */
    private fun showDetailMoreMenu(anchor: ZMPrismButton, v: View) {
        Logger2.info(TAG, "click detail nav bar more")
        val context = logicHook.navigationFragment?.context ?: return
        ActionMenu.show(context, anchor) {
            configureMoreMenuWrapper(this)
            setOnMenuItemClickListener { menuItem ->
                onMoreMenuItemClick(menuItem)
            }
        }
    }

    private fun onMoreMenuItemClick(menuItem: PrismMenuItem) {
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.warn(TAG, "click MoreMenuIcon, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(
            NavigationUtils.buildCallJs("onDetailMoreMenuClick") { result ->
                result.put("actionID", menuItem.actionId)
            }
        )
    }

    private fun applyNavBarTitle(title: String, tb: ZMPrismDefaultTopBar) {
        tb.setTitle(title)
    }

    /**
     * Both back and cancel end here, and the page receives onBackButtonClick with no data.
     */
    private fun notifyBackButtonFromBar() {
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.warn(TAG, "notifyBackButtonClick, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(NavigationUtils.buildCallJs("onBackButtonClick"))
    }

    /**
     * The back control is toggled on the unite UI from the hook, not on the passed bar.
     */
    private fun highlightNavigationOnBar(isNavigatingToNewPage: Boolean, tb: ZMPrismDefaultTopBar) {
        val uniteUi = logicHook.uniteUi
        uniteUi?.setBackVisible(isNavigatingToNewPage)
    }

    /**
     * Both offsets are 4 converted through AppContext3.toPx, and the menu closes itself once an
     * item is picked.
     */
    private fun configureMoreMenuWrapper(dispatcher: ActionMenu) {
        dispatcher.setMenuItems(dataStore.detailMoreMenuContent)
        dispatcher.setGravity(Gravity.END)
        dispatcher.setHorizontalOffset(AppContext3.toPx(4))
        dispatcher.setVerticalOffset(AppContext3.toPx(4))
        dispatcher.setDismissOnItemClick(true)
    }

    /**
     * Each call installs a fresh listener, replacing any earlier one, so back and cancel taps
     * reach the page only after this has run at least once.
     */
    private fun applyBackButtonAction(action: Int, tb: ZMPrismDefaultTopBar) {
        tb.setActionListener(DetailTopBarListener())
        tb.setNavigationAction(action)
    }

    /**
     * Only a true value moves accessibility focus to the bar's navigation view; false does
     * nothing.
     */
    private fun highlightNavigation(isNavigatingToNewPage: Boolean, tb: ZMPrismDefaultTopBar) {
        if (isNavigatingToNewPage) {
            AccessibilityUtils.requestAccessibilityFocus(tb.findViewById(R.id.navigation), 500L)
        }
    }

    /**
     * Declared inner so it can reach the enclosing handler's web view lookup; cancel and back
     * report the same event to the page.
     */
    inner class DetailTopBarListener(): ZMPrismDefaultTopBar.ActionListener {
        override fun onCancel() {
            Logger2.info(TAG, "user click cancel")
            notifyBackButtonFromBar()
        }

        override fun onBack() {
            Logger2.info(TAG, "user click back")
            notifyBackButtonFromBar()
        }
    }
}

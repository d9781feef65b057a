/*
 * Takes JSON navigation settings from the web page, reads one key at a time, and passes each value
 * to the native UI part that owns it: the main bar callback, the search handler, the
 * sub-navigation listeners, the floating action button handler, or the detail bar handler. The
 * private inDetail flag is shared state: onContextChange changes it and hides or shows bars, and
 * it decides which sub-navigation listener gets each update. useDefaultCallback builds default
 * handlers from a view model that it reaches through logicHook's fragment, so setLogicHook should
 * come first; without a hook that fragment is null. As a NavigationBarProvider, the class answers
 * the bar's questions from navigationState and sends taps back to the web view as JavaScript
 * calls.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import org.json.JSONObject
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.FloatingActionHandler
import us.zoom.proguard.GlobalNavigationHandler
import us.zoom.proguard.Logger2
import us.zoom.proguard.MoreMenuGroupTitle
import us.zoom.proguard.NavBarVisibilityListener
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.NavigationContextListener
import us.zoom.proguard.NavigationLogicHook
import us.zoom.proguard.NavigationSearchHandler
import us.zoom.proguard.NavigationUtils
import us.zoom.proguard.PageFloatingActionHandler
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.UserStatus
import us.zoom.unite.navigation.NavigationModels.NavBarRightItem
import us.zoom.unite.navigation.NavigationModels.SubNavigationItem

/**
 * 应用内布局处理类。
 * 注册一些回调(listener)，并处理 [Navigation_Web] 接口传入的数据。
 */
class NavigationHandler : NavigationBarProvider, NavBarVisibilityListener, NavigationContextListener {

    /** Which page's handler this is, in the log lines. */
    private var name: String = ""

    /**
     * Only the log line in setNavigationBarConfig reads this value, so it affects logging and
     * nothing else.
     */
    fun setName(name: String) {
        this.name = name
    }

    companion object {

        private const val TAG = "NavigationHandler"

        var globalHandler: GlobalNavigationHandler? = null

        /**
         * The companion holds one value shared by every NavigationHandler instance, so each call
         * replaces the handler for all of them; passing null clears it.
         */
        fun registerGlobalHandler(handler: GlobalNavigationHandler?) {
            globalHandler = handler
        }

        //json解析时使用，方便检查
        private const val KEY_FEATURE_TITLE = "featureTitle"
        private const val KEY_USER_AVATAR = "userAvatar"
        private const val KEY_USER_STATUS = "userStatus"
        private const val KEY_MORE_MENU_CONTENT = "moreMenuContent"
        private const val KEY_ITEM = "item"
        private const val KEY_ITEMS_GROUP = "itemsGroup"
        private const val KEY_GROUP_TITLE = "groupTitle"
        /**
         * Read in two places: as the array inside each more-menu group in parseMoreMenuContent,
         * and as the top-level array in handleSubNavigationConfig.
         */
        private const val KEY_ITEMS = "items"
        private const val KEY_INDEX = "index"
        /**
         * Read from the user content object for the main bar, and from the top level of the
         * floating action button config.
         */
        private const val KEY_AX_LABEL = "axLabel"
        private const val KEY_PRIMARY_NAVIGATION_ITEM = "primaryNavigationItem"
        private const val KEY_SHOW_SUB_NAVIGATION = "showSubNavigation"
        /**
         * Besides being read from incoming JSON, this key is also the field name written into the
         * onMoreMenuClick payload that onMenuItemClick sends back to the page.
         */
        private const val KEY_ACTION_ID = "actionID"
        private const val KEY_TITLE = "title"
        private const val KEY_BADGE_TYPE = "badgeType"
        private const val KEY_BADGE_NUMBER = "badgeNumber"
        private const val KEY_TEXT = "text"
        private const val KEY_USER_CONTENT = "userContent"
        private const val KEY_STYLE = "style"
        /**
         * Used both as the floating action button visibility flag and as the visibility flag
         * inside the search object.
         */
        private const val KEY_SHOW = "show"
        private const val KEY_ICON_BASE64 = "iconBase64"
        private const val KEY_DARK_ICON_BASE64 = "darkIconBase64"
        private const val KEY_BACK_BUTTON = "backButton"
        private const val KEY_NAV_BAR_TITLE = "navBarTitle"
        private const val KEY_NAV_BAR_RIGHT_ITEMS = "navBarRightItems"
        private const val KEY_SEARCH = "search"
        private const val KEY_IS_NAVIGATING_TO_NEW_PAGE = "isNavigatingToNewPage"
        private const val KEY_SOURCE_TYPE = "sourceType"
        private const val KEY_LOCAL_SEARCH = "localSearch"
        private const val KEY_SHOW_AIC = "showAIC"
        private const val KEY_SHOW_NAVIGATION_BAR = "showNavigationBar"
        private const val KEY_SHOW_NAV_BAR_RED_DOT_BADGE = "showNavBarRedDotBadge"
    }

    /**
     * 转发到当前设置的logicHook
     */
    private val logicHookDelegate = object : NavigationLogicHook {
        // The default handlers built in useDefaultCallback keep this delegate rather than the hook
        // itself, so a later setLogicHook call takes effect in them without rebuilding them; with
        // no hook set, each method returns null.
        override fun getNavigationFragment(): Fragment? = logicHook?.getNavigationFragment()

        override fun getUniteUi() = logicHook?.getUniteUi()

        override fun getWebView() = logicHook?.getWebView()
    }

    /**
     * Target for main bar updates. useDefaultCallback replaces it when it finds a toolbar and
     * clears it on an exception; while it is null, main bar messages are only logged.
     */
    var navigationCallback: NavigationUiCallback? = null

    var searchHandler: NavigationSearchHandler? = null

    /**
     * Used while not in the detail view; dispatchToSubNavigation picks between this and
     * detailSubNavigationHandler each time it runs.
     */
    var subNavigationHandler: NavigationItemsListener? = null
    var floatingActionHandler: FloatingActionHandler? = null
    /**
     * Used while in the detail view; useDefaultCallback always sets it, even when building the
     * main handlers fails.
     */
    var detailSubNavigationHandler: NavigationItemsListener? = null
    /**
     * Gets every setNavBarVisible call this class receives; while it is null, those calls are
     * dropped without a log line.
     */
    var navBarListener: NavBarVisibilityListener? = null

    var detailConfigHandler: DetailNavigationConfigHandler? = null

    /**
     * One store handed to every default handler that useDefaultCallback builds. The provider
     * overrides below read fabAxLabel, moreMenuContent, primaryNavigationIcon, showFAB and
     * globalSearchEnabled directly from it.
     */
    val navigationState = HybridNavigationDataStore()

    private var logicHook: NavigationLogicHook? = null

    /**
     * Starts false, which means the main view. Only onContextChange changes it, and only when the
     * new value differs.
     */
    private var inDetail: Boolean = false

    /**
     * Builds a list of groups, where each group is an optional MoreMenuGroupTitle followed by its
     * parsed items. Entries that are not objects are skipped, and groups that end up empty are
     * dropped. Example: itemsGroup [{groupTitle:"A", items:[x, y]}, {groupTitle:""}, 5] gives one
     * group [title A, x, y]. The second entry has no usable title and no items, so it is dropped;
     * the third is not an object. Returns an empty list when itemsGroup is missing or is not an
     * array.
     */
    private fun parseMoreMenuContent(content: JSONObject): List<List<FilterEntry>> {
        val groups = mutableListOf<List<FilterEntry>>()
        if (content.has(KEY_ITEMS_GROUP)) {
            val group = content.optJSONArray(KEY_ITEMS_GROUP)
            if (group != null) {
                for (index in 0 until group.length()) {
                    val newGroup = mutableListOf<FilterEntry>()
                    val groupInc = group.optJSONObject(index)
                    if (groupInc == null) {
                        Logger2.warning(
                            TAG,
                            "parseMoreMenuGroup error, newGroup index=$index is not JSON object!!"
                        )
                        continue
                    }

                    if (groupInc.has(KEY_GROUP_TITLE)) {
                        val title = groupInc.optString(KEY_GROUP_TITLE)
                        // An empty title adds no header. A group that has a non-empty title and no
                        // items still counts as non-empty and is kept.
                        if (title.length > 0) {
                            newGroup += MoreMenuGroupTitle(title)
                        } else {
                            Logger2.debug(
                                TAG,
                                "parseMoreMenuGroup, item title is empty, not show group title"
                            )
                        }
                    }

                    if (groupInc.has(KEY_ITEMS)) {
                        val groupItems = groupInc.optJSONArray(KEY_ITEMS)
                        if (groupItems != null) {
                            for (i in 0 until groupItems.length()) {
                                val item = groupItems.optJSONObject(i)
                                if (item == null) {
                                    Logger2.warning(
                                        TAG,
                                        "parseMoreMenuGroup error, item index=$i is not JSON object!!"
                                    )
                                    continue
                                }
                                // Looked up again for every item. It is null when there is no hook
                                // or no fragment, and it is passed on as it is.
                                val resources = logicHook
                                    ?.getNavigationFragment()
                                    ?.resources
                                newGroup += NavigationUtils.parseNavigationItem(item, resources)
                            }
                        }
                    }
                    if (newGroup.isNotEmpty()) {
                        groups += newGroup
                    } else {
                        Logger2.warning(TAG, "parseMoreMenuGroup, newGroup is empty")
                    }
                }
            } else {
                Logger2.warning(TAG, "parseMoreMenuGroup error, not has itemsGroup")
            }
        }
        return groups
    }



    /**
     * [Navigation_Web] 接口，设置AppBar
     */
    fun setNavigationBarConfig(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web]setNavigationBarConfig $name $param")
        // Switches to the main view before any field is applied. When leaving detail, this shows
        // the main bar and hides the detail bar. handleNavigationBar runs after it, so a
        // showNavigationBar:false in the same message wins over the show issued here. Each handler
        // reads only its own keys, so keys that are missing leave that part of the bar unchanged.
        onContextChange(false)
        handleNavigationBar(param)
        handleRedDotBadge(param)
        handleUserContent(param)
        handlePrimaryNavigationItem(param)
        handleMoreMenuContent(param)
        handleShowAic(param)
        handleSearch(param)
    }

    /**
     * [Navigation_Web] 接口，设置selected桌面 list 某个item
     */
    fun onSetSelectedSubNavigationItem(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] onSetSelectedSubNavigationItem $param")
        // The item goes to the detail or main sub-navigation listener depending on the current
        // context.
        handleSelectSubNavigationItem(param)
    }

    /**
     * [Navigation_Web] 接口，设置桌面 list 的菜单项
     */
    fun setSubNavigationConfig(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] setSubNavigationConfig $param")
        handleSubNavigationConfig(param)
    }

    /**
     * [Navigation_Web] 接口，更新桌面 list 的某个菜单项
     */
    fun updateSubNavigationItem(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] updateSubNavigationItem $param")
        handleUpdateSubNavigationItem(param)
    }

    /**
     * 是否支持AI Companion。
     */
    fun setShowAic(show: Boolean) {
        Logger2.debug(TAG, "set showAIC, show=$show")
        // Native-side version of the showAIC key; it goes through the same callback as
        // handleShowAic.
        dispatchToNavigationCallback { it.setAICEnabled(show) }
    }

    /**
     * 告知NavigationHandler当前是否处于详情页
     */
    fun setIsInDetail(isInDetail: Boolean) {
        Logger2.debug(TAG, "setIsInDetail, isInDetail=$isInDetail")
        // Runs the same context switch as the config calls, with the same hide and show side
        // effects when the value actually changes.
        onContextChange(isInDetail)
    }

    /**
     * 检查showAIC字段
     */
    private fun handleShowAic(param: JSONObject) {
        // The has() guard means an absent key leaves the AI Companion state as it is. Only a key
        // that is present sends a value.
        if (param.has(KEY_SHOW_AIC)) {
            val showAic = param.optBoolean(KEY_SHOW_AIC)
            dispatchToNavigationCallback { it.setAICEnabled(showAic) }
        }
    }

    /**
     * 检查showNavBarRedDotBadge字段
     */
    private fun handleRedDotBadge(param: JSONObject) {
        if (param.has(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)) {
            val showRedDotBadge = param.optBoolean(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)
            dispatchToNavigationCallback { it.setRedDotBadge(showRedDotBadge) }
        }
    }

    private fun handleNavigationBar(param: JSONObject) {
        if (param.has(KEY_SHOW_NAVIGATION_BAR)) {
            // A present key whose value is not a boolean, or a "true"/"false" string, is read as
            // false and so hides the bar.
            val visible = param.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            dispatchToNavigationCallback { it.showNavigationBar(visible) }
        }
    }

    /**
     * 检查用户信息
     */
    private fun handleUserContent(param: JSONObject) {
        // Nothing is sent when userContent is absent or is not an object. Otherwise, exactly one
        // setUserContent call carries all four values together.
        if (param.has(KEY_USER_CONTENT)) {
            val userContent = param.optJSONObject(KEY_USER_CONTENT)
            if (userContent == null) {
                Logger2.warning(TAG, "checkNavigationBarUserContent, parse user content error!!")
                return
            }

            // Each value stays null unless its key is present, so the receiver can tell a field
            // that was not sent apart from one that was sent with an empty value.
            var avatar: String? = null
            var title: String? = null
            var status: UserStatus? = null
            var axLabel: String? = null

            if (userContent.has(KEY_USER_AVATAR)) {
                avatar = userContent.optString(KEY_USER_AVATAR)
            }
            if (userContent.has(KEY_FEATURE_TITLE)) {
                title = userContent.optString(KEY_FEATURE_TITLE)
            }
            if (userContent.has(KEY_USER_STATUS)) {
                val statusStr = userContent.optString(KEY_USER_STATUS)
                status = NavigationUtils.parseUserStatus(statusStr)
            }
            if (userContent.has(KEY_AX_LABEL)) {
                axLabel = userContent.optString(KEY_AX_LABEL)
            }


            dispatchToNavigationCallback {
                it.setUserContent(avatar, title, status, axLabel)
            }
        }
    }

    private fun handleSelectSubNavigationItem(param: JSONObject) {
        if (param.has(KEY_ACTION_ID)) {
            val actionId = param.optString(KEY_ACTION_ID)
            // The receiver is chosen at dispatch time from isInDetail(), so the same message
            // targets different lists in the main and detail views.
            dispatchToSubNavigation { it.showRightItem(actionId) }
        }
    }

    private fun handleRemoveSubNavigationItem(param: JSONObject) {
        if (param.has(KEY_ACTION_ID)) {
            val actionId = param.optString(KEY_ACTION_ID)
            // Mirrors handleSelectSubNavigationItem and hides the item instead; nothing is sent
            // when actionID is absent.
            dispatchToSubNavigation { it.hideRightItem(actionId) }
        }
    }

    /**
     * Always dispatches, even when both keys are absent; in that case the result is
     * setRightItems(false, null). items stays null when the key is missing or not an array, which
     * is different from an empty list. Example: {items:[{…}, "x"]} with no showSubNavigation gives
     * show=false and a one-item list, because the string entry is logged and skipped.
     */
    private fun handleSubNavigationConfig(param: JSONObject) {
        var show = false
        var items: MutableList<SubNavigationItem>? = null
        if (param.has(KEY_SHOW_SUB_NAVIGATION)) {
            show = param.optBoolean(KEY_SHOW_SUB_NAVIGATION)
        }
        if (param.has(KEY_ITEMS)) {
            val itemsArray = param.optJSONArray(KEY_ITEMS)
            if (itemsArray != null) {
                items = mutableListOf()
                for (index in 0 until itemsArray.length()) {
                    val itemJson = itemsArray.optJSONObject(index)
                    if (itemJson != null) {
                        items?.add(NavigationUtils.parseSubNavigationItem(itemJson))
                    } else {
                        Logger2.warning(
                            TAG,
                            "checkSetSubNavigationConfig, parse subNavigationItem index=$index error"
                        )
                    }
                }
            } else {
                Logger2.warning(TAG, "checkSetSubNavigationConfig, parse items error")
            }
        }
        dispatchToSubNavigation { handler ->
            handler.setRightItems(show, items)
        }
    }

    private fun handleShow(param: JSONObject) {
        if (param.has(KEY_SHOW)) {
            val showFlag = param.optBoolean(KEY_SHOW)
            // Sends a value only when the show key is present; otherwise the floating action
            // button visibility is left as it is.
            dispatchToFloatingAction {
                it.setShowFAB(showFlag)
            }
        }
    }

    /**
     * Sends nothing unless actionID is present and update is an object. Inside update, each of
     * title, badgeType and badgeNumber is null when absent, so the receiver changes only the
     * fields that were sent.
     */
    private fun handleUpdateSubNavigationItem(param: JSONObject) {
        if (param.has(KEY_ACTION_ID)) {
            val actionID = param.optString(KEY_ACTION_ID, "")
            val update = param.optJSONObject("update")
            if (update != null) {
                val title = if (update.has(KEY_TITLE))
                    update.optString(KEY_TITLE)
                else
                    null
                val badgeType = if (update.has(KEY_BADGE_TYPE))
                    NavigationUtils.parseBadgeStyle(update.optString(KEY_BADGE_TYPE))
                else
                    null
                val badgeNumber = if (update.has(KEY_BADGE_NUMBER))
                    // When the key is present but not numeric this yields 0; a numeric string such
                    // as "3" is read as 3.
                    update.optInt(KEY_BADGE_NUMBER)
                else
                    null
                dispatchToSubNavigation { it.updateRightItem(actionID, title, badgeType, badgeNumber) }
            }
        }
    }

    /**
     * [Navigation_Web] 接口，激活Search状态
     */
    fun onActiveSearch(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] onActiveSearch $param")
        // Sends an empty string when the text key is absent, so activation always happens even
        // with no text.
        handleSearchText(param)
    }

    /**
     * [Navigation_Web] 接口，插入桌面 list 的某个菜单项
     */
    fun onInsertSubNavigationItem(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] onInsertSubNavigationItem $param")
        // Parses a single item and inserts it at the given index in whichever sub-navigation list
        // the current context selects.
        handleItemIndex(param)
    }

    fun onRemoveSubNavigationItem(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] onRemoveSubNavigationItem $param")
        // Hides the item with the given actionID in the sub-navigation list for the current
        // context.
        handleRemoveSubNavigationItem(param)
    }

    /**
     * [Navigation_Web] 接口，设置 Detail 的 topBar
     */
    fun setDetailNavigationBarConfig(param: JSONObject) {
        Logger2.info(TAG, "[Navigation_Web] setDetailNavigationBarConfig $param")

        // Enters the detail view first. On a real change, this cancels search, hides the main
        // sub-navigation, hides the main bar and shows the detail bar. handleDetailNavigationBar
        // runs next and can override that detail bar visibility. Sub-navigation messages after
        // this go to detailSubNavigationHandler.
        onContextChange(true)

        handleDetailNavigationBar(param)
        handleBackButton(param)
        handleNavBarTitle(param)
        handleDetailRight(param)
        handleIsNavigatingToNewPage(param)
    }

    fun setFloatingActionButtonConfig(param: JSONObject) {

        // Does not change the context, so it can be applied in either view.
        Logger2.info(TAG, "[Navigation_Web] setFloatingActionButtonConfig $param")

        handleShow(param)
        // Despite its name, this sends axLabel to the floating action button handler as the
        // button's label.
        handleDetailAxLabel(param)
        handleIconBase64(param)
    }

    /**
     * Returns early when neither key is present. Otherwise each list means one of three things:
     * null when its key is absent, empty to hide (explicit JSON null, or a value that cannot be
     * parsed), or the parsed content. Both lists go out in one call. Example:
     * {navBarRightItems:null} gives moreMenuList=null and navBarRightItems=[].
     */
    private fun handleDetailRight(param: JSONObject) {
        if (!(param.has(KEY_MORE_MENU_CONTENT) || param.has(KEY_NAV_BAR_RIGHT_ITEMS))) {
            return
        }
        var moreMenuList: List<List<FilterEntry>>? = null
        var navBarRightItems: List<NavBarRightItem>? = null
        if (param.has(KEY_MORE_MENU_CONTENT)) {
            // isNull is true for an explicit JSON null, which is read as a request to hide the
            // menu rather than as a parse error.
            if (param.isNull(KEY_MORE_MENU_CONTENT)) {
                Logger2.info(TAG, "checkDetailRight, MoreMenuContent value is null, hide more menu")
                moreMenuList = emptyList()
            } else {
                val content = param.optJSONObject(KEY_MORE_MENU_CONTENT)
                if (content != null) {
                    moreMenuList = parseMoreMenuContent(content)
                } else {
                    Logger2.warning(TAG, "checkDetailRight, parse MoreMenuContent error!!")
                    moreMenuList = emptyList()
                }
            }
        }

        if (param.has(KEY_NAV_BAR_RIGHT_ITEMS)) {
            if (param.isNull(KEY_NAV_BAR_RIGHT_ITEMS)) {
                Logger2.info(TAG, "checkDetailRight, NavBarRight value is null, hide items")
                navBarRightItems = emptyList()
            } else {
                val array = param.optJSONArray(KEY_NAV_BAR_RIGHT_ITEMS)
                if (array != null) {
                    val rightItems = mutableListOf<NavBarRightItem>()
                    // Bad entries are logged and skipped; the items that parse are still kept in
                    // their order.
                    for (index in 0 until array.length()) {
                        val itemJson = array.optJSONObject(index)
                        if (itemJson == null) {
                            Logger2.warning(
                                TAG,
                                "checkDetailRight, parse nav bar right index=$index error!!"
                            )
                        } else {
                            rightItems += NavigationUtils.parseNavBarRightItem(itemJson)
                        }
                    }
                    navBarRightItems = rightItems
                } else {
                    Logger2.warning(TAG, "checkDetailRight, parse NavBarRightItems error!!")
                    navBarRightItems = emptyList()
                }
            }
        }
        dispatchToDetailConfig { handler ->
            handler.setMoreMenuOrRightItems(moreMenuList, navBarRightItems)
        }
    }

    private fun handleDetailNavigationBar(param: JSONObject) {
        if (param.has(KEY_SHOW_NAVIGATION_BAR)) {
            // Only the explicit showNavigationBar key reaches the detail handler here; the context
            // switch has already shown the bar.
            val show = param.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            dispatchToDetailConfig { it.showDetailNavBar(show) }
        }
    }

    private fun handleDetailAxLabel(param: JSONObject) {
        if (param.has(KEY_AX_LABEL)) {
            val axLabel = param.optString(KEY_AX_LABEL)
            dispatchToFloatingAction { it.setFabAxLabel(axLabel) }
        }
    }

    /**
     * The dark icon is used only when dark mode is on and the dark string is non-empty; otherwise
     * the light string is used. Nothing is sent unless the bitmap parses and fragment resources
     * are available, so without a hook the icon is not updated.
     */
    private fun handleIconBase64(param: JSONObject) {
        if (param.has(KEY_ICON_BASE64) || param.has(KEY_DARK_ICON_BASE64)) {
            var iconBase64 = param.optString(KEY_ICON_BASE64, "")
            val iconBase64Dark = param.optString(KEY_DARK_ICON_BASE64, "")
            if (DisplayUtils.isDarkMode() && iconBase64Dark.isNotEmpty()) {
                iconBase64 = iconBase64Dark
            }
            val bitmap = NavigationUtils.parseBitmap(iconBase64)
            val resources = logicHook?.getNavigationFragment()?.resources
            if (bitmap != null && resources != null) {
                val drawable = BitmapDrawable(resources, bitmap)
                dispatchToFloatingAction { it.setFabIcon(drawable) }
            }
        }
    }

    private fun handleItemIndex(param: JSONObject) {
        if (param.has(KEY_INDEX)) {
            // A present but non-numeric index becomes -1, and that value is passed to setRightItem
            // unchanged.
            val index = param.optInt(KEY_INDEX, -1)
            val item = param.optJSONObject(KEY_ITEM)
            if (item != null) {
                dispatchToSubNavigation {
                    it.setRightItem(index, NavigationUtils.parseSubNavigationItem(item))
                }
            }
        }
    }

    /**
     * Three outcomes: an explicit JSON null clears the menu with an empty list; a value that is
     * not an object leaves the menu as it is and only logs; an object is parsed, and the result
     * may be empty. handleDetailRight handles the same key differently and sends an empty list on
     * a parse error.
     */
    private fun handleMoreMenuContent(param: JSONObject) {
        if (param.has(KEY_MORE_MENU_CONTENT)) {
            if (param.isNull(KEY_MORE_MENU_CONTENT)) {
                Logger2.debug(TAG, "checkNavigationBarMoreMenuContent, null content")
                dispatchToNavigationCallback { it.setMoreMenu(emptyList()) }
                return
            }
            val content = param.optJSONObject(KEY_MORE_MENU_CONTENT)
            if (content == null) {
                Logger2.warning(
                    TAG,
                    "checkNavigationBarMoreMenuContent, parse MoreMenuContent error!!"
                )
                return
            }
            //构建
            val list = parseMoreMenuContent(content)
            dispatchToNavigationCallback { it.setMoreMenu(list) }
        }
    }

    private fun handlePrimaryNavigationItem(param: JSONObject) {
        if (param.has(KEY_PRIMARY_NAVIGATION_ITEM)) {
            // An explicit JSON null clears the primary item, while a value that is not an object
            // is ignored after the warning.
            if (param.isNull(KEY_PRIMARY_NAVIGATION_ITEM)) {
                Logger2.debug(TAG, "checkNavigationBarPrimaryNavigationItem, null item")
                dispatchToNavigationCallback { it.setPrimaryNavigationItem(null) }
                return
            }
            val primaryNavigationItem = param.optJSONObject(KEY_PRIMARY_NAVIGATION_ITEM)
            if (primaryNavigationItem == null) {
                Logger2.warning(
                    TAG,
                    "checkNavigationBarPrimaryNavigationItem, parse primaryNavigationItem error!!"
                )
                return
            }
            val primaryNavigationItemContent = NavigationUtils.parsePrimaryItem(primaryNavigationItem)
            dispatchToNavigationCallback { it.setPrimaryNavigationItem(primaryNavigationItemContent) }
        }
    }

    private fun handleSearch(param: JSONObject) {
        if (param.has(KEY_SEARCH)) {
            val search = param.optJSONObject(KEY_SEARCH)
            if (search == null) {
                Logger2.warning(TAG, "checkNavigationBarSearch, search parse error!!")
                return
            }
            // Missing sub-keys default to hidden, no source type and non-local search, so sending
            // {search:{}} turns search off.
            val show = search.optBoolean(KEY_SHOW, false)
            val sourceType = search.optString(KEY_SOURCE_TYPE, "")
            val localSearch = search.optBoolean(KEY_LOCAL_SEARCH, false)
            dispatchToSearchHandler { it.setSearchConfig(show, sourceType, localSearch) }
        }
    }

    private fun handleBackButton(param: JSONObject) {
        if (param.has(KEY_BACK_BUTTON)) {
            val backButton = param.optJSONObject(KEY_BACK_BUTTON)
            if (backButton == null) {
                Logger2.warning(TAG, "checkDetailBackButton, parse back button error!!")
                return
            }
            // A missing style key reads as an empty string, and that string is still passed to
            // parseBackButtonStyle.
            val styleStr = backButton.optString(KEY_STYLE)
            val style = NavigationUtils.parseBackButtonStyle(styleStr)
            dispatchToDetailConfig {
                it.setBackButtonStyle(style)
            }
        }
    }

    private fun handleIsNavigatingToNewPage(param: JSONObject) {
        if (param.has(KEY_IS_NAVIGATING_TO_NEW_PAGE)) {
            // Present keys that are not booleans are read as false.
            val isNavigatingToNewPage = param.optBoolean(KEY_IS_NAVIGATING_TO_NEW_PAGE)
            dispatchToDetailConfig {
                it.setNavigatingToNewPage(isNavigatingToNewPage)
            }
        }
    }

    private fun handleNavBarTitle(param: JSONObject) {
        if (param.has(KEY_NAV_BAR_TITLE)) {
            // Sent only when the key is present; a present value is passed as a string.
            val title = param.optString(KEY_NAV_BAR_TITLE)
            dispatchToDetailConfig {
                it.setNavBarTitle(title)
            }
        }
    }

    private fun handleSearchCancel() {
        // A cancel started from the web side passes false here, while entering the detail view
        // passes true to the same method.
        dispatchToSearchHandler { it.cancelSearch(false) }
    }

    /**
     * [Navigation_Web] 接口，取消搜索。
     */
    fun onCancelSearch() {
        Logger2.info(TAG, "[Navigation_Web] onCancelSearch")
        handleSearchCancel()
    }

    private fun handleSearchText(param: JSONObject) {
        val text = param.optString(KEY_TEXT, "")
        dispatchToSearchHandler { it.activateSearch(text) }
    }

    /**
     * Each dispatch helper copies the mutable property into a local, because Kotlin will not
     * smart-cast a var property, and so the null check and the call use the same reference. When
     * the target is missing, the action is dropped with a warning and not kept for later.
     */
    private fun dispatchToSearchHandler(action: (NavigationSearchHandler) -> Unit) {
        val handler = searchHandler
        if (handler != null) {
            action(handler)
        } else {
            Logger2.warning(TAG, "NavigationSearchHandler not set!!!")
        }
    }

    private fun dispatchToNavigationCallback(action: (NavigationUiCallback) -> Unit) {
        val callback = navigationCallback
        if (callback != null) {
            action(callback)
        } else {
            Logger2.warning(TAG, "NavigationHandler not set!!!")
        }
    }

    private fun dispatchToFloatingAction(action: (FloatingActionHandler) -> Unit) {
        val handler = floatingActionHandler
        if (handler != null) {
            action(handler)
        } else {
            Logger2.warning(TAG, "FABConfigHandler not set!!!")
        }
    }

    private fun dispatchToDetailConfig(action: (DetailNavigationConfigHandler) -> Unit) {
        val handler = detailConfigHandler
        if (handler != null) {
            action(handler)
        } else {
            Logger2.warning(TAG, "DetailNavigationConfigHandler not set!!!")
        }
    }

    /**
     * The receiver is chosen from the context at the moment of the call, with no fallback between
     * the two listeners. Example: after setDetailNavigationBarConfig, updateSubNavigationItem
     * reaches detailSubNavigationHandler; after setNavigationBarConfig it reaches
     * subNavigationHandler again.
     */
    private fun dispatchToSubNavigation(action: (NavigationItemsListener) -> Unit) {
        if (isInDetail()) {
            val handler = detailSubNavigationHandler
            if (handler != null) {
                action(handler)
            } else {
                Logger2.warning(TAG, "Detail SubNavigationHandler not set!!!")
            }
        } else {
            val handler = subNavigationHandler
            if (handler != null) {
                action(handler)
            } else {
                Logger2.warning(TAG, "SubNavigationHandler not set!!!")
            }
        }
    }

    fun useDefaultCallback(module: String) {
        Logger2.debug(TAG, "useDefaultCallback module=$module")
        try {
            val fragment = logicHook?.getNavigationFragment()
            // A missing view model is only logged. The code goes on with isTablet and the search
            // flag both false, and the toolbar and page lookups then log their own warnings.
            val viewModel = NavigationUtils.findViewModel(fragment)
            if (viewModel == null) {
                Logger2.error(TAG, "can't find NavigationViewModel!!!")
            }
            val isTablet = viewModel?.isTablet() ?: false
            val isGlobalSearchEnable = viewModel?.isBackAvailable() ?: false
            Logger2.debug(TAG, "isTablet=$isTablet")
            Logger2.debug(TAG, "isGlobalSearchEnable=$isGlobalSearchEnable")
            // globalSearchEnabled is taken from the view model's isBackAvailable(). On non-tablets
            // with it true, the store starts with a visible, non-local search config and an empty
            // source type.
            navigationState.globalSearchEnabled = isGlobalSearchEnable
            if (!isTablet && isGlobalSearchEnable) {
                Logger2.debug(TAG, "load default search config")
                navigationState.searchConfig = NavigationModels.SearchShowConfig(true, "", false)
            }

            val toolbar = viewModel?.getItem(module)?.itemTopBar
            if (toolbar == null) {
                Logger2.warning(TAG, "useDefaultCallback, but topBar is null!!!!")
            } else {
                navigationCallback = DefaultNavigationConfig(toolbar, logicHookDelegate, navigationState)
                searchHandler = DefaultNavigationSearchHandler(toolbar, logicHookDelegate, navigationState)
                subNavigationHandler = DefaultTopBarNavigation(toolbar, logicHookDelegate, navigationState)

            }
            val page = viewModel?.getItem(module)?.itemPage
            if (page == null) {
                Logger2.warning(TAG, "useDefaultCallback, but page is null!!!!")
            } else {
                floatingActionHandler = PageFloatingActionHandler(page, logicHookDelegate, navigationState)
            }
        } catch (error: Exception) {
            // Any exception in this block clears all four main-view handlers, so later messages to
            // them are only logged instead of reaching handlers that were left half-built.
            ErrorReporter.report(error)
            navigationCallback = null
            searchHandler = null
            subNavigationHandler = null
            floatingActionHandler = null
        }
        // Runs after the try block, so the detail handlers are replaced on every call, including
        // when building the main handlers failed.
        detailConfigHandler = DefaultDetailNavigationConfigHandler(logicHookDelegate, navigationState, this)
        detailSubNavigationHandler = DetailNavigation(logicHookDelegate, navigationState)
    }

    override fun setNavBarVisible(show: Boolean) {
        // Forwards the visibility request to navBarListener when one is set.
        navBarListener?.setNavBarVisible(show)
    }

    fun setLogicHook(logicHook: NavigationLogicHook?) {
        Logger2.debug(TAG, "setLogicHook, is null: ${logicHook == null}")
        // The delegate reads this field on each call, so default handlers built earlier see the
        // new hook right away.
        this.logicHook = logicHook
    }

    fun setSearchConfig(show: Boolean, sourceType: String = "", isLocalSearch: Boolean = false) {
        Logger2.debug(TAG, "biz set searchConfig")
        // Native-side version of the search key; its default values match the ones handleSearch
        // uses for missing sub-keys.
        dispatchToSearchHandler { it.setSearchConfig(show, sourceType, isLocalSearch) }
    }

    /**
     * 是否在详情界面
     */
    override fun isInDetail(): Boolean {
        return inDetail
    }

    /**
     * 主界面与详情界面之间切换
     */
    override fun onContextChange(isInDetail: Boolean) {
        Logger2.debug(TAG, "onContextChange, isInDetail=$isInDetail")
        // Only a real change does anything, so calling setNavigationBarConfig twice in the main
        // view switches nothing the second time. Leaving detail only shows the main bar and hides
        // the detail bar; it does not restore the search or the sub-navigation items that entering
        // detail turned off. These calls use ?. directly, so missing handlers are skipped without
        // the warnings the dispatch helpers log.
        if (inDetail != isInDetail) {
            inDetail = isInDetail
            if (isInDetail) {
                //从主界面切换到详情，隐藏一些东西
                searchHandler?.cancelSearch(true)
                //hide subNavigation
                subNavigationHandler?.setRightItems(false, null)
                //隐藏导航栏
                navigationCallback?.showNavigationBar(false)
                //设置详情顶部栏
                detailConfigHandler?.showDetailNavBar(true)
            } else {
                //从详情切换到主界面
                //显示导航栏
                navigationCallback?.showNavigationBar(true)
                //隐藏详情顶部栏
                detailConfigHandler?.showDetailNavBar(false)
            }
        }
    }

    /**
     * override from NavigationBarProvider
     */
    override fun fabContentDescription(): String {
        // Returns whatever label is stored in navigationState.
        return navigationState.fabAxLabel
    }

    override fun isSearchEnabled(): Boolean {
        return navigationState.globalSearchEnabled
    }

    override fun onAvatarViewClick() {
        // The tap goes to the page as an onAvatarClick JavaScript call; when there is no web view
        // it is logged and dropped.
        val webView = logicHook?.getWebView()
        if (webView == null) {
            Logger2.warning(TAG, "onAvatarViewClick, but can't find webview!!")
            return
        }
        webView.evaluateJavascript(NavigationUtils.buildCallJs("onAvatarClick"))
    }

    override fun onCreateIconMenu(iconMenuView: ZMPrismButton): PrismMenuItem? {
        // Returns the stored primary icon, which may be null when no primary item is set.
        return navigationState.primaryNavigationIcon
    }

    override fun onCreateMenuItems(fragment: Fragment, prismMenu: ActionMenu): List<List<FilterEntry>> {
        // The menu widget receives a flattened copy of the groups, while the caller receives the
        // nested groups as stored.
        val menuContent = navigationState.moreMenuContent
        prismMenu.setMenuItems(NavigationUtils.flattenMenuItems(menuContent))
        return menuContent
    }

    override fun onFloatingActionClicked() {
        dispatchToFloatingAction { it.onFloatingActionClicked() }
    }

    override fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
        // Only String action IDs are handled. The reserved ID "_primary_navigation_item_" calls
        // onPrimaryNavigationItemClick with no payload; any other ID calls onMoreMenuClick with
        // {actionID: id}. The local named logicHook holds the web view, not the hook.
        val actionId = menuItem.actionId
        if (actionId !is String) {
            Logger2.warning(TAG, "onMenuItemClick, but can't find actionId, current actionId=$actionId")
            return
        }
        val logicHook: ZmSafeWebView? = logicHook?.getWebView()
        if (logicHook == null) {
            Logger2.warning(TAG, "onMenuItemClick, but can't find webview!!")
            return
        } else {
            val js = if (actionId == "_primary_navigation_item_") {
                //主导航栏图标
                NavigationUtils.buildCallJs("onPrimaryNavigationItemClick")
            } else {
                NavigationUtils.buildCallJs("onMoreMenuClick") { result ->
                    result.put(KEY_ACTION_ID, actionId)
                }
            }
            logicHook.evaluateJavascript(js)
        }
    }

    override fun onSearch(uniqueId: String) {
        // Search events from the bar are passed to the search handler, or logged when none is set.
        dispatchToSearchHandler { it.openGlobalSearch(uniqueId) }
    }

    override fun onSearchBegin() {
        dispatchToSearchHandler { it.onSearchBegin() }
    }

    override fun onSearchCancel() {
        dispatchToSearchHandler { it.onSearchCancel() }
    }

    override fun onSearchDone(searchText: CharSequence) {
        dispatchToSearchHandler { it.onSearchDone(searchText) }
    }

    override fun onSearchTextChanged(searchText: CharSequence) {
        dispatchToSearchHandler { it.onSearchTextChanged(searchText) }
    }

    /**
     * Returns false when no search handler is set, so nothing is shown until one exists.
     */
    override fun shouldShowFakeSearchBar(): Boolean = searchHandler?.canStartSearch() ?: false

    override fun shouldShowFloatingActionButton(): Boolean = navigationState.showFAB

    /**
     * Shows the more menu only when at least one group is stored.
     */
    override fun shouldShowMoreMenu(): Boolean = navigationState.moreMenuContent.isNotEmpty()

    /**
     * Returns false when no search handler is set.
     */
    override fun shouldShowSearchBar(): Boolean = searchHandler?.canShowSearchBar() ?: false
}

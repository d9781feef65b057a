/*
 * Tracks the navigation user's login state and persists per-user navigation settings in shared
 * preferences. An anonymous file keeps the last logged-in jid and a foldable flag. At construction
 * that jid opens the per-user file as jidPrefs, so saved settings can be read before login. Most
 * writes go through userPrefs, which exists only between onUserLoggedIn and onUserLoggedOut, so
 * those writes are dropped before login. Login and logout also drive the internal view model's
 * lifecycle registry, and listeners that ask before login are queued until it happens.
 */
package us.zoom.android.navigation

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationContextProvider
import us.zoom.proguard.ZmLifecycleRegistry
import us.zoom.proguard.ZmPreferences
import us.zoom.proguard.ZmSharedPreferenceProvider
import us.zoom.proguard.ZmUserLoginData
import us.zoom.proguard.ZmUserSessionListener
import us.zoom.proguard.logDebug
import us.zoom.proguard.logInfo

class ZmNavigationUserSession(
    private val sharedPreferenceProvider: ZmSharedPreferenceProvider,
    private val navigationContext: NavigationContext,
) : ZmUserSessionListener {
    companion object {
        private const val KEY_NAVIGATION_BAR = "navigation_bar"
        private const val KEY_ITEM_ENABLED = "item_enabled"
        private const val KEY_ITEM_PRIORITY = "item_priority"
        private const val KEY_SORT_GROUP_ENABLED = "sort_group_enabled"
        private const val KEY_ITEM_CUSTOM_SEGMENT_PRIORITY = "item_custom_segment_priority"
        private const val KEY_USER_NAME = "user.name"
        private const val KEY_USER_AVATAR = "user.avatar"
        private const val KEY_NAVIGATION_BAR_ANONYMOUS = "navigation_bar_anonymous"
        private const val KEY_JID = "jid"
        private const val KEY_CHECKED_UNIQUE_ID = "checked_unique_id"
        private const val KEY_FOLDABLE_DEVICE_FLAG = "foldable_device_flag"
        private const val KEY_HOME_TAB_COUNT = "home_tab_count"
        private const val KEY_HAS_LOGGED = "has_logged"
    }

    /**
     * Read through the delegated view model on each call. This is the registry that login moves to
     * CREATED and logout destroys.
     */
    private fun getLifecycleHolder(): ZmLifecycleRegistry {
        return internalViewModel.reorderState
    }

    private var loggedIn = false
    private val anonymousPrefs = ZmPreferences(sharedPreferenceProvider.getSharedPreferences(KEY_NAVIGATION_BAR_ANONYMOUS))
    private val internalViewModel: ZmNavigationInternalViewModel by NavigationContextProvider.navigationViewModel()
    private var anonymousJid = anonymousPrefs.getString(KEY_JID, null)
    /**
     * Null when no jid was saved, so every jidPrefs read falls back to its default: false, null,
     * -1 or 0.
     */
    private var jidPrefs =
        anonymousJid?.let {
            ZmPreferences(sharedPreferenceProvider.getSharedPreferences("${KEY_NAVIGATION_BAR}_$it"))
        }
    private var loggedInJid: String? = null
    private var userPrefs: ZmPreferences? = null

    // observers waiting for the next login
    private val savedLoginObservers = mutableSetOf<ZmNavigationLoginListener>()

    private fun getSavedUserName(): String? {
        return jidPrefs?.getString(KEY_USER_NAME, null)
    }

    private fun getSavedUserAvatar(): String? {
        return jidPrefs?.getString(KEY_USER_AVATAR, null)
    }

    /**
     * Reads the file opened from the saved jid. isItemEnabledInUserPrefs reads only once this
     * process has logged in. Both give false without a file.
     */
    fun isItemEnabled(
        uniqueId: String
    ): Boolean = jidPrefs?.getBoolean(itemEnabledKey(uniqueId), false) ?: false

    fun isItemEnabledInUserPrefs(uniqueId: String): Boolean =
        userPrefs?.getBoolean(itemEnabledKey(uniqueId), false) ?: false

    fun isSortGroupEnabled(
        uniqueId: String
    ): Boolean =
        jidPrefs?.getBoolean(sortGroupKey(uniqueId), false) ?: false

    fun getCheckedUniqueId(): String? {
        return jidPrefs?.getString(KEY_CHECKED_UNIQUE_ID, null)
    }

    fun hasLoggedIn(): Boolean {
        return loggedIn
    }

    /**
     * -1 means either no count is stored or no user file is open.
     */
    fun getHomeTabCount(): Int {
        return jidPrefs?.getInt(KEY_HOME_TAB_COUNT, -1) ?: -1
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        loggedIn = isLoggedIn
    }

    /**
     * Only the login flag goes into the bundle. jidPrefs comes back from the anonymous file at
     * construction, and userPrefs comes back only through a new onUserLoggedIn.
     */
    fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_LOGGED, loggedIn)
    }

    /**
     * The logged-in jid takes precedence. Before login this gives the jid saved by an earlier
     * session, or null.
     */
    fun getJid(): String? = (loggedInJid ?: anonymousJid)
    fun getUserName(): String = navigationContext.getSessionContext().getCurrentUser().userName
    /**
     * Dropped while userPrefs is null, that is, before login in this process.
     */
    fun setCheckedUniqueId(uniqueId: String) {
        userPrefs?.edit {
            putString(KEY_CHECKED_UNIQUE_ID, uniqueId)
        }
    }

    /**
     * Ignored while already logged in in this process, even for a different jid. The jid is persisted first so the
     * next start opens this user's file. The lifecycle reaches CREATED before the observer is
     * added, and LifecycleRegistry then replays ON_CREATE to that observer. Waiting listeners run
     * after loggedIn is true, so observeLogin takes its immediate branch, and the set is cleared
     * afterwards.
     */
    override fun onUserLoggedIn(userData: ZmUserLoginData) {
        val logger = LogConfig
        logger.logInfo("onUserLoggedIn: ${userData.getUserName()}(${userData.getJid()})")
        // logged in, skip
        if (loggedIn && userPrefs != null) {
            logger.logDebug("user has logged in")
            return
        }
        loggedIn = true
        anonymousPrefs.edit {
            putString(KEY_JID, userData.getJid())
        }
        anonymousJid = userData.getJid()
        // Both wrappers are built from the same file name. jidPrefs serves the getters, and prefs
        // becomes userPrefs for writes.
        jidPrefs = ZmPreferences(sharedPreferenceProvider.getSharedPreferences("${KEY_NAVIGATION_BAR}_${userData.getJid()}"))
        val prefs =
            ZmPreferences(sharedPreferenceProvider.getSharedPreferences("${KEY_NAVIGATION_BAR}_${userData.getJid()}"))
        getLifecycleHolder().lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        getLifecycleHolder().lifecycle.addObserver(ZmNavigationInternalViewModel.getLifecycleObserver())
        userPrefs = prefs
        loggedInJid = userData.getJid()
        prefs.edit {
            putString(KEY_USER_NAME, userData.getUserName())
            putString(KEY_USER_AVATAR, userData.getAvatar())
        }
        // notify the observers registered before the login
        savedLoginObservers.forEach {
            observeLogin(navigationContext.getLifecycleOwner(), it)
        }
        savedLoginObservers.clear()
    }

    fun getUserAvatar(): String? {
        return userPrefs?.getString(KEY_USER_AVATAR, null)
    }

    fun getLoggedInJid(): String? {
        return loggedInJid
    }

    fun getUserNameFromPrefs(): String? {
        return userPrefs?.getString(KEY_USER_NAME, null)
    }

    fun hasItemState(uniqueId: String): Boolean = userPrefs?.contains(itemEnabledKey(uniqueId))
        ?: false

    fun setSortGroupEnabled(
        uniqueId: String,
        isEnabled: Boolean
    ) {
        userPrefs?.edit {
            putBoolean(sortGroupKey(uniqueId), isEnabled)
        }
    }

    fun getUserId(): String {
        return navigationContext.getSessionContext().getCurrentUser().getUserId()
    }

    /**
     * A second logout is ignored. The saved jid is cleared, so the next start opens no user file
     * and reads return defaults until login.
     */
    override fun onUserLoggedOut() {
        val logger = LogConfig
        logger.logInfo("onUserLoggedOut")
        if (!loggedIn) {
            logger.logDebug("user has logged out")
            return
        }
        loggedIn = false
        anonymousJid = null
        jidPrefs = null
        anonymousPrefs.edit {
            putString(KEY_JID, null)
        }
        // ON_DESTROY is sent only when the registry sits exactly at CREATED.
        if (getLifecycleHolder().lifecycle.currentState == Lifecycle.State.CREATED) {
            getLifecycleHolder().lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        getLifecycleHolder().lifecycle.removeObserver(ZmNavigationInternalViewModel.getLifecycleObserver())
        loggedInJid = null
        userPrefs = null
    }

    private fun positionKey(uniqueId: String): String = "${KEY_ITEM_PRIORITY}_$uniqueId"

    /**
     * The bundle value wins, and without the key the current flag stays. Queued listeners are run
     * only when the restored flag is true.
     */
    fun restoreState(savedInstanceState: Bundle) {
        loggedIn = savedInstanceState.getBoolean(KEY_HAS_LOGGED, loggedIn)
        if (loggedIn) {
            savedLoginObservers.forEach {
                observeLogin(navigationContext.getLifecycleOwner(), it)
            }
        }
    }

    private fun itemEnabledKey(uniqueId: String): String = "${KEY_ITEM_ENABLED}_$uniqueId"

    private fun sortGroupKey(uniqueId: String): String = "${KEY_SORT_GROUP_ENABLED}_$uniqueId"

    fun setItemEnabled(
        uniqueId: String,
        enabled: Boolean
    ) {
        userPrefs?.edit {
            putBoolean(itemEnabledKey(uniqueId), enabled)
        }
    }

    /**
     * Falls back to jidPrefs, so unlike setItemEnabled this value is stored before login whenever
     * a saved jid exists.
     */
    fun setItemCustomSegment(
        uniqueId: String, customSegment: Int
    ) {
        (userPrefs ?: jidPrefs)?.edit {
            putInt(customSegmentKey(uniqueId), customSegment)
        }
    }

    /**
     * Gives 0 when nothing is stored or no user file is open.
     */
    fun getItemCustomSegment(uniqueId: String): Int {
        return jidPrefs?.getInt(customSegmentKey(uniqueId), 0) ?: 0
    }

    private fun customSegmentKey(uniqueId: String): String {
        return "${KEY_ITEM_CUSTOM_SEGMENT_PRIORITY}_$uniqueId"
    }

    /**
     * Uses the same fallback as setItemCustomSegment.
     */
    fun setHomeTabCount(homeTabCount: Int) {
        (userPrefs ?: jidPrefs)?.edit {
            putInt(KEY_HOME_TAB_COUNT, homeTabCount)
        }
    }

    /**
     * When logged in, the listener runs through runOnLifecycle for the given owner. Otherwise it
     * is queued, and a lifecycle observer removes it from the queue if the owner is destroyed
     * before login.
     */
    fun observeLogin(
        lifecycleOwner: LifecycleOwner, observer: ZmNavigationLoginListener
    ) {
        if (loggedIn) {
            navigationContext.runOnLifecycle(lifecycleOwner) {
                observer.onLoginSuccess()
            }
        } else {
            val wrappedObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    savedLoginObservers.remove(observer)
                    lifecycleOwner.lifecycle.removeObserver(this)
                }
            }
            lifecycleOwner.lifecycle.addObserver(wrappedObserver)
            savedLoginObservers.add(observer)
        }
    }

    /**
     * Kept in the anonymous file, so the flag is shared by all users and survives logout.
     */
    fun isFoldableDevice() = anonymousPrefs.getBoolean(KEY_FOLDABLE_DEVICE_FLAG, false)
    fun setFoldableDevice() {
        anonymousPrefs.edit {
            putBoolean(KEY_FOLDABLE_DEVICE_FLAG, true)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda, as runOnNavigationContext does.
     */
    fun interface ZmNavigationLoginListener {
        /**
         * 接收登录成功事件
         */
        fun onLoginSuccess()
    }
}

/*
 * Publishes the app's launcher shortcuts through the platform ShortcutManager. It offers a sign-in
 * and join-meeting pair when no web sign-on is active, and up to six feature shortcuts otherwise.
 * A process-wide singleton must first receive a context via initializeFromContext; until then the
 * instance's public methods return without doing anything. createShortcuts builds ShortcutConfig
 * entries, drops those whose support check fails or throws, and turns the rest into ShortcutInfo
 * objects whose intents open LauncherActivity with a "feature" extra. initializeShortcuts and the
 * two refresh entry points replace the whole dynamic set with that list, and a failed first
 * publish is retried after a delay.
 */
package com.belrozo.videobox.utils.meeting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.belrozo.videobox.LauncherActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.DelayedRunner
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.Logger2
import us.zoom.proguard.NotificationBlockHelper
import us.zoom.proguard.ServiceLocator2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Manages dynamic shortcuts for the ZM application using Android's ShortcutManager API.
 *
 * This class provides functionality to create, update, and manage dynamic shortcuts
 * that appear when users long-press the app icon. Which shortcuts are offered depends
 * on the sign-in state and on the availability of each feature.
 *
 * Features:
 * - Automatic retry mechanism for failed initialization
 * - Support for feature-based shortcut enabling/disabling
 *
 * @see ShortcutManager
 * @see ShortcutInfo
 */
class ZmDynamicShortcutManager private constructor() {
    /**
     * Application context captured once by initialize and null until then; createShortcuts returns
     * an empty list and buildShortcutInfo throws while it is null.
     */
    private var ctx: Context? = null
    /**
     * Left null when isSdkSupported is false, so every sm?. call then does nothing even after
     * initialization.
     */
    private var sm: ShortcutManager? = null
    /**
     * Set to true only inside the synchronized block, after ctx and sm are assigned, and never
     * reset, so the first context passed in is kept for the life of the process.
     */
    private var init: Boolean = false

    /**
     * Initializes the ZmDynamicShortcutManager with the provided context.
     *
     * @param cxt The context used for shortcut management
     */
    private fun initialize(cxt: Context) {
        // Locks on the instance so two concurrent first calls cannot both pass the init check; the
        // later caller sees init already true and returns.
        synchronized(this) {
            if (init) {
                Logger2.f(TAG, "ZmDynamicShortcutManager already initialized")
                return
            }
            // Stored as the application context so the singleton does not keep an Activity passed
            // by a caller alive.
            ctx = cxt.applicationContext
            sm =
                if (isSdkSupported()) cxt.getSystemService(ShortcutManager::class.java) else null
            init = true
            Logger2.e(TAG, "ZmDynamicShortcutManager initialized")
        }
    }

    private fun isInitialized(): Boolean {
        // Plain read of init without the lock; every public operation runs this guard first.
        if (!init) {
            Logger2.b(TAG, "ZmDynamicShortcutManager not initialized. Call initialize() first.")
            return false
        }
        return true
    }

    /**
     * Initializes dynamic shortcuts for the app.
     * Shortcuts are created and set only if the device supports them and if ShortcutManager is available.
     * Handles exceptions and schedules a retry on failure.
     */
    fun initializeShortcuts() {
        // Returns quietly when initializeFromContext has not run yet, so callers must initialize
        // before publishing.
        if (!isInitialized()) return

        if (!isSdkSupported()) {
            Logger2.f(TAG, "ShortcutManager not available on this device")
            return
        }

        sm?.apply {
            try {
                // setDynamicShortcuts replaces the whole dynamic set, so any shortcut left over
                // from an earlier sign-in state disappears here.
                setDynamicShortcuts(createShortcuts())
                Logger2.e(TAG, "Dynamic shortcuts initialized successfully")
            } catch (e: Exception) {
                Logger2.b(TAG, "Failed to initialize dynamic shortcuts", e)
                // Only a failure of this publish is retried; each retry calls back into this
                // method, so repeated failures keep rescheduling themselves.
                scheduleRetry()
            }
        }
    }

    /**
     * Enables or disables a specific shortcut by its shortcut ID.
     * @param shortcutId The unique identifier of the shortcut.
     * @param enable True to enable, false to disable the shortcut.
     */
    fun setShortcutEnabled(shortcutId: String, enable: Boolean) {
        if (!isInitialized() || !isSdkSupported()) return

        // Both values are non-null once initialize has run with SDK support, so these early
        // returns only trigger when sm was left null.
        val appContext = ctx ?: return
        val manager = sm ?: return

        try {
            if (enable) {
                manager.enableShortcuts(listOf(shortcutId))
            } else {
                // Disabled pinned shortcuts stay visible but greyed out, and tapping one shows
                // this message instead of launching the app.
                manager.disableShortcuts(
                    listOf(shortcutId),
                    appContext.getString(R.string.zm_shortcut_disabled_message_304115)
                )
            }
            Logger2.a(TAG, "Shortcut $shortcutId ${if (enable) "enabled" else "disabled"}")
        } catch (e: Exception) {
            Logger2.b(
                TAG,
                "Failed to ${if (enable) "enable" else "disable"} shortcut $shortcutId",
                e
            )
        }
    }

    /**
     * Holds all configuration for a single dynamic shortcut.
     */
    data class ShortcutConfig(
        val id: String,
        val shortLabel: String,
        val longLabel: String,
        val disabledMessage: String,
        val iconResId: Int,
        val feature: String,
        val isSupported: () -> Boolean
    )

    /**
     * Creates a list of ShortcutInfo objects based on the current app state and device capabilities.
     * If the user is not signed in, only sign in and join meeting shortcuts are created.
     * Otherwise, a much broader set of shortcuts is created, depending on feature availability.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcuts(): List<ShortcutInfo> {
        /**
         * With no context the caller publishes an empty list, which clears every dynamic shortcut.
         */
        val appContext = ctx ?: return emptyList()

        /**
         * Signed-out users get two shortcuts whose checks are constant true, so this branch
         * publishes both; signed-in users get six candidates that are filtered below.
         */
        val shortcutConfigs = if (!isUserSignedIn()) {
            listOf(
                ShortcutConfig(
                    id = SHORTCUT_ID_SIGN_IN,
                    shortLabel = appContext.getString(R.string.zm_shortcut_sign_in_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_sign_in_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_ic_profile,
                    feature = FEATURE_SIGN_IN,
                    isSupported = { true }
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_JOIN_MEETING,
                    shortLabel = appContext.getString(R.string.zm_shortcut_join_meeting_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_join_meeting_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_shortcut_join_meeting,
                    feature = FEATURE_JOIN_MEETING,
                    isSupported = { true }
                )
            )
        } else {
            // Every check in this list except isShowUpcomingMeetingSupported repeats
            // isUserSignedIn, so a sign-out between choosing the branch and filtering drops those
            // entries.
            listOf(
                ShortcutConfig(
                    id = SHORTCUT_ID_SHOW_UPCOMING_MEETING,
                    shortLabel = appContext.getString(R.string.zm_shortcut_view_today_meeting_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_view_today_meeting_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_shortcut_today_meeting,
                    feature = FEATURE_SHOW_UPCOMING_MEETING,
                    isSupported = ::isShowUpcomingMeetingSupported
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_SCAN_QR_CODE,
                    shortLabel = appContext.getString(R.string.zm_shortcut_scan_qr_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_scan_qr_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_ic_scan,
                    feature = FEATURE_SCAN_QR_CODE,
                    isSupported = ::isShowMyQrCodeSupported
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_START_VOICE_RECORDER,
                    shortLabel = appContext.getString(R.string.zm_shortcut_start_voice_recorder_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_start_voice_recorder_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_shortcut_start_voice_recorder,
                    feature = FEATURE_START_VOICE_RECORDER,
                    isSupported = ::isVoiceRecorderSupported
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_NEW_CALL,
                    shortLabel = appContext.getString(R.string.zm_shortcut_new_call_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_new_call_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_ic_phone,
                    feature = FEATURE_NEW_CALL,
                    isSupported = ::isNewCallSupported
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_NEW_MESSAGE,
                    shortLabel = appContext.getString(R.string.zm_shortcut_new_message_1005227),
                    longLabel = appContext.getString(R.string.zm_shortcut_new_message_1005227),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_ic_team_chat,
                    feature = FEATURE_NEW_MESSAGE,
                    isSupported = ::isNewMessageSupported
                ),
                ShortcutConfig(
                    id = SHORTCUT_ID_NEW_SMS,
                    shortLabel = appContext.getString(R.string.zm_pbx_tab_menu_new_sms_901290),
                    longLabel = appContext.getString(R.string.zm_pbx_tab_menu_new_sms_901290),
                    disabledMessage = appContext.getString(R.string.zm_shortcut_disabled_message_304115),
                    iconResId = R.drawable.zm_prism_icon_sms_normal,
                    feature = FEATURE_NEW_SMS,
                    isSupported = ::isNewSMSSupported
                )
            )
        }

        // Keep only shortcuts whose support check passes
        val supportedConfigs = shortcutConfigs.filter { config ->
            try {
                // A throwing check counts as unsupported, so one failing feature lookup cannot
                // stop the other shortcuts from being published.
                config.isSupported()
            } catch (e: Exception) {
                Logger2.f(TAG, "Failed to check support for ${config.id}: ${e.message}")
                false
            }
        }

        /**
         * Example: signed in with the phone tab disabled and every other check passing leaves 5 of
         * 6 configs, so this reports 5/6; the signed-out list never shrinks.
         */
        if (supportedConfigs.size != shortcutConfigs.size) {
            Logger2.a(TAG, "Filtered shortcuts: ${supportedConfigs.size}/${shortcutConfigs.size} supported")
        }

        /**
         * Each surviving config becomes exactly one ShortcutInfo, keeping the order of the lists
         * above.
         */
        return supportedConfigs.map { config ->
            Logger2.a(TAG, "createShortcuts: config = $config")
            buildShortcutInfo(appContext, config)
        }
    }

    /**
     * Builds a ShortcutInfo object for a given ShortcutConfig.
     * The shortcut's intent launches the launcher activity with a specific feature extra.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun buildShortcutInfo(ctx: Context, config: ShortcutConfig): ShortcutInfo {
        // The stored field is used rather than the ctx parameter, and the method throws if
        // initialize never set it; createShortcuts has already returned early in that case.
        val appContext = this.ctx ?: throw IllegalStateException("Context not initialized")
        val intent = Intent(appContext, LauncherActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // An explicit component is set in addition to the class-based constructor, so the
            // intent resolves to LauncherActivity in this package.
            component = ComponentName(appContext.packageName, LauncherActivity::class.java.name)
            // The FEATURE_ constant, not the shortcut ID, is what the launched activity receives
            // under the key "feature"; getShortcutKey switches on the same constants.
            putExtra("feature", config.feature)
            // CLEAR_TOP with SINGLE_TOP reuses an existing LauncherActivity in the task, clearing
            // activities above it and handing it the new intent, while NEW_TASK lets the launcher
            // start it from outside the app.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }

        // Short and long labels are the same string for every config built in createShortcuts.
        return ShortcutInfo.Builder(appContext, config.id)
            .setShortLabel(config.shortLabel)
            .setLongLabel(config.longLabel)
            .setDisabledMessage(config.disabledMessage)
            .setIcon(Icon.createWithResource(appContext, config.iconResId))
            .setIntent(intent)
            .build()
    }

    private fun isNewCallSupported(): Boolean {
        // Requires both a web sign-on and the phone tab being enabled in CmmSIPCallManager.
        val result = isUserSignedIn() && CmmSIPCallManager.getInstance().isEnablePhoneTab
        Logger2.a(TAG, "isNewCallSupported: result = $result")
        return result
    }

    private fun isNewMessageSupported(): Boolean {
        return isUserSignedIn() && !ZoomMessengerHolder.getInstance().isIMDisabled()
    }

    private fun isNewSMSSupported(): Boolean {
        return isUserSignedIn() && FeatureToggle.isSmsEnabled();
    }


    private fun isShowMyQrCodeSupported(): Boolean {
        return isUserSignedIn() && !NotificationBlockHelper.isBlocked()
    }

    private fun isShowUpcomingMeetingSupported(): Boolean {
        // Unlike the other checks, this one asks whether the login app is not signed out rather
        // than whether it is web signed on. A missing sign service or login app counts as
        // unsupported.
        val loginApp = ServiceLocator2.getInstance().service(IZmSignService::class.java)?.loginApp
        val result = loginApp != null && !loginApp.isSignedOut
        Logger2.a(TAG, "isShowUpcomingMeetingSupported: result = $result")
        return result
    }

    private fun isNotSignedInSupported(): Boolean {
        return !isUserSignedIn()
    }

    private fun isStartMeetingSupported(): Boolean {
        val result = isUserSignedIn()
        Logger2.a(TAG, "isStartMeetingSupported: result = $result")
        return result
    }

    private fun isVoiceRecorderSupported(): Boolean {
        val result = isUserSignedIn() && ZmPTApp.getInstance().commonApp.isSupportFace2FaceMeeting
        Logger2.a(TAG, "isVoiceRecorderSupported: result = $result")
        return result
    }

    private fun isUserSignedIn(): Boolean {
        // Any missing link in the chain, whether the service or the login app, yields false, so an
        // unavailable sign service is treated as signed out and selects the two-shortcut list.
        return ServiceLocator2.getInstance().service(IZmSignService::class.java)?.loginApp?.isWebSignedOn ?: false
    }

    private fun isSignedOut(): Boolean {
        return !isUserSignedIn()
    }

    /**
     * Retries the shortcut initialization after a delay.
     */
    private fun scheduleRetry() {
        // Waits 2000 in DelayedRunner's time unit. The catch below only sees exceptions raised
        // outside initializeShortcuts' own handler, and that handler schedules the next retry
        // itself.
        DelayedRunner.postDelayed(2000) {
            try {
                Logger2.a(TAG, "Retrying dynamic shortcut initialization")
                initializeShortcuts()
            } catch (e: Exception) {
                Logger2.b(TAG, "Retry failed for dynamic shortcuts", e)
            }
        }
    }

    /**
     * Update dynamic shortcuts based on the current signed-in state.
     */
    private fun refreshDynamicShortcuts() {
        // Unlike initializeShortcuts, a failure here is not retried; the next login or feature
        // change is the next chance to publish.
        if (isInitialized() && isSdkSupported()) {
            sm?.let { manager ->
                try {
                    manager.setDynamicShortcuts(createShortcuts())
                    Logger2.a(TAG, "Dynamic shortcuts updated")
                } catch (e: Exception) {
                    Logger2.b(TAG, "Failed to update dynamic shortcuts", e)
                }
            }
        }
    }

    /**
     * Feature toggle 변경 대응
     */
    fun refreshOnFeatureChange() {
        // Runs the same guard as refreshDynamicShortcuts, so an uninitialized manager returns
        // before the refresh is attempted.
        if (!isInitialized() || !isSdkSupported()) return

        try {
            Logger2.a(TAG, "Refreshing shortcuts due to feature change")
            refreshDynamicShortcuts()
        } catch (e: Exception) {
            Logger2.b(TAG, "Failed to refresh shortcuts on feature change", e)
        }
    }

    /**
     * 로그인 상태 변경 대응
     */
    fun refreshOnLoginChange() {
        // The set is rebuilt from scratch, so after a sign-out the six feature shortcuts are
        // replaced by the sign-in and join-meeting pair.
        if (!isInitialized() || !isSdkSupported()) return

        try {
            Logger2.a(TAG, "Refreshing shortcuts due to login state change")
            refreshDynamicShortcuts()
        } catch (e: Exception) {
            Logger2.b(TAG, "Failed to refresh shortcuts on login state change", e)
        }
    }

    fun removeAllShortcuts() {
        if (isInitialized() && isSdkSupported()) {
            sm?.let { manager ->
                try {
                    // Only dynamic shortcuts are removed; pinned copies made from them remain and
                    // can still be toggled through setShortcutEnabled by ID.
                    manager.removeAllDynamicShortcuts()
                    Logger2.a(TAG, "All dynamic shortcuts removed")
                } catch (e: Exception) {
                    Logger2.b(TAG, "Failed to remove dynamic shortcuts", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ZmDynamicShortcutManager"

        /**
         * These IDs identify shortcuts to ShortcutManager and must stay stable, because enabling,
         * disabling and pinned copies all refer to shortcuts by ID.
         */
        private const val SHORTCUT_ID_SHOW_UPCOMING_MEETING = "show_upcoming_meeting"
        private const val SHORTCUT_ID_START_MEETING = "start_meeting"
        private const val SHORTCUT_ID_SCAN_QR_CODE = "scan_qr_code"
        private const val SHORTCUT_ID_START_VOICE_RECORDER = "start_voice_recorder"
        private const val SHORTCUT_ID_NEW_CALL = "new_call"
        private const val SHORTCUT_ID_NEW_SMS = "new_sms"
        private const val SHORTCUT_ID_NEW_MESSAGE = "new_message"
        private const val SHORTCUT_ID_SIGN_IN = "sign_in"
        private const val SHORTCUT_ID_JOIN_MEETING = "join_meeting"

        /**
         * The public FEATURE_ values are the strings placed in each intent's "feature" extra and
         * the keys getShortcutKey maps to resources.
         */
        const val FEATURE_SHOW_UPCOMING_MEETING = "FEATURE_SHOW_UPCOMING_MEETING"
        private const val FEATURE_START_MEETING = "FEATURE_START_MEETING"
        const val FEATURE_SCAN_QR_CODE = "FEATURE_SCAN_QR_CODE"
        const val FEATURE_START_VOICE_RECORDER = "FEATURE_START_VOICE_RECORDER"
        const val FEATURE_NEW_CALL = "FEATURE_NEW_CALL"
        const val FEATURE_NEW_SMS = "FEATURE_NEW_SMS"
        const val FEATURE_NEW_MESSAGE = "FEATURE_NEW_MESSAGE"
        private const val FEATURE_SIGN_IN = "FEATURE_SIGN_IN"
        private const val FEATURE_JOIN_MEETING = "FEATURE_JOIN_MEETING"

        /**
         * Volatile so that a thread skipping the lock in getInstance still sees a fully
         * constructed instance.
         */
        @Volatile
        private var instance: ZmDynamicShortcutManager? = null

        // Double-checked locking 패턴
        @JvmStatic
        fun getInstance(): ZmDynamicShortcutManager {
            return instance ?: synchronized(this) {
                instance ?: ZmDynamicShortcutManager().also { instance = it }
            }
        }

        @JvmStatic
        fun initializeFromContext(context: Context) {
            // Only the first call anywhere takes effect, because initialize returns early once
            // init is set.
            getInstance().initialize(context.applicationContext)
        }

        @JvmStatic
        fun isSdkSupported(): Boolean {
            // Every SDK gate in this class goes through this check, including the one that decides
            // whether sm is fetched at all.
            return true
        }

        @JvmStatic
        fun getShortcutKey(context: Context, feature: String): String {
            // Each known FEATURE_ constant maps to its own string resource, and an unknown value
            // yields an empty string.
            return when (feature) {
                FEATURE_NEW_MESSAGE -> context.getString(R.string.zm_shortcut_key_new_message_1005227)
                FEATURE_START_VOICE_RECORDER -> context.getString(R.string.zm_shortcut_key_start_voice_recorder_1005227)
                FEATURE_SCAN_QR_CODE -> context.getString(R.string.zm_shortcut_key_scan_qr_1005227)
                FEATURE_NEW_CALL -> context.getString(R.string.zm_shortcut_key_new_call_1005227)
                FEATURE_JOIN_MEETING -> context.getString(R.string.zm_shortcut_key_join_meeting_1005227)
                FEATURE_SHOW_UPCOMING_MEETING -> context.getString(R.string.zm_shortcut_key_view_today_meeting_1005227)
                FEATURE_NEW_SMS -> context.getString(R.string.zm_shortcut_key_new_sms_1076983)
                FEATURE_SIGN_IN -> context.getString(R.string.zm_shortcut_key_sign_in_1005227)
                else -> {
                    Logger2.f(TAG, "Unknown feature: $feature")
                    ""
                }
            }
        }
    }
}

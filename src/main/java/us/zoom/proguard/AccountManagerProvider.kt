package us.zoom.proguard

import us.zoom.business.model.ZmBusinessModuleType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Access to the signed-in account of the native core. The process that runs the core hands its
 * account manager in with [setAccountManager]; until then every question gets the answer of "no
 * account": not initialized, not signed in, no URLs, no token.
 */
object AccountManagerProvider {

    private const val TAG = "AccountManagerProvider"

    /** The signed-in account as the native core knows it. */
    interface Account {
        fun getDigitalSignageZak(): String?

        fun getURLByType(type: Int): String?
    }

    /** The native core's account manager. */
    interface AccountManager : Account {
        fun isInitialized(): Boolean

        fun isWebSignedOn(): Boolean

        /** True when url is an app-internal link of the given navigate action. */
        fun isCheckIfZoomInternalNavigateURLAction(action: Int, url: String): Boolean

        fun getAccount(): Account

        /** The internal-navigate action of url, 0 when it is none. */
        fun getZoomInternalNavigateURLType(url: String): Int

        /** Lets the core handle the messages it queued while the app was busy. */
        fun dispatchIdleMessage()
    }

    /** Web URLs of the account by type (e.g. 7 forgot password, 10 terms). */
    fun interface UrlProvider {
        fun getURLByType(type: Int): String?
    }

    fun interface Navigator {
        fun getZoomInternalNavigateURLType(url: String): Int
    }

    fun interface MessageManager {
        fun dispatchIdleMessage()
    }

    private object NoAccount : AccountManager {
        override fun getDigitalSignageZak(): String? = null
        override fun getURLByType(type: Int): String? = null
        override fun isInitialized(): Boolean = false
        override fun isWebSignedOn(): Boolean = false
        override fun isCheckIfZoomInternalNavigateURLAction(action: Int, url: String): Boolean = false
        override fun getAccount(): Account = this
        override fun getZoomInternalNavigateURLType(url: String): Int = 0
        override fun dispatchIdleMessage() = Unit
    }

    @Volatile
    private var accountManager: AccountManager = NoAccount

    @Volatile
    private var processType = 0

    @Volatile
    private var initialized = false

    private val disabledModules = mutableSetOf<ZmBusinessModuleType>()
    private val modules = CopyOnWriteArrayList<ZmModule>()

    @JvmStatic
    fun getInstance(): AccountManagerProvider = this

    @JvmStatic
    fun c(): AccountManagerProvider = this

    /** Called by the process that runs the native core once its account manager exists. */
    @JvmStatic
    fun setAccountManager(manager: AccountManager?) {
        accountManager = manager ?: NoAccount
    }

    @JvmStatic
    fun getAccountManager(): AccountManager = accountManager

    @JvmStatic
    fun a(): AccountManager = accountManager

    @JvmStatic
    fun getAccount(): Account = accountManager.getAccount()

    @JvmStatic
    fun getCurrentAccount(): Account = accountManager.getAccount()

    @JvmStatic
    fun getCurrentUserProfile(): Account = accountManager.getAccount()

    @JvmStatic
    fun getUrlProvider(): UrlProvider = UrlProvider { type -> accountManager.getURLByType(type) }

    /** The service's community standards page (the core's answer); null before the core is loaded or knows it. */
    @JvmStatic
    fun getCommunityStandardsUrl(): String? = if (ZmNativeGate.isLoaded()) getCommunityStandardsUrlImpl() else null

    /** The page of the service's grievance officer (the core's answer); null before the core is loaded or knows it. */
    @JvmStatic
    fun getGrievanceOfficerUrl(): String? = if (ZmNativeGate.isLoaded()) getGrievanceOfficerUrlImpl() else null

    private external fun getCommunityStandardsUrlImpl(): String?

    private external fun getGrievanceOfficerUrlImpl(): String?

    @JvmStatic
    fun getNavigator(): Navigator = Navigator { url -> accountManager.getZoomInternalNavigateURLType(url) }

    @JvmStatic
    fun getMessageManager(): MessageManager = MessageManager { accountManager.dispatchIdleMessage() }

    /** 0 = the main (PT) process, 1 = a meeting (conf) process. */
    @JvmStatic
    fun setProcessType(type: Int) {
        processType = type
    }

    @JvmStatic
    fun isConfProcess(): Boolean = processType == 1

    /** Marks the provider started for this process. */
    @JvmStatic
    fun initialize() {
        initialized = true
        Logger2.info(TAG, "initialize, processType=%d", processType)
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    /** Started and the native account manager has come up. */
    @JvmStatic
    fun isReady(): Boolean = initialized && accountManager.isInitialized()

    @JvmStatic
    fun isDebugEnabled(): Boolean = AppUtils2.isLogEnabled()

    @JvmStatic
    fun setModuleEnabled(type: ZmBusinessModuleType, enabled: Boolean) {
        synchronized(disabledModules) {
            if (enabled) disabledModules.remove(type) else disabledModules.add(type)
        }
    }

    @JvmStatic
    fun isModuleEnabled(type: ZmBusinessModuleType): Boolean = synchronized(disabledModules) { type !in disabledModules }

    /** Keeps module for this process and initializes it. */
    @JvmStatic
    fun registerModule(module: ZmModule) {
        if (modules.addIfAbsent(module)) {
            module.initialize()
        }
    }

    @JvmStatic
    fun getModules(): List<ZmModule> = modules.toList()
}

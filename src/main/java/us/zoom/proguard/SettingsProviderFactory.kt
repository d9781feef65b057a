/*
 * Hands out one shared ISettingsProvider backed by two native lookups; a name with no page setting
 * gives null.
 */
package us.zoom.proguard

/** The team chat pages' settings as the core keeps them. */
object SettingsProviderFactory {
    private val provider = object : ISettingsProvider {
        override fun getSetting(name: String): ISettingsProvider.PageSetting? {
            if (!hasPageSetting(name)) {
                return null
            }
            // Read once when getSetting runs, so the returned object keeps that value even after
            // the native one changes.
            val unreadByDefault = isUnreadByDefault(name)
            return object : ISettingsProvider.PageSetting {
                override fun isUnreadByDefault(): Boolean = unreadByDefault
            }
        }
    }

    @JvmStatic
    fun get(): ISettingsProvider = provider

    @JvmStatic
    private external fun hasPageSetting(name: String): Boolean

    @JvmStatic
    private external fun isUnreadByDefault(name: String): Boolean
}

package us.zoom.proguard

/**
 * The web domain of the account's pages (password reset, privacy, plans): the domain the user
 * signs in to (LoginApp's current domain), else the account's branding domain, else this machine.
 */
object ZmUrlConfig {
    private const val FALLBACK_DOMAIN = "localhost"

    /** "https://acme.example.com" (or only "acme.example.com" with [hostOnly]). */
    fun getWebDomain(hostOnly: Boolean): String {
        val loginApp = SignServiceHelper.getInstance().findLoginApp()
        var domain = loginApp?.getCurrentDomain()
        if (domain.isNullOrBlank()) {
            domain = loginApp?.getBrandingDomain()
        }
        if (domain.isNullOrBlank()) {
            domain = FALLBACK_DOMAIN
        }
        val host = domain.removePrefix("https://").removePrefix("http://").trimEnd('/')
        return if (hostOnly) host else "https://$host"
    }
}

package us.zoom.aicplus.conf

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.AicSettings

@StabilityInferred(parameters = 0)
object ZmAicPlusPageRouter {

    private var currentPage: Page = Page.IDLE
    private var pendingPage: Page? = null

    enum class Page {
        IDLE,
        WEBVIEW,
        START,
        STOP,
        SETTINGS,
    }

    fun setPendingPage(page: Page?) {
        pendingPage = page
    }

    fun getPendingPage(): Page? {
        return pendingPage
    }

    fun hasPendingPage(): Boolean = pendingPage != null

    fun setCurrentPage(page: Page) {
        currentPage = page
    }

    /**
     * START until an AI Companion feature runs, then STOP for a user who may stop it (or ask the host to), otherwise
     * WEBVIEW.
     */
    fun resolvePage() : Page {
        val targetPage = when {
            !AicSettings.isAICON() -> Page.START
            AicSettings.isStopFeaturesSupported() -> Page.STOP
            else -> Page.WEBVIEW
        }

        return currentPage.takeIf { it == targetPage } ?: targetPage
    }

    /**
     * Resets only when the caller still owns the current page, so a page that closes late cannot
     * clear a newer one.
     */
    fun clearCurrentPage(pageFrom: Page) {
        if (pageFrom == currentPage) {
            currentPage = Page.IDLE
        }
    }
}

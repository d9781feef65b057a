/*
 * Sorts each page load of a web view into a numeric navigation type by remembering the last
 * trigger reported before the page starts. onLoad, onReload, onBack, onForward and redirecting
 * override checks set a pending trigger. onPageStarted turns that trigger into a code, clears it
 * and records the URL, so trigger calls must come before the matching page start.
 */
package us.zoom.unify.webview

import android.webkit.WebResourceRequest
import us.zoom.proguard.Logger2

public class UnifyWebViewNavigationTracking {
    public companion object {
        private const val TAG = "UnifyWebViewNavigateTypeTracking"

        public enum class NavigateTriggerType {
            None,
            Navigate,
            Reload,
            Back,
            Forward,
            Redirect
        }
    }

    /**
     * Stays 0 until the first onPageStarted, and describeNavigationType shows 0 as Unknown.
     */
    private var navigationType = 0
    private var triggerType = NavigateTriggerType.None
    private var lastUrl = ""

    public fun onLoad(url: String) {
        Logger2.d(TAG, "onLoad url=$url")
        triggerType = NavigateTriggerType.Navigate
    }

    public fun onReload(url: String?) {
        Logger2.d(TAG, "onReload url=$url")
        triggerType = NavigateTriggerType.Reload
    }

    public fun onBack() {
        Logger2.d(TAG, "onBack")
        triggerType = NavigateTriggerType.Back
    }

    public fun onForward() {
        Logger2.d(TAG, "onForward")
        triggerType = NavigateTriggerType.Forward
    }

    public fun onPageStarted(url: String) {
        Logger2.d(TAG, "onPageStarted url=$url")
        // Numeric codes are named in describeNavigationType()
        navigationType = when (triggerType) {
            NavigateTriggerType.Navigate -> 5
            NavigateTriggerType.Reload -> 2
            NavigateTriggerType.Back, NavigateTriggerType.Forward -> 4
            NavigateTriggerType.Redirect -> 7
            // With no reported trigger, starting the same non-empty URL as the previous page
            // counts as 3; for example, after "a" has started, a second start of "a" gives 3,
            // while "b" gives 1.
            NavigateTriggerType.None -> if (lastUrl.length > 0 && lastUrl == url) 3 else 1
        }
        // Cleared so that a trigger applies to one page start only.
        triggerType = NavigateTriggerType.None
        lastUrl = url
        Logger2.i(TAG, "Final navigationType=${describeNavigationType()}")
    }

    public fun onShouldOverrideUrlLoading(request: WebResourceRequest) {
        // A request that isn't a redirect leaves any earlier trigger in place.
        if (request.isRedirect) {
            triggerType = NavigateTriggerType.Redirect
        }
        Logger2.d(TAG, "shouldOverrideUrlLoading isRedirect=${request.isRedirect}, requestUrl=${request.url}")
    }

    public fun getNavigationType(): Int = navigationType

    private fun describeNavigationType(): String {
        return when (navigationType) {
            5 -> "API"
            6 -> "Script"
            2 -> "Reload_API"
            3 -> "Reload_Script"
            4 -> "BackOrForward"
            7 -> "Redirect"
            1 -> "Others"
            else -> "Unknown"
        }
    }
}

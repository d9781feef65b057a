package us.zoom.android.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationFragment
import us.zoom.proguard.NavigationFragmentHandler
import us.zoom.proguard.NavigationLoginStatusProvider

/**
 * Observes state changes in the navigation component to detect login events.
 * This class dispatches the ON_CREATE event as a login and the ON_DESTROY event
 * as a logout to the child fragment of the current page.
 */
internal class LoginStateObserver(
    private val fragment: ZmNavigationParentFragment
) : LifecycleEventObserver {

    companion object {
        /**
         * Attempts to dispatch the login state change to the child fragment
         * of the current page.
         *
         * @param fragment The parent fragment containing the navigation
         * @param event The lifecycle event that occurred
         * @param source The lifecycle owner where the event occurred
         * @param observer The current observer instance
         * @param context The navigation context with all the page information
         */
        private fun tryHandleLoginState(
            fragment: ZmNavigationParentFragment,
            event: Lifecycle.Event,
            source: LifecycleOwner,
            observer: LoginStateObserver,
            context: NavigationContext
        ): Unit? {
            val key = fragment.pageKey
            val page = context.pages.findPage(key)

            // A missing page, an unadded parent or a missing child each logs and returns without
            // removing this observer, so a later ON_DESTROY gets another try.
            if (page == null) {
                LogConfig.log("loginObserver.onStateChanged:page is not found: ${fragment.pageKey}")
                return Unit
            }
            if (!fragment.isAdded) {
                LogConfig.log("parent fragment is not added: ${page.owner.displayName}")
                return Unit
            }
            val childManager = fragment.childFragmentManager
            val childFragment = childManager.findFragmentByTag(page.owner.tag)
            if (childFragment == null) {
                LogConfig.log("child fragment is not found: ${page.owner.displayName}")
                return Unit
            }
            // The first matching type wins. A child that matches none still gets no callback, but
            // on ON_DESTROY the observer is still removed.
            val navigationFragmentHandler = when (childFragment) {
                is NavigationFragment -> childFragment.navigationFragmentHandler
                is NavigationLoginStatusProvider -> childFragment.getNavigationLoginStatusHandler()
                is NavigationFragmentHandler -> childFragment
                else -> null
            }
            // Only ON_CREATE and ON_DESTROY reach this point, so the else branch is always
            // ON_DESTROY.
            return when (event) {
                Lifecycle.Event.ON_CREATE -> navigationFragmentHandler?.onLoggedIn()
                else -> {
                    navigationFragmentHandler?.onLoggedOut()
                    // The observer detaches itself only here, after a logout dispatch for a child
                    // that was found.
                    source.lifecycle.removeObserver(observer)
                }
            }
        }
    }

    /**
     * Called when a lifecycle event occurs. Only the ON_CREATE and
     * ON_DESTROY events are dispatched as login state changes.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY -> {
                // Any other event is ignored. The lookup runs only when runAction supplies a
                // navigation context.
                fragment.runAction { context ->
                    tryHandleLoginState(fragment, event, source, this@LoginStateObserver, context)
                }
            }

            else -> {}
        }
    }
}

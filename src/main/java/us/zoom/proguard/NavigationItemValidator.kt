package us.zoom.proguard

import us.zoom.android.navigation.NavigationPage

/**
 * Tells whether an entry's tab may be added now: a page that must create its fragment after
 * sign-in waits until the user has signed in.
 */
object NavigationItemValidator {
    @JvmStatic
    fun isValid(item: NavigationHost): Boolean {
        val page = item.getItemPage() as? NavigationPage ?: return true
        return !page.isMustCreateFragmentAfterLogin ||
            item.getNavigationContext().getUserSession().hasLoggedIn()
    }
}

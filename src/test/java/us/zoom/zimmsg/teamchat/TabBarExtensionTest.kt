/*
 * Checks the ReorderTabBarViewModel kept in the store from getViewModelStoreOwner(). Two lookups
 * must give the same instance. After a lifecycle owner observed by getSharedInstance() goes
 * through create and destroy, a lookup must give a new one, so destroying that owner clears the
 * store.
 */
package us.zoom.zimmsg.teamchat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarViewModel

/** The tab bar's own view model store: the customize sheet's model is kept there until the team chat page goes away. */
@RunWith(RobolectricTestRunner::class)
class TabBarExtensionTest {

    @Test
    fun customizeModelLivesInTheTabBarStoreUntilThePageIsDestroyed() {
        val first = ViewModelProvider(getViewModelStoreOwner())[ReorderTabBarViewModel::class.java]
        assertSame(first, ViewModelProvider(getViewModelStoreOwner())[ReorderTabBarViewModel::class.java])

        // A bare lifecycle owner stands in for the page; createUnsafe skips the registry's
        // main-thread check.
        val page = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        page.registry.addObserver(getSharedInstance())
        page.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Only create and destroy are sent; the destroy is what must drop the stored model.
        page.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        assertNotSame(first, ViewModelProvider(getViewModelStoreOwner())[ReorderTabBarViewModel::class.java])
    }
}

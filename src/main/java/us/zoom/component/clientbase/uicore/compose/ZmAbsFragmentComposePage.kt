/*
 * Hosts a Fragment inside a Compose page. FragmentContent places a FragmentContainerView with a
 * per-instance id into the composition. MainPage then waits for that view to be attached to a
 * window, and either reattaches the fragment found under getFragmentTag() or creates, configures
 * and adds a new one. When MainPage leaves the composition, the fragment is detached but kept in
 * the fragment manager; onRequestClear removes it and forgets the cached container.
 * FragmentContent must be composed alongside MainPage, or the container lookup never succeeds.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import kotlinx.coroutines.delay
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

abstract class ZmAbsFragmentComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmAbsFragmentComposePage"
        /**
         * With 5 checks and a delay only between failed ones, the wait gives up after 4 delays,
         * about 400 ms.
         */
        private const val RETRY_DELAY_MS = 100L
        private const val MAX_RETRIES = 5
    }

    /**
     * Generated once per page, so the container view, the findViewById lookup and add(containerId,
     * ...) all agree on the same id.
     */
    private val containerId: Int = View.generateViewId()
    private var fragmentContainer: View? = null
    /**
     * Set only when this page created the fragment itself; a fragment found by tag is not stored
     * here.
     */
    private var fragment: Fragment? = null

    abstract fun getFragmentTag(): String

    /**
     * Returning null adds nothing and only logs an error.
     */
    abstract fun createFragment(): Fragment?

    abstract fun createArguments(): Bundle?

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Keyed on Unit, so it runs once each time MainPage enters the composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            val tag = getFragmentTag()
            val activity = host.getAttachedActivity() ?: return@LaunchedEffect
            var retries = 0
            // Wait until the container view is attached before touching the fragment manager
            while (true) {
                val container = activity.findViewById<View>(containerId)
                // Adding to a container that is not yet in the activity's view tree could leave
                // the fragment without a visible parent.
                if (container != null && container.isAttachedToWindow) {
                    break
                }
                // The counter rises before the limit check, so the fifth failed check returns
                // without a further delay.
                retries++
                if (retries >= MAX_RETRIES) {
                    Logger2.warn(TAG, "FragmentContainer not ready after $MAX_RETRIES retries, skipping fragment operation")
                    return@LaunchedEffect
                }
                delay(RETRY_DELAY_MS)
            }

            // Looking up by tag lets a fragment kept from an earlier composition be reused instead
            // of adding a duplicate.
            val currentFragment =
                activity.supportFragmentManager.findFragmentByTag(tag)
            if (currentFragment != null) {
                // A fragment that is still attached is left alone.
                if (currentFragment.isDetached) {
                    ActivityTaskRunner.startSafeTransaction(activity) {
                        setReorderingAllowed(true)
                        setAllowStateLoss(true)
                        attach(currentFragment)
                    }
                }
            } else {
                val frag = createFragment()
                if (frag != null) {
                    fragment = frag
                    // Arguments are set before the add transaction, so the fragment sees them when
                    // it is created.
                    createArguments()?.let { args ->
                        frag.arguments = args
                    }
                    ActivityTaskRunner.startSafeTransaction(activity) {
                        setReorderingAllowed(true)
                        setAllowStateLoss(true)
                        add(containerId, frag, tag)
                    }
                } else {
                    Logger2.error(TAG, "no valid fragment! tag=$tag")
                }
            }
        }
        DisposableEffect(Unit) {
            onDispose {
                val tag = getFragmentTag()
                val activity = host.getAttachedActivity()
                if (activity != null) {
                    // The page's own fragment may still wait for its add transaction.
                    val currentFragment =
                        activity.supportFragmentManager.findFragmentByTag(tag) ?: fragment
                    // Detaching keeps the fragment in the manager so a later MainPage can reattach
                    // it; removal happens only in onRequestClear. A detached fragment is detached
                    // again too: an attach still pending would otherwise put it back without its
                    // container.
                    if (currentFragment != null) {
                        ActivityTaskRunner.startSafeTransaction(activity) {
                            setReorderingAllowed(true)
                            detach(currentFragment)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun FragmentContent(modifier: Modifier) {
        AndroidView(
            factory = { getFragmentContainer(it) },
            modifier = modifier
        )
    }

    /**
     * The same view is returned every time, so the fragment keeps its container across
     * recompositions. It is first taken out of any old parent, because an Android View can have
     * only one parent.
     */
    private fun getFragmentContainer(context: Context): View {
        fragmentContainer?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        val viewGroup = FragmentContainerView(context).apply {
            id = containerId
        }
        fragmentContainer = viewGroup
        return viewGroup
    }

    override fun onRequestClear() {
        super.onRequestClear()

        // Only the fragment this page created is removed. With no attached activity, nothing is
        // removed, but the references are still cleared.
        host.getAttachedActivity()?.let { activity ->
            fragment?.let { frag ->
                ActivityTaskRunner.startSafeTransaction(activity) {
                    setReorderingAllowed(true)
                    remove(frag)
                }
            }
        }

        // Dropping the container makes the next FragmentContent build a fresh view.
        fragmentContainer = null
        fragment = null
    }
}

package us.zoom.proguard

import androidx.fragment.app.Fragment

/** Fragment factories shared by navigation pages. */
object FragmentFactories {
    /** An empty fragment: for pages that open their screen in an activity of its own. */
    @JvmField
    val defaultFactory = NavigationFragmentFactory { Fragment() }
}

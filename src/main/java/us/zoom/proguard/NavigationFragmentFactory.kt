package us.zoom.proguard

import androidx.fragment.app.Fragment

/** Creates the fragment a navigation page shows (called once per parent fragment). */
fun interface NavigationFragmentFactory {
    fun createFragment(): Fragment
}

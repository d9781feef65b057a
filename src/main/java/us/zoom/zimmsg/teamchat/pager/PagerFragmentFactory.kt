/*
 * Creates fragments by class name through one lazily built androidx FragmentFactory per instance,
 * loading classes with the application context's class loader; Default is a shared instance, and
 * subclasses may override createFragment.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import us.zoom.proguard.AppContextHolder

open class PagerFragmentFactory {
    fun getFragmentFactory(): FragmentFactory {
        return fragmentFactory.value
    }

    open fun createFragment(className: String): Fragment {
        return getFragmentFactory().instantiate(
            AppContextHolder.requireApplicationContext().classLoader,
            className
        )
    }

    private val fragmentFactory: Lazy<FragmentFactory> = lazy { FragmentFactory() }

    object Default : PagerFragmentFactory()
}

/*
 * Defines how a subpage creates its fragment. createFragment first asks instantiateFragment, and
 * only when that returns null does it build the class by name through the PagerFragmentFactory,
 * then attach the arguments.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import us.zoom.proguard.AppContextHolder

interface SubpageFactory {

    /**
     * 根据 className 创建 Fragment 实例
     * 注意，可能返回 null
     * */
    fun instantiateFragment(
        className: String?,
        args: Bundle?,
    ): Fragment?

    val factory: PagerFragmentFactory
        get() = PagerFragmentFactory.Default

    fun createFragment(
        className: String,
        args: Bundle?,
    ): Fragment {
        val fragment = instantiateFragment(className, args) ?: factory.createFragment(className)
        // When the fragment already has arguments, the given entries are merged in and overwrite
        // equal keys; otherwise the given Bundle itself becomes its arguments.
        args?.let { newArgs ->
            val fragmentArgs = fragment.arguments
            if (fragmentArgs != null) {
                fragmentArgs.putAll(args)
            } else {
                fragment.arguments = newArgs
            }
        }
        return fragment
    }

    object DefaultSubpageFactory : SubpageFactory {
        override fun instantiateFragment(
            className: String?,
            args: Bundle?,
        ): Fragment {
            // Never returns null: a null class name gives a plain Fragment. Either way, any
            // arguments the fragment had are replaced by args, even when args is null.
            return (if (className != null) {
                FragmentFactory().instantiate(AppContextHolder.requireApplicationContext().classLoader, className)
            } else {
                Fragment()
            }).apply {
                arguments = args
            }
        }

        override val name: String
            get() = "default"
    }

    val name: String

    val classNameProvider: Function1<Any?, String>
        get() = { "" }
}

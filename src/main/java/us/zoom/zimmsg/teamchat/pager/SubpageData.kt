/*
 * Describes one pager subpage: its identity, parent tab, class-name provider and optional factory,
 * plus mutable arguments and position. createFragment passes the provided class name and the
 * arguments to the set factory, or to DefaultSubpageFactory when none was set. The companion
 * builds instances from a tab key or a SubPage and fills missing pieces from IMPageDef.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.proguard.PagerItem
import us.zoom.proguard.SubPage

data class SubpageData @JvmOverloads constructor(
    val key: Long = 0,
    override val name: String,
    val parentTabKey: String,
    val fragmentClassName: Function1<Any?, String>,
    private val factory: SubpageFactory? = null
) : PagerItem {
    /**
     * Combines key and the name's hash. For key 0 and name "x", 31 * 0 + 120 gives 120, so equal
     * keys and names always give equal ids.
     */
    override val pageId: Long
        get() = 31 * key + name.hashCode()

    override fun getPageFactory(): SubpageFactory? {
        return factory
    }

    var arguments: Bundle? = null

    /**
     * Stays -1 unless set, as createSubpage(SubPage) does.
     */
    var index: Int = -1

    fun createFragment(): Fragment {
        return factoryOrDefault.createFragment(fragmentClassName.invoke(null), arguments)
    }

    val factoryOrDefault: SubpageFactory
        get() = getPageFactory() ?: SubpageFactory.DefaultSubpageFactory

    companion object {
        /**
         * With no matching definition, the class name is empty and the factory is a stub whose
         * instantiateFragment returns null, so SubpageFactory.createFragment falls back to its
         * PagerFragmentFactory.
         */
        fun createSubpage(tab: String, args: Bundle? = null): SubpageData {
            val imPageDef = IMPageDef.findPage(tab)
            return SubpageData(
                name = tab,
                parentTabKey = "",
                fragmentClassName = imPageDef?.pageInfo?.getFactory()?.classNameProvider ?: { "" },
                factory = imPageDef?.pageInfo?.getFactory() ?: object : SubpageFactory {
                    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? {
                        return null
                    }

                    override val name: String
                        get() = tab
                }).apply { arguments = args }
        }

        fun createSubpage(data: SubPage): SubpageData {
            val imPageDef = IMPageDef.findPage(data.getName())
            return SubpageData(
                key = data.getKey(),
                name = data.getName(),
                parentTabKey = "",
                // An empty class name falls back to the page definition's provider
                fragmentClassName = data.getFragmentClassName().let { provider ->
                    if (provider.invoke(null).isEmpty()) {
                        imPageDef?.pageInfo?.getFactory()?.classNameProvider ?: { _: Any? -> "" }
                    } else {
                        provider
                    }
                },
                factory = imPageDef?.pageInfo?.getFactory() ?: object : SubpageFactory {
                    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? {
                        return null
                    }

                    override val name: String
                        get() = data.getName()
                }).apply {
                // Arguments and index are not constructor parameters, so they are copied after
                // construction.
                arguments = data.getArguments()
                index = data.getIndex()
            }
        }
    }
}

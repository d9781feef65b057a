/*
 * Holds a page's name string resource id and its creation time, and compares instances by that id
 * alone. A single shared instance with id 0 is exposed as empty. toString prints 0 for it instead
 * of looking the id up, because Android has no string resource with id 0.
 */
package us.zoom.android.navigation

import android.os.SystemClock
import androidx.fragment.app.Fragment
import us.zoom.proguard.AppContext
import us.zoom.proguard.BadgeBar

class NavigationPageData(
    private val name: Int,
) : BadgeBar {

    companion object {
        private val EMPTY = NavigationPageData(0)

        @JvmStatic
        val empty: NavigationPageData
            get() = EMPTY
    }

    val creationTimeNanos: Long = SystemClock.elapsedRealtimeNanos()

    private var fragment: Fragment? = null
    private var parentFragment: Fragment? = null

    override fun getFragment(): Fragment? = fragment
    override fun getParentFragment(): Fragment? = parentFragment

    override fun getName(): Int = name

    override fun toString(): String =
        "ZmNavigationPageData(${if (getName() == 0) getName() else AppContext.get().getString(getName())})"

    /**
     * Uses the same key as equals, so equal names give equal hashes; for example, any two
     * instances with name 0 both hash to 0.
     */
    override fun hashCode(): Int = getName()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects subclasses, unlike the is-checks in NavigationPage and
        // NavigationTab.
        if (javaClass != other?.javaClass) return false

        other as NavigationPageData

        return getName() == other.getName()
    }

}

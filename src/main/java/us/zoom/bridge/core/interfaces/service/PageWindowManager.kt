package us.zoom.bridge.core.interfaces.service

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.IBaseService

interface PageWindowManager : IBaseService {

    /**
     * Call this method to inform [PageWindowManager] to record the activity.
     */
    fun record(name: String, element: FragmentActivity)

    /**
     * Call this method to inform [PageWindowManager] to remove the activity record.
     */
    fun erase(name: String, element: FragmentActivity)

    /**
     * use [strategy] to update the window cache strategy
     */
    fun updateWindowCacheStratety(strategy: CacheStrategy)

    /**
     * use [revertStrategy] to revert default the window cache strategy
     */
    fun revertStrategy()

    /**
     * All of page records and markrecords will be cleared
     */
    fun clear()

    /**
     * mark a [record] with [name] string, [PageWindowManager] will record the activity as a marked record
     */
    fun register(name: String, record: FragmentActivity)

    /**
     * Remove the mark record
     */
    fun unregister(name: String, record: FragmentActivity)

    /**
     * Data class, so it compares by value. Change single fields with copy, e.g.
     * CacheStrategy().copy(maxPageNum = 3) keeps the three Boolean defaults of false.
     */
    @StabilityInferred(parameters = 1)
    data class CacheStrategy(
        /**
         * Should the same activity be kept only once
         *
         * default false
         */
        val singleClassInstance: Boolean = false,

        /**
         * How many activities to cache
         *
         * default 5
         */
        val maxPageNum: Int = 5,

        /**
         * Treat adjacent activities of the same class as one instance
         *
         * default false
         */
        val adjacentSingleClassInstance: Boolean = false,

        /**
         * Apply the strategy globally only
         *
         * default false
         */
        val glabollyOnly: Boolean = false
    ) {
        fun isSingleClassInstance(): Boolean = singleClassInstance

        fun isAdjacentSingleClassInstance(): Boolean = adjacentSingleClassInstance

        fun isGlabollyOnly(): Boolean = glabollyOnly
    }

    /**
     * Holds a strong reference to the activity, so the activity stays reachable until the record
     * is erased or cleared.
     */
    @StabilityInferred(parameters = 0)
    class PageRecord(val name: String, val activity: FragmentActivity)

    /**
     * markRecord is fixed at construction. records starts empty and is an unsynchronized mutable
     * list, so access from several threads needs outside locking.
     */
    @StabilityInferred(parameters = 0)
    class PageGroup(val name: String, val markRecord: PageRecord) {
        val records: MutableList<PageRecord> = mutableListOf()
    }
}

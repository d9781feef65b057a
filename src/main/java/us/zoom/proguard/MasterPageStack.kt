package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.provider.stack.ThreadDestroyStrategy
import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageGroup
import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageRecord

/**
 * The activity pages the window manager keeps, in opening order. A registered (marked) page starts a
 * group: pages recorded while it is the newest group belong to it, others to the top level. When a
 * page is recorded, the destroy strategy decides which earlier pages of the same list are finished.
 */
class MasterPageStack {
    private val records: MutableList<PageRecord> = mutableListOf()
    private val groups: MutableList<PageGroup> = mutableListOf()
    private var strategy: ThreadDestroyStrategy = ThreadDestroyStrategy.Duplicates

    fun setDestroyStrategy(strategy: ThreadDestroyStrategy) {
        this.strategy = strategy
    }

    /** Back to the default: every page is kept. */
    fun revert() {
        strategy = ThreadDestroyStrategy.Duplicates
    }

    fun addPage(name: String, activity: FragmentActivity) {
        val list = groups.lastOrNull()?.records ?: records
        val added = PageRecord(name, activity)
        val javaClass = activity.javaClass
        val closing: List<PageRecord> = when (strategy) {
            // The window manager never picks UniqueInstanceAndBack; like Duplicates it keeps every page.
            ThreadDestroyStrategy.Duplicates, ThreadDestroyStrategy.UniqueInstanceAndBack -> emptyList()
            ThreadDestroyStrategy.UniqueInstance -> list.filter { it.activity.javaClass == javaClass }
            ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances -> {
                val first = list.indexOfFirst { it.activity.javaClass == javaClass }
                if (first < 0) emptyList() else list.subList(first, list.size).toList()
            }
            ThreadDestroyStrategy.SingleInstance -> list.toList()
            ThreadDestroyStrategy.SingleTop ->
                list.lastOrNull()?.takeIf { it.activity.javaClass == javaClass }?.let { listOf(it) } ?: emptyList()
        }
        closing.forEach { record ->
            list.remove(record)
            if (record.activity !== activity && !record.activity.isFinishing) {
                record.activity.finish()
            }
        }
        list.add(added)
    }

    fun removePage(name: String, activity: FragmentActivity) {
        records.removeAll { it.name == name && it.activity === activity }
        groups.forEach { group -> group.records.removeAll { it.name == name && it.activity === activity } }
    }

    fun registerPage(name: String, activity: FragmentActivity) {
        groups.add(PageGroup(name, PageRecord(name, activity)))
    }

    /** Drops the group marked by this page, with the records it holds. */
    fun unregisterPage(name: String, activity: FragmentActivity) {
        groups.removeAll { it.markRecord.name == name && it.markRecord.activity === activity }
    }

    fun clearPages() {
        records.clear()
        groups.clear()
    }
}

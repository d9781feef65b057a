package us.zoom.proguard

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A pager over a fixed list of page fragments, which can be replaced as a whole. */
class FragmentListAdapter(host: Fragment, fragments: List<Fragment>) : FragmentStateAdapter(host) {

    private val fragments: MutableList<Fragment> = ArrayList(fragments)

    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(newFragments: List<Fragment>) {
        fragments.clear()
        fragments.addAll(newFragments)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    // Ids follow the fragment, not the position, so a replaced list shows its new fragments.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }
}

/*
 * Builds a screen of top bar, tab chips, cancel button, optional filter button and a content area
 * inflated from a subclass's layout resource. onCreateView inflates the binding, fills the content
 * stub and passes it to onInflateContent, then turns tabList into chips. onViewCreated then sets
 * up the filter button. Chip taps reach the abstract onSelectTab with the chip's id.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import sortmenu.toMenuList

import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ListItem
import us.zoom.proguard.TabChipItem
import us.zoom.proguard.TabItem2
import us.zoom.proguard.TabListener
import us.zoom.videomeetings.databinding.LayoutZmMultiModeFragmentBinding

abstract class AbsMultiModeFragment<K, V : ListItem<K>> :
    AbsSecondaryFragment<K, V>(), ZMPrismChipFilterLayout.ChipFilterSelectListener {

    /**
     * Null until onCreateView runs; every use goes through a safe call, so calls made before that
     * do nothing.
     */
    var binding: LayoutZmMultiModeFragmentBinding? = null

    open val showFilterBar: Boolean = false

    override val topBar: ZMPrismDefaultTopBar?
        get() = binding?.topBar?.viewTopBar

    abstract val tabList: List<TabItem2>

    open val defaultTabId: Int = 0

    /**
     * 0 skips content inflation, and onInflateContent is then never called.
     */
    abstract val contentLayout: Int

    open val onBackEventListener: TabListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutZmMultiModeFragmentBinding.inflate(inflater, container, false)

        // init content layout
        if (contentLayout != 0) {
            binding?.contentView?.let {
                it.layoutResource = contentLayout
                // onInflateContent runs before the chips are added, so no tab is selected yet at
                // that point.
                val contentView = it.inflate()
                onInflateContent(contentView)
            }
        }

        // init tab list
        binding?.tabLayout?.let {
            it.onChipFilterSelectListener = this
            // Each chip's chipId is its tab's id, which onSelect passes back to onSelectTab.
            it.addChips(tabList.map { tab ->
                TabChipItem(tab).apply {
                    chipId = data.id
                    text = AppContextHolder.getString(data.titleRes)
                    tag = data.tag
                }
            })
            // select default tab
            it.selectIndex(defaultTabId)
        }

        // Does nothing unless a subclass supplies a listener.
        binding?.btnCancel?.setOnClickListener { onBackEventListener?.onBack() }

        return binding?.root
    }

    /**
     * called with the view inflated from [contentLayout]
     */
    abstract fun onInflateContent(content: View)

    fun selectTab(id: Int) {
        binding?.tabLayout?.selectChipById(id)
    }

    fun selectTab(key: String) {
        binding?.tabLayout?.selectChipByTag(key)
    }

    abstract fun onSelectTab(id: Int)

    private fun initSortMenu() {
        if (!showFilterBar) {
            binding?.btnFilter?.visibility = View.GONE
        } else {
            // The filter button shows only when the top bar is hidden: showFilterBar true with
            // shouldShowTopBar() false gives VISIBLE.
            val searchBarVisible = shouldShowTopBar()
            binding?.btnFilter?.let { btnFilter ->
                btnFilter.visibility = if (!searchBarVisible) View.VISIBLE else View.GONE
                btnFilter.setCheckable(true)
                // The button stays checked while the menu is open; a picked item is added to
                // filterViewModel and the last callback unchecks the button.
                btnFilter.setOnClickListener {
                    btnFilter.isChecked = true
                    showMenuList(
                        btnFilter,
                        filterViewModel?.let { toMenuList(it.getFilters()) },
                        { item -> filterViewModel?.addItem(item) },
                        { btnFilter.isChecked = false }
                    )
                }
            }
        }
    }

    fun closeCancelTopBar() {
        binding?.btnCancel?.setVisibility(View.GONE)
    }

    fun openCancelTopBar() {
        binding?.btnCancel?.setVisibility(View.VISIBLE)
    }

    override fun onSelect(chip: ZMPrismChipFilterLayout.Chip, parent: ZMPrismChipFilterLayout) {
        onSelectTab(chip.chipId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding already exists here.
        initSortMenu()
    }
}

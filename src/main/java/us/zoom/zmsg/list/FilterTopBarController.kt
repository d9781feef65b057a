/*
 * Binds a filter top bar's title and up to three shortcut buttons to a fragment, then forwards
 * filter and sort changes from a FilterViewModel2 to subclasses. bind() must be called once the
 * fragment's view exists, because every observer is registered against viewLifecycleOwner. It sets
 * up the bar first and then calls observeFilter. Each button is driven by a ButtonConfig from
 * getToolbarConfig(). Menu configs open a list through the MenuHost, and a picked entry goes
 * either to the view model or to the config's menu provider, depending on isUseDefault(). The
 * MutableLiveData flags let callers hide buttons or switch the navigation action after binding.
 */
package us.zoom.zmsg.list

import android.view.View
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.BadgeBinder
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
abstract class FilterTopBarController<K, V>  {

    /**
     * Implemented by the page that owns the bar; the controller passes the tapped button as the
     * anchor, the entries to show, a selection callback and a dismiss listener.
     */
    interface MenuHost {
        fun showMenuList(
            anchor: View,
            items: List<List<FilterEntry>>?,
            listener: ActionMenu.Callback,
            dismissListener: PopupWindow.OnDismissListener? = null
        )
        fun onDismiss()
    }

    /**
     * Read again from the fragment's "show_sub_topbar" argument on every bind; false hides the
     * whole bar even when a toolbar config exists.
     */
    private var showSubTopBar = false

    /**
     * Extra visibility gates for the buttons: a button shows only while its config is enabled and
     * its flag is true, so setting a flag to true never reveals a disabled button.
     */
    val shortcutOneVisible = MutableLiveData<Boolean>(true)
    val shortcutTwoVisible = MutableLiveData<Boolean>(true)
    val textVisible = MutableLiveData<Boolean>(false)
    /**
     * Once bound, true sets navigation action 1 on the bar and false sets 0.
     */
    val topBarVisible = MutableLiveData<Boolean>(true)

    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun isShowSubTopBar(): Boolean {
        return this.showSubTopBar
    }

    /**
     * Falls back to "" when the resource cannot be resolved, so setTitle and setContentDescription
     * receive a non-null string.
     */
    private fun getStringOrEmpty(@StringRes res: Int): String {
        return AppContextHolder.getStringOrNull(res) ?: ""
    }

    private fun bindTopBar(
        fragment: Fragment,
        topBar: ZMPrismDefaultTopBar?,
        filterViewModel: FilterViewModel2<V>?,
        pageContext: MenuHost
    ) {
        // With no top bar, nothing is bound here, but bind() still registers the filter and sort
        // observers.
        if (topBar == null) {
            return
        }
        showSubTopBar = fragment.getArguments()?.getBoolean("show_sub_topbar", false) ?: false

        val config = getToolbarConfig()
        if (config == null || !showSubTopBar) {
            topBar.visibility = View.GONE
        } else {
            topBar.visibility = View.VISIBLE

            var title: String? = null
            // A non-zero getPosition() is used as a string resource ID and takes precedence over
            // getTitle(); if neither is set, the bar keeps its current title.
            if (config.getPosition() != 0) {
                title = getStringOrEmpty(config.getPosition())
            } else if (config.getTitle() != null) {
                title = config.getTitle()
            }

            if (title != null ) {
                topBar.setTitle(title)
            }

            // Each button view is optional in the layout and is skipped when absent. Start, end
            // and center configs go to btnShortcutOne, btnShortcutTwo and btnText.
            topBar.findViewById<ZMPrismButton?>(R.id.btnShortcutOne)?.let {
                bindButton(it, fragment, shortcutOneVisible, config.getStartButton(), filterViewModel, pageContext)
            }
            topBar.findViewById<ZMPrismButton?>(R.id.btnShortcutTwo)?.let {
                bindButton(it, fragment, shortcutTwoVisible, config.getEndButton(), filterViewModel, pageContext)
            }
            topBar.findViewById<ZMPrismButton?>(R.id.btnText)?.let {
                bindButton(it, fragment, textVisible, config.getCenterButton(), filterViewModel, pageContext)
            }

            topBar.setActionListener(PageActionListener(pageContext))

            topBarVisible.observe(fragment.viewLifecycleOwner) {
                topBar.setNavigationAction(if (it) 1 else 0)
            }
        }
    }

    fun bind(
            fragment: Fragment,
             topBar: ZMPrismDefaultTopBar?,
             filterViewModel: FilterViewModel2<V>?,
             pageContext: MenuHost
    ) {
        bindTopBar(fragment, topBar, filterViewModel, pageContext)
        observeFilter(fragment, filterViewModel)
    }

    private fun bindButton(
        button: ZMPrismButton,
        fragment: Fragment,
        visibility: LiveData<Boolean>,
        config: ToolbarConfig.ButtonConfig?,
        filterViewModel: FilterViewModel2<V>?,
        pageContext: MenuHost,
    ) {
        // A missing config hides the button and registers no observer or click listener.
        if (config == null) {
            button.visibility = View.GONE
            return
        }
        // Sets visibility right away, before the flag observer delivers its first value.
        button.visibility = if (config.isEnabled()) View.VISIBLE else View.GONE


        visibility.observe(fragment.viewLifecycleOwner) {
            button.visibility = if (config.isEnabled() && it) View.VISIBLE else View.GONE
        }

        // A zero resource ID means not set, and the button keeps its layout value.
        if (config.getTextRes() != 0) {
            button.setText(config.getTextRes())
        }
        if (config.getIconRes() != 0) {
            button.setIconResource(config.getIconRes())
        }
        if (config.getContentDesc() != 0) {
            button.setContentDescription(getStringOrEmpty(config.getContentDesc()))
        }

        // Filter buttons get a badge offset by (width − 12dp, −2dp) from the button; for example,
        // a 100px-wide button at density 2 puts it at (76, −4).
        if(config is ToolbarConfig.MenuButtonConfigWithDefault) {
            button.setCheckable(true)

            val badgeDrawable = NotifierBadgeDrawable(button.context)
            badgeDrawable.setColorStyle(NotifierBadgeDrawable.BadgeColorStyle.PrimaryColorStyle)
            badgeDrawable.setCount(-1)
            BadgeBinder.attach(badgeDrawable, button) { width, _ ->
                intArrayOf(
                    width - DensityUtil.dp2px(badgeDrawable.context, 12.0f),
                    -DensityUtil.dp2px(badgeDrawable.context, 2.0f)
                )
            }

            // Any non-null filter counts as applied: the button is checked, its description
            // mentions applied filters and the badge count is 1. A null filter unchecks it and
            // sets the count to 0.
            filterViewModel?.getFilterLiveData()?.observe(fragment.viewLifecycleOwner) {
                button.setChecked(it != null)
                button.setContentDescription(
                    if (button.isChecked) {
                        button.context.getString(
                            R.string.zm_pbx_accessibility_filters_applied_822834,
                            button.context.getString(R.string.zm_im_chatlist_filter_description_516881)
                        )
                    } else {
                        button.context.getString(R.string.zm_im_chatlist_filter_description_516881)
                    }
                )
                badgeDrawable.setCount(if (it != null) 1 else 0)
            }
        }

        // Menu items are rebuilt on every click, so they reflect the view model's current filters
        // and selection. Other configs just use their own click listener.
        if (config is ToolbarConfig.MenuButtonConfig) {
            button.setOnClickListener {
                pageContext.showMenuList(
                    button,
                    buildMenuItems(filterViewModel, config),
                    ActionMenu.Callback { applyMenuItem(it, filterViewModel, config) },
                    PopupWindow.OnDismissListener { notifyMenuDismissed(config) }
                )
            }
        } else {
            button.setOnClickListener(config.getListener())
        }
    }

    /**
     * Only a MenuButtonConfigWithDefault whose isUseDefault() is true routes the menu through the
     * view model; every other menu config uses its menu provider.
     */
    private fun isCheckedConfig(config: ToolbarConfig.MenuButtonConfig): Boolean {
        return if (config is ToolbarConfig.MenuButtonConfigWithDefault) {
            config.isUseDefault()
        } else {
            false
        }
    }

    abstract fun onFilterSelected(filter: FilterChangedEvent<V>)
    abstract fun onSortSelected(sort: ListRefreshEvent<V>)

    private fun observeFilter(
        fragment: Fragment,
        filterViewModel: FilterViewModel2<V>?
    ) {
        // With a null view model, no filter or sort callbacks are ever delivered.
        filterViewModel?.let {
            it.getFilterLiveData().observe(fragment.viewLifecycleOwner) { filter ->
                onFilterSelected(filter)
            }
            it.getSortLiveData().observe(fragment.viewLifecycleOwner) { sort ->
                onSortSelected(sort)
            }
        }
    }

    private fun buildMenuItems(
        filterViewModel: FilterViewModel2<V>?,
        config: ToolbarConfig.MenuButtonConfig,
    ): List<List<FilterEntry>>? {

        val isChecked = isCheckedConfig(config)
        if (isChecked) {
            val items = filterViewModel?.getFilters()
            // listOfNotNull drops absent groups, so with no view model the result is an empty list
            // rather than null.
            val others = listOfNotNull(
                items,
                filterViewModel?.getSelected()
            )

            // When filters exist, a clear entry with id 0 and tag 1 is prepended as its own group.
            // For example, filters [A, B] and selection [C] give [[clear], [A, B], [C]].
            if (!items.isNullOrEmpty()) {
                val menuItem = PrismMenuItem(
                    AppContextHolder.getStringOrNull(R.string.zm_im_filter_bar_group_clear_902560) ?: ""
                ).apply {
                    setId(0)
                    setTag(1)
                    this.options.isEnabled = true
                    this.options.isChecked = false
                    this.options.isVisible = true
                }
                return listOf<List<FilterEntry>>(listOf(menuItem)) + others
            }

            return others
        } else {
            // Returns null when the config has no menu provider.
            return config.getMenuProvider()?.menuItems
        }
    }

    private fun applyMenuItem(
        item: PrismMenuItem,
        filterViewModel: FilterViewModel2<V>?,
        config: ToolbarConfig.MenuButtonConfig
    ) {
        val isChecked = isCheckedConfig(config)
        if (isChecked) {
            // Without a view model, the picked item is dropped.
            if (filterViewModel != null) {
                filterViewModel.addItem(item)
            }
        } else {
            config.getMenuProvider()?.selectItem(item)
        }
    }

    private fun notifyMenuDismissed(config: ToolbarConfig.MenuButtonConfig) {
        // Dismissal is only reported to the menu provider, never to the view model.
        config.getMenuProvider()?.onDismiss()
    }

    /**
     * Returning null hides the whole bar.
     */
    abstract fun getToolbarConfig(): ToolbarConfig?

}

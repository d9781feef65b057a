/*
 * Base fragment for a secondary list page. In onViewCreated it binds the secondaryPage controller
 * to the subclass's top bar and filter view model, plus a menu host that sends menu requests to
 * showMenuList and dismissal to onBackPressed. Filter and sort picks from the controller reach
 * onSelectedFilter and onSelectedSort, which subclasses override. The tab key is activated in the
 * unread view model after binding and deactivated in onDestroyView, so the two calls pair over
 * each view's lifetime. Back first asks the tab control view model to handle the tab key and only
 * otherwise dismisses the page.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import com.belrozo.videobox.confapp.qa.BundleBuilder
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContext
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.NavBarSelectionListener
import us.zoom.proguard.ScrollToTopFragment
import us.zoom.proguard.TabControlViewModel
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.util.fragmentViewModel

@StabilityInferred(parameters = 0)
abstract class AbsSecondaryFragment<K, V : ListItem<K>> : ZMFragment(), ScrollToTopFragment,
    NavBarSelectionListener {

    open var showTopBarByArgs: Boolean = true

    abstract val topBar: ZMPrismDefaultTopBar?

    abstract val topBarConfig: ToolbarConfig?

    abstract val filterViewModel: FilterViewModel2<V>?

    abstract val tabKey: String?

    open fun clearBackground() {
        if (view?.background != null) {
            view?.background = null
        }
    }

    fun shouldShowTopBar(): Boolean {
        // Asks the controller rather than the view, so the answer reflects its state after bind;
        // isTopBarShown checks the real view visibility instead.
        return secondaryPage.isShowSubTopBar()
    }

    open fun dismiss() {
        // On tablets a close route is posted as a fragment result on the manager returned for type
        // 1, and nothing happens if that manager is null; elsewhere the hosting activity is
        // finished.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fmHost = getFragmentManagerByType(1)
            if (fmHost != null) {
                BundleBuilder.setFragmentResult(fmHost, "route_action", "fragment_route_close", "tablet_chats_fragment_route")
            }
        } else {
            activity?.finish()
        }
    }

    fun showMenuList(
        anchor: View,
        items: List<List<FilterEntry>>?,
        listener: ActionMenu.ActionMenuCallback?,
        dismissListener: PopupWindow.OnDismissListener? = null
    ) {
        val anchorActivity = activity ?: return // 没挂载的时候啥都不干
        // A null or empty list of groups shows no menu; otherwise the popup gets the groups, a 4dp
        // offset, and focus and touch enabled.
        items?.takeIf { it.isNotEmpty() }?.run {
            ActionMenu.show(
                anchorActivity,
                anchor
            ) {
                setMenuList(this@run)
                assistOffset(AppContext.dpToPx(4))
                focusable = true
                canTouchable = true
                setOnMenuItemClickListener(listener)
                // The dismiss listener is set only when one is given.
                if (dismissListener != null) {
                    setOnDismissListener(dismissListener)
                }
            }
        }

    }

    open fun onBackPressed() {
        // tab 已处理返回时不再关闭页面
        val tabKey = tabKey
        // With no tab key the page is dismissed directly.
        if (tabKey != null && tabControlViewModel.handleBackPressed(tabKey)) return
        dismiss()
    }

    open fun onSelectedFilter(filter: FilterChangedEvent<V>) {}

    open fun onSelectedSort(sort: ListRefreshEvent<V>) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu host lets the controller open menus through this fragment and turns its dismiss
        // request into onBackPressed, so tab-level back handling still runs first.
        secondaryPage.bind(this, topBar, filterViewModel, object : FilterTopBarController.MenuHost {
            override fun showMenuList(
                anchor: View,
                items: List<List<FilterEntry>>?,
                listener: ActionMenu.Callback,
                dismissListener: PopupWindow.OnDismissListener?
            ) {
                this@AbsSecondaryFragment.showMenuList(anchor, items, listener, dismissListener)
            }

            override fun onDismiss() {
                onBackPressed()
            }

        })
        // Runs after bind; tabKey may be null and is passed as is.
        tabUnreadViewModel?.activateTab(tabKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabUnreadViewModel?.deactivateTab(tabKey)
        // Drops every tab state observer tied to this view's lifecycle owner before the view goes
        // away.
        tabControlViewModel.getTabState().removeObservers(viewLifecycleOwner)
    }

    fun isTopBarShown(): Boolean {
        // False when topBar is null or not VISIBLE.
        return topBar?.visibility == View.VISIBLE
    }

    open override fun notifyScrollToTheTop() {

    }

    /**
     * Built at construction, but getToolbarConfig reads topBarConfig on each call, so the subclass
     * override is read when the controller asks for it, not while this base class is still being
     * constructed.
     */
    val secondaryPage: FilterTopBarController<K, V> = object :
        FilterTopBarController<K, V>() {
        override fun onFilterSelected(filter: FilterChangedEvent<V>) {
            onSelectedFilter(filter)
        }

        override fun onSortSelected(sort: ListRefreshEvent<V>) {
            onSelectedSort(sort)
        }

        override fun getToolbarConfig(): ToolbarConfig? {
            return this@AbsSecondaryFragment.topBarConfig
        }
    }

    /**
     * Scoped to the activity, so every fragment in it shares the same tab state.
     */
    val tabControlViewModel: TabControlViewModel by activityViewModels()

    val tabUnreadViewModel: MergedUnreadViewModel? by fragmentViewModel()

}

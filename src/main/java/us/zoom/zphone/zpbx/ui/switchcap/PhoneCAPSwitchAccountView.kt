/*
 * Shows a vertical, paginated list of accounts the user can switch to, and reports taps, page
 * requests and errors to one listener. The adapter holds the rows, the selected position and a
 * load-more row of type 1. Tapping that row marks it as loading and asks the listener for the next
 * page, which the caller then appends with addAccounts. A scroll listener posts a check to the
 * main thread when the last row comes into view, and that check taps the load-more row once
 * scrolling has stopped.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.SwitchAccountAdapter
import us.zoom.proguard.SwitchAccountItem
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter

class PhoneCAPSwitchAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismRecyclerView(context, attrs, defStyleAttr) {

  interface OnAccountSwitchListener {
    fun onAccountSelected(bean: SwitchAccountItem)
    fun onLoadMore()
    fun onError(errorCode: Int)
  }

  companion object {
    private const val TAG = "SwitchAccountView"
    private const val SIDE_PADDING = 16f
    private const val TOP_PADDING = 8f
    private const val BOTTOM_PADDING = 16f
  }

  private var accountAdapter: SwitchAccountAdapter? = null
  private var layoutManager: LinearLayoutManager? = null
  private var listener: OnAccountSwitchListener? = null
  /**
   * The scroll listener keeps this updated, and auto-load runs only while it is idle.
   */
  private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

  private val handler = Handler(Looper.getMainLooper())

  /**
   * This is null when there is no adapter, and the nullable cast passes a null item through.
   */
  private val _selectedAccount: SwitchAccountItem?
    get() = accountAdapter?.let {
      it.getItem(it.getSelectedPosition()) as SwitchAccountItem?
    }

  /**
   * Both positions are -1 when there is no layout manager or no row is visible.
   */
  private val _firstVisiblePosition: Int
    get() = layoutManager?.findFirstVisibleItemPosition() ?: -1

  private val _lastVisiblePosition: Int
    get() = layoutManager?.findLastVisibleItemPosition() ?: -1

  init {
      // Lets rows scroll under the padding instead of being clipped at its edge.
      clipToPadding = false
      val sidePadding = DisplayUtils.dip2px(SIDE_PADDING)
      setPadding(sidePadding, DisplayUtils.dip2px(TOP_PADDING), sidePadding, DisplayUtils.dip2px(BOTTOM_PADDING))
      setupAdapter()
  }

  private fun setupAdapter() {
    accountAdapter = SwitchAccountAdapter(context).apply {
      setOnRecyclerViewListener(AccountItemClickListener(this, this@PhoneCAPSwitchAccountView))
    }

    layoutManager = LinearLayoutManager(context)

    setAdapter(accountAdapter)
    setLayoutManager(layoutManager)

    addOnScrollListener(LoadMoreScrollListener(this))
  }

  /**
   * Only one listener is kept, so a later call replaces the earlier one.
   */
  fun setup(listener: OnAccountSwitchListener) {
    this.listener = listener
  }

  /**
   * Replaces every row and rebinds the whole list, while addAccounts appends to the existing rows.
   */
  fun setAccounts(accounts: List<SwitchAccountItem>) {
    Logger2.log(TAG, "setAccounts size: ${accounts.size}")
    accountAdapter?.apply {
      data.clear()
      data.addAll(accounts)
      notifyDataSetChanged()
    }
  }

  fun addAccounts(accounts: List<SwitchAccountItem>) {
    Logger2.log(TAG, "addAccounts size: ${accounts.size}")
    accountAdapter?.apply {
      data.addAll(accounts)
      notifyDataSetChanged()
    }
  }

  fun clearAccounts() {
    accountAdapter?.apply {
      data.clear()
      notifyDataSetChanged()
    }
  }

  fun setShowLoadMore(show: Boolean) {
    accountAdapter?.apply {
      if (show) {
        showLoadMore()
      } else {
        hideLoadMore()
      }
    }
  }

  /**
   * If rows already exist, only the loading flag is cleared so the list stays visible. An empty
   * list shows the adapter's error state instead. The listener is told about the error in both
   * cases.
   */
  fun showError(errorCode: Int) {
    accountAdapter?.let {
      if (it.itemCount > 0) {
        it.setLoading(false)
      } else {
        it.setError(errorCode)
        it.notifyDataSetChanged()
      }
    }

    listener?.onError(errorCode)
  }

  fun getAccountAdapter(): SwitchAccountAdapter? {
    return accountAdapter
  }

  fun getSelectedAccount(): SwitchAccountItem? {
    return _selectedAccount
  }

  fun getVisibleItems(): List<SwitchAccountItem> {
    val result = mutableListOf<SwitchAccountItem>()

    // A position of -1 is clamped to 0. So when nothing is visible, the loop still asks for row 0
    // and returns at most that one item.
    val s = max(0, _firstVisiblePosition)
    val e = max(0, _lastVisiblePosition)
    for (i in s..e) {
      accountAdapter?.getItem(i)?.let {
        result.add(it as SwitchAccountItem)
      }
    }

    return result
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Drops any pending auto-load checks so they do not run after the view has left the window.
    handler.removeCallbacksAndMessages(null)
  }

  private class AccountItemClickListener(private val adapter: SwitchAccountAdapter,
                                         private val accountView: PhoneCAPSwitchAccountView)
    : ListDataAdapter.OnItemClickListener {

    override fun onItemClick(view: View?, position: Int) {
      adapter.getItem(position)?.let {
        it as SwitchAccountItem
        // type 1 is the load-more row
        if (it.type == 1) {
          // This check stops repeated taps or auto-load from requesting the same page twice.
          if (!it.isLoading()) {
            adapter.setLoading(true)

            accountView.listener?.onLoadMore()
          }
        } else {
          val lastSelected = adapter.getSelectedPosition()
          adapter.setSelectedPosition(position)

          // Only the old and new rows are redrawn, and only when the selection moved. The listener
          // is still notified when the same row is tapped again.
          if (lastSelected != position) {
            adapter.notifyItemChanged(lastSelected)
            adapter.notifyItemChanged(position)
          }

          accountView.listener?.onAccountSelected(it)
        }
      }
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
      return false
    }
  }

  private class LoadMoreScrollListener(private val owner: PhoneCAPSwitchAccountView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      owner.scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      val pos = owner._firstVisiblePosition
      // With pos > 0, nothing happens while the first row is visible, such as in a list short
      // enough to fit on screen. This way no page is requested without scrolling.
      if (pos > 0) {
        owner.accountAdapter?.apply {
          if ((owner._lastVisiblePosition + 1) == itemCount) {
            // Posting runs the check later on the main thread, where positions and scroll state
            // are read again.
            owner.handler.post { checkAutoLoadMore(owner, recyclerView) }
          }
        }
      }
    }

    companion object {
      private fun checkAutoLoadMore(owner: PhoneCAPSwitchAccountView, view: RecyclerView) {
        val lastPos = owner._lastVisiblePosition
        // The same conditions are checked again because the data or scroll state may have changed
        // before the posted check runs.
        if (owner.scrollState == RecyclerView.SCROLL_STATE_IDLE && owner._firstVisiblePosition > 0) {
          if (owner.accountAdapter?.let { (lastPos + 1) == it.itemCount } == true) {
            val item = owner.accountAdapter?.getItem(lastPos) as SwitchAccountItem?
            if (item != null && item.type == 1 && !item.isLoading()) {
              Logger2.log(TAG, "auto load more")

              // Taps the load-more row so the normal item click handling runs. If no view holder
              // is bound at that position, nothing happens.
              view.findViewHolderForAdapterPosition(lastPos)
                  ?.itemView?.performClick()
            }
          }
        }
      }
    }
  }

}

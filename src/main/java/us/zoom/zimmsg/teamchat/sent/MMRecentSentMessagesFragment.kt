/*
 * Shows the user's recently sent messages in a pull-to-refresh list and opens a message's
 * conversation when a row is tapped. onViewCreated builds the list and adapter, then gets
 * SentMessagesViewModel, calls finishActivity(0) if the SDK setting is off, and finally wires
 * observers and listeners; both of those last steps use mViewModel and mAdapter, so the order
 * matters. The view model's state stream merges rows into the adapter and updates private
 * MutableStateFlows for loading, emptiness, load-more and no-more-data. Coroutines tied to the
 * view lifecycle turn those flows into the refresh spinner, the empty view and the load-more
 * footer.
 */
package us.zoom.zimmsg.teamchat.sent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.BaseDividerDecoration
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.Logger2
import us.zoom.proguard.SentMessageItem
import us.zoom.proguard.SentMessagesState
import us.zoom.proguard.SentMessagesViewModel
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSentMessagesBinding
import us.zoom.zimmsg.teamchat.collectUiShowingOpposite
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.proguard.observeState

class MMRecentSentMessagesFragment :
    AbsSecondaryFragment<String, SentMessagesState>() {

    /**
     * Activity-scoped and lazy, because requireActivity only works once the fragment is attached.
     */
    private val teamChatViewModel: TeamChatViewModel by lazy {
        TeamChatViewModel.getInstance(requireActivity())
    }


    companion object {
        const val TAG = "MMRecentSentMessagesFragment"
    }

    private var _binding: ZmFragmentSentMessagesBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so it may only be used while a
     * view exists.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated after initView, so calls made through ?. before then do nothing.
     */
    private var mViewModel: SentMessagesViewModel? = null
    /**
     * Set in initView; initViewListeners and registerObservers dereference it, so they must run
     * after initView.
     */
    private lateinit var mAdapter: RecentSentMessagesAdapter


    /**
     * Becomes true in onComplete when the adapter holds no rows.
     */
    private val emptyUiState = MutableStateFlow(false)
    /**
     * Starts true, so the refresh spinner shows until the first load reports back.
     */
    private val loadUiState = MutableStateFlow(true)
    private val mainUiState = MutableStateFlow<Boolean?>(null)
    /**
     * True while a load-more request is running; mirrored into the adapter's footer state.
     */
    private val pullDownLoadUiState = MutableStateFlow(false)

    /**
     * Starts true, which keeps load-more disabled until the view model reports that more messages
     * exist.
     */
    private val hasNoMoreMessageInMainUiState = MutableStateFlow(true)



    override val topBarConfig: ToolbarConfig get() {
        return ToolbarConfig().apply {
            setPosition(MMCLTabItemDef.SENT.tabNameRes())
        }
    }

    /**
     * Null means this tab offers no filter.
     */
    override val filterViewModel: FilterViewModel2<SentMessagesState>? get() = null

    override val topBar: ZMPrismDefaultTopBar? get() {
        return binding.topBar.root
    }

    override val tabKey: String get() {
        return MMCLTabItemDef.SENT.tabKey()
    }


    /**
     * Jumps without animation, unlike the smooth scroll used after a refresh.
     */
    override fun notifyScrollToTheTop() {
        binding.sentMessagesRV.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmFragmentSentMessagesBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached from the RecyclerView
        // before the binding is dropped.
        _binding?.sentMessagesRV?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Scoped to this fragment and built with the no-argument factory, so the same instance
        // comes back after the view is recreated.
        mViewModel = ViewModelProvider(this,
            ViewModelProvider.NewInstanceFactory()
        )[SentMessagesViewModel::class.java]

        validateSDKOpSettingState()

        registerObservers()

        initViewListeners()

    }

    private fun initViewListeners() {
        // Clearing first lets mergeMessages rebuild the list from the full reload instead of
        // merging into stale rows.
        binding.swipeRefreshLayout.setOnRefreshListener {
            mAdapter.clearItems()
            mViewModel?.loadMessages(this)
        }

        // The footer flag is set before the request and cleared by the success, error, empty and
        // cancel callbacks.
        mAdapter.setLoadMoreListener {
            pullDownLoadUiState.value = true
            mViewModel?.loadMoreMessages(this)
        }
        mAdapter.mOnItemEventListener = ItemEventObserver()
        topBar?.setActionListener(object: ZMPrismDefaultTopBar.ActionListener{
            override fun onBack() {
                val pageInfo = IMPageDef.PAGE_SENT.pageInfo;
                // Back reopens the Sent subpage built by its page definition's factory.
                teamChatViewModel.setSubpage(SubpageData(name = pageInfo.getFactory().name,
                    parentTabKey = "",
                    fragmentClassName = pageInfo.getFactory().classNameProvider,
                    factory = pageInfo.getFactory()
                ))
            }
        })
    }

    private fun registerObservers() {
        mViewModel?.apply {
            // Every terminal callback clears both loading flags, so neither the spinner nor the
            // footer stays stuck after a failure or cancellation.
            getSentMessagesData().observeState(viewLifecycleOwner) {
                onLoading {
                    loadUiState.value = true
                }
                onError { _, message, throwable ->
                    Logger2.error(TAG, throwable, message)
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
                onSuccess { data, triggerBy ->
                    if (data != null && isResumed) {
                        loadUiState.value = false
                        pullDownLoadUiState.value = false
                        mAdapter.mergeMessages(data.first, data.second)
                        // Only results whose triggerBy equals 1 scroll the list back to the top.
                        if (triggerBy == 1) {
                            scrollToTopDelayed()
                        }
                    }
                }
                onEmpty {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
                onComplete {
                    // Emptiness is taken from the adapter, not the payload, so an empty page
                    // merged into existing rows still counts as non-empty.
                    emptyUiState.value = mAdapter.items.isEmpty()
                }
                onCancel {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
            }
            getNoMoreMessagesData().observe(viewLifecycleOwner) {
                // A true value here disables load-more in the adapter through the collector below.
                hasNoMoreMessageInMainUiState.value = it
            }
        }

        // The empty view is shown only when the list is empty and nothing is loading.
        viewLifecycleOwner.lifecycleScope.launch {
            combine(emptyUiState, loadUiState) { empty, load ->
                empty && !load
            }.collectUiShowingOpposite(binding.emptyViewLayout, binding.swipeRefreshLayout)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadUiState.collect {
                binding.swipeRefreshLayout.isRefreshing = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the view reaches STARTED again, so the
            // list reloads, for example, on return from a message opened by onItemClicked.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.loadMessages(requireActivity())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pullDownLoadUiState.collect {
                mAdapter.setLoadingState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch{
            hasNoMoreMessageInMainUiState.collect {
                mAdapter.setLoadMoreEnabled(!it)
            }
        }
    }

    private fun initView() {

        // Paints the default background only when the caller passes show_sub_topbar as true.
        if (arguments?.getBoolean("show_sub_topbar") == true) {
            context?.getColor(R.color.background_bg_default)?.let {
                view?.setBackgroundColor(it)
            }
        }

        mAdapter = RecentSentMessagesAdapter(requireContext())

        binding.sentMessagesRV.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setAdapter(mAdapter)
            // The decoration reads mAdapter.items directly, so it relies on this adapter being the
            // one attached.
            addItemDecoration(SectionDividerDecoration(requireContext()).apply {
                setDivider(requireContext().getDrawable(R.drawable.zm_divider_0_3))
            })
        }
    }

    private fun onItemClicked(item: SentMessageItem) {
        // Unsupported sessions stop here, and a toast appears only if the limit reason is
        // non-empty.
        if (!ChatNavigator.isSessionSupported(item.getSessionId())) {
            val errorTips: String = ChatNavigator.getLimitReason(item.getSessionId())
            if (!StringUtils.isEmpty(errorTips)) ToastUtils.show(errorTips, 1)
            return
        }

        // Passes both the message and thread identifiers and times, so the navigator can land on a
        // message inside a thread.
        ServiceHub.getInstance().getMessageNavigator().commonJumpToMessage(
            requireActivity(), item.getSessionId(), item.getMessageId(), item.getServerTime(),
            item.getThreadId(), item.getThreadServerTime()
        )
    }

    private fun scrollToTopDelayed() {
        binding.sentMessagesRV.apply {
            // canScrollVertically(-1) is false only at the very top, so a user who has scrolled
            // down is not pulled back; the 200 ms delay lets the merged rows lay out first.
            if (!canScrollVertically(-1)) {
                postDelayed(
                    { binding.sentMessagesRV.smoothScrollToPosition(0) },
                    200
                )
            }
        }
    }

    private fun validateSDKOpSettingState() {
        mViewModel?.apply {
            // When the setting is disabled, the page closes before any observers or listeners are
            // registered.
            if (!isSdkOpSettingEnabled()) {
                Logger2.info(
                    TAG,
                    "[validateSDKOpSettingState] will finish this page."
                )
                finishActivity(0)
            }
        }
    }

    private inner class ItemEventObserver : RecentSentMessagesAdapter.OnItemEventListener {
        override fun onItemClick(item: SentMessageItem) {
            // The tap is handled 300 ms later, and the isAdded check keeps requireActivity from
            // throwing if the fragment was detached in the meantime.
            binding.root.postDelayed({ if (isAdded) onItemClicked(item) }, 300)
        }
    }


    // Draws a divider only between two adjacent items of type 1.
    private inner class SectionDividerDecoration(context: Context) :
        BaseDividerDecoration(context) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without a divider drawable no space is reserved; Kotlin's indexed set here calls
            // Rect.set(0, 0, 0, 0).
            if (getDivider() == null) {
                outRect[0, 0, 0] = 0
                return
            }
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val position = lp.bindingAdapterPosition
            // Rows being removed report a negative position and keep whatever offsets they had.
            if (position < 0) {
                return
            }
            // Bounding position by itemCount - 2 guarantees position + 1 exists; with 5 items the
            // last pair checked is 3 and 4.
            if (position <= parent.adapter!!.itemCount - 2) {
                if (mAdapter.items[position].viewType == 1
                    && mAdapter.items[position + 1].viewType == 1
                ) {
                    val drawable = getDivider()
                    // Reserves a bottom strip as tall as the divider, which drawDividers later
                    // paints into.
                    outRect[0, 0, 0] = drawable!!.intrinsicHeight
                }
            }
        }

        override fun drawDividers(c: Canvas, parent: RecyclerView) {
            c.save()
            val left: Int
            val right: Int
            // With clipToPadding, drawing is clipped to the padded area and the 56 dp inset starts
            // inside the left padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft + DisplayUtils.dip2px(56.0f)
                right = parent.width
                val bottom: Int = parent.height - parent.paddingBottom
                c.clipRect(left, parent.paddingTop, right, bottom)
            } else {
                left = DisplayUtils.dip2px(56.0f)
                right = parent.width
            }
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition <= -1) {
                    continue
                }
                // The last row has no successor, so it never gets a divider.
                if (adapterPosition >= mAdapter.itemCount - 1) {
                    continue
                }
                if (mAdapter.items[adapterPosition].viewType == 1
                    && mAdapter.items[adapterPosition + 1].viewType == 1
                ) {
                    // Decorated bounds include the bottom strip from getItemOffsets, and adding
                    // translationY keeps the divider with rows that are animating.
                    parent.getDecoratedBoundsWithMargins(view, getBounds())
                    val bottom =
                        getBounds().bottom + Math.round(view.translationY)
                    val top = bottom - getDivider()!!.intrinsicHeight
                    getDivider()!!.setBounds(left, top, right, bottom)
                    getDivider()!!.draw(c)
                }
            }
            // Undoes the clip set above, so later drawing on the canvas is not limited to the
            // padded area.
            c.restore()
        }
    }
}

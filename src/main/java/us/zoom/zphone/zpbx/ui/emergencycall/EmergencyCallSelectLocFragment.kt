/*
 * Shows a searchable list of emergency-call locations and returns the one the user picks. The list
 * holds countries, states or cities, chosen by the EmergencyLocInfo passed in the arguments.
 * Countries come with the arguments; states and cities come from the ZmUiHelper cache or, if none
 * are cached, from the view model, whose LiveData feeds the same updateDataList path. allItems
 * holds the full list, and search text filters it into the adapter. A click on an item of the
 * matching kind returns it as a Fragment result bundle on tablets or as an Activity result Intent
 * on phones, then closes the screen.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.view.ZMSearchBar
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CityItem
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.EmergencyCountry
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.LocListItem
import us.zoom.proguard.StateItem
import us.zoom.proguard.ZmUiHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R

class EmergencyCallSelectLocFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Used only when loadInitialData finds no cached states or cities.
     */
    private val viewModel by viewModels<EmergencyCallSelectLocViewModel>()

    /**
     * The unfiltered list that search text filters. Only updateDataList replaces it.
     */
    private val allItems = mutableListOf<LocListItem>()

    /**
     * Uses viewLifecycleOwner, so it may run only once the view exists; it is reached from
     * onViewCreated through loadInitialData. countryCode (and state for cities) must be set before
     * the request is made.
     */
    private fun initViewModel(listType: EmergencyLocInfo) {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        }
        // Both states and cities replace the whole list. Only one of them is requested for a given
        // listType.
        viewModel.states.observe(viewLifecycleOwner, ::updateDataList)
        viewModel.cities.observe(viewLifecycleOwner, ::updateDataList)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::handleServerEvent)
        if (listType is EmergencyLocInfo.CountryInfo) {
            viewModel.countryCode = listType.countryCode
            viewModel.requestStates()
        } else if (listType is EmergencyLocInfo.CountryStateInfo) {
            viewModel.countryCode = listType.countryCode
            viewModel.state = listType.stateId
            viewModel.requestCities()
        }
    }

    /**
     * Only ConditionalFinish leads to an alert that closes the screen when its button is clicked.
     * Any other content, including a null result from getContentIfNotHandled, is only logged.
     */
    private fun handleServerEvent(event: ConsumableEvent<FinishAction>) {
        when (event.getContentIfNotHandled()) {
            is FinishAction.ConditionalFinish -> {
                showAlert(R.string.zm_alert_unknown_error) { _, _ ->
                    finishFragment(true)
                }
            }

            else -> {
                Logger2.info(TAG, "[handleServerEvent], handled or not support event.")
            }
        }
    }

    /**
     * A null listType matches no branch, so clicks do nothing.
     */
    private fun onClickItem(locListItem: LocListItem) {
        // A click acts only when the item kind matches the list type, for example a EmergencyCountry in
        // a country list. Any other pairing is ignored.
        if (listType is EmergencyLocInfo.AddressListInfo && locListItem is EmergencyCountry) {
            // user select a country
            returnCountryResult(locListItem)
        } else if (listType is EmergencyLocInfo.CountryInfo && locListItem is StateItem) {
            // user select a state
            returnStateResult(locListItem)
        } else if (listType is EmergencyLocInfo.CountryStateInfo && locListItem is CityItem) {
            // user select a city
            returnCityResult(locListItem)
        }
    }

    /**
     * The tablet result goes through setTabletFragmentResult to the result target stored by
     * launchForResult or launchInManager. On a phone with no host activity, the method returns
     * before finishFragment, so the screen stays open.
     */
    private fun returnCountryResult(countryItem: EmergencyCountry) {
        if (ZmDeviceUtils.isTabletNew(context)) {
            // tablet
            val result = Bundle()
            result.putParcelable("result_country_info", countryItem)
            setTabletFragmentResult(result)
        } else {
            // phone
            val activity = activity ?: return
            val result = Intent()
            result.putExtra("result_country_info", countryItem)
            activity.setResult(Activity.RESULT_OK, result)
        }
        finishFragment(true)
    }

    /**
     * Same flow as returnCountryResult, under the key result_state_info.
     */
    private fun returnStateResult(stateItem: StateItem) {
        if (ZmDeviceUtils.isTabletNew(context)) {
            // tablet
            val result = Bundle()
            result.putParcelable("result_state_info", stateItem)
            setTabletFragmentResult(result)
        } else {
            // phone
            val activity = activity ?: return
            val result = Intent()
            result.putExtra("result_state_info", stateItem)
            activity.setResult(Activity.RESULT_OK, result)
        }
        finishFragment(true)
    }

    /**
     * The tablet bundle carries displayName() and the phone Intent carries cityName(). A city may
     * be a CityItem built from search text by filterItems.
     */
    private fun returnCityResult(cityItem: CityItem) {
        if (ZmDeviceUtils.isTabletNew()) {
            // tablet
            val result = Bundle()
            result.putString("result_city_name", cityItem.displayName())
            setTabletFragmentResult(result)
        } else {
            val activity = activity ?: return
            val result = Intent()
            result.putExtra("result_city_name", cityItem.cityName())
            activity.setResult(Activity.RESULT_OK, result)
        }
        finishFragment(true)
    }

    /**
     * Returns silently when the fragment is detached or its host is not a ZMActivity. In that case
     * the click listener never runs, and a ConditionalFinish does not close the screen.
     */
    private fun showAlert(msgId: Int, onClickListener: DialogInterface.OnClickListener? = null) {
        if (!isAdded) {
            return
        }
        val activity = activity
        if (activity !is ZMActivity) {
            return
        }
        DialogUtils.showAlert(
            activity,
            msgId,
            R.string.zm_btn_ok,
            onClickListener,
        )
    }

    /**
     * Kept so that a later loading=false from the view model can dismiss the same dialog.
     */
    private var waitingDialog: WaitingDialog? = null

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Any earlier dialog is dismissed first, so repeated loading=true values do not stack dialogs.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }
        val activity = activity
        if (activity !is ZMActivity) {
            return
        }
        waitingDialog?.dismiss()
        val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        waitingDialog.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        this.waitingDialog = waitingDialog
    }

    private var backButton: Button? = null

    private var searchBar: ZMSearchBar? = null

    private var locList: QuickSearchListView? = null

    private var adapter: LocListAdapter? = null

    private var listType: EmergencyLocInfo? = null

    /**
     * If the arguments bundle itself is null, nothing is logged or finished. listType stays null,
     * updateTitle logs the unknown type, and no data loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            listType = getParcelable(ARG_LIST_TYPE)
            if (listType == null) {
                Logger2.error(TAG, "[onCreate] listType must not null.")
                finishFragment(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emergency_call_select_loc, container, false)
    }

    /**
     * Refreshes the quick-search list each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        locList?.refresh()
    }

    /**
     * The adapter must be attached before loadInitialData, because cached data goes straight to
     * refreshAdapter, which writes to the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.title)
        backButton = view.findViewById(R.id.btnBack)
        searchBar = view.findViewById(R.id.searchBar)
        locList = view.findViewById(R.id.lvLocList)
        backButton?.setOnClickListener(this@EmergencyCallSelectLocFragment)
        adapter = LocListAdapter(view.context)
        adapter?.onItemClick = { onClickItem(it) }
        locList?.setAdapter(adapter)
        updateTitle()
        listType?.apply {
            loadInitialData(this)
        }
        setupSearchBar()
    }

    private var titleView: TextView? = null

    /**
     * Only the city list gets its own hint, which matches filterItems turning unmatched text into
     * a custom city.
     */
    private fun setupSearchBar() {
        searchBar?.apply {
            val listType = listType
            setHint(
                if (listType is EmergencyLocInfo.CountryStateInfo) {
                    getString(R.string.zm_pbx_emergency_loc_city_search_hint_1002984)
                } else {
                    getString(R.string.zm_hint_search)
                }
            )
        }
        searchBar?.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onClearSearch() {
                filterItems(null)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Returning false leaves the search key action unconsumed, so default IME handling
            // still runs.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterItems(searchBar?.text)
                }
                return false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Filters on every edit, so the list follows typing without a search key press.
            override fun afterTextChanged(s: Editable) {
                filterItems(searchBar?.text)
            }
        })
    }

    /**
     * Matching is a case-insensitive substring test on displayName(), and items with a null name
     * never match. Example: with Ohio and Oregon, "hi" shows only Ohio, and an empty or null text
     * restores all items.
     */
    private fun filterItems(text: String?) {
        if (text == null || text.isEmpty()) {
            refreshAdapter(allItems)
        } else {
            val filterList = allItems.filter { it.displayName()?.contains(text, true) == true }
            // For example, typing Smallton in a city list with no match offers one
            // CityItem("Smallton"), which the user can click to return it.
            if (filterList.isEmpty() && listType is EmergencyLocInfo.CountryStateInfo) {
                // support custom city name
                refreshAdapter(listOf(CityItem(text)))
            } else {
                refreshAdapter(filterList)
            }
        }
    }

    /**
     * Replaces the adapter's list as a whole rather than editing it, then redraws.
     */
    private fun refreshAdapter(list: List<LocListItem>) {
        adapter?.items = list
        adapter?.notifyDataSetChanged()
    }

    private fun updateTitle() {
        // Null or unknown types only log, leaving the layout's default title.
        when (listType) {
            is EmergencyLocInfo.AddressListInfo -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_country_475046)
            }

            is EmergencyLocInfo.CountryInfo -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_state_475046)
            }

            is EmergencyLocInfo.CountryStateInfo -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_city_475046)
            }

            else -> {
                Logger2.error(TAG, "setTitle, something wrong, unknown type: $listType")
            }
        }
    }

    /**
     * AddressListInfo carries its countries directly. For states and cities, a null from
     * ZmUiHelper means the view model must fetch them, and its observers later call
     * updateDataList.
     */
    private fun loadInitialData(listType: EmergencyLocInfo) {
        if (listType is EmergencyLocInfo.AddressListInfo) {
            updateDataList(listType.dataList)
        } else if (listType is EmergencyLocInfo.CountryInfo) {
            val dataList = ZmUiHelper.getInstance().getStates(listType.countryCode)
            if (dataList != null) {
                updateDataList(dataList)
            } else {
                initViewModel(listType)
            }
        } else if (listType is EmergencyLocInfo.CountryStateInfo) {
            val dataList = ZmUiHelper.getInstance().getCities(listType.countryCode, listType.stateId)
            if (dataList != null) {
                updateDataList(dataList)
            } else {
                initViewModel(listType)
            }
        }
    }


    /**
     * Shows the full new list even if search text is present, so an earlier filter is not
     * reapplied.
     */
    private fun updateDataList(list: List<LocListItem>) {
        allItems.clear()
        allItems.addAll(list)
        refreshAdapter(list)
    }

    /**
     * The back button is the only view registered with this listener. It finishes the screen
     * without setting a result.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btnBack -> {
                finishFragment(true)
            }
        }
    }

    /**
     * A null bundle is dropped and nothing is sent.
     */
    override fun setTabletFragmentResult(result: Bundle?) {
        result ?: return
        FragmentResultHelper.sendResult(this, result)
    }

    companion object {
        private const val TAG = "EmergencyCallSelectLocFragment"

        private const val ARG_LIST_TYPE = "arg_list_type"

        /**
         * Phone path: the fragment runs inside SimpleActivity, and the selection returns through
         * requestCode via activity.setResult.
         */
        fun launch(parent: Fragment, listType: EmergencyLocInfo, requestCode: Int) {
            val args = Bundle()
            args.putParcelable(ARG_LIST_TYPE, listType)
            SimpleActivity.show(
                parent,
                EmergencyCallSelectLocFragment::class.java.name,
                args,
                requestCode,
            )
        }

        /**
         * Pushes the fragment into the enclosing ZmContainerDialogFragment when the parent sits
         * inside one. Otherwise a ZMDialogFragment parent opens a new container. For any other
         * parent, nothing is shown.
         */
        fun launchForResult(
            parent: Fragment,
            listType: EmergencyLocInfo,
            requestCode: Int,
            resultTargetId: String,
        ) {
            val parentFragment = parent.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragment = EmergencyCallSelectLocFragment()
                val args = Bundle()
                args.putParcelable(ARG_LIST_TYPE, listType)
                // Stores the target and request code that FragmentResultHelper.sendResult later
                // uses to deliver the tablet result.
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                fragment.arguments = args
                parentFragment.showFragment(fragment)
            } else if (parent is ZMDialogFragment) {
                launchInManager(parent.getFragmentManagerByType(2), listType, requestCode, resultTargetId)
            }
        }

        /**
         * Opens a fresh container dialog that builds the fragment by class name from these
         * arguments.
         */
        fun launchInManager(
            manager: FragmentManager?,
            listType: EmergencyLocInfo,
            requestCode: Int,
            resultTargetId: String,
        ) {
            val args = Bundle()
            args.putParcelable(ARG_LIST_TYPE, listType)
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
            ZmContainerDialogFragment.show(
                manager,
                EmergencyCallSelectLocFragment::class.java.name,
                args
            )
        }
    }

    class LocItemViewHolder(val itemView: View) {
        /**
         * The !! throws at once if the row layout lacks tvName.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tvName)!!
    }

    class LocListAdapter(
        private val context: Context,
    ) : QuickSearchListView.QuickSearchListDataAdapter() {

        var onItemClick: ((LocListItem) -> Unit)? = null

        /**
         * Reassigned by refreshAdapter; getView reads it by position.
         */
        var items: List<LocListItem> = mutableListOf()


        /**
         * Out-of-range positions give null instead of throwing.
         */
        override fun getItem(position: Int): LocListItem? {
            return items.getOrNull(position)
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Every row reports the same id, so ids cannot tell rows apart.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The quick-search index is built from display names. Objects that are not LocListItem get
         * no key.
         */
        override fun getItemSortKey(obj: Any?): String? {
            if (obj is LocListItem) {
                return obj.displayName()
            }
            return null
        }

        /**
         * The click listener is reset on each bind, so a recycled row reports its current item,
         * not the one it first showed.
         */
        private fun bindHolder(holder: LocItemViewHolder, locItem: LocListItem) {
            holder.titleView.text = locItem.displayName()
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(locItem)
            }
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A position with no item gets an empty placeholder View.
            val locItem = getItem(position) ?: return View(context)
            val holder: LocItemViewHolder
            // A convertView is reused only when its tag is a LocItemViewHolder. Otherwise a new
            // row is inflated and tagged.
            val view = if (convertView == null || convertView.tag !is LocItemViewHolder) {
                val v =
                    LayoutInflater.from(context)
                        .inflate(R.layout.zm_item_emergency_call_select_loc, null)
                holder = LocItemViewHolder(v)
                v.tag = holder
                v
            } else {
                holder = convertView.tag as LocItemViewHolder
                convertView
            }
            bindHolder(holder, locItem)
            return view
        }

    }


}

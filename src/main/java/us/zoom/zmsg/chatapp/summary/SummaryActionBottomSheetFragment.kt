/*
 * Shows a bottom sheet that lists submenu entries passed in as a JSON string, with a header title
 * and a cancel button. show() puts the JSON, a menu key and a title into the fragment arguments
 * and adds the fragment at once. onCreateView inflates the binding and runs initViews to set up
 * the list divider, header, cancel click and sheet behavior. It then runs initData, which parses
 * the JSON on the IO dispatcher once the view is started and installs the adapter. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package us.zoom.zmsg.chatapp.summary

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.Logger2 as Logger
import us.zoom.proguard.MenuItem
import us.zoom.proguard.StringUtils
import us.zoom.proguard.SummaryAdapter
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding
import us.zoom.zmsg.util.launchInViewScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SummaryActionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "SummaryActionBottomSheetFragment"
        private const val KEY_MENU_JSON_STRING = "menu_json_string"
        private const val KEY_MENU_KEY = "menu_key"
        private const val KEY_MENU_TITLE = "menu_title"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            subMenuString: String,
            menuKey: String,
            menuTitle: String
        ) {
            val fragment = SummaryActionBottomSheetFragment()
            fragment.arguments = bundleOf(
                KEY_MENU_JSON_STRING to subMenuString,
                KEY_MENU_KEY to menuKey,
                KEY_MENU_TITLE to menuTitle
            )
            // showNow commits the transaction synchronously, so the fragment is added before show
            // returns.
            fragment.showNow(fragmentManager, TAG)
        }
    }

    private var _binding: ZmAbsActionSheetBinding? = null
    private lateinit var adapter: SummaryAdapter
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private fun initData() {
        // A missing key falls back to "", and null arguments give null.
        val menuJson = arguments?.getString(KEY_MENU_JSON_STRING, "")
        val menuKey = arguments?.getString(KEY_MENU_KEY, "")
        val menuList = mutableListOf<MenuItem>()
        val gson = Gson()
        launchInViewScope {
            // Parse and bind the menu only once the view is at least started
            viewLifecycleOwner.lifecycle.withStarted<Unit> {
                launch {
                    // A parse error, or a null result that makes the !! throw, is caught here and
                    // yields an empty list, so the sheet just shows no entries.
                    val subMenus = try {
                        withContext(Dispatchers.IO) {
                            gson.fromJson<List<SubMenu>?>(menuJson, object : TypeToken<List<SubMenu>>() {}.type)
                        }!!
                    } catch (e: Exception) {
                        Logger.e(TAG, "parse json error =>", e.message)
                        emptyList()
                    }
                    // Entries whose text or key is null or empty are skipped, and an arrow shows
                    // only when arrow is exactly true, so null means no arrow.
                    subMenus.forEach { subMenu ->
                        if (!subMenu.text.isNullOrEmpty() && !subMenu.key.isNullOrEmpty()) {
                            menuList.add(object : MenuItem {
                                override fun getText(): String = subMenu.text
                                override fun isArrow(): Boolean = subMenu.arrow == true
                                override fun buildJson(): String {
                                    // For example, menu key "m" and entry key "k" serialize to
                                    // {"menuKey":"m","action":"k"}.
                                    return gson.toJson(SummaryRespItem(StringUtils.safeString(menuKey), subMenu.key))
                                }
                            })
                        }
                    }
                    // The adapter is assigned only inside this coroutine, so it is uninitialized
                    // until parsing finishes.
                    adapter = SummaryAdapter(menuList, this@SummaryActionBottomSheetFragment)
                    binding.rvContent.adapter = adapter
                }
            }
        }
    }

    private fun initViews() {
        binding.rvContent.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.zm_divider_line_decoration
                )?.let {
                    setDrawable(it)
                }
            }
        )
        binding.btnCancel.setOnClickListener(this)
        binding.tvHeader.text = arguments?.getString(KEY_MENU_TITLE, "")
        dialog?.let {
            it.setWindowMode(4)
            it.behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // Half the screen height, so 2400 px gives a 1200 px peek, although skipCollapsed
                // with the expanded state opens the sheet fully.
                peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the cancel button dismisses the sheet, and other clicks are ignored.
        if (v?.id == R.id.btnCancel) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmAbsActionSheetBinding.inflate(inflater, container, false)
        // initViews runs first, so the header and divider are in place before initData sets the
        // adapter asynchronously.
        initViews()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        _binding = null
    }
}

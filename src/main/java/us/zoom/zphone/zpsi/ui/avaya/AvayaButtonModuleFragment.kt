/*
 * Shows the button module settings as a list of grouped buttons and turns taps on them into view
 * model updates. The view model's groups feed the adapter, after which either the list or the
 * empty layout is shown; single button changes arrive as an id and redraw just that row. A tap
 * dispatches on the button's type: some types open an input dialog whose submission goes back to
 * the view model, switch types compare the switch with the stored status before sending a change,
 * and others refresh or open a forwarding screen. Groups are reloaded on every resume.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.proguard.ListItem2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaButtonModuleBinding
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper

class AvayaButtonModuleFragment : ZMDialogFragment() {

    private val viewModel: AvayaButtonViewModel by viewModels()
    /**
     * Created on first use with requireContext, so it must not be touched before the fragment is
     * attached; the first access is in onCreateView.
     */
    private val adapter by lazy { AvayaButtonModuleAdapter(requireContext()) }

    /**
     * Assigned in onCreateView; updateVisibility relies on it being set before the groups observer
     * fires.
     */
    private lateinit var mViewBinding: ZmAvayaButtonModuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off dialog mode so the fragment is laid out inside its host like an ordinary
        // fragment instead of in a dialog window.
        showsDialog = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ZmAvayaButtonModuleBinding.inflate(inflater, container, false)
        with(mViewBinding) {
            rvContent.run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@AvayaButtonModuleFragment.adapter
            }
            // On tablets the screen gets its own close button and title; close finishes the whole
            // hosting activity, not just this fragment.
            if (ZmDeviceUtils.inTabletMode()) {
                btnClose.visibility = View.VISIBLE
                btnClose.setOnClickListener { activity?.finish() }
                tvTitle.isVisible = true
            }
        }

        adapter.setItemClickListener(object : AvayaButtonModuleAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int, item: ListItem2) {
                // Null when the tapped view is not a switch, in which case the switch branches
                // below do nothing.
                val switchButton = v as? ZMPrismSwitch
                // Dispatch on the button's type id; a status of 3 is the enabled state, 1 the disabled one.
                when ((item as? AvayaButtonModuleButtonItem)?.type) {
                    // Types 4 and 5 differ only in hint text: both open the input dialog with no
                    // prefilled value and no toggle.
                    4 -> {
                        val button = item as AvayaButtonModuleButtonItem
                        showContextMenu(
                            buttonId = button.buttonId,
                            title = button.label,
                            hint = activity?.getString(
                                R.string.zm_psi_avaya_hint_group_pickup_917955
                            ),
                        )
                    }

                    5 -> {
                        val button = item as AvayaButtonModuleButtonItem
                        showContextMenu(
                            buttonId = button.buttonId,
                            title = button.label,
                            hint = activity?.getString(
                                R.string.zm_psi_avaya_hint_extension_917955
                            ),
                        )
                    }

                    9 -> {
                        // Enables the button outright, without checking or changing the item's
                        // local status.
                        viewModel.updateButton((item as AvayaButtonModuleButtonItem).buttonId, enable = true)
                    }

                    8 -> {
                        if (switchButton != null) {
                            // For this type the switch is inverted, checked meaning disabled.
                            // Example: status 3 with the switch now checked gives true != false,
                            // so status becomes 1 and enable=false is sent; status 1 with the
                            // switch checked gives true != true, so nothing is sent.
                            val newEnable = switchButton.isChecked != ((item as AvayaButtonModuleButtonItem).status != 3)
                            if (newEnable) {
                                // Status is updated before the request, so a repeated callback
                                // with the same switch state finds them agreeing and sends nothing
                                // more.
                                item.status = if (switchButton.isChecked) 1 else 3
                                viewModel.updateButton(
                                    buttonId = item.buttonId,
                                    enable = switchButton.isChecked.not()
                                )
                            }
                        }
                    }

                    6 -> {
                        if (switchButton != null) {
                            val newEnable =
                                switchButton.isChecked == ((item as AvayaButtonModuleButtonItem).status == 3)
                            if (!newEnable) {
                                item.status = if (switchButton.isChecked) 3 else 1
                                viewModel.updateButton(
                                    buttonId = item.buttonId,
                                    enable = switchButton.isChecked
                                )
                            }
                        }
                    }

                    7 -> {
                        (activity as? ZMActivity)?.let {
                            // Opens only when the host is a ZMActivity; otherwise the tap is
                            // ignored.
                            AvayaEnhancedCallForwardingFragment.openIn(it)
                        }
                    }

                    2 -> {
                        val button = item as AvayaButtonModuleButtonItem
                        // Prefills the dialog with the first string value of the stored button, or
                        // leaves it empty when no such button is found; the toggle starts on when
                        // status is 3.
                        val oldValue = CmmAvayaServiceHelper.instance.findButton(button.buttonId)
                        showContextMenu(
                            buttonId = button.buttonId,
                            title = button.label,
                            hint =
                            activity?.getString(
                                R.string.zm_psi_avaya_hint_number_917955
                            ),
                            content = oldValue?.getItemStringValue(0),
                            showToggle = true,
                            enabled = button.status == 3
                        )
                    }

                    3 -> {
                        viewModel.requestRefresh()
                    }
                }
            }
        })
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the groups are fetched again each time the
        // screen comes back to the foreground.
        viewModel.reloadGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run { 
            // Observers are tied to the view lifecycle, so they are removed when the view is
            // destroyed and added again on the next onViewCreated.
            groups.observe(viewLifecycleOwner) {
                adapter.updateItems(it)
                // Must follow updateItems because it reads the adapter's new item count.
                updateVisibility()
            }
            // A null id is ignored; otherwise only the row for that button is refreshed.
            updatedButtonId.observe(viewLifecycleOwner) { buttonId ->
                buttonId?.let { adapter.notifyButtonChanged(it) }
            }
            lifecycle.addObserver(viewModel)
        }
    }

    /**
     * Adjusts the visibility of the RecyclerView and empty layout based on the number of items.
     */
    private fun updateVisibility() {
        val noButtons = adapter.itemCount == 0
        // With zero items the list is hidden and the no-button layout shown; any item reverses
        // this.
        mViewBinding.rvContent.visibility = if (noButtons) View.GONE else View.VISIBLE
        mViewBinding.layoutNoButton.visibility = if (noButtons) View.VISIBLE else View.GONE
    }

    private fun showContextMenu(
        buttonId: String,
        title: String,
        hint: String?,
        content: String? = null,
        showToggle: Boolean = false,
        enabled: Boolean = false
    ) {
        // Submitting the dialog passes the button id, the typed value and the toggle state, which
        // may be null, straight to the view model.
        AvayaButtonModuleContextMenuDialog.Builder(context)
            .withButtonId(buttonId)
            .withTitle(title)
            .withContent(content)
            .withHint(hint)
            .withShowToggle(showToggle)
            .withEnabled(enabled)
            .withActionListener(object : AvayaButtonModuleContextMenuDialog.ActionListener {
                override fun onInputSubmitted(buttonId: String, value: String, enabled: Boolean?) {
                    viewModel.updateButton(buttonId, value, enabled)
                }
            })
            .show(activity?.supportFragmentManager)
    }

    private fun refreshButtons(buttonId: String) {
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AvayaButtonModuleFragment {
            return AvayaButtonModuleFragment()
        }

        /**
         * Hosts the fragment in SimpleActivity, which is given the fragment's class name.
         */
        fun showInSimpleActivity(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                AvayaButtonModuleFragment::class.java.name,
                null,
                0,
                1,
                false,
                1
            )
        }
    }
}

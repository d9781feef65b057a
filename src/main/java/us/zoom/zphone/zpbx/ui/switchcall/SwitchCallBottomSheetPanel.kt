/*
 * A bottom sheet listing the switchable calls in lineCallIds, with a count in the title and a
 * close control. Callers must set lineCallIds and permissionsSwitchCallListener before the view is
 * created, because onViewCreated reads them once to build the SwitchCallAdapter. updateAdapterList
 * later pushes a new id list into that adapter. doSwitchCall forwards to the adapter, and
 * onDismiss has it stop its spinners.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.PermissionsSwitchCallListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxSwitchCallBottomSheetDialogBinding

@StabilityInferred(parameters = 0)
class SwitchCallBottomSheetPanel : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var tvTitle: TextView

    private lateinit var tvClose: TextView

    private lateinit var listView: ListView

    /**
     * Stays null if context or lineCallIds was null in onViewCreated; doSwitchCall and onDismiss
     * then do nothing.
     */
    private var adapter: SwitchCallAdapter? = null

    var permissionsSwitchCallListener: PermissionsSwitchCallListener? = null

    var lineCallIds: List<String>? = null

    fun doSwitchCall() {
        adapter?.doSwitchCall()
    }

    /**
     * Updates only while the sheet's view exists and is visible. A null lineCallIds keeps the
     * current list.
     */
    fun updateAdapterList() {
        if (view != null && view?.visibility == View.VISIBLE) {

            lineCallIds?.let { ids ->
                (listView.adapter as? SwitchCallAdapter)?.apply {
                    switchLineCallIdList = ids
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tvClose -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // These lateinit fields are read in onViewCreated and onClick, so nothing may touch them
        // before this runs.
        val binding = ZmPbxSwitchCallBottomSheetDialogBinding.inflate(layoutInflater)
        tvTitle = binding.tvTitle
        listView = binding.listView
        tvClose = binding.tvClose
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adapter?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is formatted with the id count, which is null when lineCallIds is null.
        tvTitle.text = context?.getString(R.string.zm_multi_switch_calls_247529, lineCallIds?.size)
        listView.adapter = context?.let { context ->
            lineCallIds?.let { lineCallIds ->
                SwitchCallAdapter(context, lineCallIds, permissionsSwitchCallListener).also { adapter = it }
            }
        }

        // The state is set to collapsed and then to expanded, so the sheet ends expanded whatever
        // state it started in.
        dialog?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        tvClose.setOnClickListener(this)
    }
}

/*
 * Lists, one row each, the actions that the apps view model of a given apps instance supplies, and
 * passes a tapped row's action back to that view model. show puts the instance into the arguments.
 * onCreateView reads it back, using the conference instance when the arguments have none, before
 * the base class builds the view. initDataSet then looks up the view model for that instance,
 * builds a fresh adapter and fills it from the view model's action list.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.ActionSheetAdapter
import us.zoom.proguard.ActionSheetItemStyle
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappViewModelProvider
import us.zoom.uicommon.fragment.ZmBaseActionSheet
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst

class ZappBottomMutiOperationActionSheet : ZmBaseActionSheet() {
    
    /**
     * Set only in onCreateView; reading it earlier, as initDataSet does, throws because it is
     * lateinit.
     */
    private lateinit var zappAppInst: ZappAppInst

    private var viewModel: ZappActionSheetViewModel? = null

    /**
     * One row built from an action-sheet style: the title comes from the style, the icon is shown
     * only when the style gives an icon resource, and the text color is changed only when the
     * style gives a color resource.
     */
    inner class MenuItem2(context: Context, position: Int, data: ActionSheetItemStyle)
        : BaseMenuItem(position, data.getTitle(context)) {
        
        private val data: ZappActionSheetItem

        init {
            this.data = data.getAction()
            data.getIconRes()?.let {
                setShowIcon(true)
                setIconRes(it)
            } ?: kotlin.run {
                setShowIcon(false)
            }
            data.getTextColorRes()?.let {
                setTextColor(context.resources.getColor(it))
            }
        }
        
        /**
         * Returns the action taken from the style, which is what onActionClick passes to the view
         * model.
         */
        fun getItemData() = data
    }
    
    override fun initDataSet() {
        viewModel = ZappViewModelProvider.getViewModel(zappAppInst, ZappActionSheetViewModel::class.java)
        context?.apply {
            mMenuAdapter = ActionSheetAdapter<MenuItem2>(context)
            setData(this)
        }
    }
    
    /**
     * Returns false, leaving the click unhandled, only when the item is not one of this sheet's
     * rows.
     */
    override fun onActionClick(item: Any): Boolean {
        (item as? MenuItem2)?.apply {
            viewModel?.handleAction(getItemData())
            Logger2.info(TAG, "Click action: ${getItemData()}.")
        } ?: return false
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = run {
        arguments?.getSerializable(ARG_APP_INST)?.also {
            // A serializable argument of another type here throws a ClassCastException.
            zappAppInst = it as ZappAppInst
        } ?: kotlin.run {
            zappAppInst = ZappAppInst.CONF_INST
        }
        super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onGetlayout(): Int {
        return R.layout.zm_action_sheet
    }

    override fun setData(context: Context) {
        mMenuAdapter?.apply {
            ArrayList<ZappBottomMutiOperationActionSheet.MenuItem2>().apply {
                // Each row's position is its index in the action list; when there is no view model
                // or no list, the adapter gets an empty list.
                viewModel?.getActionList()?.forEachIndexed { i, i1 ->
                    add(MenuItem2(context, i, i1))
                }
            }.also {
                setData(it)
            }
        }
    }

    companion object {
        private const val TAG = "ZappBottomMutiOperationActionSheet"
        private const val ARG_APP_INST = "ZappAppInst"

        /**
         * Uses the same tag that show attaches the sheet under.
         */
        fun dismiss(fragmentManager: FragmentManager) =
            ZmBaseActionSheet.dismiss(fragmentManager, "ZappBottomMutiOperationActionSheet")

        fun show(fragmentManager: FragmentManager, zappInst: ZappAppInst) {
            if (shouldShow(fragmentManager, "ZappBottomMutiOperationActionSheet", null)) {
                ZappBottomMutiOperationActionSheet()
                    .apply {
                        Bundle().also {
                            it.putSerializable(ARG_APP_INST, zappInst)
                        }.also {
                            arguments = it
                        }
                    }.showNow(
                        fragmentManager,
                        "ZappBottomMutiOperationActionSheet"
                    )
            }
        }
    }
}

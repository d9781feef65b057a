/*
 * The groupIds list runs in parallel with the adapter rows: index 0 holds null for the public
 * park, and index i holds the id of the group shown in row i. A clicked position therefore maps
 * straight to its group. show wires the adapter, header and click listener, then fills the rows
 * before showing the dialog.
 */
package us.zoom.zphone.zpbx.ui

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.OnItemClickListener
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IPBXParkService

/**
 * Where to park the current call: the public park, or one of the user's park groups. The list is read again when
 * the park groups change (refreshList).
 */
class ParkContextMenuDialog : SimpleContextMenuDialog() {
    private val groupIds = ArrayList<String?>()

    /** The rows anew: the public park first, then each park group. */
    fun refreshList() {
        // Without a BaseListAdapter2 the rows are left as they are.
        val adapter = getAdapter() as? BaseListAdapter2<BaseMenuItem> ?: return
        adapter.clear()
        groupIds.clear()
        // Without a context the list stays empty after the clears.
        val context = context ?: return
        adapter.add(BaseMenuItem(0, context.getString(R.string.zm_aimed_call_park_lines_title_641902)))
        groupIds.add(null)
        parkService()?.getAllCallParkGroup()?.forEach {
            // The item id is groupIds.size taken before the add, so it equals the row's position:
            // the first group gets 1.
            adapter.add(BaseMenuItem(groupIds.size, it.name))
            groupIds.add(it.id)
        }
    }

    private fun parkService(): IPBXParkService? = us.zoom.proguard.AppModuleHolder.instance.getParkService()

    private fun park(position: Int) {
        // getOrNull turns an out-of-range position into null, which parks on the public park.
        val groupId = groupIds.getOrNull(position)
        // A non-null group id selects group parking; the public park row passes false and a null
        // group.
        SipApi.parkCall(CmmSIPCallManager.getInstance().currentCallId, groupId != null, null, groupId)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, fm: FragmentManager): ParkContextMenuDialog {
            val dialog = ParkContextMenuDialog()
            dialog.setContext(activity)
            dialog.setAdapter(BaseListAdapter2<BaseMenuItem>(activity))
            dialog.setExtraInfoView(DialogFactory.createInfoView(activity, null, activity.getString(R.string.zm_aimed_call_park_lines_title_641902)))
            dialog.setItemClickListener(OnItemClickListener { _, position -> dialog.park(position) })
            dialog.refreshList()
            dialog.showDialog(fm)
            return dialog
        }
    }
}

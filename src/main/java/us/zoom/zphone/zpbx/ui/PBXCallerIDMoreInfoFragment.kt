/*
 * Shows a caller ID's details as a titled list of label and value rows. open packs a
 * CallerIdDetailInfo into a bundle and starts this fragment through SimpleActivity; onCreateView
 * reads it back, sets the top bar title, and loads rows from buildDetailItems into a
 * CallerIdDetailAdapter on a vertical RecyclerView. DividerItemDecoration2 separates the rows.
 * Without arguments or an item, the list is empty and the title keeps its layout value. The top
 * bar's back action finishes the fragment.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallerIdDetailAdapter
import us.zoom.proguard.CallerIdDetailInfo
import us.zoom.proguard.DetailInfoItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class PBXCallerIDMoreInfoFragment : ZMDialogFragment(), ZMPrismDefaultTopBar.ActionListener {

    private var recyclerView: RecyclerView? = null

    /**
     * Set only in onCreateView from the arguments, and read by buildDetailItems.
     */
    private var callerItem: CallerIdDetailInfo? = null

    private var adapter: CallerIdDetailAdapter? = null

    private var topBar: ZMPrismDefaultTopBar? = null

    // Draws a divider above every item except the first one
    class DividerItemDecoration2(context: Context) : RecyclerView.ItemDecoration() {
        private val paint: Paint

        private val bounds: Rect

        /**
         * Used both as the top gap reserved for each row and as the height of the drawn line, so
         * the line fills exactly the gap that getItemOffsets leaves.
         */
        private val dividerHeight: Int

        /**
         * Left inset of the line; on the right the line runs to the RecyclerView's full width.
         */
        private val dividerPaddingStart: Int

        init {
            val paint = Paint(1)
            paint.style = Paint.Style.FILL
            paint.color = context.getColor(R.color.border_border_subtle_neutral)
            this.paint = paint
            this.bounds = Rect()
            this.dividerHeight = context.resources.getDimensionPixelSize(R.dimen.dimension_control_stroke_md)
            this.dividerPaddingStart = context.resources.getDimensionPixelSize(R.dimen.dimension_list_item_list_item_padding_horizontal_lg)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only adapter position 0 gets no gap; every later row gets dividerHeight pixels of
            // space above it.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, dividerHeight, 0, 0)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Restoring to the saved count in finally leaves the canvas state as it was, even if
            // drawing throws.
            val save = canvas.save()
            try {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val view = parent.getChildAt(i)
                    if (parent.getChildAdapterPosition(view) != 0) {
                        // The bounds include decoration offsets, so bounds.top is the top of the
                        // reserved gap; with dividerHeight 2 and top 100, the line covers y 100 to
                        // 102, from dividerPaddingStart to the parent's width.
                        parent.getDecoratedBoundsWithMargins(view, bounds)
                        val top = bounds.top.toFloat()
                        canvas.drawRect(dividerPaddingStart.toFloat(), top, parent.width.toFloat(), top + dividerHeight, paint)
                    }
                }
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    private fun buildDetailItems(): ArrayList<DetailInfoItem> {
        val arrayList = ArrayList<DetailInfoItem>()
        val item = callerItem
        if (item != null) {
            // Type 3 yields a single assignment row; any other type yields four rows: assignment,
            // number type, capabilities and display.
            if (item.type == 3) {
                val string = getString(R.string.zm_caller_id_assign_title_932747)
                arrayList.add(DetailInfoItem(string, item.assignInfo))
            } else {
                // The unknown check comes first, so an unknown number shows "--" even if
                // isTollFree is set.
                val string2: String = if (item.isNumberTypeUnknown) "--" else if (item.isTollFree) getString(R.string.zm_lbl_toll_free_number_hint) else getString(R.string.zm_lbl_toll_number_hint)
                val string3 = getString(R.string.zm_caller_id_assign_title_932747)
                arrayList.add(DetailInfoItem(string3, item.assignInfo))
                val string4 = getString(R.string.zm_caller_id_number_type_title_932747)
                arrayList.add(DetailInfoItem(string4, string2))
                val string5 = getString(R.string.zm_caller_id_capability_title_932747)
                arrayList.add(DetailInfoItem(string5, item.capabilities))
                // An empty display info shows as "--", not as a blank value.
                val string6 = if (!StringUtils.isEmpty(item.displayInfo)) item.displayInfo else "--"
                val string7 = getString(R.string.zm_caller_id_display_title_932747)
                arrayList.add(DetailInfoItem(string7, string6))
            }
        }
        return arrayList
    }

    override fun onBack() {
        finishFragment(-1)
        // Qualified super calls the ActionListener implementation of onBack after the fragment has
        // finished.
        super<ZMPrismDefaultTopBar.ActionListener>.onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        val viewInflate = inflater.inflate(R.layout.zm_pbx_callerid_detail_layout, null)
        val bar = viewInflate.findViewById<ZMPrismDefaultTopBar>(R.id.caller_id_detail_title)
        topBar = bar
        if (bar != null) {
            bar.setActionListener(this)
        }
        recyclerView = viewInflate.findViewById(R.id.recyclerView_detail_info)
        val arguments = getArguments()
        if (arguments != null) {
            callerItem = arguments.getParcelable(CALLER_ITEM_KEY)
            Logger2.info("PBXCallerIDMoreInfoFragment", callerItem.toString())
        }
        val item = callerItem
        if (item != null) {
            val zMPrismDefaultTopBar2 = topBar
            if (zMPrismDefaultTopBar2 != null) {
                zMPrismDefaultTopBar2.setTitle(item.title)
            }
        }
        // The adapter is filled before it is attached to the RecyclerView at the end of this
        // method.
        val callerIdDetailAdapter = CallerIdDetailAdapter(getActivity())
        adapter = callerIdDetailAdapter
        callerIdDetailAdapter.setData(buildDetailItems())
        val recyclerView1 = recyclerView
        if (recyclerView1 != null) {
            recyclerView1.layoutManager = LinearLayoutManager(getActivity())
        }
        val activity: FragmentActivity? = getActivity()
        // The divider is added only when the fragment is attached to an activity, since it needs a
        // context for colors and dimensions.
        val dividerItemDecoration2 = if (activity != null) DividerItemDecoration2(activity) else null
        if (dividerItemDecoration2 != null) {
            val recyclerView2 = recyclerView
            if (recyclerView2 != null) {
                recyclerView2.addItemDecoration(dividerItemDecoration2)
            }
        }
        val recyclerView3 = recyclerView
        if (recyclerView3 != null) {
            recyclerView3.adapter = adapter
        }
        return viewInflate
    }

    companion object {
        private const val CALLER_ITEM_KEY = "caller_item_key"

        const val DEFAULT_REQUEST_CODE = 10000

        fun open(fragment: Fragment?, requestCode: Int, pbxCallerDetailInfoItem: CallerIdDetailInfo) {
            val bundle = Bundle()
            bundle.putParcelable(CALLER_ITEM_KEY, pbxCallerDetailInfoItem)
            // requestCode is passed through unchanged to SimpleActivity along with the fragment's
            // class name and bundle.
            SimpleActivity.show(fragment, PBXCallerIDMoreInfoFragment::class.java.name, bundle, requestCode, 1, 1)
        }
    }
}

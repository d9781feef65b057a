/*
 * Lets the user pick a fax cover from a two-column grid, preview a cover, and return the chosen id
 * to the hosting activity. show puts the current cover id into the arguments and opens the
 * fragment through SimpleActivity; onViewCreated reads the id back, loads the covers from
 * CoverRepository and builds the grid. The selection is held both in coverId and in the adapter's
 * selected id, and onCoverSelected keeps the two in step. Save writes the adapter's selected id
 * into the activity result, while preview swaps the grid layout for the preview layout and close
 * swaps it back.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.CoverItem
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.FaxCoverAdapter
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.OnCoverItemClickListener
import us.zoom.proguard.PrismMenuItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxCoverFragmentBinding

class FaxCoverFragment : ZMDialogFragment(), View.OnClickListener, OnCoverItemClickListener {

    companion object {
        const val TAG = "FaxCoverFragment"
        /**
         * GONE rather than INVISIBLE, so hidden panels take up no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        fun show(fragment: Fragment?, coverId: String?) {
            val args = Bundle().apply {
                putString("arg_cover_id", coverId)
            }
            SimpleActivity.show(fragment, FaxCoverFragment::class.java.name, args, 0)
        }
    }

    private lateinit var layoutCovers: ZMPrismConstraintLayout
    private lateinit var titleBar: ZMPrismConstraintLayout
    private lateinit var btnCancel: ZMPrismButton
    private lateinit var btnSave: ZMPrismButton
    private lateinit var rvCover: ZMPrismRecyclerView
    private lateinit var layoutEmpty: ZMPrismLinearLayout

    private lateinit var layoutPreview: ZMPrismLinearLayout
    private lateinit var tvPreviewTitle: ZMPrismTextView
    private lateinit var btnClose: ZMPrismImageButton
    private lateinit var imgPreview: ZMPrismImageView

    private lateinit var faxCoverAdapter: FaxCoverAdapter
    /**
     * Stays null until loadCovers runs; null and empty both lead to the empty-state layout.
     */
    private var covers: List<CoverItem>? = null
    /**
     * Seeded from the arguments and then follows taps; null means no cover is selected.
     */
    private var coverId: String? = null
    /**
     * The menu now on screen, if any, kept so a later menu can close it first.
     */
    private var dialog: ActionMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The views are assigned only here, so every lateinit view is valid only after
        // onCreateView; the binding itself is not kept.
        val binding = ZmFaxCoverFragmentBinding.inflate(inflater, container, false)

        layoutCovers = binding.layoutCovers
        titleBar = binding.titleBar
        btnCancel = binding.btnCancel
        btnSave = binding.btnSave
        rvCover = binding.rvCover
        layoutEmpty = binding.layoutEmpty

        layoutPreview = binding.layoutPreview
        tvPreviewTitle = binding.tvPreviewTitle
        btnClose = binding.btnClose
        imgPreview = binding.imgPreview

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            coverId = it.getString("arg_cover_id")
        }
        // Order matters: coverId must be read before refreshContent, because setupAdapter seeds
        // the adapter's selection from it.
        bindClickListeners()
        loadCovers()
        refreshContent()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> finishFragment(true)
            R.id.btnSave -> confirmSelection()
            R.id.btnClose -> showCovers()
        }
    }

    // Tapping the already selected cover clears the selection.
    override fun onCoverSelected(clickedView: View, position: Int, item: CoverItem) {
        val newId = item.id
        // Example: with "a" selected, tapping "a" gives null and tapping "b" gives "b".
        coverId = if (newId == faxCoverAdapter.getSelectedId()) null else newId
        faxCoverAdapter.setSelectedId(coverId)
        // Every item is rebound, so both the old and the new selection marks redraw.
        faxCoverAdapter.notifyDataSetChanged()
        // Enabled even when the tap cleared the selection; Save then returns a null id.
        btnSave.isEnabled = true
    }

    private fun bindClickListeners() {
        btnCancel.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        btnClose.setOnClickListener(this)
    }

    private fun loadCovers() {
        covers = CoverRepository.getCovers()
    }

    private fun refreshContent() {
        layoutCovers.visibility = View.VISIBLE
        layoutPreview.visibility = HIDDEN_VISIBILITY
        // Save starts disabled even when an id came in through the arguments, and turns on only
        // after a tap.
        btnSave.isEnabled = false

        // The adapter and grid are built only when there is at least one cover; otherwise no item
        // can be tapped and Save stays disabled.
        if (covers.isNullOrEmpty()) {
            layoutEmpty.visibility = View.VISIBLE
            rvCover.visibility = HIDDEN_VISIBILITY
        } else {
            layoutEmpty.visibility = HIDDEN_VISIBILITY
            rvCover.visibility = View.VISIBLE
            setupAdapter()
            setupRecyclerView()
        }
    }

    private fun setupAdapter() {
        faxCoverAdapter = FaxCoverAdapter(requireContext()).apply {
            setSelectedId(coverId)
            setOnCoverItemClickListener(this@FaxCoverFragment)
            covers?.let { setData(it) }
        }
    }

    private fun setupRecyclerView() {
        rvCover.layoutManager = GridLayoutManager(requireContext(), 2)
        rvCover.adapter = faxCoverAdapter
    }

    private fun showCovers() {
        layoutCovers.visibility = View.VISIBLE
        layoutPreview.visibility = HIDDEN_VISIBILITY
    }

    private fun confirmSelection() {
        activity?.let {
            val selectId = faxCoverAdapter.getSelectedId()
            // The selected id is looked up in the loaded list. An id that is not in the list gives
            // a null item, and the extra is then null.
            val item = covers?.find { c -> c.id == selectId }
            val data = Intent().apply { putExtra("arg_select_cover_id", item?.id) }
            // The result goes on the hosting activity; when no activity is attached, the fragment
            // still finishes, but with no result.
            it.setResult(Activity.RESULT_OK, data)
        }
        finishFragment(true)
    }

    override fun showCoverMenu(view: View, item: CoverItem) {
        val ctx = context ?: return
        // Any earlier menu is closed first, so only one menu is open at a time.
        dismissMenu()

        dialog = ActionMenu.create(ctx).apply {
            val menuItem =
                PrismMenuItem(getString(R.string.zm_mm_title_image_send_confirm)).apply {
                    setIcon(MenuItemIcon(R.drawable.zm_fax_cover_icon_preview))
                }
            setMenuItems(listOf(menuItem))
            setOnDismissListener {
                // Clears the reference when the menu closes by any route, so dismissMenu does not
                // dismiss it twice.
                onMenuDismissed()
            }
            setOnMenuItemClickListener {
                showPreview(item)
            }
            showAt(view)
        }
    }

    private fun onMenuDismissed() {
        dialog = null
    }

    private fun dismissMenu() {
        // When the fragment is detached, this returns without dismissing or clearing the
        // reference.
        if (!isAdded) return
        dialog?.dismiss()
        dialog = null
    }

    private fun showPreview(item: CoverItem) {
        layoutCovers.visibility = HIDDEN_VISIBILITY
        layoutPreview.visibility = View.VISIBLE
        tvPreviewTitle.text = item.title
        // decodeFile returns null for a missing or undecodable file, which leaves the preview
        // image empty.
        imgPreview.setImageBitmap(BitmapFactory.decodeFile(item.imagePath))
    }
}

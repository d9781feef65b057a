/*
 * Shows a bottom sheet for one fax's notes, with either an entry form for a new note or the list
 * of existing notes, chosen by the action argument. show() passes the fax id and action as
 * arguments. onViewCreated reads them, loads the fax and its notes from CoverRepository, requests
 * a note sync and registers the event listener that onDestroyView removes. Saving calls
 * CoverRepository.addNote, and deleting goes through a row menu and a confirmation dialog. The
 * sheet changes only when a matching callback arrives with result 0: it reloads the notes, may
 * switch the action, and sets noteSaved so the back action can show a tip.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.FaxFollowUpCallback
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FaxNoteAdapter
import us.zoom.proguard.FaxNoteItem
import us.zoom.proguard.FaxNoteItemListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.CoverRepository
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxNoteFragmentBinding
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.efax.PbxFaxHistoryViewModel

/**
 * Implements FaxNoteItemListener so the adapter's rows send their clicks and menu taps back to
 * this fragment.
 */
class FaxNoteFragment : ZMPrismBottomSheetDialogFragment(), FaxNoteItemListener {
	private var faxId: String? = null
	private var fax: FaxHistoryItem2? = null
	private var notes: List<FaxNoteItem>? = null
	/**
	 * Holds ACTION_ADD or ACTION_VIEW; updateViews uses it to pick the views to show, and the
	 * callbacks change it after an add or when a delete leaves no notes.
	 */
	private var action = ACTION_ADD
	/**
	 * Set after each successful add or delete callback; the back action reads it to decide whether
	 * to show the save tip.
	 */
	private var noteSaved = false

	private lateinit var binding: ZmPbxFaxNoteFragmentBinding
	private lateinit var btnSave: ZMPrismButton
	private lateinit var layoutAddNote: ZMPrismLinearLayout
	private lateinit var textField: ZMPrismTextField
	private lateinit var listView: ZMPrismRecyclerView
	private lateinit var adapter: FaxNoteAdapter
	private lateinit var layoutManager: LinearLayoutManager

	/**
	 * The menu open for a note row, kept so a new menu can dismiss it first; cleared when the menu
	 * dismisses itself.
	 */
	private var actionMenu: ActionMenu? = null

	private val viewModel by activityViewModels<PbxFaxHistoryViewModel>()

	companion object {
		const val TAG = "FaxNoteFragment"
		const val ACTION_ADD = "Add"
		const val ACTION_VIEW = "View"

		@JvmStatic
		fun show(fragmentManager: FragmentManager, faxID: String?, action: String?) {
			val dialog = FaxNoteFragment()
			val args = Bundle().apply {
				putString("arg_fax_id", faxID)
				putString("arg_note_action", action)
			}
			dialog.arguments = args
			dialog.showNow(fragmentManager, TAG)
		}
	}

	/**
	 * Each callback ignores events for other fax ids. On a nonzero result it only shows a general
	 * error toast in the dialog window and changes no state.
	 */
	private val noteListener = object : FaxFollowUpCallback {
		override fun onSyncNoteDone(faxId: String?, reqId: String?, result: Int) {
			Logger2.e(TAG, "[OnSyncNoteDone] faxId: $faxId, result: $result")
			if (faxId != this@FaxNoteFragment.faxId) {
				return
			}
			if (result != 0) {
				dialog?.window?.let { window ->
					val tip = getString(R.string.zm_psi_avaya_general_error_917955)
					ZMPrismToast.show(window, tip)
				}
				return
			}
			// Reloads from the repository instead of patching the list. If the fax is gone, notes
			// becomes null and the adapter keeps its old items but is still refreshed.
			fax = CoverRepository.getFaxById(faxId)
			notes = fax?.getNotes()
			notes?.let {
				adapter.setItems(it)
			}
			adapter.notifyDataSetChanged()
		}

		override fun onAddNoteDone(faxId: String?, note: ByteArray?, reqId: String?, result: Int) {
			Logger2.e(TAG, "[OnAddNoteDone] faxId: $faxId, note: $note, result: $result")
			if (faxId != this@FaxNoteFragment.faxId) {
				return
			}

			if (result != 0) {
				dialog?.window?.let { window ->
					val tip = getString(R.string.zm_psi_avaya_general_error_917955)
					ZMPrismToast.show(window, tip)
				}
				return
			}

			// A successful add moves the sheet to the list, so the new note shows in place of the
			// form.
			action = ACTION_VIEW
			fax = CoverRepository.getFaxById(faxId)
			notes = fax?.getNotes()
			notes?.let {
				adapter.setItems(it)
			}
			adapter.notifyDataSetChanged()
			updateViews()
			noteSaved = true
		}

		override fun onDeleteNoteDone(noteId: String?, faxId: String?, reqId: String?, result: Int) {
			Logger2.e(TAG, "[OnDeleteNoteDone] faxId: $faxId, noteId: $noteId, result: $result")
			if (faxId != this@FaxNoteFragment.faxId) {
				return
			}

			if (result != 0) {
				dialog?.window?.let { window ->
					val tip = getString(R.string.zm_psi_avaya_general_error_917955)
					ZMPrismToast.show(window, tip)
				}
				return
			}

			fax = CoverRepository.getFaxById(faxId)
			notes = fax?.getNotes()
			// Deleting the last note returns the sheet to the add form: one note deleted gives an
			// empty list, which gives ACTION_ADD.
			if (notes.isNullOrEmpty()) {
				action = ACTION_ADD
			}

			notes?.let {
				adapter.setItems(it)
			}
			adapter.notifyDataSetChanged()
			updateViews()
			noteSaved = true
		}
	}

	private val textWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		}

		override fun afterTextChanged(s: Editable?) {
			// Re-checks whether Save is enabled after every edit; null text counts as empty.
			updateSaveButton(s?.toString() ?: "")
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.setBackgroundColor(AppContextHolder.getColor(R.color.background_bg_darker_neutral))
		dialog.setSheetHeight(-1)
		dialog.titleBar.run {
			visibility = View.VISIBLE
			setTitle(getString(R.string.zm_pbx_fax_note_title_note_1029227))
			setNavigationAction(1)
			setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
				override fun onBack() {
					// Passes the latest fax to the activity-scoped view model, so screens sharing
					// it get the note changes, before the sheet is dismissed.
					fax?.let {
						viewModel.updateItem(it)
					}
					if (noteSaved) {
						val tip = getString(R.string.zm_pbx_fax_note_toast_save_1029227)
						viewModel.showTip(tip)
					}
					dialog.dismiss()
				}
			})
			// The Save button lives in the title bar and is created in onCreateDialog, which runs
			// before onViewCreated; updateViews needs this lateinit button already set.
			btnSave = addText(getString(R.string.zm_wb_share_save_289013))
			btnSave.setOnClickListener(this@FaxNoteFragment::onSaveClicked)
		}
		return dialog
	}

    private fun clearActionMenu() {
        actionMenu = null
    }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ZmPbxFaxNoteFragmentBinding.inflate(inflater, container, false)
		layoutAddNote = binding.layoutAddNote
		textField = binding.textField
		listView = binding.listView
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with addListener in onViewCreated, so callbacks stop touching views after they are
		// destroyed.
		IPBXFaxEventSinkUI.getInstance().removeListener(noteListener)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.let {
			val faxId = it.getString("arg_fax_id")
			// A missing id dismisses the sheet, but setup still runs with faxId null, so the sync
			// and later saves are skipped by their null checks.
			if (faxId == null) {
				dismiss()
			} else {
				this.faxId = faxId
				fax = CoverRepository.getFaxById(faxId)
				notes = fax?.getNotes()
			}

			it.getString("arg_note_action")?.let { action = it }
		}

		faxId?.let {
			// Asks for a fresh sync; onSyncNoteDone then replaces the cached notes set on the
			// adapter below.
			CoverRepository.syncNotes(it)
		}

		adapter = FaxNoteAdapter(requireContext())
		layoutManager = LinearLayoutManager(context)
		listView.adapter = adapter
		listView.layoutManager = layoutManager
		// Item animations are off; the callbacks refresh the whole list with notifyDataSetChanged.
		listView.itemAnimator = null

		adapter.setItemListener(this)
		notes?.let {
			adapter.setItems(it)
		}

		updateViews()

		textField.editText.addTextChangedListener(textWatcher)

		// Registered last, once the adapter exists, because the callbacks call adapter.setItems.
		IPBXFaxEventSinkUI.getInstance().addListener(noteListener)
	}

	/**
	 * Shows either the form with Save or the list, never both. In add mode it also re-checks the
	 * current text, so Save matches any text left in the field.
	 */
	private fun updateViews() {
		if (action == ACTION_ADD) {
			btnSave.visibility = View.VISIBLE
			layoutAddNote.visibility = View.VISIBLE
			listView.visibility = View.GONE
			updateSaveButton(textField.text.toString())
		} else {
			btnSave.visibility = View.GONE
			layoutAddNote.visibility = View.GONE
			listView.visibility = View.VISIBLE
		}
	}

	private fun updateSaveButton(text: String) {
		// Enabled only for 1 to 200 characters: an empty string is disabled, 200 characters are
		// enabled, 201 are disabled.
		val enabled = text.isNotEmpty() && text.length <= 200
		// Writes isEnabled only when the value changes.
		if (btnSave.isEnabled != enabled) {
			btnSave.isEnabled = enabled
		}
	}

	private fun onSaveClicked(view: View) {
		saveNote()
	}

	private fun saveNote() {
		// Does not clear the field or switch views itself; that happens only in onAddNoteDone on
		// success.
		val note = textField.text.toString()
		faxId?.let { CoverRepository.addNote(it, note) }
	}

	override fun onItemClick(view: View, position: Int, item: FaxNoteItem) {
	}

	override fun onItemMenuClick(v: View, item: FaxNoteItem) {
		// Returns quietly when the fragment has no context.
		val ctx = context ?: return
		// Closes any open menu first, so at most one menu is tracked and shown.
		dismissActionMenu()
		val menu = ActionMenu.create(ctx)
		menu.setItems(listOf(PrismMenuItem(getString(R.string.zm_btn_delete)).apply {
			setIcon(MenuItemIcon(R.drawable.zm_fax_note_icon_trash))
		}))
		// Clears the reference however the menu closes.
		menu.setOnDismissListener {
			clearActionMenu()
		}
		menu.setOnMenuItemClickListener { r ->
			onDeleteItem(item, r)
		}

		menu.showAt(v)

		actionMenu = menu
	}

	private fun onDeleteItem(item: FaxNoteItem, it: PrismMenuItem) {
		showDeleteConfirm(item)
	}

	/**
	 * Asks for confirmation; the deletion is handed to a DeleteNoteCallback built with the chosen
	 * item.
	 */
	private fun showDeleteConfirm(item: FaxNoteItem) {
		val title = getString(R.string.zm_pbx_fax_note_dialog_title_1029227)
		val msg = getString(R.string.zm_pbx_fax_note_dialog_content_1029227)
		val confirm = getString(R.string.zm_btn_delete)
		val cancel = getString(R.string.zm_btn_cancel)

		ConfirmAlertDialog.show(requireContext(), title, msg, confirm, cancel, DeleteNoteCallback(item))
	}

	private fun dismissActionMenu() {
		// Does nothing when the fragment is not added, leaving actionMenu unchanged.
		if (!isAdded) return

		actionMenu?.dismissMenu()
		actionMenu = null
	}

}

/*
 * Builds a new fax in a dialog fragment and sends it through the core. The fragment keeps the
 * fax's state in its own fields: the picked caller id, the picked cover id and the attachment list
 * it shares with the adapter. Every change calls the update helpers, which redraw the caller id
 * label, the attachment groups and the Send button. Files come back from the system picker and
 * covers from FaxCoverFragment, both through onActivityResult. Send packs all the fields into a
 * draft, saves it with CoverRepository and sends it by its id; the page closes only when both
 * steps succeed.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import java.io.File
import us.zoom.proguard.CallerIdItem
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.FaxDraftInput
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXFaxAttachmentItem
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxCreateFaxFragmentBinding
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment

/**
 * A new fax: the numbers it goes to, the user's number it goes out from, a cover page, the files and
 * a note. Send saves it as a draft in the core's fax data and asks the core to send that draft.
 */
class PBXFaxCreateFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXFaxCreateFragment"

        /** The number the new fax goes to (a fax row's "send fax"). */
        const val ARG_TO_NUMBER = "arg_to_number"

        /** FaxCoverFragment answers with request code 0. */
        private const val REQUEST_COVER = 0
        /**
         * Request code for the system file picker that pickAttachment starts. It differs from
         * REQUEST_COVER so that onActivityResult can tell the two answers apart.
         */
        private const val REQUEST_ATTACHMENT = 1001

        /** The phone tab's new fax button. */
        @JvmStatic
        fun openFromTab(fragment: Fragment, requestCode: Int) {
            // The arguments are empty and hold no ARG_TO_NUMBER, so the To field starts blank.
            SimpleActivity.show(fragment, PBXFaxCreateFragment::class.java.name, Bundle(), requestCode)
        }

        /** A new fax to this number. */
        @JvmStatic
        fun openToNumber(activity: ZMActivity, number: String?) {
            // A null number is stored as null; onViewCreated then reads null and leaves To empty.
            val args = Bundle().apply { putString(ARG_TO_NUMBER, number) }
            SimpleActivity.show(activity, PBXFaxCreateFragment::class.java.name, args, 0)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Helpers that run later, such as picker
     * results and menu clicks, return early while it is null.
     */
    private var binding: ZmPbxFaxCreateFaxFragmentBinding? = null
    private var attachmentAdapter: AttachmentListAdapter? = null
    /**
     * The list given to the adapter in onViewCreated. addAttachment and removeAttachment change it
     * in place and then notify the adapter by index, so the list and the rows stay in step.
     */
    private val attachments = ArrayList<PBXFaxAttachmentItem>()
    /**
     * Null when the cache offers no caller id; sendFax then passes a null number.
     */
    private var callerId: CallerIdItem? = null
    /**
     * Null until a cover comes back from FaxCoverFragment. It is passed to FaxCoverFragment.show
     * each time the cover page opens.
     */
    private var coverId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmPbxFaxCreateFaxFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = AttachmentListAdapter(requireContext())
        adapter.submitList(attachments)
        adapter.editable = true
        adapter.onDeleteListener = AttachmentDeleteFunction(this)
        adapter.onItemClickListener = AttachmentOpenFunction(this)
        attachmentAdapter = adapter
        binding.rvAttachments.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAttachments.adapter = adapter
        // The prefilled number is set before the watcher is added, so it does not trigger
        // updateSendButton; the updateSendButton call at the end of this method covers it.
        arguments?.getString(ARG_TO_NUMBER)?.let { binding.edtTo.setText(it) }
        binding.edtTo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
        // The caller ids are read from the phone lines; the first one that may send faxes is the default.
        FaxContactCache.refreshCache()
        // The value is null when the cache returns null or an empty list.
        callerId = FaxContactCache.getCallerIdItems()?.firstOrNull()
        binding.btnCancel.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        binding.optionMyNumber.setOnClickListener(this)
        binding.optionCover.setOnClickListener(this)
        binding.optionAddAttachment.setOnClickListener(this)
        binding.btnAddAttachment.setOnClickListener(this)
        // First draw from the fields. Send is enabled only when To holds at least one number.
        updateCallerId()
        updateAttachments()
        updateSendButton()
    }

    override fun onDestroyView() {
        binding = null
        attachmentAdapter = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel and close both finish with false; only a successful send finishes with true.
            R.id.btnCancel, R.id.btnClose -> finishFragment(false)
            R.id.btnSend -> sendFax()
            R.id.optionMyNumber -> showCallerIds(v)
            R.id.optionCover -> FaxCoverFragment.show(this, coverId)
            R.id.optionAddAttachment, R.id.btnAddAttachment -> pickAttachment()
        }
    }

    /** The numbers typed in To, split at commas, semicolons and line breaks. */
    private fun recipients(): List<String> =
        binding?.edtTo?.text?.toString().orEmpty()
            .split(',', ';', '\n')
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    /**
     * For example, " , ;" splits into blanks, which are trimmed and dropped, so Send stays
     * disabled. "123; 456" gives two numbers.
     */
    private fun updateSendButton() {
        val binding = binding ?: return
        binding.btnSend.isEnabled = recipients().isNotEmpty()
    }

    private fun updateCallerId() {
        val binding = binding ?: return
        val item = callerId
        // Joins the name and the formatted number with a space and drops null or empty parts. A
        // null name shows only the number, and no caller id shows an empty label.
        binding.tvSelectMyNumber.text = if (item == null) "" else listOfNotNull(item.getName(), item.getFormattedNumber())
            .filter { it.isNotEmpty() }
            .joinToString(" ")
    }

    private fun showCallerIds(anchor: View) {
        // When the cache has no list, no menu opens.
        val items = FaxContactCache.getCallerIdItems() ?: return
        val menu = PopupMenu(requireContext(), anchor)
        // Each menu item's id is its index in items, and the click listener uses that id to find
        // the item again.
        items.forEachIndexed { index, item ->
            menu.menu.add(0, index, index, listOfNotNull(item.getName(), item.getFormattedNumber()).joinToString(" "))
        }
        menu.setOnMenuItemClickListener { menuItem ->
            callerId = items.getOrNull(menuItem.itemId)
            updateCallerId()
            updateSendButton()
            // Returning true marks the click as handled.
            true
        }
        menu.show()
    }

    private fun pickAttachment() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any MIME type is allowed. CATEGORY_OPENABLE asks for content that openInputStream
            // can read.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(intent, REQUEST_ATTACHMENT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one with no data, changes nothing for both the cover and the file
        // requests.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_COVER -> {
                // The cover's title is looked up among CoverRepository's covers by id. When no
                // cover matches, the label is left blank.
                coverId = data.getStringExtra("arg_select_cover_id")
                binding?.tvSelectCover?.text = CoverRepository.getCovers().firstOrNull { it.id == coverId }?.title ?: ""
                updateSendButton()
            }
            // data.data is the Uri of the picked file; when it is null, nothing is added.
            REQUEST_ATTACHMENT -> data.data?.let { addAttachment(it) }
        }
    }

    /** The picked file is copied into the core's fax folder (the app's cache without one), from where the core uploads it. */
    private fun addAttachment(uri: Uri) {
        val context = context ?: return
        // Used when the provider returns no display name.
        var name = "attachment"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // Only the last path part of the display name is kept. An empty name, "." or ".."
                // falls back to the default, so the copy is always written directly inside the
                // folder.
                name = File(cursor.getString(0)).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: name
            }
        }
        val folder = CoverRepository.getDataFolder()?.let { File(it) } ?: context.cacheDir
        // A name clash gets a counter prefix. If report.pdf and 1_report.pdf already exist, the
        // copy becomes 2_report.pdf.
        var target = File(folder, name)
        var copyIndex = 1
        while (target.exists()) {
            target = File(folder, "${copyIndex++}_$name")
        }
        try {
            // A null input stream skips the copy and returns from addAttachment, so no item is
            // added.
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return
        } catch (e: Exception) {
            // When the copy fails, the error is logged and the attachment list stays unchanged.
            Logger2.error(TAG, e, "[addAttachment] copy failed")
            return
        }
        // The item keeps the display name rather than any prefixed file name. It stores the copy's
        // size and absolute path, and sendFax sends that path.
        attachments.add(PBXFaxAttachmentItem(name, target.length(), target.absolutePath))
        // The new item is last in the list, so its index is size - 1.
        attachmentAdapter?.notifyItemInserted(attachments.size - 1)
        updateAttachments()
        updateSendButton()
    }

    /** A tapped file opens in the local preview, as it will be sent. */
    fun openAttachment(item: PBXFaxAttachmentItem) {
        PBXFaxLocalPreviewFragment.show(this, item.path, item.name)
    }

    /**
     * Finds the item by equality. An item that is not in the list is ignored. The index is read
     * before removal so that the adapter is told the right position.
     */
    fun removeAttachment(item: PBXFaxAttachmentItem) {
        val index = attachments.indexOf(item)
        if (index < 0) {
            return
        }
        attachments.removeAt(index)
        attachmentAdapter?.notifyItemRemoved(index)
        updateAttachments()
        updateSendButton()
    }

    private fun updateAttachments() {
        val binding = binding ?: return
        // Exactly one group shows: the file list when there are attachments, otherwise the add
        // prompt.
        binding.gpAddAttachmentsList.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        binding.gpAddAttachmentsNormal.visibility = if (attachments.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun sendFax() {
        // Each To number is sent in E.164 form when the formatter returns one, otherwise as typed.
        // Attachments are sent by the paths of their copies, and the caller id as its raw number.
        val input = FaxDraftInput(
            null,
            recipients().map { PhoneNumberFormatter.formatPhoneNumberAsE164(it) ?: it },
            coverId,
            binding?.etEnterNote?.text?.toString(),
            attachments.map { it.path },
            callerId?.getNumber()
        )
        // The draft must be saved first, because the send uses the saved draft's id.
        val draft = CoverRepository.saveDraft(input)
        if (draft == null || !CoverRepository.sendFaxFromDraft(draft.id)) {
            // A failed save and a failed send show the same toast. The page stays open with
            // everything the user entered.
            ToastUtils.show(getString(R.string.zm_pbx_fax_top_tip_send_failed_694391), 0)
            return
        }
        finishFragment(true)
    }
}

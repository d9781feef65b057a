/*
 * Lets the user search the contact directory and hands the chosen contact back to the caller as an
 * activity result. showForResult opens it in a SimpleActivity under a request code. Typing in the
 * search bar filters the directory list on each change. A tap on a contact row builds the result
 * intent and finishes with RESULT_OK, while the top bar's back finishes without a result. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmSipBusinessContactDirectorySearchBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The contact picker of the call handling menu (the operator's forward contact): the user searches the contacts and
 * picks one. The pick goes back as the activity result: the contact's name, and its extension (an internal contact)
 * or its phone number (an external one) - the two ways the menu page then looks the contact up.
 */
class PBXCallHandlingContactsFragment : ZMDialogFragment() {

    companion object {
        const val RESULT_PHONE_NUMBER = "RESULT_PHONE_NUMBER"
        const val RESULT_DISPLAY_NAME = "RESULT_DISPLAY_NAME"
        /**
         * Carries a boolean, not a number: true when RESULT_PHONE_NUMBER holds an extension.
         */
        const val RESULT_CONTACT_EXTENSION = "result_contact_extension"

        @JvmStatic
        fun showForResult(fragment: Fragment?, requestCode: Int) {
            // The empty bundle means the page takes no arguments; its result comes back to
            // fragment under requestCode.
            SimpleActivity.show(fragment, PBXCallHandlingContactsFragment::class.java.name, Bundle(), requestCode)
        }
    }

    private var binding: ZmSipBusinessContactDirectorySearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ZmSipBusinessContactDirectorySearchBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                finishFragment(false)
            }
        })
        b.directoryListView.setEmptyView(b.txtEmptyView)
        b.contactSearchBar.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Filters again on every text change, including when the field is cleared.
                b.directoryListView.filterContacts(s?.toString(), true)
            }
        })
        // Only ZmBuddyMetaInfo rows are picked; a tap on any other row does nothing.
        b.directoryListView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            (parent.getItemAtPosition(position) as? ZmBuddyMetaInfo)?.let { pick(it) }
        }
    }

    private fun pick(buddy: ZmBuddyMetaInfo) {
        // Example: a contact with extension "1001" returns "1001" with the extension flag true. A
        // contact with no extension, or with no extend info, returns its phone number (possibly
        // null) with the flag false.
        val extension = buddy.buddyExtendInfo?.extensionNumber
        val internal = !StringUtils.isEmpty(extension)
        val number = if (internal) extension else buddy.buddyExtendInfo?.buddyPhoneNumber
        val data = Intent()
            .putExtra(RESULT_PHONE_NUMBER, number)
            .putExtra(RESULT_DISPLAY_NAME, buddy.screenName)
            .putExtra(RESULT_CONTACT_EXTENSION, internal)
        finishFragment(Activity.RESULT_OK, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

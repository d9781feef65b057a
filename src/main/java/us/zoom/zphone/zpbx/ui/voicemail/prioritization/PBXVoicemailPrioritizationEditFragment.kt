/*
 * Lets the user edit the description of one voicemail prioritization topic, or delete the topic.
 * Callers open it with showInActivity or showInManager, which store the topic proto as bytes in
 * the arguments. onViewCreated parses those bytes into topic, fills in the name and description,
 * and attaches a watcher that enables Save only while the text differs from the stored
 * description. Save and delete go through CallSummaryRepository and then closeFragment, which
 * decides how to leave based on the device type and the hosting container.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

open class PBXVoicemailPrioritizationEditFragment : ZMDialogFragment(), View.OnClickListener {

        /**
         * Null until onViewCreated parses the arguments; the watcher and the save and delete paths
         * all read it.
         */
        private var topic: CmmSIPCallVoicemailIntentProto? = null
        private var cancelButton: Button? = null
        private var saveButton: Button? = null
        private var deleteButton: Button? = null
        private var topicNameView: TextView? = null
        private var descriptionInput: EditText? = null

        companion object {
                private const val TAG = "PBXVoicemailPrioritizationEditFragment"
                private const val ARG_TOPIC = "arg_topic"

        @JvmStatic
        fun showInActivity(activity: ZMActivity, topic: CmmSIPCallVoicemailIntentProto) {
            // The proto goes into the Bundle as serialized bytes under ARG_TOPIC, and
            // onViewCreated parses it back from there.
            val args = Bundle().apply { putByteArray(ARG_TOPIC, topic.toByteArray()) }
            SimpleActivity.show(
                activity,
                PBXVoicemailPrioritizationEditFragment::class.java.name,
                args,
                0
            )
        }

        /**
         * Uses the same argument encoding as showInActivity, but hosts the fragment in a
         * ZmContainerDialogFragment, which closeFragment detects through parentFragment.
         */
        @JvmStatic
        fun showInManager(fragmentManager: FragmentManager, topic: CmmSIPCallVoicemailIntentProto) {
            val args = Bundle().apply { putByteArray(ARG_TOPIC, topic.toByteArray()) }
            ZmContainerDialogFragment.show(
                fragmentManager,
                PBXVoicemailPrioritizationEditFragment::class.java.name,
                args
            )
        }
        }

        /**
         * Keeps a reference to the fragment so it can read topic and restyle saveButton after
         * every edit.
         */
        class TopicDescriptionWatcher(
                private val text: EditText,
                private val fragment: PBXVoicemailPrioritizationEditFragment
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun afterTextChanged(s: Editable?) {
                val value = text.text.toString()
                // Compares the whole current text with the stored description, so reverting the
                // text also disables Save again; for example, "Billing" becoming "Billing2"
                // enables it, and deleting the "2" disables it.
                if (StringUtils.isSameString(value, fragment.topic?.description)) {
                    fragment.saveButton?.isClickable = false
                    fragment.saveButton?.setTextColor(text.resources.getColor(R.color.zm_text_gray))
                    // Adds the disabled label to the spoken description, because isClickable alone
                    // does not change the color or what accessibility services announce.
                    fragment.saveButton?.contentDescription = text.resources.getString(R.string.zm_btn_save) + "," +
                            text.resources.getString(R.string.zm_accessbility_btn_disabled_453189)
                } else {
                    fragment.saveButton?.isClickable = true
                    fragment.saveButton?.setTextColor(text.resources.getColor(R.color.zm_v1_white))
                    fragment.saveButton?.contentDescription = text.resources.getString(R.string.zm_btn_save)
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_edit, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Expects the ARG_TOPIC bytes written by the show methods.
            topic = CmmSIPCallVoicemailIntentProto.parseFrom(arguments?.getByteArray(ARG_TOPIC))

            cancelButton = view.findViewById<Button>(R.id.btnCancel)?.also {
                it.setOnClickListener(this)
            }

        saveButton = view.findViewById<Button>(R.id.btnSave)?.also {
            it.setOnClickListener(this)
            // Save starts out disabled because the field is about to be filled with the unchanged
            // description, and the watcher only reacts to later edits.
            it.isClickable = false
            it.contentDescription = view.resources.getString(R.string.zm_btn_save) + "," +
                    view.resources.getString(R.string.zm_accessbility_btn_disabled_453189)
        }

            deleteButton = view.findViewById<Button>(R.id.btnDelete)?.also {
                it.setOnClickListener(this)
            }

        topicNameView = view.findViewById<TextView>(R.id.txtTopicName)?.also {
            it.text = topic?.name
        }

        descriptionInput = view.findViewById<EditText>(R.id.etTopicDesc)?.apply {
            // The text is set before the watcher is added, so this initial fill does not touch the
            // Save state.
            setText(Editable.Factory.getInstance().newEditable(topic?.description))
            requestFocus()

            // Show the keyboard once the view has settled, if the fragment is still attached
            postDelayed({
                // The fragment can be removed during the 500 ms delay, and then there is nothing
                // to show the keyboard for.
                if (isAdded) {
                    KeyboardUtils.showSoftKeyboard(activity, this)
                }
            }, 500L)

            addTextChangedListener(TopicDescriptionWatcher(this, this@PBXVoicemailPrioritizationEditFragment))
        }
        }

        override fun onClick(view: View?) {
            val id = view?.id
            // Each case either closes the screen, saves, or asks for confirmation; a null view
            // matches none of them.
            when (id) {
                R.id.btnCancel -> closeFragment()
                R.id.btnSave -> {
                    saveDescription()
                }

                R.id.btnDelete -> {
                    showDeleteConfirmation()
                }
            }
        }

        private fun closeFragment() {
        // Hides the keyboard first, while the view is still attached.
        KeyboardUtils.hideSoftKeyboard(activity, view)
        val mimicTabletNew = ZmDeviceUtils.isTabletNew(context)
        // Phones finish the fragment directly; tablets must unwind whatever dialog container holds
        // it.
        if (mimicTabletNew.not()) {
            finishFragment(true)
        } else {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManagerByType = getFragmentManagerByType(1)
                // A back-stack entry means an earlier page exists inside the container, so it pops
                // back to that page; only with an empty stack is the whole container dismissed.
                if (fragmentManagerByType != null && fragmentManagerByType.backStackEntryCount > 0) {
                    fragmentManagerByType.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

        private fun showDeleteConfirmation() {
            val activity: FragmentActivity? = activity
            if (activity is ZMActivity) {
                val title = getString(R.string.zm_pbx_voicemail_prioritization_dialog_delete_title_612094)
                val body = getString(R.string.zm_pbx_voicemail_prioritization_dialog_delete_desc_612094, topic?.name)
                val deleteText = getString(R.string.zm_btn_delete)
                val cancelText = getString(R.string.zm_btn_cancel)
                
                // Only the delete button has an action; the other two listeners do nothing, so
                // cancelling just closes the dialog and keeps the topic.
                DialogUtils.showDialog(
                    activity,
                    false,
                    title,
                    body,
                    deleteText,
                        DialogInterface.OnClickListener { _, _ -> deleteTopic() },
                    true,
                    "",
                    DialogInterface.OnClickListener { _, _ -> },
                    false,
                    cancelText,
                        DialogInterface.OnClickListener { _, _ -> },
                    false
                )
            }
        }

        private fun saveDescription() {
            val description = descriptionInput?.text?.toString()
            // An empty field returns without saving or closing, so clearing the text and tapping
            // Save leaves the screen as it is.
            if (description.isNullOrEmpty()) return

            // Copies the original proto and replaces only its description, so the id and name the
            // repository needs to match the topic stay the same.
            val updated = CmmSIPCallVoicemailIntentProto.newBuilder(topic)
                .setDescription(description)
                .build()
        CallSummaryRepository.getInstance().updateVoicemailIntent(updated)
            closeFragment()
        }

        private fun deleteTopic() {
            // Without a topic id nothing is deleted and the screen stays open; the repository
            // takes a list, here of one id.
            topic?.id?.let {
            CallSummaryRepository.getInstance().deleteVoicemailIntents(arrayListOf(it))
                closeFragment()
            }
        }
}

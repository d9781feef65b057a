/*
 * Edits a text label for a call-out setting and announces the saved value as a LabelChangedEvent2
 * on the event bus, rather than as a fragment or activity result. The launchers pass the current
 * label in the arguments. onViewCreated first lets the base class wire the top bar and event bus,
 * then loads the label into the input, sets the save button's state and binds the listeners.
 * Typing re-evaluates the save button, and a tap on it posts the event, hides the keyboard and
 * closes the screen through the base class's dismiss.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.LabelChangedEvent2
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.TabletResultHost
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class PhoneSettingCallOutLabelFragment : PhoneSettingCallOutBaseFragment() {

    companion object {
        private const val TAG = "PhoneSettingCallOutLabelFragment"
        /**
         * Argument key for the incoming label; the launchers write the same literal, so changing
         * one means changing all of them.
         */
        const val RESULT_LABEL_TEXT = "result_label_text"

        @JvmStatic
        fun showInManager(fm: FragmentManager?, labelText: String?) {
            val args = Bundle().apply {
                putString("result_label_text", labelText)
            }
            ZmContainerDialogFragment.show(
                fm,
                PhoneSettingCallOutLabelFragment::class.java.name,
                args
            )
        }

        @JvmStatic
        fun showInFragment(fragment: Fragment?, labelText: String?) {
            // Inside an existing container the editor becomes another page of it; otherwise a new
            // container opens on the fragment's child manager.
            if (fragment is ZmContainerDialogFragment) {
                val frag = PhoneSettingCallOutLabelFragment()
                val args = Bundle()
                args.putString("result_label_text", labelText)
                frag.arguments = args
                fragment.showFragment(frag)
            } else {
                showInManager(fragment?.childFragmentManager, labelText)
            }
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, labelText: String?) {
            val args = Bundle().apply {
                putString("result_label_text", labelText)
            }
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutLabelFragment::class.java.name,
                args,
                0, // the label result is posted as an event, not returned as an activity result
                2
            )
        }

        // -----------------------------------------------------------------------
        // Result delivery
        // -----------------------------------------------------------------------

        private fun sendLabelToActivity(activity: Activity?, labelText: String) {
            // With no activity, no event is posted and the label is not announced.
            activity ?: return
            // The event carries the text and the value 4, passed unchanged. The keyboard is hidden
            // only when the activity is a ZMActivity.
            val event = LabelChangedEvent2(labelText, 4)
            ZmEventBus.getInstance().post(event)
            if (activity is ZMActivity) {
                KeyboardUtils.hideSoftKeyboard(activity)
            }
        }

        private fun sendLabelToTablet(
            fragment: TabletResultHost?,
            labelText: String
        ) {
            fragment ?: return
            // Posts the same event as the phone path. The only difference is that the keyboard is
            // hidden through the fragment's own activity, which requires the host to be a
            // Fragment.
            val event = LabelChangedEvent2(labelText, 4)
            ZmEventBus.getInstance().post(event)
            val frag = fragment as? Fragment
            if (frag != null) {
                val act = frag.activity
                if (act is ZMActivity) {
                    KeyboardUtils.hideSoftKeyboard(act as android.app.Activity)
                }
            }
        }
    }

    private var labelInput: EditText? = null
    private var saveButton: Button? = null
    /**
     * Holds the label read from the arguments; it is used only to fill the input.
     */
    private var currentLabel: String? = null

    // -----------------------------------------------------------------------
    // Fragment lifecycle
    // -----------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_callout_label,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        labelInput = view.findViewById(R.id.editNumber)
        saveButton = view.findViewById(R.id.btnSave)

        // Read current label from arguments
        currentLabel = arguments?.getString(RESULT_LABEL_TEXT).toString()
        // The text is set before the watcher is added, so afterTextChanged does not run for it;
        // updateSaveButton is therefore called explicitly next to match the initial text.
        labelInput?.setText(currentLabel)

        // Initial save button state
        updateSaveButton()

        // Listeners are bound last, once the initial text and button state are in place.
        bindListeners()
    }

    // -----------------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------------

    private fun bindListeners() {
        labelInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        // The fragment itself handles the click, and onClick filters by the btnSave id.
        saveButton?.setOnClickListener(this)
    }

    private fun updateSaveButton() {
        val text = labelInput?.text?.toString()
        // Save is enabled only for non-empty text. An empty input, or deleting all the text, greys
        // the button so a tap never reaches onClick. A single space still counts as non-empty.
        if (text != null && text.isNotEmpty()) {
            saveButton?.isEnabled = true
            saveButton?.setTextColor(
                getContext()?.getColorStateList(R.drawable.zm_button_text_color_on_dark)
            )
            saveButton?.setBackground(
                getContext()?.getDrawable(R.drawable.zm_button_happypath)
            )
        } else {
            saveButton?.isEnabled = false
            saveButton?.setTextColor(
                getContext()?.getColorStateList(R.drawable.zm_button_text_color_on_gray)
            )
            saveButton?.setBackground(
                getContext()?.getDrawable(R.drawable.zm_button_happypath_gray)
            )
        }
    }

    // -----------------------------------------------------------------------
    // Click handler
    // -----------------------------------------------------------------------

    override fun onClick(view: View?) {
        // Only the save button is handled, and the text is sent even when it equals the original
        // label.
        if (view?.getId() == R.id.btnSave) {
            val text = labelInput?.text?.toString()
            if (text != null) {
                if (ZmDeviceUtils.isTabletNew(activity)) {
                    sendLabelToTablet(this, text)
                } else {
                    sendLabelToActivity(activity, text)
                }
                // The event is posted before dismiss on both paths, and dismiss uses the base
                // class's tablet or phone close logic.
                dismiss()
            }
        }
    }
}

/*
 * Shows a dialog with a title, one text field and an optional switch, and reports the entered text
 * for a button id. Builder collects the values, and buildDialog stores them as fragment arguments.
 * The listener and context are set directly on the instance instead of being placed in the Bundle.
 * onCreateView fills the views from the arguments. Save calls submitInput, which reports to the
 * listener and then closes the dialog.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.ktx.isViewVisible
import us.zoom.proguard.DisplayUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaSingleInputContextMenuDialogBinding
import us.zoom.zmsg.view.BaseContextMenuDialog

/**
 * Dialog with a single text input and an optional toggle for an Avaya button.
 */
@StabilityInferred(parameters = 0)
class AvayaButtonModuleContextMenuDialog : BaseContextMenuDialog {

    /**
     * These keys link the Bundle written in buildDialog to the reads in onCreateView and
     * submitInput.
     */
    companion object {
        const val TAG = "AvayaButtonModuleContextMenuDialog"
        private const val ARG_BUTTON_ID = "ARG_BUTTON_ID"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_ENABLED = "ARG_ENABLED"
        private const val ARG_SHOW_TOGGLE = "ARG_SHOW_TOGGLE"

        fun builder(context: Context): Builder {
            return Builder(context)
        }

        /**
         * Only strings and booleans go into the arguments. The listener and context are held in
         * fields of this instance.
         */
        private fun buildDialog(builder: Builder): AvayaButtonModuleContextMenuDialog {
            val dialog = AvayaButtonModuleContextMenuDialog(builder.context)
            dialog.setActionListener(builder.actionListener)
            dialog.setContext(builder.context)

            val args = Bundle().apply {
                putString(ARG_BUTTON_ID, builder.buttonId)
                putString(ARG_TITLE, builder.title)
                putString(ARG_CONTENT, builder.content)
                putString(ARG_HINT, builder.hint)
                putBoolean(ARG_ENABLED, builder.enabled)
                putBoolean(ARG_SHOW_TOGGLE, builder.showToggle)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Comes only from the one-argument constructor. It is used solely for the landscape width cap,
     * so with the no-arg constructor it stays null and the cap is skipped.
     */
    private var dialogContext: Context? = null
    /**
     * Assigned in onCreateView and read again in submitInput, which runs only from the Save button
     * created there.
     */
    private lateinit var mViewBinding: ZmAvayaSingleInputContextMenuDialogBinding
    private var actionListener: ActionListener? = null

    /**
     * enabled is null when the switch is hidden; otherwise it is the switch state. The default
     * body lets implementers leave the method empty.
     */
    interface ActionListener {
        fun onInputSubmitted(buttonId: String, value: String, enabled: Boolean?) {

        }
    }

    constructor() : super()

    constructor(context: Context?) : super() {
        this.dialogContext = context
    }

    /**
     * Unset strings stay null, and both flags default to false, so the switch starts hidden and
     * unchecked. build does not require a button id.
     */
    @StabilityInferred(parameters = 0)
    class Builder(val context: Context?) {
        var buttonId: String? = null
        var title: String? = null
        var content: String? = null
        var hint: String? = null
        var enabled: Boolean = false
        var showToggle: Boolean = false
        var actionListener: ActionListener? = null

        fun withButtonId(buttonId: String) = apply { this.buttonId = buttonId }
        fun withTitle(title: String?) = apply { this.title = title }
        fun withContent(content: String?) = apply { this.content = content }
        fun withHint(hint: String?) = apply { this.hint = hint }
        fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun withShowToggle(showToggle: Boolean) = apply { this.showToggle = showToggle }
        fun withActionListener(listener: ActionListener?) = apply { this.actionListener = listener }

        fun build(): AvayaButtonModuleContextMenuDialog {
            return buildDialog(this@Builder)
        }

        /**
         * Builds the dialog, hands it to the base class's showDialog, and returns it so callers
         * can keep a reference.
         */
        fun show(fragmentManager: FragmentManager?): AvayaButtonModuleContextMenuDialog {
            val dialog = build()
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ZmAvayaSingleInputContextMenuDialogBinding.inflate(inflater, container, false)

        mViewBinding.btnSave.setOnClickListener {
            submitInput()
        }

        // Without arguments, the views keep the values from the layout.
        arguments?.let {
            mViewBinding.tvTitle.text = it.getString(ARG_TITLE)
            mViewBinding.etContent.setText(it.getString(ARG_CONTENT))
            mViewBinding.etContent.hint = it.getString(ARG_HINT)

            // A missing key reads as false, which hides the switch.
            val showToggle = it.getBoolean(ARG_SHOW_TOGGLE)
            mViewBinding.switchInput.visibility = if (showToggle) View.VISIBLE else View.GONE
            // This reads the title text set a few lines above, so the switch gets the same
            // accessible label as the title.
            mViewBinding.switchInput.contentDescription = mViewBinding.tvTitle.text.toString()
            mViewBinding.switchInput.isChecked = it.getBoolean(ARG_ENABLED)
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call below allows the layout to lack content_layout.
        val content = view.findViewById<ConstraintLayout>(R.id.content_layout)
        val context = dialogContext
        if (context != null && DisplayUtils.isLandscape(context)) {
            // In landscape, a display 2400 px wide caps the content at 1200 px.
            content?.maxWidth = DisplayUtils.getDisplayWidth(context) / 2
        }
    }

    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    private fun submitInput() {
        // The return on a missing button id leaves submitInput entirely, so the dialog stays open
        // and the listener is not called. With no listener at all, nothing is reported.
        actionListener?.let { listener ->
            val bId = arguments?.getString(ARG_BUTTON_ID) ?: return
            val content = mViewBinding.etContent.text.toString()
            // The toggle value is only reported when the toggle is shown
            val enabled = if (mViewBinding.switchInput.isViewVisible()) {
                mViewBinding.switchInput.isChecked
            } else {
                null
            }
            listener.onInputSubmitted(bId, content, enabled)
        }
        // Reached whenever a button id is present or no listener is set.
        dismiss()
    }
}

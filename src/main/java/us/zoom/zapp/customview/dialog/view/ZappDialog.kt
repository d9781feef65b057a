/*
 * Shows a dialog fragment with up to two lines of text and two buttons, all configured by the
 * caller. A builder block passed to showZappDialog yields two things: parcelable params, which
 * travel in the fragment arguments, and listener lambdas, which are parked in an activity-scoped
 * ViewModel. The fragment reads the params back in onCreateDialog and the listeners in
 * onCreateView, then onViewCreated binds the texts and buttons and hides any whose text is blank.
 * When shouldShow refuses the tag, the dialog already under that tag is dismissed instead.
 */
package us.zoom.zapp.customview.dialog.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.ZappDialogBuilder
import us.zoom.proguard.ZappDialogListeners
import us.zoom.proguard.ZappDialogListenersViewModel
import us.zoom.proguard.ZappDialogParams
import us.zoom.setViewVisible
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmZappDialogLayoutBinding

/**
 * Expects to be created only through showDialog, which fills the arguments it needs.
 */
class ZappDialog : ZMDialogFragment() {
    /**
     * Read from the arguments in onCreateDialog, which DialogFragment runs before onCreateView, so
     * it is set by the time bindContent runs.
     */
    private var params: ZappDialogParams? = null
    /**
     * Taken from the activity ViewModel rather than the arguments because lambdas cannot be put in
     * a Bundle; it stays null if none were stored.
     */
    private var listeners: ZappDialogListeners? = null
    private var binding: ZmZappDialogLayoutBinding? = null

    /**
     * Bind first and second level content texts and switch their display
     */
    private fun bindFirstLevelText() {
        // An explicit string wins over the resource id, and the resource is used only when the
        // string is null, so a non-null blank string still hides the text.
        val firstText = params?.firstLevelContent ?: params?.firstLevelContentRes?.let { context?.getString(it) }
        if (firstText.isNullOrBlank()) {
            binding?.firstLevelContentText?.setViewVisible(false)
        } else {
            binding?.firstLevelContentText?.setViewVisible(true)
            binding?.firstLevelContentText?.text = firstText
        }
        // Resolved the same way as the first line but independently, so either line can show on
        // its own.
        val secondText = params?.secondLevelContent ?: params?.secondLevelContentRes?.let { context?.getString(it) }
        if (secondText.isNullOrBlank()) {
            binding?.secondLevelContentText?.setViewVisible(false)
        } else {
            binding?.secondLevelContentText?.setViewVisible(true)
            binding?.secondLevelContentText?.text = secondText
        }
    }

    /**
     * Bind negative button with listeners and switch button display
     */
    private fun bindNegativeButton() {
        val negativeText = params?.negativeButtonText ?: params?.negativeButtonTextRes?.let { context?.getString(it) }
        if (negativeText.isNullOrBlank()) {
            binding?.negativeButton?.setViewVisible(false)
        } else {
            binding?.negativeButton?.let { button ->
                button.setViewVisible(true)
                button.text = negativeText
                button.setOnClickListener {
                    // The listener runs before the dismiss check, so the dialog is still showing
                    // when it is called.
                    listeners?.negativeClickListener?.invoke(this, button)
                    // Without params the dialog is always dismissed
                    if (params?.dismissOnNegativeClick != false) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Bind positive button with listeners and switch button display
     */
    private fun bindPositiveButton() {
        val positiveText = params?.positiveButtonText ?: params?.positiveButtonTextRes?.let { context?.getString(it) }
        if (positiveText.isNullOrBlank()) {
            binding?.positiveButton?.setViewVisible(false)
        } else {
            binding?.positiveButton?.let { button ->
                button.setViewVisible(true)
                button.text = positiveText
                button.setOnClickListener {
                    // Mirrors the negative button: the listener runs first, then the dialog
                    // dismisses unless dismissOnPositiveClick is explicitly false.
                    listeners?.positiveClickListener?.invoke(this, button)
                    // Without params the dialog is always dismissed
                    if (params?.dismissOnPositiveClick != false) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Each part hides its own view when its text resolves blank, so a dialog with no button texts
     * shows no buttons.
     */
    private fun bindContent() {
        bindFirstLevelText()
        bindNegativeButton()
        bindPositiveButton()
    }

    /**
     * Fires only when the dialog is cancelled, for example by back press or an outside touch; the
     * button clicks call dismiss, which does not come through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        listeners?.cancelListener?.invoke(this)
        super.onCancel(dialog)
    }

    companion object {
        const val TAG = "ZappDialog"
        /**
         * Bundle key under which the params travel in the fragment arguments.
         */
        private const val PARAMS_KEY = "ZappDialogParams"

        /**
         * To show Zapp Dialog for fragments
         */
        fun showZappDialog(fragment: Fragment, dialogTag: String = TAG, block: ZappDialogBuilder.() -> Unit) {
            // When the fragment is not attached to an activity, nothing is shown.
            fragment.activity?.let {
                showZappDialog(it, dialogTag, block)
            }
        }

        /**
         * To show Zapp Dialog for activities
         */
        fun showZappDialog(activity: FragmentActivity, dialogTag: String = TAG, block: ZappDialogBuilder.() -> Unit) {
            val fragmentManager = activity.supportFragmentManager
            // When shouldShow returns false, any dialog under dialogTag is dismissed instead of a
            // new one being added.
            if (ZMDialogFragment.shouldShow(fragmentManager, dialogTag, null)) {
                val builder = ZappDialogBuilder().apply(block)
                // Must come before showNow because the new fragment reads the listeners when its
                // view is created; there is one slot per activity, so a later dialog replaces
                // earlier listeners.
                setListeners(activity, builder.buildListeners())
                showDialog(fragmentManager, builder.buildParams(), dialogTag)
            } else {
                ZMDialogFragment.dismiss(fragmentManager, dialogTag)
            }
        }

        private fun setListeners(activity: FragmentActivity, listeners: ZappDialogListeners) {
            (ViewModelProvider(activity)[ZappDialogListenersViewModel::class.java]).listeners = listeners
        }

        private fun showDialog(fragmentManager: FragmentManager, params: ZappDialogParams, dialogTag: String = TAG) {
            val dialog = ZappDialog()
            val bundle = Bundle().apply {
                putParcelable(PARAMS_KEY, params)
            }
            dialog.arguments = bundle
            // showNow commits synchronously, so the dialog is in the fragment manager when this
            // returns.
            dialog.showNow(fragmentManager, dialogTag)
        }

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            params = arguments?.getParcelable(PARAMS_KEY)
            // Cancelling on an outside touch is changed only when the params specify it; otherwise
            // the dialog keeps its default.
            params?.canceledOnTouchOutside?.let {
                setCanceledOnTouchOutside(it)
            }
            window?.apply {
                val settings = attributes
                // Wrap-content on both axes lets the window take the size of the inflated layout.
                settings.width = WindowManager.LayoutParams.WRAP_CONTENT
                settings.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = settings
            }
            setStyle(STYLE_NO_TITLE, AppResources.style.ZMDialog_Material)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ZmZappDialogLayoutBinding.inflate(inflater, container, false)
        // Same activity-scoped instance that setListeners wrote to, so the listeners survive as
        // long as the activity's ViewModel does.
        listeners = ViewModelProvider(requireActivity())[ZappDialogListenersViewModel::class.java].listeners
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }
}

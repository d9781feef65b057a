/*
 * Shows six call-forwarding rules, each a switch paired with a destination text field, and loads
 * and saves them through AvayaEnhancedCallForwardingViewModel. onCreateView binds the layout and
 * stores each field and switch in itemViews under an integer key. It stores each text field's
 * error label in errorViews under that field's key. Values from valuesLiveData are written back to
 * the views by key, and Save hands the whole itemViews map to the view model. resultLiveData then
 * drives showResult, which either closes the screen or shows error labels by key, and the nested
 * subclass shows the same content as a dialog.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.AvayaEnhancedCallForwardingViewModel
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.StatusBarHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaEnhancedCallForwardingBinding
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Opens full screen through openIn or as a dialog through the nested subclass; mViewBinding is
 * only set in onCreateView, so any method that touches it must run after that.
 */
@StabilityInferred(parameters = 0)
open class AvayaEnhancedCallForwardingFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "AvayaEnhancedCallForwardingFragment"

        /**
         * Opens this fragment by its class name in SimpleActivity rather than building an instance
         * here.
         */
        fun openIn(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                AvayaEnhancedCallForwardingFragment::class.java.name,
                null,
                0,
                0,
                false,
                1
            )
        }
    }

    private val viewModel: AvayaEnhancedCallForwardingViewModel by viewModels()
    /**
     * Keys 5 to 16 map to twelve views: each switch sits at an odd key k and its text field at k +
     * 1, such as 7 and 8. The map is passed unchanged to submitValues.
     */
    private val itemViews: MutableMap<Int, View> by lazy {
        HashMap<Int, View>()
    }

    /**
     * Holds the six error labels under the same even keys as their text fields, so a text change
     * or a save error for key k reaches the matching label.
     */
    private val errorViews: MutableMap<Int, View> by lazy {
        HashMap<Int, View>()
    }

    private lateinit var mViewBinding: ZmAvayaEnhancedCallForwardingBinding
    /**
     * Besides answering, it sets the toggle button's label to match, so calling it from each
     * switch listener keeps the label in step; it returns true only when all six switches are
     * checked.
     */
    private fun areAllSwitchesOn(): Boolean {
        val allOn =
            mViewBinding.switchUnconditionalInternal.isChecked &&
                    mViewBinding.switchUnconditionalExternal.isChecked &&
                    mViewBinding.switchWhenBusyInternal.isChecked &&
                    mViewBinding.switchWhenBusyExternal.isChecked &&
                    mViewBinding.switchNoAnswerInternal.isChecked &&
                    mViewBinding.switchNoAnswerExternal.isChecked

        if (allOn) {
            mViewBinding.btnTurnOnAll.setText(
                R.string.zm_psi_avaya_enhanced_call_forwarding_turn_off_all_917955
            )
        } else {
            mViewBinding.btnTurnOnAll.setText(
                R.string.zm_psi_avaya_enhanced_call_forwarding_turn_on_all_917955
            )
        }

        return allOn
    }

    private fun closeFragment() {
        KeyboardUtils.hideSoftKeyboard(activity, view)

        // On tablets inside a ZmContainerDialogFragment, it pops the back stack when it has
        // entries and dismisses the container otherwise; elsewhere on tablets it dismisses itself,
        // and on phones it finishes through finishFragment.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fm: FragmentManager? = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Updates all six Call Forwarding switches simultaneously.
     *
     * @param isOn When `true`, all switches are turned **ON** and the button label changes to
     *             "Turn Off All".
     *             When `false`, all switches are turned **OFF** and the button label changes to
     *             "Turn On All".
     *
     * This function is triggered when the user taps the "Turn On All" / "Turn Off All" button.
     */
    private fun setAllSwitches(isOn: Boolean) {
        // The label is not set here; each switch whose state changes fires the listener from
        // registerItemView, which calls areAllSwitchesOn and updates the label.
        mViewBinding.switchUnconditionalInternal.isChecked = isOn
        mViewBinding.switchUnconditionalExternal.isChecked = isOn
        mViewBinding.switchWhenBusyInternal.isChecked = isOn
        mViewBinding.switchWhenBusyExternal.isChecked = isOn
        mViewBinding.switchNoAnswerInternal.isChecked = isOn
        mViewBinding.switchNoAnswerExternal.isChecked = isOn
    }

    /**
     * If even one switch is off, all six are turned on; only when all are on are they all turned
     * off. With five on and one off, currentState is false, so every switch becomes on.
     */
    private fun toggleAllSwitches() {
        val currentState = areAllSwitchesOn()
        val nextState = !currentState
        setAllSwitches(nextState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ZmAvayaEnhancedCallForwardingBinding.inflate(inflater, container, false).also {
            mViewBinding = it

            it.btnClose.setOnClickListener { closeFragment() }

            // Only the even keys get a label; switch keys have none.
            val errors = errorViews
            errors[8] = it.tvUnconditionalInternalError
            errors[6] = it.tvUnconditionalExternalError
            errors[12] = it.tvWhenBusyInternalError
            errors[10] = it.tvWhenBusyExternalError
            errors[16] = it.tvNoAnswerInternalError
            errors[14] = it.tvNoAnswerExternalError

            registerItemView(8, it.etUnconditionalInternal)
            registerItemView(7, it.switchUnconditionalInternal)
            registerItemView(6, it.etUnconditionalExternal)
            registerItemView(5, it.switchUnconditionalExternal)

            registerItemView(12, it.etWhenBusyInternal)
            registerItemView(11, it.switchWhenBusyInternal)
            registerItemView(10, it.etWhenBusyExternal)
            registerItemView(9, it.switchWhenBusyExternal)

            registerItemView(16, it.etNoAnswerInternal)
            registerItemView(15, it.switchNoAnswerInternal)
            registerItemView(14, it.etNoAnswerExternal)
            registerItemView(13, it.switchNoAnswerExternal)

            // Hiding every label first means only errors from this submission are visible once
            // showResult runs.
            it.btnSave.setOnClickListener {
                // hide previous errors before submitting the current values
                for (errorView in errorViews.values) {
                    (errorView as? ZMPrismTextView)?.visibility = View.GONE
                }
                viewModel.submitValues(itemViews)
            }

            it.btnTurnOnAll.setOnClickListener { toggleAllSwitches() }

            activity?.let { activity ->
                val isLightMode = !DisplayUtils.isDarkMode()
                StatusBarHelper.setStatusBarColor(
                    activity,
                    isLightMode,
                    R.color.background_bg_darker_neutral,
                    ActivityColorHelper.getColorMode(this@AvayaEnhancedCallForwardingFragment.activity)
                )
                StatusBarHelper.setStatusBarColor(
                    activity,
                    !DisplayUtils.isDarkMode(),
                    R.color.background_bg_darker_neutral,
                    0
                )
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they stop with the view, while the
        // model itself observes the fragment's lifecycle.
        viewModel.also { model ->
            model.valuesLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper { values ->
                    for ((key, value) in values!!) {
                        (getItemView(key) as? ZMPrismEditText)?.setText(value)
                        try {
                            (getItemView(key) as? ZMPrismSwitch)?.isChecked = value == "on"
                        } catch (e: Exception) {
                            // values that cannot be applied to a switch are ignored
                        }
                    }
                })
            model.resultLiveData.observe(viewLifecycleOwner, ObserverWrapper { result ->
                showResult(result.first, result.second, result.third)
            })
            lifecycle.addObserver(model)

            // Loading starts only after both observers are attached.
            model.loadInitialValues()
        }
    }

    private fun getItemView(itemKey: Int): View? {
        return this.itemViews[itemKey]
    }

    /**
     * Codes 1605, 1796, 2268 and 2271 get their own strings. Any other code, say 42, gets the
     * general error string formatted with 42. Returns null when the fragment has no context.
     */
    private fun getErrorMessage(errorCode: Int): String? {
        return when (errorCode) {
            1605 -> {
                context?.getString(R.string.zm_psi_avaya_cf_to_self_917955)
            }

            1796 -> {
                context?.getString(
                    R.string.zm_psi_avaya_cf_toll_restricted_917955
                )
            }

            2268 -> {
                context?.getString(R.string.zm_psi_avaya_cf_invalid_destination_number_917955)
            }

            2271 -> {
                context?.getString(R.string.zm_psi_avaya_cf_invalid_station_917955)
            }

            else -> {
                context?.getString(
                    R.string.zm_psi_avaya_cf_general_error_917955,
                    errorCode
                )
            }

        }
    }


    /**
     * Text fields hide their key's error label once their text changes, and switches refresh the
     * toggle button's label on every change. Either way the view is stored in itemViews under its
     * key, replacing any earlier view with that key.
     */
    private fun registerItemView(itemKey: Int, view: View) {
        if (view is ZMPrismEditText) {
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    errorViews[itemKey]?.visibility = View.GONE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else if (view is ZMPrismSwitch) {
            view.setOnCheckedChangeListener { _, _ -> areAllSwitchesOn() }
        }
        itemViews[itemKey] = view
    }

    /**
     * errors maps an item key to an error code, and errorCode is not read here. With errors {8:
     * 2268}, the label under the key-8 field becomes visible with the text getErrorMessage returns
     * for 2268; keys without a label are skipped.
     */
    private fun showResult(
        success: Boolean,
        errorCode: Int,
        errors: Map<Int, Int>?,
    ) {
        if (success) {
            closeFragment()
        } else {
            // This general error is shown on every failed save, even when labels for single fields
            // follow.
            activity?.also {
                CmmSIPCallManager.getInstance().showErrorMessage(
                    it.getString(R.string.zm_title_error),
                    it.getString(R.string.zm_psi_avaya_general_error_917955)
                )
            }

            if (!errors.isNullOrEmpty()) {
                for (entry in errors.entries) {
                    val errorText = errorViews[entry.key] as? ZMPrismTextView ?: continue
                    errorText.visibility = View.VISIBLE
                    errorText.text = getErrorMessage(entry.value)
                }
            }
        }
    }

    /**
     * Shows the same screen as a dialog instead of inside SimpleActivity.
     */
    class AvayaEnhancedCallForwardingDialogFragment : AvayaEnhancedCallForwardingFragment() {

        companion object {
            @JvmStatic
            fun showIfNeeded(fragmentManager: FragmentManager) {
                // The new dialog is added under TAG, the same tag passed to shouldShow, and
                // showNow commits it at once.
                if (shouldShow(
                        fragmentManager,
                        TAG,
                        null
                    )
                ) {
                    val dialogFragment = AvayaEnhancedCallForwardingDialogFragment()
                    dialogFragment.showNow(
                        fragmentManager,
                        TAG
                    )
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return DialogFactory.createDialog(requireContext(), 0.7f)
        }

        /**
         * Adds bottom padding and, only when the fragment is shown as an AlertDialog, sets this
         * view as the dialog's content.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val size = resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
            view.setPadding(0, 0, 0, size)
            val dialog = dialog
            if (dialog is AlertDialog && showsDialog) {
                dialog.setView(view)
            }
        }
    }
}

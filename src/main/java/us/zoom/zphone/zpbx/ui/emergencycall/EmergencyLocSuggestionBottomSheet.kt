/*
 * Shows a bottom sheet that compares a suggested emergency address with the one the user typed.
 * show() puts both addresses into the arguments bundle and attaches the confirm callback directly
 * to the new instance. onCreate reads the addresses back and dismisses the sheet if either is
 * missing. onViewCreated finds the views, fills them through formatAddress and wires both buttons
 * to onClick. "Use suggestion" passes the suggested address to the callback and then dismisses;
 * "Cancel" only dismisses.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.EmergencyAddress
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R

/**
 *  A BottomSheet that allow user to select whether to use suggested address for their E911.
 */

internal class EmergencyLocSuggestionBottomSheet : ZMBaseBottomSheetFragment(), View.OnClickListener {
    private var addressLine1View: TextView? = null
    private var addressLine2View: TextView? = null
    private var useSuggestionButton: Button? = null
    private var cancelButton: Button? = null

    private var suggestedAddress: EmergencyAddress? = null
    private var enteredAddress: EmergencyAddress? = null

    /**
     * Kept only on this instance, not in the arguments bundle. When it is null, confirming only
     * dismisses the sheet.
     */
    private var onConfirm: ((EmergencyAddress) -> Unit)? = null

    companion object {
        const val TAG = "EmergencyLocSuggestionBottomSheet"

        private const val SUGGESTED_ADDRESS_KEY = "suggested_address"
        private const val ENTERED_ADDRESS_KEY = "entered_address"

        /**
         * Show the BottomSheet.
         *
         * @param manager The fragment manager that is attempting to show this fragment.
         * @param suggestAddr Suggested address.
         * @param enteredAddr User entered address.
         * @param onConfirm A lambda function that will be called when user selected the suggested address.
         */
        fun show(
            manager: FragmentManager?,
            suggestAddr: EmergencyAddress,
            enteredAddr: EmergencyAddress,
            onConfirm: (EmergencyAddress) -> Unit
        ) {
            // Nothing is shown when manager is null or shouldShow returns false.
            if (manager?.let { shouldShow(it, TAG, null) } == true) {
                val bs = EmergencyLocSuggestionBottomSheet().apply {
                    arguments = Bundle().apply {
                        putParcelable(SUGGESTED_ADDRESS_KEY, suggestAddr)
                        putParcelable(ENTERED_ADDRESS_KEY, enteredAddr)
                    }
                    this.onConfirm = onConfirm
                }
                // showNow commits the fragment transaction immediately instead of scheduling it.
                bs.showNow(manager, TAG)
            }
        }
    }

    /**
     * Formatted the Address info Views, if the info is not null or empty.
     *
     * @return Formatted address string to show in suggestionAddress and enteredAddress views.
     */
    private fun formatAddress(addr: EmergencyAddress?): String {
        // A null address produces an empty string, which leaves the view blank.
        addr ?: return ""
        val builder = StringBuilder()
        // Line 1.
        if (addr.addressLine1.isNullOrEmpty() == false) {
            builder.append(addr.addressLine1)
            builder.append("\n")
        }

        // Line 2.
        if (addr.addressLine2.isNullOrEmpty() == false) {
            builder.append(addr.addressLine2)
            builder.append("\n")
        }

        // Line 3.
        if (addr.cityName.isNullOrEmpty() == false
            || addr.stateCode.isNullOrEmpty() == false
            || addr.zipCode.isNullOrEmpty() == false
        ) {
            // When the zip is empty, a trailing space is left before the newline, as in
            // "Springfield IL \n".
            if (addr.cityName.isNullOrEmpty() == false) {
                builder.append(addr.cityName)
                builder.append(" ")
            }
            if (addr.stateCode.isNullOrEmpty() == false) {
                builder.append(addr.stateCode)
                builder.append(" ")
            }
            if (addr.zipCode.isNullOrEmpty() == false) {
                builder.append(addr.zipCode)
            }
            builder.append("\n")
        }

        // Line 4.
        if (addr.countryName.isNullOrEmpty() == false) {
            // The country comes last and gets no trailing newline.
            builder.append(addr.countryName)
        }

        return builder.toString()
    }

    // Confirm to use the suggested address, then finish the BottomSheet.
    private fun confirmSuggestion() {
        // If there is no suggested address, the callback is skipped but the sheet is still
        // dismissed.
        suggestedAddress?.let {
            onConfirm?.invoke(it)
        }
        dismiss()
    }

    /**
     * Update suggestionAddress and enteredAddress views.
     */
    private fun updateAddressViews() {
        // Despite their names, addressLine1View holds the whole suggested address and
        // addressLine2View the whole entered address.
        addressLine1View?.text = formatAddress(suggestedAddress)
        addressLine2View?.text = formatAddress(enteredAddress)
    }

    override fun onClick(view: View) {
        // Clicks from any other view are ignored.
        when (view.id) {
            R.id.btnUseSuggestion -> confirmSuggestion()
            R.id.btnCancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            suggestedAddress = it.getParcelable(SUGGESTED_ADDRESS_KEY)
            enteredAddress = it.getParcelable(ENTERED_ADDRESS_KEY)
        }
        // The sheet cannot compare addresses unless both are present, so it closes itself right
        // away.
        if (suggestedAddress == null || enteredAddress == null) {
            Logger2.e(TAG, "[onCreate] suggestAddr or enteredAddr is null.")
            dismiss()
        }

    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.zm_sip_e911_loc_suggestion_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopbar(false)

        addressLine1View = view.findViewById(R.id.txtAddr1)
        addressLine2View = view.findViewById(R.id.txtAddr2)
        useSuggestionButton = view.findViewById(R.id.btnUseSuggestion)
        cancelButton = view.findViewById(R.id.btnCancel)

        // Runs only after the views above are found; before that, the fields are null and the safe
        // calls would do nothing.
        updateAddressViews()
        useSuggestionButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

}

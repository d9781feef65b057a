/*
 * Presents an advanced video setting screen with one option, receiving video with hardware
 * acceleration. onCreateView inflates the binding, and onViewCreated then wires the option row,
 * binds its checkbox and handles the top bar's back action. mBindingView is lateinit, so the
 * helpers work only after onCreateView has run.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.common.user.PTSettingHelper
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.MeetingOptionBinder
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.FragmentMeetingVideoSettingAdvancedV2Binding

@StabilityInferred(parameters = 0)
class MeetingVideoSettingAdvancedV2Fragment : ZMDialogFragment() {

    private lateinit var mBindingView: FragmentMeetingVideoSettingAdvancedV2Binding

    companion object {

        /**
         * A null fragment is ignored; otherwise this screen opens in a SimpleActivity with empty
         * arguments.
         */
        @JvmStatic
        fun showInSimpleActivity(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
           SimpleActivity.show(
                fragment,
                MeetingVideoSettingAdvancedV2Fragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                1
            )
        }
    }

    private fun setupHardwareAccClick() {
        // The whole option row toggles the setting, not only the checkbox.
        mBindingView.optionUseHardwareAccReceive.setOnClickListener { toggleHardwareAcc() }
    }

    private fun initCheckbox() {
        MeetingOptionBinder.bind(mBindingView.chkUseHardwareAccReceive)
    }

    private fun toggleHardwareAcc() {
        // Flips the box and stores the new state, so an unchecked box becomes checked and true is
        // saved through PTSettingHelper.
        val newChecked = !mBindingView.chkUseHardwareAccReceive.isChecked
        mBindingView.chkUseHardwareAccReceive.isChecked = newChecked
        PTSettingHelper.setHardwareAccReceiveEnabled(newChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBindingView = FragmentMeetingVideoSettingAdvancedV2Binding.inflate(inflater, container, false)
        return mBindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHardwareAccClick()
        initCheckbox()

        mBindingView.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // When shown as a dialog it is dismissed; otherwise the hosting activity is
                // finished.
                if (showsDialog) {
                    dismiss()
                } else {
                    activity?.finish()
                }
            }
        })
    }
}

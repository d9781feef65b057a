/*
 * Shows a call-handling settings screen that fetches business-hour data and receives it
 * asynchronously. onViewCreated registers callHandlingListener with the
 * PbxCallHandlingSettingListener singleton and only then asks SipApi for the data, so the reply
 * arrives through onRequestBusinessHourEx and is handed to setBusinessHours. The listener stays
 * registered until onDestroy, and the fragment also registers itself with FragmentResultHelper in
 * onCreate.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener

open class PhoneSettingUnansweredCallFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PhoneSettingUnansweredCallFragment"

        @JvmStatic
        fun show(fragment: Fragment) {
            // Opens this fragment by class name inside SimpleActivity with an empty argument
            // bundle; the remaining arguments are fixed values.
            SimpleActivity.show(
                fragment,
                PhoneSettingUnansweredCallFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    private var saveButton: ZMPrismButton? = null

    /**
     * Kept in a field so the same instance is passed to addListener and removeListener; a new
     * object each time could not be removed.
     */
    private val callHandlingListener = object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
        override fun onRequestBusinessHourEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            businessHours: PhoneProtos.CmmBusinessHourExProto
        ) {
            Logger2.i(TAG, "onRequestBusinessHourExDone %s", businessHours.toString())
            // res and errMsg are not checked here, so the two-four-hour mode and hour list are
            // forwarded whatever the result code.
            setBusinessHours(
                businessHours.twoFourHourMode,
                businessHours.businessHoursList
            )
        }

        override fun onCheckBusinessHour(
            reqId: String?,
            res: Int,
            errMsg: String?,
            bAnswered: Boolean
        ) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            AppResources.layout.zm_fragment_pbx_setting_busy_call,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveButton = view.findViewById(AppResources.ViewIds.saveBtn)
        // Registering before loadSettings means a reply cannot arrive while no listener is
        // attached.
        registerListener()
        bindSaveButton()
        loadSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before the view exists, using the id from
        // getFragmentResultTargetId.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListener()
    }

    private fun registerListener() {
        PbxCallHandlingSettingListener.getInstance()
            .addListener(callHandlingListener)
    }

    private fun unregisterListener() {
        PbxCallHandlingSettingListener.getInstance()
            .removeListener(callHandlingListener)
    }

    private fun loadSettings() {
        // If getCallHandlingSettingsApi returns null, no request is sent and the callback never
        // runs, leaving the screen without data.
        SipApi.getCallHandlingSettingsApi()?.checkBusinessHourEx()
    }

    private fun bindSaveButton() {
        saveButton?.setOnClickListener(this)
    }

    private fun closeFragment() {
        finishFragment(false)
    }

    private fun setBusinessHours(
        interval: Int,
        businessHours: MutableList<PhoneProtos.CmmBusinessHourProto>
    ) {
    }
}

/*
 * Shows and edits a phone business-hours setting, either a default mode or a custom schedule for
 * each weekday. Once the view exists, the fragment registers a callback object with
 * PbxCallHandlingSettingListener and calls the call-handling settings API. Server results come
 * back through that callback, which copies them into one shared protobuf builder and redraws
 * through updateUI. Radio clicks and per-day edits from BusinessHoursAdapter change the same
 * builder. Save sends the builder either to mark hours done, when none came back, or to a conflict
 * check followed by an update. A successful update or generate closes the screen.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.BusinessHoursAdapter
import us.zoom.proguard.CustomTimeData
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener

open class PhoneSettingBusinessHoursFragment : ZMDialogFragment(), View.OnClickListener,
    ZMPrismDefaultTopBar.ActionListener, BusinessHoursAdapter.CustomTimeListener {

    private var saveButton: ZMPrismButton? = null
    private var callOutTypeGroup: RadioGroup? = null
    private var defaultRadio: RadioButton? = null
    private var customRadio: RadioButton? = null
    private var customHoursTitle: TextView? = null
    private var customDayList: RecyclerView? = null
    /**
     * Working copy of the whole setting. Every callback, radio click and day edit reads or writes
     * it, and Save serializes it. It stays null until onRequestBusinessHourEx runs, so edits made
     * before then are dropped.
     */
    private var businessHourBuilder: PhoneProtos.CmmBusinessHourExProto.Builder? = null
    private var topBar: ZMPrismDefaultTopBar? = null

    // Stays true until the server returns business hours; saving then generates them instead of checking them.
    private var isEmptyHours = true
    /**
     * Position plus one is the proto weekday number, so "Sun" is 1 and "Sat" is 7. Both updateUI
     * and onCustomTimeChanged depend on this mapping.
     */
    private val weekdayNames: List<String> = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    /**
     * Registered in onViewCreated and removed in onDestroy. Each callback either refreshes the
     * builder and the UI or shows errMsg in a toast.
     */
    private val listener = object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
        override fun onRequestBusinessHourEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.CmmBusinessHourExProto
        ) {
            Logger2.info(TAG, "onRequestBusinessHourExDone reqId : $reqId, res: $res, errMsg: $errMsg, result: $proto")
            // A fresh builder replaces any earlier one, so it ends up holding only this response.
            businessHourBuilder = PhoneProtos.CmmBusinessHourExProto.newBuilder()
            businessHourBuilder?.mergeFrom(proto)
            isEmptyHours = proto.businessHoursList.isEmpty()
            updateUI(proto.twoFourHourMode, proto.businessHoursList)
        }

        override fun onCheckBusinessHour(
            reqId: String?,
            res: Int,
            errMsg: String?,
            hasConflict: Boolean
        ) {
            Logger2.info(TAG, "onRequestCheckBusinessHourDone hasConflict : $hasConflict")
            // Returns without acting when the fragment is no longer attached to a context.
            val context = this@PhoneSettingBusinessHoursFragment.context ?: return
            if (!hasConflict) {
                // With no conflict, the edited builder is sent as an update, and the result
                // arrives in onUpdateBusinessHourEx.
                SipApi.getCallHandlingSettingsApi()?.updateBusinessHourEx(businessHourBuilder?.build()?.toByteArray())
            } else {
                ZMPrismToast.make(context, errMsg.toString()).setTypeIcon(3).show()
            }
        }

        override fun onUpdateBusinessHourEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.CmmBusinessHourExProto
        ) {
            Logger2.info(TAG, "onUpdateBusinessHourExDone reqId : $reqId, res: $res, errMsg: $errMsg, result: $proto")
            if (res == 0) {
                // mergeFrom appends repeated fields to what is already there, so clearing first
                // leaves the builder equal to the server's copy.
                businessHourBuilder?.clear()
                businessHourBuilder?.mergeFrom(proto)
                updateUI(proto.twoFourHourMode, proto.businessHoursList)
                finishFragment(false)
                return
            }
            ZMPrismToast.make(requireContext(), errMsg.toString()).setTypeIcon(3).show()
        }

        override fun onGenerateBusinessHourEx(
            reqId: String?,
            res: Int,
            errMsg: String?,
            proto: PhoneProtos.CmmBusinessHourExProto
        ) {
            super.onGenerateBusinessHourEx(reqId, res, errMsg, proto)
            Logger2.info(TAG, "onGenerateBusinessHourExDone")
            if (res == 0) {
                // The result merges into the current builder without clearing it first.
                businessHourBuilder?.mergeFrom(proto)
                updateUI(proto.twoFourHourMode, proto.businessHoursList)
                finishFragment(false)
                return
            }
            ZMPrismToast.make(requireContext(), errMsg.toString()).setTypeIcon(3).show()
        }
    }

    private fun bindClickListeners() {
        saveButton?.setOnClickListener(this)
        defaultRadio?.setOnClickListener(this)
        customRadio?.setOnClickListener(this)
    }

    /**
     * This must run before requestBusinessHours so that the responses reach the callback object.
     */
    private fun registerBusinessHourListener() {
        PbxCallHandlingSettingListener.Companion.getInstance().addListener(listener)
    }

    private fun requestBusinessHours() {
        SipApi.getCallHandlingSettingsApi()?.checkBusinessHourEx()
    }

    private fun closeScreen() {
        finishFragment(false)
    }

    private fun unregisterBusinessHourListener() {
        PbxCallHandlingSettingListener.Companion.getInstance().removeListener(listener)
    }

    /**
     * The mode is stored on the builder if one exists. Without a builder, updateUI still redraws
     * using an empty list.
     */
    private fun applyTwoFourHourMode(hourMode: Int, clickByUser: Boolean) {
        businessHourBuilder?.setTwoFourHourMode(hourMode)
        val mainBuilder = businessHourBuilder
        if (mainBuilder == null) {
            updateUI(hourMode, ArrayList(), clickByUser)
            return
        }
        updateUI(hourMode, mainBuilder.businessHoursList, clickByUser)
    }

    /**
     * Finds the edited day's entry in the builder by weekday number. For example, "Mon" has index
     * 1 and maps to weekday 2. A day name that is not in the list gives indexOf -1, which maps to
     * 0, so any matching entry would need weekday 0.
     */
    override fun onCustomTimeChanged(customTimeData: CustomTimeData) {
        val mainBuilder = businessHourBuilder ?: return
        val businessHourProto = mainBuilder.businessHoursList.firstOrNull {
            weekdayNames.indexOf(customTimeData.dayName) + 1 == it.weekday
        }
        if (businessHourProto != null) {
            val builder = PhoneProtos.CmmBusinessHourProto.newBuilder()
            // The entry is replaced in place at this index, so the order of the list is kept.
            val index = mainBuilder.businessHoursList.indexOf(businessHourProto)
            builder.mergeFrom(businessHourProto)
            builder.clearMode()
            // An open day is written as mode 2 and a closed day as mode 0.
            builder.setMode(if (customTimeData.isOpen) 2 else 0)
            builder.clearOpenHour()
            builder.setOpenHour(customTimeData.openHour)
            builder.clearCloseHour()
            builder.setCloseHour(customTimeData.closeHour)
            mainBuilder.setBusinessHours(index, builder.build())
            saveButton?.isEnabled = true
        }
    }

    // hourMode 0 shows the custom hours list; any other mode only updates the save button.
    private fun updateUI(
        hourMode: Int,
        businessList: List<PhoneProtos.CmmBusinessHourProto>?,
        clickByUser: Boolean = false
    ) {
        // Only a null list returns early. An empty list goes on to the default fill in the mode-0
        // branch.
        if (businessList == null) {
            return
        }
        if (hourMode == 0) {
            callOutTypeGroup?.check(R.id.radioBusinessHourCustom)
            customHoursTitle?.visibility = View.VISIBLE
            customDayList?.visibility = View.VISIBLE
            val formatter24 = DateTimeFormatter.ofPattern("H:mm:ss")
            val formatter12 = DateTimeFormatter.ofPattern("h:mm a")
            val list = ArrayList<CustomTimeData>(7)
            if (businessList.isNotEmpty()) {
                for (proto in businessList) {
                    // Weekdays outside 1..7 would index past weekdayNames, so the loop stops
                    // there. Rows collected before it are still shown.
                    if (proto.weekday > 7 || proto.weekday <= 0) {
                        Logger2.error(TAG, "phone business hour fragment updateUI error weekday -> ${proto.weekday}:")
                        break
                    }
                    // Converts the stored 24-hour text to a display string. For example,
                    // "18:00:00" parses to 18:00 and formats as "6:00 PM", and "9:00:00" formats
                    // as "9:00 AM".
                    val openTime = LocalTime.parse(proto.openHour, formatter24).format(formatter12)
                    val closeTime = LocalTime.parse(proto.closeHour, formatter24).format(formatter12)
                    // Mode 0 shows the day as closed and modes 1 and 2 show it as open. Any other
                    // mode adds a placeholder row.
                    val customTime = when (proto.mode) {
                        0 -> CustomTimeData(
                            false, weekdayNames[proto.weekday - 1], openTime, proto.openHour, closeTime, proto.closeHour
                        )
                        1, 2 -> CustomTimeData(
                            true, weekdayNames[proto.weekday - 1], openTime, proto.openHour, closeTime, proto.closeHour
                        )
                        else -> CustomTimeData(false, weekdayNames[0], "00:00", "00:00", "00:00", "00:00")
                    }
                    list.add(customTime)
                }
            } else {
                val mainBuilder = businessHourBuilder
                if (mainBuilder != null) {
                    // No hours from the server yet: fill every day with 9:00 - 18:00.
                    list.clear()
                    var weekday = 1
                    // Inserts seven entries at positions 0..6 with weekdays 1..7. It also adds
                    // matching open rows to the adapter list, so the builder and the list agree.
                    weekdayNames.forEachIndexed { index, weekdayName ->
                        val builder = PhoneProtos.CmmBusinessHourProto.newBuilder()
                        builder.setMode(2)
                        builder.setWeekday(weekday)
                        builder.setOpenHour("9:00:00")
                        builder.setCloseHour("18:00:00")
                        mainBuilder.addBusinessHours(index, builder.build())
                        list.add(CustomTimeData(true, weekdayName, "9:00 AM", "9:00:00", "6:00 PM", "18:00:00"))
                        weekday++
                    }
                    saveButton?.isEnabled = true
                }
            }
            // A new adapter and layout manager are attached on every mode-0 redraw, and the
            // adapter reports edits back through onCustomTimeChanged.
            val adapter = BusinessHoursAdapter(context)
            adapter.setCustomTimeListener(this)
            adapter.setData(list)
            customDayList?.adapter = adapter
            customDayList?.let {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                it.layoutManager = manager
            }
        }
        // The final state of the save button follows clickByUser. Server-driven redraws therefore
        // leave it disabled, and user mode switches leave it enabled.
        saveButton?.isEnabled = clickByUser
    }

    override fun onBack() {
        finishFragment(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The default choice hides the custom list and stores mode 1.
            R.id.radioBusinessHourDefault -> {
                callOutTypeGroup?.check(R.id.radioBusinessHourDefault)
                customHoursTitle?.visibility = View.GONE
                customDayList?.visibility = View.GONE
                saveButton?.isEnabled = true
                applyTwoFourHourMode(1, true)
            }
            // The custom choice shows the list and stores mode 0. updateUI then rebuilds the rows
            // from the builder.
            R.id.radioBusinessHourCustom -> {
                callOutTypeGroup?.check(R.id.radioBusinessHourCustom)
                customHoursTitle?.visibility = View.VISIBLE
                customDayList?.visibility = View.VISIBLE
                saveButton?.isEnabled = true
                applyTwoFourHourMode(0, true)
            }
            R.id.saveBtn -> {
                // When no hours were loaded, the builder is sent to markBusinessHourExDone.
                // Otherwise it is sent to checkBusinessHour, which continues in
                // onCheckBusinessHour.
                if (isEmptyHours) {
                    SipApi.getCallHandlingSettingsApi()
                        ?.markBusinessHourExDone(businessHourBuilder?.build()?.toByteArray())
                } else {
                    SipApi.getCallHandlingSettingsApi()
                        ?.checkBusinessHour(businessHourBuilder?.build()?.toByteArray())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentResultTargetId = getFragmentResultTargetId()
        // Registers this fragment with FragmentResultHelper under the id that
        // getFragmentResultTargetId returns.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_business_hours, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBusinessHourListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar = view.findViewById(R.id.topBar)
        topBar?.setActionListener(this)
        saveButton = view.findViewById(R.id.saveBtn)
        callOutTypeGroup = view.findViewById(R.id.radioGroupCallOutType)
        defaultRadio = view.findViewById(R.id.radioBusinessHourDefault)
        customRadio = view.findViewById(R.id.radioBusinessHourCustom)
        // Starts on the default choice. A later mode-0 redraw switches the group to custom.
        callOutTypeGroup?.check(R.id.radioBusinessHourDefault)
        customHoursTitle = view.findViewById(R.id.customHoursTitle)
        customDayList = view.findViewById(R.id.customDayList)
        // Views are looked up before the listener is registered and the API is called, so
        // callbacks that arrive later find non-null views.
        bindClickListeners()
        registerBusinessHourListener()
        requestBusinessHours()
    }

    companion object {
        private const val TAG = "PhoneSettingBusinessHoursFragment"

        @JvmStatic
        fun showBusinessHours(fragment: Fragment) {
            // Opens this fragment by class name with an empty argument bundle, using the remaining
            // fixed arguments that SimpleActivity.show expects.
            SimpleActivity.show(
                fragment, PhoneSettingBusinessHoursFragment::class.java.name, Bundle(), 0, 3, false, 0
            )
        }
    }
}

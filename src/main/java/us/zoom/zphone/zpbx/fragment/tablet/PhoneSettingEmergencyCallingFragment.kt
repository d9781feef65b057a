/*
 * Shows emergency-calling settings: a location row derived from the SIP call state and device
 * location access, and a network block describing the current Wi-Fi connection. onViewCreated
 * binds views, registers an emergency-service listener and a network listener, then calls
 * refreshLocationState. That method computes a LocationState and, when the state or address
 * changed, redraws through refreshViews into updateLocationViews and updateNetworkViews. Both
 * listeners feed the same refresh path while the fragment is added, and both are removed in
 * onDestroyView. Tapping the location row opens a web address editor or, once location service is
 * on, shows a dialog chosen by state.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity

import java.util.regex.Pattern

import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.StringUtils
import us.zoom.proguard.WifiLocationReporter
import us.zoom.proguard.ZmUiHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment

/**
 * Can run as a dialog or inside a host activity; dismissOrFinish chooses between dismissing and
 * finishing the activity, and onClick handles the location row.
 */
open class PhoneSettingEmergencyCallingFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {

        private const val TAG = "PhoneSettingEmergencyCallingFragment"

        /**
         * Opens the screen through SimpleActivity with an empty argument bundle, and the fragment
         * reads no arguments.
         */
        @JvmStatic
        fun launch(fragment: Fragment) {
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                PhoneSettingEmergencyCallingFragment::class.java.name,
                args,
                0,
                3,
                false,
                0
            )
        }
    }


    /**
     * The view references below stay null until onViewCreated binds them. Every update reaches
     * them through ?., so an unbound view is skipped.
     */
    private var locationBlock: LinearLayout? = null
    private var descText: TextView? = null
    private var locationCategory = null as ZMSettingsCategory?
    private var locationOption = null as LinearLayout?
    private var locationIcon = null as ImageView?
    private var locationText = null as TextView?
    private var networkBlock = null as LinearLayout?
    private var noWifiText = null as TextView?
    private var networkCategory = null as ZMSettingsCategory?
    private var wifiStatusOption = null as LinearLayout?
    private var wifiStatusText = null as TextView?
    private var wifiNameOption = null as LinearLayout?
    private var wifiNameText = null as TextView?
    private var ipAddressOption = null as LinearLayout?
    private var ipAddressText = null as TextView?
    private var bssidOption = null as LinearLayout?
    private var bssidText = null as TextView?
    private var locationState: LocationState? = null
    /**
     * Holds the last address drawn. refreshLocationState compares the new call-state address with
     * it to decide whether to redraw, and buildAddressText formats it.
     */
    private var address = null as String?
    private var actionButton = null as ImageButton?
    internal var handler: Handler? = Handler(Looper.getMainLooper())
        private set

    /**
     * Registered with the shared IEmergencyServiceListenerUI instance in registerListeners and
     * removed in unregisterListeners.
     */
    private val emergencyListener = EmergencyServiceListener(this)
    private val networkListener = object : NetworkStatusReceiver.NetworkStatusListener() {
        override fun onNetworkStateChanged(
            curConnection: Boolean, curType: Int,
            curIp: String?, lastConnection: Boolean, lastType: Int, lastIp: String?
        ) {
            super.onNetworkStateChanged(
                curConnection, curType, curIp, lastConnection,
                lastType, lastIp
            )

            // Skips network changes that arrive while detached. Only changes into or out of Wi-Fi
            // redraw, for example mobile to Wi-Fi, because both blocks branch on whether the type
            // is Wi-Fi and not on which other type it is.
            if (isAdded) {
                if (curType == ConnectivityManager.TYPE_WIFI || lastType == ConnectivityManager.TYPE_WIFI) {
                    refreshViews()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_emergency_calling,
            container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any refresh that EmergencyServiceListener posted but that has not yet run. Nulling
        // the handler then turns later handler?.postDelayed calls into no-ops.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners follow the view's lifetime: they are registered in onViewCreated and removed
        // here, so callbacks stop once the bound views are gone.
        unregisterListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound before registerListeners, which attaches the click listener to
        // locationOption, and before refreshLocationState draws into them.
        locationBlock = view.findViewById(R.id.blockDisplayLocation)
        descText = view.findViewById(R.id.txtDesc)
        locationCategory =
            view.findViewById(R.id.catDisplayLocation)
        locationOption = view.findViewById(R.id.optionDisplayLocation)
        locationIcon = view.findViewById(R.id.iconDisplayLocation)
        locationText = view.findViewById(R.id.txtDisplayLocation)
        networkBlock = view.findViewById(R.id.blockNetwork)
        noWifiText = view.findViewById(R.id.txtDescNoWiFi)
        networkCategory = view.findViewById(R.id.catNetworkInfo)
        wifiStatusOption = view.findViewById(R.id.optionWifiStatus)
        wifiStatusText = view.findViewById(R.id.txtWifiStatus)
        wifiNameOption = view.findViewById(R.id.optionWifiName)
        wifiNameText = view.findViewById(R.id.txtWifiName)
        ipAddressOption = view.findViewById(R.id.optionIPAddress)
        ipAddressText = view.findViewById(R.id.txtIPAddress)
        bssidOption = view.findViewById(R.id.optionBSSID)
        bssidText = view.findViewById(R.id.txtBSSID)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.let {
            // On tablets only, the top bar gets navigation action 2; back and cancel both close
            // the screen through dismissOrFinish.
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    dismissOrFinish()
                }

                override fun onCancel() {
                    dismissOrFinish()
                }
            })
        }

        registerListeners()

        // The first call always redraws, because locationState starts null and so differs from the
        // computed state.
        refreshLocationState()
    }

    /**
     * Ensure the location service is opened.
     */
    private fun ensureLocationEnabled(): Boolean {

        // Returns true only when the fragment is attached and location service is on. Otherwise it
        // returns false, and when the host is a ZMActivity a dialog offers the system location
        // settings. The recheck posted on dismiss runs whichever button closed the dialog,
        // including cancel.
        if (!isAdded) return false

        val context = requireContext()

        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            if (activity is ZMActivity) {
                DialogUtils.showConfirmDialog(
                    activity as ZMActivity,
                    context.getString(R.string.zm_title_location_service_208864),
                    context.getString(R.string.zm_sip_msg_request_location_permission_initial_332597),
                    R.string.zm_btn_open_settings_33300,
                    R.string.zm_btn_cancel,
                    true,
                    DialogInterface.OnClickListener { _, _ ->
                        AppSettingsOpener.openLocationSettings(context)
                    },
                    DialogInterface.OnClickListener { _, _ -> },
                    // Re-check the location service once the dialog is gone.
                    DialogInterface.OnDismissListener {
                        // If eventTaskManager is null, no recheck is queued. The task reopens the
                        // location dialog only if location service was switched on in the
                        // meantime.
                        eventTaskManager?.post(
                            "checkLocationServicePermission",
                            LocationPermissionTask(context, this)
                        )
                    },
                )
            }
            return false
        }
        return true
    }

    /**
     * Builds two colored parts: the address in primary text color, then a newline and a label in
     * secondary color. A null address gives an empty first part, so the result starts with the
     * newline.
     */
    private fun buildAddressText(): SpannedString {

        val currentState = CmmSIPCallManager.getInstance().callState
        // A null call state or any addressType other than 0 falls back to the second label string.
        val strLabel = getString(
            if (currentState != null && currentState.addressType == 0) {
                R.string.zm_pbx_emergency_calling_address_company_475046
            } else {
                R.string.zm_pbx_emergency_calling_address_personal_475046
            }
        )

        val spannableStringLabel = SpannableString(strLabel).apply {
            val labelColor = ContextCompat.getColor(
                requireContext(),
                R.color.zm_v2_txt_secondary
            )
            setSpan(
                ForegroundColorSpan(labelColor),
                0,
                length,
                0
            )
        }
        val strAddress = if (address != null) {
            // Splits on commas with any surrounding whitespace. For example, "1 Main St ,
            // Springfield,CA" becomes "1 Main St\nSpringfield\nCA".
            val pattern = Pattern.compile("\\s*,\\s*")
            val matcher = pattern.matcher(address)
            matcher.replaceAll("\n")
        } else {
            ""
        }

        val spannableStringAddress = SpannableString(strAddress).apply {
            val labelColor = ContextCompat.getColor(
                requireContext(),
                R.color.zm_v2_txt_primary
            )
            setSpan(
                ForegroundColorSpan(labelColor),
                0,
                length,
                0
            )
        }

        return SpannedString(SpannableStringBuilder().apply {
            append(spannableStringAddress)
            append("\n")
            append(spannableStringLabel)
        })
    }

    /**
     * True only when system location service is on and ACCESS_FINE_LOCATION is granted;
     * refreshLocationState maps false to Unknown. requireContext throws if the fragment is
     * detached.
     */
    private fun hasLocationPermission(): Boolean {
        val context = requireContext()
        return ZmDeviceUtils.isLocationServiceOpened(context) &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun registerListeners() {
        IEmergencyServiceListenerUI.instance.addListener(emergencyListener)
        CmmSIPCallManager.getInstance().addNetworkListener(networkListener)
        actionButton?.setOnClickListener(this)
        locationOption?.setOnClickListener(this)
    }

    private fun dismissOrFinish() {
        // When the fragment is shown as a dialog it only dismisses itself; inside a host activity
        // the whole activity is finished instead.
        if (showsDialog) {
            dismiss()
            return
        }
        activity?.finish()
    }

    private fun openNewLocation() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            EmergencyCallNewLocFragment.attachToParent(this)
            return
        }
        EmergencyCallNewLocFragment.show(this)
    }

    private fun unregisterListeners() {
        IEmergencyServiceListenerUI.instance.removeListener(emergencyListener)
        CmmSIPCallManager.getInstance().removeNetworkListener(networkListener)
    }

    override fun onClick(view: View) {
        // Only the location row is handled; clicks from any other view id are ignored.
        when (view.id) {
            R.id.optionDisplayLocation -> onLocationOptionClick()
        }
    }

    private fun onLocationOptionClick() {
        // A detected address with addressType 1 goes straight to the web address editor without
        // checking location service. Every other case, including a detected address with
        // addressType 0, goes through ensureLocationEnabled and then showLocationDialog.
        if (locationState == LocationState.AddressDetected) {
            val currentState = CmmSIPCallManager.getInstance().callState

            if (currentState != null && currentState.addressType == 1) {
                openAddressEditor()
                return
            }
        }

        if (ensureLocationEnabled()) {

            showLocationDialog()
        }
    }

    /**
     * Builds the editor URL from the call state's city and state, using empty strings when they
     * are missing. The postal code is sent only when the postal-code feature flag is on; otherwise
     * it is empty. The URL opens only if an activity is attached.
     */
    private fun openAddressEditor() {
        val currentState = CmmSIPCallManager.getInstance().callState
        val city = currentState?.city ?: ""
        val state = currentState?.state ?: ""
        val postalCode = if (FeatureFlags2.isPostalCodeEnabled() && currentState != null) {
            currentState.postalCode ?: ""
        } else {
            ""
        }
        val url = ZmUiHelper.getInstance().buildAddressUrl(city, state, postalCode, false)
        activity?.let {
            AppSettingsOpener.openUrl(it, url)
        }
    }

    private fun updateLocationViews() {
        // Skipped when detached, since requireContext and getString need an attached fragment.
        if (!isAdded) return

        val context = requireContext()
        val isLocationOnlyMode = LocaleUtils.isLocationOnlyMode(context)

        // Location-only mode shows the block plus descText. Wi-Fi without that mode shows the
        // block without descText. Any other network hides the block and returns, leaving the icon
        // and text as last drawn.
        if (isLocationOnlyMode || NetworkUtil.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            locationBlock?.visibility = View.VISIBLE
            descText?.visibility = if (isLocationOnlyMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            locationBlock?.visibility = View.GONE
            return
        }

        locationIcon?.apply {
            // The null branch covers calls made before refreshLocationState has set a state; the
            // icon is then left unchanged.
            when (locationState) {
                LocationState.Unknown -> {
                    setImageResource(R.drawable.zm_ic_pbx_location_gps)
                    setColorFilter(ContextCompat.getColor(context, R.color.zm_red))
                }

                LocationState.AddressUndetected -> {
                    setImageResource(R.drawable.zm_ic_pbx_location_navigation)
                    setColorFilter(ContextCompat.getColor(context, R.color.zm_v2_svg_sip_black))
                }

                LocationState.AddressDetected -> {
                    setImageResource(R.drawable.zm_ic_pbx_location_gps)
                    setColorFilter(ContextCompat.getColor(context, R.color.zm_v2_svg_sip_black))
                }

                null -> {}
            }
        }

        locationText?.apply {
            when (locationState) {
                LocationState.Unknown -> {
                    text =
                        getString(R.string.zm_pbx_emergency_calling_setting_unknown_location_475046)
                    setTextColor(ContextCompat.getColor(context, R.color.zm_red))
                }

                LocationState.AddressUndetected -> {
                    text =
                        getString(R.string.zm_pbx_emergency_calling_setting_using_loc_service_475046)
                    setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary))
                }

                LocationState.AddressDetected -> {
                    // A detected address uses the span-colored text from buildAddressText instead
                    // of setting a single text color.
                    text = buildAddressText()
                }

                null -> {}
            }
        }
    }

    /**
     * Derives LocationState from the call state and device access, then redraws only on a change.
     * With locationStatus 1 the state is AddressDetected regardless of permission. Otherwise,
     * missing service or fine-location permission gives Unknown, and having both gives
     * AddressUndetected. hasLocationPermission calls requireContext, so callers need the fragment
     * attached.
     */
    internal fun refreshLocationState() {
        val preState = locationState
        val currentState = CmmSIPCallManager.getInstance().callState

        val currentLocationState = if (currentState != null && currentState.locationStatus == 1) {
            LocationState.AddressDetected
        } else {
            if (!hasLocationPermission()) {
                LocationState.Unknown
            } else {
                LocationState.AddressUndetected
            }
        }
        locationState = currentLocationState

        // Nothing to redraw when neither the state nor the address changed.
        if (locationState == preState && StringUtils.isSameString(currentState?.address, address)) {
            return
        }

        // address is updated only after the comparison above, so that check still sees the
        // previous value.
        address = currentState?.address

        refreshViews()
    }

    /**
     * Shows the network block only outside location-only mode, and only when the device is off
     * Wi-Fi or location access is granted. Wi-Fi without permission hides the block. Off Wi-Fi,
     * the block shows the unconnected status and the no-Wi-Fi text. On Wi-Fi it fills SSID, IP and
     * BSSID, and it reports IP and BSSID through WifiLocationReporter each time both are
     * non-empty.
     */
    private fun updateNetworkViews() {
        if (!isAdded) return

        val context = requireContext()
        val networkType = NetworkUtil.getNetworkType(context)
        val isWiFi = networkType == ConnectivityManager.TYPE_WIFI

        if (!LocaleUtils.isLocationOnlyMode(context) && (!isWiFi || hasLocationPermission())) {
            networkBlock?.visibility = View.VISIBLE
        } else {
            networkBlock?.visibility = View.GONE
            return
        }

        if (!isWiFi) {
            noWifiText?.visibility = View.VISIBLE

            wifiNameOption?.visibility = View.GONE
            ipAddressOption?.visibility = View.GONE
            bssidOption?.visibility = View.GONE

            wifiStatusText?.apply {
                text =
                    getString(R.string.zm_pbx_emergency_calling_setting_network_wifi_status_unconnected_475046)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zm_red
                    )
                )
            }
        } else {
            noWifiText?.visibility = View.GONE

            wifiNameOption?.visibility = View.VISIBLE
            ipAddressOption?.visibility = View.VISIBLE
            bssidOption?.visibility = View.VISIBLE

            val ip = NetworkUtil.getIpAddress(context)
            val bssid = NetworkUtil.getWifiBssid(context)

            wifiNameText?.apply {
                val wiFiName = NetworkUtil.getWifiSsid(context)
                text = if (wiFiName != null) {
                    // Strips quote characters anywhere in the name, so "\"Office\"" shows as
                    // Office; a null name shows as empty.
                    wiFiName.replace("\"", "", false)
                } else {
                    ""
                }
            }
            ipAddressText?.apply {
                text = ip ?: ""
            }
            bssidText?.apply {
                text = bssid ?: ""
            }

            if (!StringUtils.isEmpty(bssid) && !StringUtils.isEmpty(ip)) {
                WifiLocationReporter.report(
                    context, ip,
                    bssid
                )
            }

            wifiStatusText?.apply {
                text =
                    getString(R.string.zm_pbx_emergency_calling_setting_network_wifi_status_connected_475046)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zm_v2_txt_secondary
                    )
                )
            }
        }
    }

    /**
     * Each part rechecks isAdded and reads the network type itself, so one call redraws both
     * blocks from the current device state.
     */
    private fun refreshViews() {
        updateLocationViews()
        updateNetworkViews()
    }

    /**
     * Called from onLocationOptionClick and LocationPermissionTask. Unknown offers app settings,
     * entering an address through openNewLocation, or cancel. AddressUndetected offers keeping
     * location service (no action) or entering an address. AddressDetected shows a message only
     * when addressType is 0. The first two dialogs need a ZMActivity host; otherwise nothing
     * shows.
     */
    fun showLocationDialog() {
        if (!isAdded) return

        when (locationState) {
            LocationState.Unknown -> {
                if (activity is ZMActivity) {
                    val title = getString(R.string.zm_pbx_emergency_calling_setting_dialog_desc_req_loc_permission_475046)
                    DialogUtils.showThreeButtonDialog(
                        activity as ZMActivity,
                        true,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        title,
                        R.string.zm_btn_open_settings_33300,
                        DialogInterface.OnClickListener { _, _ ->
                            AppSettingsOpener.openAppSettings(requireContext(), requireContext().packageName)
                        },
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046,
                        DialogInterface.OnClickListener { _, _ -> openNewLocation() },
                        R.string.zm_btn_cancel,
                        null
                    )
                }
            }

            LocationState.AddressUndetected -> {
                if (activity is ZMActivity) {
                    DialogUtils.showConfirmDialog(
                        activity as ZMActivity,
                        true,
                        getString(R.string.zm_pbx_emergency_calling_setting_curr_location_475046),
                        getString(R.string.zm_pbx_emergency_calling_setting_dialog_desc_loc_serv_475046),
                        R.string.zm_pbx_emergency_calling_setting_dialog_keep_loc_serv_475046,
                        null,
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046,
                        DialogInterface.OnClickListener { _, _ -> openNewLocation() }
                    )
                }
            }

            LocationState.AddressDetected -> {
                val callState = CmmSIPCallManager.getInstance().callState
                if (callState != null && callState.addressType == 0) {
                    DialogUtils.showMessageDialog(
                        activity as Activity?, 0,
                        R.string.zm_pbx_emergency_calling_setting_edit_company_addr_475046
                    )
                }
            }

            null -> {}
        }
    }


    /**
     * Set only by refreshLocationState: AddressDetected comes from the call state, and the other
     * two values from device location access.
     */
    enum class LocationState {
        Unknown,
        AddressDetected,
        AddressUndetected,
    }
}

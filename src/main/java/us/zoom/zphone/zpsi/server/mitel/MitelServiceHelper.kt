/*
 * A single shared instance tracks the phone service's registration result and license state, and
 * passes call-forward and home-config requests to services taken from AppModuleHolder. init must
 * run first: it starts the voicemail helper and registers the configuration and location
 * listeners. uninit reverses this and clears the cached state. The configuration listener's
 * onLicense fills licenseQueried and license, which isRegistrationValid and
 * getRegistrationErrorMsg read. onRegisterResult and logout share registerResult to run a two-step
 * de-registration: logout either finishes at once or logs out, schedules a 2000 ms timeout and
 * lets the next idle result finish the teardown.
 */
package us.zoom.zphone.zpsi.server.mitel

import android.content.Context

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class MitelServiceHelper {

    /**
     * Last bean built from a fetched config; it is returned when the call-forward service or its
     * config is unavailable.
     */
    private var callForwardConfig: MitelCallForwardConfigBean? = null
    private var license: PhoneProtos.MitelLicenseProto? = null
    /**
     * Tells "no license result yet" apart from "license reported as null"; only the second counts
     * as missing in getRegistrationErrorMsg and isRegistrationValid.
     */
    private var licenseQueried = false
    private var registerResult: SipRegisterResult? = null

    /**
     * After storing the license result it calls notifySipInfoUpdated, so listeners can re-read
     * validity and the error message.
     */
    private val configurationListener =
        object : IMitelConfigurationServiceListenerUI.IMitelConfigurationServiceListener {
            override fun onLicense(license: PhoneProtos.MitelLicenseProto?) {
                Logger2.info(TAG, "onQueryLicense: license isActive=%b", license?.isActive)
                this@MitelServiceHelper.licenseQueried = true
                this@MitelServiceHelper.license = license
                IPSICallServiceListenerUI.instance.notifySipInfoUpdated()
            }
        }

    private val locationListener = MitelLocationListener()

    companion object {

        private const val TAG = "CmmMitelServiceHelper"

        // The SYNCHRONIZED lazy creates exactly one instance even if several threads call
        // getInstance first.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MitelServiceHelper() }

        @JvmStatic
        fun getInstance(): MitelServiceHelper {
            return instanceLazy.value
        }
    }

    fun onRegisterResult(result: SipRegisterResult) {
        Logger2.debug(
            TAG,
            "onRegisterResult: regStatus=%d, respCode=%d, isRegisterIdle=%b",
            result.regStatus,
            result.respCode,
            result.isRegisterIdle,
        )

        // Stored so that logout can tell whether the idle de-registration has already arrived.
        this.registerResult = result
        // An idle result with response code 200 is treated as the second de-registration: the
        // stored result is dropped, the pending call timeout is cancelled and the call manager is
        // logged out and uninitialised with true.
        if (result.isRegisterIdle && result.respCode == 200) {
            Logger2.debug(TAG, "[onRegisterResult] Receives second de-registration")
            val cmmSIPCallManager = CmmSIPCallManager.getInstance()
            registerResult = null
            cmmSIPCallManager.cancelPendingCallTimeout()
            cmmSIPCallManager.logoutAndUninit(true)
        }
    }

    /**
     * Returns false when no configService is present.
     */
    fun isEmergencyNumber(number: String?): Boolean {
        val isEmergency =
            AppModuleHolder.instance.configService?.isEmergencyNumber(number) ?: false
        Logger2.info(TAG, "isEmergencyNumber: number=%s, isEmergency=%b", number, isEmergency)
        return isEmergency
    }

    /**
     * Returns whatever submitConfig returns, or null when there is no call-forward service.
     */
    fun submitCallForwardConfig(data: MitelCallForwardConfigBean): String? {
        Logger2.debug(TAG, "submitCallForwardConfig")
        return AppModuleHolder.instance.callForwardService
            ?.submitConfig(data.toProto())
    }

    /**
     * A fetched config always overwrites the cache, so if fromProto yields null the cache becomes
     * null and null is returned; only when the service or getConfig gives null does the earlier
     * cached bean come back.
     */
    fun getCallForwardConfig(): MitelCallForwardConfigBean? {
        Logger2.info(TAG, "getCallForwardConfig")
        AppModuleHolder.instance.callForwardService?.getConfig()?.also { proto ->
            MitelCallForwardConfigBean.fromProto(proto).also { configBean ->
                callForwardConfig = configBean
                if (configBean != null) {
                    return configBean
                }
            }
        }

        return callForwardConfig
    }

    fun getHomeConfig(): PhoneProtos.MitelHomeConfigProto? {
        return AppModuleHolder.instance.configService?.getHomeConfig()
    }

    /**
     * Branches are checked in order and the first match wins. Example: phone tab enabled,
     * licenseQueried false, license null falls through to the else branch and returns a null
     * alertMessage.
     */
    fun getRegistrationErrorMsg(): String? {
        // With a null context, the branches that look up a string resource return null.
        val app: Context? = ZmBaseApplication.getAppContext()

        when {
            !CmmSIPCallManager.getInstance().isEnablePhoneTab -> {
                Logger2.warn(TAG, "getRegistrationErrorMsg: invalid credentials")
                return app?.getString(R.string.zm_psi_mitel_invalid_credentials_857618)
            }

            licenseQueried && license == null -> {
                Logger2.warn(TAG, "getRegistrationErrorMsg: no license")
                return app?.getString(R.string.zm_psi_mitel_no_license_857618)
            }

            license?.isActive == true -> {
                // License is active: no error message
            }

            else -> {
                Logger2.warn(
                    TAG,
                    "getRegistrationErrorMsg: license not active, alertMessage=%s",
                    license?.alertMessage
                )
                return license?.alertMessage
            }
        }

        return null
    }

    /**
     * Each step here is undone by uninit.
     */
    fun init() {
        Logger2.debug(TAG, "init: initializing CmmMitelServiceHelper")

        MitelVoicemailServiceHelper.getInstance().apply {
            init()
        }

        IMitelConfigurationServiceListenerUI.instance.addListener(configurationListener)
        IMitelLocationServiceListenerUI.instance.addListener(locationListener)
    }

    /**
     * Both the home-config forwarding flag and the enabled "always" rule are required;
     * getCallForwardConfig may query the service on each call.
     */
    fun isCallForwardToVoicemailEnabled() = isCallForwardingEnabled() &&
            (getCallForwardConfig()?.always?.isEnabled() == true)

    fun isCallForwardingEnabled(): Boolean {
        return getHomeConfig()?.isCallForwardingEnabled == true
    }

    fun isCallForwardToOtherEnabled() = isCallForwardingEnabled() &&
            getCallForwardConfig()?.hasEnabledCaller == true

    fun isEmergencyLocationAvailable(): Boolean {
        return getHomeConfig()?.isEmergencyLocationAvailable == true
    }

    /**
     * Valid when the phone tab is enabled and either no license result has arrived yet or the
     * license is active; licenseQueried true with license null gives false.
     */
    fun isRegistrationValid(): Boolean = (CmmSIPCallManager.getInstance().isEnablePhoneTab &&
            (!licenseQueried || license?.isActive == true))
            .also { isValid ->
                Logger2.info(TAG, "isRegistrationValid: %b", isValid)
            }

    fun isVoicemailEnabled(): Boolean {
        return getHomeConfig()?.isVoicemailEnabled == true
    }

    fun logout() {
        Logger2.debug(
            TAG,
            "logout: regStatus=%d, isRegisterIdle=%b",
            registerResult?.regStatus,
            registerResult?.isRegisterIdle,
        )

        // An idle result with regStatus 200 means the second de-registration already happened, so
        // the manager is uninitialised with false right away.
        if (registerResult?.regStatus == 200 && registerResult?.isRegisterIdle == true) {
            val cmmSIPCallManager = CmmSIPCallManager.getInstance()
            cmmSIPCallManager.cancelPendingCallTimeout()
            Logger2.debug(TAG, "logout -> Second de-registration is completed")
            cmmSIPCallManager.logoutAndUninit(false)
            registerResult = null
        } else {
            // Otherwise logout is started and a 2000 ms de-registration timeout is scheduled; the
            // later idle 200 result in onRegisterResult completes the teardown.
            CmmSIPCallManager.getInstance().also {
                Logger2.debug(TAG, "onZoomLogoutFinished -> Waiting for second de-registration ")
                it.logout(false)
                it.scheduleDeregistrationTimeout(2000L)
                registerResult = null
            }
        }
    }

    fun queryCallForwardConfig(): String? {
        Logger2.info(TAG, "queryCallForwardConfig")
        return AppModuleHolder.instance.callForwardService?.queryConfig()
    }

    /**
     * Resets license, licenseQueried and cached results, so a later init behaves as if no license
     * had been queried yet.
     */
    fun uninit() {
        Logger2.debug(TAG, "unInit: uninitializing CmmMitelServiceHelper")

        MitelVoicemailServiceHelper.getInstance().apply {
            release()
        }

        AppModuleHolder.instance.configService?.removeListener()
        AppModuleHolder.instance.locationService?.removeListener()

        IMitelConfigurationServiceListenerUI.instance.removeListener(configurationListener)
        IMitelLocationServiceListenerUI.instance.removeListener(locationListener)

        license = null
        licenseQueried = false
        callForwardConfig = null
        registerResult = null
    }

    /**
     * A successful location request shows a toast; a failure passes the server's errorMsg, or a
     * localized fallback text, to delayCallAction.
     */
    class MitelLocationListener : IMitelLocationServiceListenerUI.OnRequestLocationListener {

        override fun onRequestLocation(success: Boolean, errorMsg: String) {
            Logger2.debug(TAG, "onRequestLocation: success=%b, errorMsg=%s", success, errorMsg)

            val app = ZmBaseApplication.getAppContext()
            if (success) {
                app?.getString(R.string.zm_psi_mitel_location_succeeded_857618)?.let {
                    CmmSIPCallManager.getInstance().showToast(it)
                }
            } else {
                // An empty errorMsg falls back to the localized failure text.
                if (!StringUtils.isEmpty(errorMsg)) {
                    CmmSIPCallManager.getInstance().delayCallAction(errorMsg)
                } else {
                    app?.getString(R.string.zm_psi_mitel_location_failed_857618)?.let {
                        CmmSIPCallManager.getInstance().delayCallAction(it)
                    }
                }
            }
        }

    }
}

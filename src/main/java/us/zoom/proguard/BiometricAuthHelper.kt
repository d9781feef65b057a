package us.zoom.proguard

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.signin.BiometricActivity
import us.zoom.uicommon.activity.ZMActivity

/**
 * The biometric app lock. When the account's policy requires it (LoginApp.isBiometricAuthRequired),
 * coming back to the app from the background shows BiometricActivity, which asks for a fingerprint
 * or face before the app can be used; after [MAX_FAIL_COUNT] failures the user is signed out.
 */
object BiometricAuthHelper : ZMActivity.GlobalActivityListener {
    private const val TAG = "BiometricAuthHelper"
    const val MAX_FAIL_COUNT = 3
    private const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK

    private var prompt: BiometricPrompt? = null
    private var authFailCount = 0
    private var wentToBackground = false
    private var started = false

    /** Starts watching the app going to the background and back (once). */
    @JvmStatic
    fun start() {
        if (!started) {
            started = true
            ZMActivity.addGlobalActivityListener(this)
        }
    }

    @JvmStatic
    fun stop() {
        started = false
        wentToBackground = false
        ZMActivity.removeGlobalActivityListener(this)
    }

    override fun onUIMoveToBackground() {
        wentToBackground = true
    }

    override fun onActivityMoveToFront(activity: ZMActivity?) {
        if (!wentToBackground || activity == null || activity is BiometricActivity) {
            return
        }
        wentToBackground = false
        if (isLockRequired()) {
            ActivityStarter.startActivity(activity, Intent(activity, BiometricActivity::class.java))
        }
    }

    /** The signed-in account's policy asks for the biometric lock. */
    @JvmStatic
    fun isLockRequired(): Boolean {
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return false
        return loginApp.isWebSignedOn() && loginApp.isBiometricAuthRequired()
    }

    /** The device has biometrics enrolled that can be used. */
    @JvmStatic
    fun canAuthenticate(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS

    @JvmStatic
    fun canRetry(): Boolean = authFailCount < MAX_FAIL_COUNT

    @JvmStatic
    fun setAuthFailCount(count: Int) {
        authFailCount = count
    }

    @JvmStatic
    fun getAuthFailCount(): Int = authFailCount

    /**
     * Shows the system prompt over [activity]. [listener], when given, hears the prompt's own
     * callbacks as well.
     */
    @JvmStatic
    fun authenticate(
        description: String,
        callback: BiometricAuthCallback,
        activity: FragmentActivity,
        listener: BiometricPrompt.AuthenticationCallback?
    ) {
        cancelAuthenticate()
        val newPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    prompt = null
                    authFailCount = 0
                    listener?.onAuthenticationSucceeded(result)
                    callback.onBiometricAuthenticateSuccess(result)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    prompt = null
                    listener?.onAuthenticationError(errorCode, errString)
                    callback.onBiometricAuthenticateError(errorCode, errString.toString())
                }

                override fun onAuthenticationFailed() {
                    authFailCount++
                    Logger2.info(TAG, "onAuthenticationFailed count=$authFailCount")
                    listener?.onAuthenticationFailed()
                    callback.onAuthenticationFailed()
                }
            })
        prompt = newPrompt
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
            .setDescription(description)
            .setAllowedAuthenticators(AUTHENTICATORS)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build()
        newPrompt.authenticate(info)
    }

    @JvmStatic
    fun cancelAuthenticate() {
        prompt?.cancelAuthentication()
        prompt = null
    }
}

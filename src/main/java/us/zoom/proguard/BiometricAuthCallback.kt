package us.zoom.proguard

import androidx.biometric.BiometricPrompt

/** The outcome of a biometric prompt shown by [BiometricAuthHelper]. */
interface BiometricAuthCallback {
    fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult)

    fun onBiometricAuthenticateError(error: Int, errMsg: String)

    /** A finger or face was not recognised. */
    fun onAuthenticationFailed()
}

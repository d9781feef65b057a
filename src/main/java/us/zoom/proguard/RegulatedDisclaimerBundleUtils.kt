package us.zoom.proguard

import android.os.Bundle

/** Hands the regulated-user disclaimer's data to its dialog through the fragment's arguments. */
object RegulatedDisclaimerBundleUtils {
    @JvmStatic
    fun putUiData(bundle: Bundle, key: String, uiData: RegulatedDisclaimerUiData) {
        bundle.putSerializable(key, uiData)
    }

    @JvmStatic
    fun getUiData(bundle: Bundle, key: String): RegulatedDisclaimerUiData? =
        bundle.getSerializable(key) as? RegulatedDisclaimerUiData
}

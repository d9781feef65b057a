package us.zoom.proguard

import android.os.Build

/** Tells the page whether the app runs on an emulator, from the build's fingerprint, model and hardware. */
object EmulatorDetector {
    @JvmStatic
    fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        val model = Build.MODEL.orEmpty()
        val hardware = Build.HARDWARE.orEmpty()
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") ||
            fingerprint.contains("emulator") || model.contains("google_sdk") || model.contains("Emulator") ||
            model.contains("Android SDK built for") || hardware == "goldfish" || hardware == "ranchu" ||
            (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic")) ||
            Build.PRODUCT.orEmpty().contains("sdk")
    }
}

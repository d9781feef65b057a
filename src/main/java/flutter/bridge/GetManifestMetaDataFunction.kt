/*
 * Reads one meta-data entry from this app's manifest and returns it as a string, or an error when
 * the key is blank or absent.
 */
package flutter.bridge

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetManifestMetaDataFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val key = call.argument<String>("key")
        // Null and empty keys are both rejected with error "500" before any package lookup.
        if (key != null && key.isNotEmpty()) {
            // Reads meta-data from this app's own manifest, using the context stored in
            // PluginState.
            val applicationInfo: ApplicationInfo = PluginState.contextRef!!.get()!!.packageManager.getApplicationInfo(PluginState.contextRef!!.get()!!.packageName, PackageManager.GET_META_DATA)
            val value = applicationInfo.metaData?.get(key)
            if (value != null) {
                // Any stored type is turned into a string, so an integer entry of 5 comes back as
                // "5".
                result.success(value.toString())
            } else {
                result.error("500", key + " key not found in AndoidManifest file", "")
            }
        } else {
            result.error("500", "key must not be null or Empty", "")
        }
    }
}

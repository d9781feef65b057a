/*
 * Reports one media auto-download setting from the SDK options: the type chooses photos, audio,
 * videos or documents, and the network chooses the mobile or Wi-Fi flag.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetMediaSettingFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Network type 0 selects the mobile data setting, any other value the Wi-Fi one
        val networkType = call.argument<Int?>("NetworkType") ?: 0
        // An absent type becomes empty and falls through to the false reply, as does any unlisted
        // or differently cased name such as "photos".
        val type = call.argument<String>("type") ?: ""
        val mediaAutoDownload = FlyMessenger.getMediaAutoDownloadOptions()
        when (type) {
            "Photos" -> {
                if (networkType == 0) result.success(mediaAutoDownload.downloadPhotosOnMobileData)
                else result.success(mediaAutoDownload.downloadPhotosOnWifiData)
            }
            "Audio" -> {
                // Example: type "Audio" with NetworkType 1 replies downloadAudiosOnWifiData, while
                // leaving NetworkType out gives 0 and replies downloadAudiosOnMobileData.
                if (networkType == 0) result.success(mediaAutoDownload.downloadAudiosOnMobileData)
                else result.success(mediaAutoDownload.downloadAudiosOnWifiData)
            }
            "Videos" -> {
                if (networkType == 0) result.success(mediaAutoDownload.downloadVideosOnMobileData)
                else result.success(mediaAutoDownload.downloadVideosOnWifiData)
            }
            "Documents" -> {
                if (networkType == 0) result.success(mediaAutoDownload.downloadDocumentsOnMobileData)
                else result.success(mediaAutoDownload.downloadDocumentsOnWifiData)
            }
            else -> result.success(false)
        }
    }
}

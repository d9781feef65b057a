/*
 * Changes only the master auto-download switch: it copies each mobile and Wi-Fi setting from the
 * current options into a new MediaAutoDownloadOption, sets autoDownloadEnabled from the request,
 * saves the result and replies true.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.models.MediaAutoDownloadOption
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MediaAutoDownloadHandler(private val  receiver: ChatMethodHandler)
    : ((MethodCall, MethodChannel.Result) -> Unit) {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // A missing enable argument switches auto-download off.
        val enable = call.argument<Boolean>("enable") ?: false
        // This is a new object, so any field not copied below keeps the MediaAutoDownloadOption
        // default when saved; a setting added to that class must be copied here too, or it would
        // be reset on save.
        val options: MediaAutoDownloadOption = MediaAutoDownloadOption()
        val mediaAutoDownloadOptions = FlyMessenger.getMediaAutoDownloadOptions()
        options.autoDownloadEnabled = enable
        options.downloadDocumentsOnMobileData =
            mediaAutoDownloadOptions.downloadDocumentsOnMobileData
        options.downloadPhotosOnMobileData = mediaAutoDownloadOptions.downloadPhotosOnMobileData
        options.downloadVideosOnMobileData = mediaAutoDownloadOptions.downloadVideosOnMobileData
        options.downloadAudiosOnMobileData = mediaAutoDownloadOptions.downloadAudiosOnMobileData
        options.downloadDocumentsOnWifiData = mediaAutoDownloadOptions.downloadDocumentsOnWifiData
        options.downloadPhotosOnWifiData = mediaAutoDownloadOptions.downloadPhotosOnWifiData
        options.downloadVideosOnWifiData = mediaAutoDownloadOptions.downloadVideosOnWifiData
        options.downloadAudiosOnWifiData = mediaAutoDownloadOptions.downloadAudiosOnWifiData

        FlyMessenger.setMediaAutoDownloadOptions(options)
        result.success(true)
    }
}

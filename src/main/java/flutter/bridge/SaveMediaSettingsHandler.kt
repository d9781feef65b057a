/*
 * Updates the media auto-download settings for one network type from four per-media flags sent by
 * Flutter. The current options are read first, so the settings of the other network type are
 * copied over unchanged. A new option object holding both sets is then saved in one call.
 * Auto-download as a whole is switched on by every call, and the reply is true.
 */
package flutter.bridge

import com.norroria.api.FlyMessenger
import com.norroria.models.MediaAutoDownloadOption
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SaveMediaSettingsHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {

        val isImageAutoDownloadEnable = call.argument<Boolean>("Photos") ?: false
        // This value, read from "Videos", is written to the two video fields below, while the one
        // read from "Audio" goes to the audio fields.
        val isAudioAutoDownloadEnable = call.argument<Boolean>("Videos") ?: false
        val isVideoAutoDownloadEnable = call.argument<Boolean>("Audio") ?: false
        val isDocumentAutoDownloadEnable = call.argument<Boolean>("Documents") ?: false
        // A missing NetworkType means 0. For example, NetworkType 1 with Photos true keeps every
        // mobile-data field as stored and sets downloadPhotosOnWifiData to true. Any other number
        // changes only autoDownloadEnabled.
        val networkTypeSetting = call.argument<Int>("NetworkType") ?: 0
        val mediaAutoDownloadOptions = FlyMessenger.getMediaAutoDownloadOptions()
        // Network type 0 updates the mobile data settings, 1 the Wi-Fi settings; the rest keep their current values
        FlyMessenger.setMediaAutoDownloadOptions(MediaAutoDownloadOption().apply {
            autoDownloadEnabled = true

            downloadDocumentsOnMobileData = if(networkTypeSetting == 0) isDocumentAutoDownloadEnable else mediaAutoDownloadOptions.downloadDocumentsOnMobileData
            downloadPhotosOnMobileData = if(networkTypeSetting == 0) isImageAutoDownloadEnable else mediaAutoDownloadOptions.downloadPhotosOnMobileData
            downloadVideosOnMobileData = if(networkTypeSetting == 0) isAudioAutoDownloadEnable else mediaAutoDownloadOptions.downloadVideosOnMobileData
            downloadAudiosOnMobileData = if(networkTypeSetting == 0) isVideoAutoDownloadEnable else mediaAutoDownloadOptions.downloadAudiosOnMobileData

            downloadDocumentsOnWifiData = if(networkTypeSetting == 1) isDocumentAutoDownloadEnable else mediaAutoDownloadOptions.downloadDocumentsOnWifiData
            downloadPhotosOnWifiData = if(networkTypeSetting == 1) isImageAutoDownloadEnable else mediaAutoDownloadOptions.downloadPhotosOnWifiData
            downloadVideosOnWifiData = if(networkTypeSetting == 1) isAudioAutoDownloadEnable else mediaAutoDownloadOptions.downloadVideosOnWifiData
            downloadAudiosOnWifiData = if(networkTypeSetting == 1) isVideoAutoDownloadEnable else mediaAutoDownloadOptions.downloadAudiosOnWifiData

        })
        result.success(true)
    }
}

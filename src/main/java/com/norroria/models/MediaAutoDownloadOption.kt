package com.norroria.models

/**
 * Which received media are downloaded without asking, per media kind and per network type.
 */
class MediaAutoDownloadOption {
    var autoDownloadEnabled: Boolean = false
    var downloadPhotosOnWifiData: Boolean = false
    var downloadPhotosOnMobileData: Boolean = false
    var downloadVideosOnWifiData: Boolean = false
    var downloadVideosOnMobileData: Boolean = false
    var downloadAudiosOnWifiData: Boolean = false
    var downloadAudiosOnMobileData: Boolean = false
    var downloadDocumentsOnWifiData: Boolean = false
    var downloadDocumentsOnMobileData: Boolean = false
}

/*
 * Four independent flags, one per media kind, all false until set.
 */
package com.norroria.models

/** Which received media types are downloaded automatically on the current network. */
class MediaDownloadSettingsModel {
    var shouldAutoDownloadPhotos: Boolean = false
    var shouldAutoDownloadVideos: Boolean = false
    var shouldAutoDownloadAudios: Boolean = false
    var shouldAutoDownloadDocuments: Boolean = false

    /**
     * Read-only aliases: each isShould getter only returns its matching field, so changes go
     * through the plain fields.
     */
    val isShouldAutoDownloadPhotos: Boolean get() = shouldAutoDownloadPhotos
    val isShouldAutoDownloadVideos: Boolean get() = shouldAutoDownloadVideos
    val isShouldAutoDownloadAudios: Boolean get() = shouldAutoDownloadAudios
    val isShouldAutoDownloadDocuments: Boolean get() = shouldAutoDownloadDocuments
}

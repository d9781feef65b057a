/*
 * Immutable value holding a path with a gallery id and name, compared by all three fields.
 */
package gallery

data class GalleryInfo(
    val path: String,
    val galleryId: String,
    val galleryName: String
)

package com.norroria.flycommons

/**
 * How strongly an image or video is compressed before upload.
 */
enum class MediaCompressQuality {
    uncompressed,
    low,
    medium,
    high
}

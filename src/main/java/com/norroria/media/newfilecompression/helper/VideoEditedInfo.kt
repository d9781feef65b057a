package com.norroria.media.newfilecompression.helper

/** Shared state of a running video conversion. */
class VideoEditedInfo {
    @Volatile
    var canceled: Boolean = false
}

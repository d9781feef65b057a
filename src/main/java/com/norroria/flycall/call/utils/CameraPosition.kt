package com.norroria.flycall.call.utils

/**
 * Which camera feeds the local video.
 */
enum class CameraPosition {
    FrontCamera,
    BackCamera
}

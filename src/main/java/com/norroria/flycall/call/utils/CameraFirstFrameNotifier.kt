/*
 * Wraps a first-frame listener as a no-argument function that forwards each call to it.
 */
package com.norroria.flycall.call.utils

class CameraFirstFrameNotifier(private val listener: CallMediaManager.OnCameraFirstFrameListener) : () -> Unit {
  override fun invoke() {
    listener.onCameraFirstFrameAvailable()
  }
}

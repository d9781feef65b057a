/*
 * Pushes the current available features to the registered features callback, if one is set.
 */
package com.norroria.api

object AvailableFeaturesNotifier : () -> Unit {

    override fun invoke() {
        ChatManager.availableFeaturesCallback?.onUpdateAvailableFeatures(ChatManager.getAvailableFeatures())
    }
}

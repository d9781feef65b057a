/*
 * Packs an app's id, name, target URL, environment code and transfer flag into one serializable
 * message value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionOpenZoomAppOnZRParam(
    val zmcRunningEnv: Int,
    val appId: String,
    val appName: String,
    val zrTargetUrl: String,
    val isTransfer: Boolean,
) : Serializable

/*
 * Forwards each connectivity value to the activity's updateNetworkStateChange hook.
 */
package com.norroria.activities

class NetworkStateCallback(val activity: FlyBaseActivity) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        activity.updateNetworkStateChange(isConnected)
    }
}

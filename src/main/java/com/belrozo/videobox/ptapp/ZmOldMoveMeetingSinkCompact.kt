/*
 * Singleton MoveMeetingSink that passes each state change and web return code on to the
 * ZmMoveMeetingSinkUI instance.
 */
package com.belrozo.videobox.ptapp

import us.zoom.proguard.MoveMeetingSink

object ZmOldMoveMeetingSinkCompact : MoveMeetingSink {

    private val oldCallback = ZmMoveMeetingSinkUI.getInstance()

    override fun notifyStateChange(state: Int, webReturnCode: Int) {
        oldCallback.notifyStateChange(state, webReturnCode)
    }
}

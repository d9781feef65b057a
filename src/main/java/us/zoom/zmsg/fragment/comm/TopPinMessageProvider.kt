/*
 * Function object that returns the fragment's top pin info, or null, each time it is called.
 */
package us.zoom.zmsg.fragment.comm

import com.belrozo.videobox.ptapp.IMProtos

internal class TopPinMessageProvider(private val receiver: MMCommMsgListFragment) : () -> IMProtos.PinMessageInfo? {
    override fun invoke(): IMProtos.PinMessageInfo? = receiver.getTopPinMsgInfo()
}

/*
 * Forwards each Event carrying a string, unchanged, to the fragment's handleSms.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.Event

class SmsHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Event<String>, Unit> {
    override fun invoke(p0: Event<String>) {
        this.receiver.handleSms(p0)
    }
}

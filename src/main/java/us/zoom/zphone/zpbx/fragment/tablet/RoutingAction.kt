/*
 * Assigns each routing action a fixed integer code, with fromValue mapping a code back to its
 * entry.
 */
package us.zoom.zphone.zpbx.fragment.tablet

enum class RoutingAction(val value: Int) {
    kRoutingAction_Null(-1),
    kRoutingAction_CallWating(12),
    kRoutingAction_ForwardToVoicemailOrVideomail(0),
    kRoutingAction_PlayMessageThenDisconnect(1),
    kRoutingAction_PlayBusySignal(13),
    kRoutingAction_ForwardToAnotherExtension(50),
    kRoutingAction_ForwardToExternalContacts(26),
    kRoutingAction_ForwardToExternalNumber(11),
    kRoutingAction_Disconnect(9);

    companion object {
        /** Returns the enum item with [value] or null if no item found */
        fun fromValue(value: Int): RoutingAction? {
            // Scans by value rather than ordinal because the codes are not in declaration order:
            // fromValue(50) returns kRoutingAction_ForwardToAnotherExtension, while fromValue(2)
            // returns null.
            for (item in entries) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}

package us.zoom.proguard

/**
 * A meeting of the user's other device on the transfer card: whether it can be switched to this
 * device and whether a paired user is there, with the two buttons' taps.
 */
class TransferMeetingItem(
    val canSwitch: Boolean = false,
    val hasPairedUser: Boolean = false,
    private val switchAction: () -> Unit = {},
    private val pairedUserAction: () -> Unit = {}
) {
    fun onSwitchClick() {
        switchAction()
    }

    fun onPairedUserClick() {
        pairedUserAction()
    }
}

package us.zoom.premeeting.ui

/** The request type of a host transfer (the one the transfer list's transfer button serves). */
const val V2_TRANSFER_HOST_REQUEST = 2

/**
 * A transfer request of the screen that opened the transfer list: its [type] and what transferring
 * the host of a meeting (by meeting number) does.
 */
class TransferRequest(
    val type: Int,
    val onTransferHost: (meetingId: Long) -> Unit
)

/** The callbacks of a host transfer: the transfer state must be read again, or the request is not a host transfer. */
class TransferCompletionHandler(
    private val onNeedRefreshTransferState: (() -> Unit)? = null,
    private val onIllegalArgument: (() -> Unit)? = null
) {
    fun getOnNeedRefreshTransferState(): (() -> Unit)? = onNeedRefreshTransferState

    fun getOnIllegalArgument(): (() -> Unit)? = onIllegalArgument
}

/** The pending transfer request and whether a transfer is running (transfer mode: the buttons are disabled). */
class TransferSpecification {
    var request: TransferRequest? = null
    private var transferMode = false

    fun isTransferModeSet(): Boolean = transferMode

    fun setTransferMode(set: Boolean) {
        transferMode = set
    }

    fun isTransferRequestNull(): Boolean = request == null

    fun isTransferRequestType(type: Int): Boolean = request?.type == type
}

/** The host transfer request of the transfer list: its callbacks and the request it is checked against. */
class TransferHostRequestSpecification(
    private val validationSpecification: TransferSpecification
) {
    private var completionHandler: TransferCompletionHandler? = null

    fun setCompletionHandler(handler: TransferCompletionHandler?) {
        completionHandler = handler
    }

    fun getCompletionHandler(): TransferCompletionHandler? = completionHandler

    fun getValidationSpecification(): TransferSpecification = validationSpecification
}

val transferSpecification = TransferSpecification()

val transferHostRequestSpecification = TransferHostRequestSpecification(transferSpecification)

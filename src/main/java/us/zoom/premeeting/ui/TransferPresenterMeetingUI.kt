package us.zoom.premeeting.ui

/** The transfer list's host transfer. */
object TransferPresenterMeetingUI {
    const val TRANSFER_ERROR_BUTTON_TEXT_SIZE_SP = 14

    /**
     * Transfers the host of meeting [meetingId] through the pending request: with none, the
     * transfer state must be read again; with one of another type, the argument is illegal. A
     * started transfer sets transfer mode.
     */
    fun transferHost(
        meetingId: Long,
        completionHandler: TransferCompletionHandler?,
        validationSpecification: TransferSpecification
    ) {
        val request = validationSpecification.request
        when {
            request == null -> completionHandler?.getOnNeedRefreshTransferState()?.invoke()
            request.type != V2_TRANSFER_HOST_REQUEST -> completionHandler?.getOnIllegalArgument()?.invoke()
            else -> {
                validationSpecification.setTransferMode(true)
                request.onTransferHost(meetingId)
            }
        }
    }
}

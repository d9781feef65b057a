package us.zoom.proguard

/**
 * Stand-in: reports an app's call-control request the user did not allow for good (cancelled, or allowed this once).
 * The report's receiver is not in the tree, so it is only logged.
 */
object CallControlReporter {
    private const val TAG = "CallControlReporter"

    fun report(item: CallControlItem) {
        Logger2.info(TAG, "report: app %s, request %s", item.appId, item.requestKey)
    }
}

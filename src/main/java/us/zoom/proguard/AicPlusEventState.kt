package us.zoom.proguard

/**
 * A disclaimer the AI Companion shows a regulated user (AicPlusDisclaimerViewModel hands it on in high priority; the
 * status bar's ZmAicPlusStatusManager shows its title and description). [isHandled] makes one state show at most once,
 * also when it is delivered again.
 */
class AicPlusEventState(val title: String, val description: String) {
    var isHandled: Boolean = false
}

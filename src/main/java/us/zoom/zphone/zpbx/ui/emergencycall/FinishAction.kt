package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * The FinishAction should perform the correct finish action by [isFinish].
 */
sealed class FinishAction(val isFinish: Boolean) {
    /**
     * ConditionalFinish defaults to not finishing. KeepOpen is always false and CloseAndFinish
     * always true.
     */
    class ConditionalFinish(finish: Boolean = false) : FinishAction(finish)
    class KeepOpen : FinishAction(false)
    class CloseAndFinish : FinishAction(true)
}

package us.zoom.proguard

/**
 * One row of the smart summary's menu card (SummaryActionBottomSheetFragment): its text, whether it leads on to a
 * further menu, and the reply its pick sends back to the summary's web app.
 */
interface MenuItem {
    fun getText(): String

    fun isArrow(): Boolean

    fun buildJson(): String
}

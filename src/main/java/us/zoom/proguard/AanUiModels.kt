package us.zoom.proguard

/** A request of an app to access the meeting, waiting for the host in the apps page. */
data class AanRequestedItem(
    val appId: String,
    val appName: String,
    val ownerIndex: Long,
    val ownerName: String,
    val iconPath: String
)

/** An action cell of the app details sheet ([e] its title, [g] its icon), run by AanController.a(activity, action). */
class AanCellAction(
    private val title: String,
    private val icon: Int,
    val appId: String,
    val ownerIndex: Long,
    val actionType: Int
) {
    fun e(): String = title

    fun g(): Int = icon
}

/** Where "view app details" leads: the app ([p]) and whether its page opens in the system browser ([w]). */
class AanDetailLink(private val appId: String, private val useSystemBrowser: Boolean) {
    fun p(): String = appId

    fun w(): Boolean = useSystemBrowser
}

/** What the app details sheet shows: the app, its action ([m], or null when the user may not act) and its link ([n]). */
class AanBottomSheetModel(val app: AanAppModel, private val action: AanCellAction?, private val link: AanDetailLink) {
    fun m(): AanCellAction? = action

    fun n(): AanDetailLink = link
}

/** A cell of the details sheet: title, icon and what a click does. */
class SessionConfig2(val cellTitle: String, val cellIcon: Int, val onClick: () -> Unit)

package us.zoom.proguard

/**
 * A row of the phone's common-area account switch list (PhoneCAPSwitchAccountView): an account of the
 * department the user may sign in as, or ([TYPE_LOAD_MORE]) the footer that asks for the next page.
 */
class SwitchAccountItem(
    val userId: String?,
    val jid: String?,
    val displayName: String?,
    /** Someone is signed in as this account now: switching to it asks for a confirmation first. */
    val isInUse: Boolean,
    val type: Int = TYPE_ACCOUNT,
) {
    private var loading = false

    /** Whether the footer's next page has been asked for and not answered yet. */
    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    companion object {
        const val TYPE_ACCOUNT = 0
        const val TYPE_LOAD_MORE = 1
    }
}

package us.zoom.proguard

/**
 * The more-options menu of a meeting row: its title ([header]) and up to nine options in three
 * groups (first to third, fourth to sixth, seventh to ninth); an option not given is hidden.
 */
class MoreOptionsPopupModel(
    val header: Header,
    private val options: List<Option> = emptyList()
) {
    class Header(val title: String)

    class Option(
        private val label: String,
        private val visible: Boolean = true,
        private val enabled: Boolean = true,
        private val action: () -> Unit = {}
    ) {
        fun label(): String = label

        fun isVisible(): Boolean = visible

        fun isEnabled(): Boolean = enabled

        fun onClick() {
            action()
        }
    }

    fun firstOption(): Option = option(0)

    fun secondOption(): Option = option(1)

    fun thirdOption(): Option = option(2)

    fun fourthOption(): Option = option(3)

    fun fifthOption(): Option = option(4)

    fun sixthOption(): Option = option(5)

    fun seventhOption(): Option = option(6)

    fun eighthOption(): Option = option(7)

    fun ninthOption(): Option = option(8)

    private fun option(index: Int): Option = options.getOrNull(index) ?: HIDDEN

    private companion object {
        val HIDDEN = Option(label = "", visible = false, enabled = false)
    }
}

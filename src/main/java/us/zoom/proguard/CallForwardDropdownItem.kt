package us.zoom.proguard

/** One destination type in the call-forward dropdown: its label, its value and whether it is the picked one. */
class CallForwardDropdownItem(label: String, val value: String, selected: Boolean) : BaseMenuItem(0, label) {

    var isHighlighted: Boolean = selected
        private set

    init {
        isSelected = selected
    }

    fun setHighlighted(highlighted: Boolean) {
        isHighlighted = highlighted
    }
}

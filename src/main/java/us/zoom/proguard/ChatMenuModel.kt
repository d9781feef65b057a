package us.zoom.proguard

/** A menu of up to three options; an option without a label (empty) is not shown. */
class ChatMenuModel(
    private val first: MenuOption? = null,
    private val second: MenuOption? = null,
    private val third: MenuOption? = null
) {
    fun firstOptionLabel(): String = first?.label ?: ""

    fun secondOptionLabel(): String = second?.label ?: ""

    fun thirdOptionLabel(): String = third?.label ?: ""

    fun onFirstOptionClick() {
        first?.onSelected?.invoke()
    }

    fun onSecondOptionClick() {
        second?.onSelected?.invoke()
    }

    fun onThirdOptionClick() {
        third?.onSelected?.invoke()
    }
}

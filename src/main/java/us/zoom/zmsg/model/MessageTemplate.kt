package us.zoom.zmsg.model

/**
 * A bot message's template as its row shows it: the controls (date picker, time picker, radio button group) that send
 * a command to the bot, each by its action id, and whether the bot refused the last command of the control.
 */
class MessageTemplate(controls: List<Control>) {
    private val controls: Map<String, Control> = controls.associateBy { it.actionId }

    enum class ControlType { DATE_PICKER, TIME_PICKER, RADIO_BUTTON_GROUP }

    class Control(val actionId: String, val type: ControlType) {
        var isFailed: Boolean = false
            private set

        fun setFailed(failed: Boolean) {
            isFailed = failed
        }
    }

    fun findDatePicker(actionId: String?): Control? = find(actionId, ControlType.DATE_PICKER)

    fun findTimePicker(actionId: String?): Control? = find(actionId, ControlType.TIME_PICKER)

    fun findRadioButtonGroup(actionId: String?): Control? = find(actionId, ControlType.RADIO_BUTTON_GROUP)

    private fun find(actionId: String?, type: ControlType): Control? {
        return controls[actionId ?: return null]?.takeIf { it.type == type }
    }
}

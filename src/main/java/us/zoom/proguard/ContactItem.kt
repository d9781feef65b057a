package us.zoom.proguard

/**
 * A contact row of the chat-mail contact picker: the contact (jid, name, avatar), whether the user
 * picked it ([isSelected]) and whether it can join the chat mail ([isChecked]; a picked contact the
 * core reports as not allowed is unchecked).
 */
class ContactItem(
    private val jid: String,
    private val name: String,
    private val avatarPath: String?,
    private var selected: Boolean,
    private var checked: Boolean = true,
) {
    fun jid(): String = jid

    fun name(): String = name

    fun avatarPath(): String? = avatarPath

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}

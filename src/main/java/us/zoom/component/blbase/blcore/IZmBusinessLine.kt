/*
 * Lists the business lines with their process name suffixes, and turns an ordinal back into an
 * entry name.
 */
package us.zoom.component.blbase.blcore

// 定义各个业务线
enum class IZmBusinessLine(val processExtName: String) {
    Platform(""),
    Meeting("conf"),
    Chat("chat"),
    Phone("phone"),
    Clips("zclips");

    companion object {

        fun nameAt(ordinal: Int): String {
            val array = IZmBusinessLine.entries.toTypedArray()
            // For example, 2 gives "Chat", while 5 or -1 give the error text instead of throwing.
            return if (ordinal >= 0 && ordinal < array.size) {
                array[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }
    }
}

/*
 * Lists thread modes, and turns an ordinal back into an entry name.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Worker;

    companion object {

        fun nameAt(ordinal: Int): String {
            val array = IZmBusinessLineThreadMode.values()
            // For example, 0 gives "Unspecified", while 3 or -1 give the error text.
            return if (ordinal >= 0 && ordinal < array.size) {
                array[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }

    }
}

/*
 * Lists the ways business lines can communicate, and turns an ordinal back into an entry name.
 */
package us.zoom.component.blbase.blcore.messenger

/**
 * 业务线之间的通信方式
 */
enum class IZmBusinessLineIPCMode {
    None,
    AIDL,
    Broadcast;

    companion object {

        fun nameAt(ordinal: Int): String {
            val array = IZmBusinessLineIPCMode.values()
            // For example, 1 gives "AIDL", while 3 gives the error text instead of an exception.
            return if (ordinal >= 0 && ordinal < array.size) {
                array[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }
    }
}

/*
 * Holds one process-wide ReceivedEditedData; each set replaces the previous one, and it starts as
 * null.
 */
package com.norroria.xmpp.chat.models

object ReceivedEditData {
    private var mReceivedEditedData: ReceivedEditedData? = null

    val receivedEditedData: ReceivedEditedData?
        get() = mReceivedEditedData

    fun setReceivedEditedData(model: ReceivedEditedData) {
        mReceivedEditedData = model
    }
}

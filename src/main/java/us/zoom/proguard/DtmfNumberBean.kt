package us.zoom.proguard

/** The DTMF digits sent to a call from the in-call keypad: as sent, and as the keypad shows them. */
class DtmfNumberBean(private var number: String, private var displayNumber: String) {
    fun append(digits: String) {
        number += digits
        displayNumber += digits
    }

    fun clear() {
        number = ""
        displayNumber = ""
    }

    fun isEmpty(): Boolean = number.isEmpty()
}
